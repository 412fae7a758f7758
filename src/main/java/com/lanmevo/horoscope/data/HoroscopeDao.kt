/*
 * Room DAO that saves horoscopes and watches the entry stored for one date.
 */
package com.lanmevo.horoscope.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanmevo.horoscope.data.model.Horoscope

/** Implemented by HoroscopeDao_Impl. */
@Dao
interface HoroscopeDao {
    /**
     * With REPLACE, a row with the same primary key is overwritten instead of making the insert
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHoroscope(horoscope: Horoscope)

    /**
     * Room refreshes the returned LiveData whenever the Horoscope table changes.
     */
    @Query("SELECT * from Horoscope where  (Date =:date)")
    fun getHoroscopeForDate(date: String): LiveData<Horoscope>
}
