package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's period keys for the horoscope API and the cache's Date column; the four forms differ, so
 * a day, week, month and year never share a key.
 */
object DateHelper {
    private fun today(pattern: String) = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date())

    @JvmStatic
    fun getDaily(): String = today("yyyy-MM-dd")

    @JvmStatic
    fun getWeekly(): String = today("YYYY-'W'ww")

    @JvmStatic
    fun getMonthly(): String = today("yyyy-MM")

    @JvmStatic
    fun getYearly(): String = today("yyyy")
}
