/*
 * Keeps one Room database of horoscope rows per process, built on the first getInstance call and
 * returned to every later caller.
 */
package com.lanmevo.horoscope.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanmevo.horoscope.data.model.Horoscope
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The horoscope cache (implemented by HorscopeDatabase_Impl). Writes go through writeExecutor, off the main thread. */
@Database(entities = [Horoscope::class], version = 1, exportSchema = false)
abstract class HorscopeDatabase : RoomDatabase() {
    abstract fun horoscopeDao(): HoroscopeDao

    companion object {
        @JvmField
        val writeExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Volatile lets the unlocked first check see a fully published instance.
         */
        @Volatile
        private var instance: HorscopeDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): HorscopeDatabase = instance ?: synchronized(this) {
            // A second check inside the lock means two threads that both saw null still build only
            // one database; the application context keeps the singleton from holding an activity.
            instance ?: Room.databaseBuilder(context.applicationContext, HorscopeDatabase::class.java, "horoscope.db")
                .build().also { instance = it }
        }
    }
}
