package com.lanmevo.horoscope.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lanmevo.horoscope.data.model.Horoscope

/** Stores the nested EN horoscope as JSON text; null stays null both ways. */
class HoroscopeConverter {
    @TypeConverter
    fun fromHoroscope(horoscope: Horoscope?): String? = horoscope?.let { Gson().toJson(it) }

    @TypeConverter
    fun fromString(value: String?): Horoscope? = value?.let { Gson().fromJson(it, Horoscope::class.java) }
}
