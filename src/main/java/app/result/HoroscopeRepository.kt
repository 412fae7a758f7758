/*
 * Fetches a Horoscope for a day, week, month or year in a given language, each as LiveData of an
 * ApiResponse.
 */
package app.result

import androidx.lifecycle.LiveData
import com.lanmevo.horoscope.data.model.Horoscope

class HoroscopeRepository {

    fun getDailyHoroscope(date:String, language: String):LiveData<ApiResponse<Horoscope>>{
        // Every call builds a new OkHttp client, Retrofit instance and service. The request is
        // sent only once the returned LiveData gains an active observer, and it is cancelled when
        // that observer goes inactive.
        val service=RetrofitClient().buildRetrofit().create(HoroscopeService::class.java)
        return  service.fetchDailyHoroscope(date, language)
    }
    fun getMonthlyHoroscope(month:String, language: String):LiveData<ApiResponse<Horoscope>>{
        val service=RetrofitClient().buildRetrofit().create(HoroscopeService::class.java)
        return  service.fetchMonthlyHoroscope(month, language)
    }


    fun getWeeklyHoroscope(week:String, language: String):LiveData<ApiResponse<Horoscope>>{
        val service=RetrofitClient().buildRetrofit().create(HoroscopeService::class.java)
        return  service.fetchWeeklyHoroscope(week, language)
    }


    fun getYearlyHoroscope(year:String, language: String):LiveData<ApiResponse<Horoscope>>{
        val service=RetrofitClient().buildRetrofit().create(HoroscopeService::class.java)
        return  service.fetchYearlyHoroscope(year, language)
    }


}
