/*
 * Callback contract for reporting a chosen day, month and year, or a reset.
 */
package app.calendar.month

interface FastingDateListener {

    fun onDateSet(day: Int, month: Int, year: Int)
    fun onReset()

}
