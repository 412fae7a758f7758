/*
 * Passes each period query, with its date key and language, to a HoroscopeRepository built from
 * the application, and returns the repository's nullable LiveData unchanged.
 */
package app.horoscope2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.horoscope.HoroscopeRepository
import com.lanmevo.horoscope.data.model.Horoscope

class HoroscopeViewModel(private val application: Application) : ViewModel() {
    /**
     * Created once per view model instance and shared by all four getters.
     */
    private var repository = HoroscopeRepository(application)

    fun getDailyHoroscope(date: String, language: String): LiveData<Horoscope>? {
        return repository.getDailyHoroscope2(date, language)
    }


    fun getMonthlyHoroscope(month: String, language: String): LiveData<Horoscope>? {
        return repository.getMonthlyHoroscope2(month, language)
    }


    fun getWeeklyHoroscope(week: String, language: String): LiveData<Horoscope>? {
        return repository.getWeeklyHoroscope2(week, language)
    }


    fun getYearlyHoroscope(year: String, language: String): LiveData<Horoscope>? {
        return repository.getYearlyHoroscope2(year, language)
    }
}
