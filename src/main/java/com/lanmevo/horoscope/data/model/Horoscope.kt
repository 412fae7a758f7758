package com.lanmevo.horoscope.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.lanmevo.horoscope.data.HoroscopeConverter

/**
 * One period's predictions (the horoscope table and the API's body): the 12 sign texts in the
 * requested language, the English texts nested as EN, and the period key as Date.
 */
@Entity(tableName = "horoscope")
@TypeConverters(HoroscopeConverter::class)
data class Horoscope(
    val ARIES: String?,
    val TAURUS: String?,
    val GEMINI: String?,
    val CANCER: String?,
    val LEO: String?,
    val VIRGO: String?,
    val LIBRA: String?,
    val SCORPIO: String?,
    val SAGITTARIUS: String?,
    val CAPRICORN: String?,
    val AQUARIUS: String?,
    val PISCES: String?,
    val EN: Horoscope?,
    @PrimaryKey val Date: String
) {
    /** The 12 texts, Aries to Pisces: from EN for "EN", else this object's own. */
    fun withArrayList(lang: String): ArrayList<String> {
        val h = if (lang == "EN") EN else this
        return arrayListOf(
            h?.ARIES ?: "", h?.TAURUS ?: "", h?.GEMINI ?: "", h?.CANCER ?: "", h?.LEO ?: "", h?.VIRGO ?: "",
            h?.LIBRA ?: "", h?.SCORPIO ?: "", h?.SAGITTARIUS ?: "", h?.CAPRICORN ?: "", h?.AQUARIUS ?: "", h?.PISCES ?: ""
        )
    }
}
