/*
 * Declares the horoscope requests against the base URL from RetrofitClient. All four use one path
 * and differ only in the query parameter naming the period. CallAdapterFactory turns the LiveData
 * return type into a CallLiveData, so nothing is sent until it is observed.
 */
package app.result

import androidx.lifecycle.LiveData
import com.lanmevo.horoscope.data.model.Horoscope
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Api calls
 */
interface HoroscopeService {
    @GET("horoscope?")
    fun fetchDailyHoroscope(
        @Query("day") day:String,
        @Query("language") language:String
    ): LiveData< ApiResponse<Horoscope>>

    @GET("horoscope?")
    fun fetchMonthlyHoroscope(
        @Query("month") month:String,
        @Query("language") language:String
    ): LiveData< ApiResponse<Horoscope>>

    @GET("horoscope?")
    fun fetchWeeklyHoroscope(
        @Query("week") week:String,
        @Query("language") language:String
    ): LiveData<ApiResponse<Horoscope>>

    @GET("horoscope?")
    fun fetchYearlyHoroscope(
        @Query("year") year:String,
        @Query("language") language:String
    ): LiveData<ApiResponse<Horoscope>>
}
