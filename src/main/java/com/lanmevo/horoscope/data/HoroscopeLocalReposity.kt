package com.lanmevo.horoscope.data

import android.app.Application
import androidx.lifecycle.LiveData
import com.lanmevo.horoscope.data.model.Horoscope

/**
 * The horoscope cache, keyed by the period alone (DateHelper's keys never collide); one row holds
 * the local texts and EN, so language does not take part in the key.
 */
class HoroscopeLocalReposity(application: Application) {
    private val horoscopeDao = HorscopeDatabase.getInstance(application).horoscopeDao()

    fun getDailyHoroscopeFor(date: String, language: String): LiveData<Horoscope>? = horoscopeDao.getHoroscopeForDate(date)

    fun getWeeklyHoroscopeFor(week: String, language: String): LiveData<Horoscope>? = horoscopeDao.getHoroscopeForDate(week)

    fun getMonthlyHoroscopeFor(month: String, language: String): LiveData<Horoscope>? = horoscopeDao.getHoroscopeForDate(month)

    fun getYearlyHoroscopeFor(year: String, language: String): LiveData<Horoscope>? = horoscopeDao.getHoroscopeForDate(year)

    /** Called on the main thread; the write runs on the database's write executor. */
    fun insertHoroscopeSuspend(horoscope: Horoscope) {
        HorscopeDatabase.writeExecutor.execute { horoscopeDao.insertHoroscope(horoscope) }
    }
}
