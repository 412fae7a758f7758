/*
 * Drives the month view of the daily-tab activity under Robolectric and checks what it shows
 * against the data files the app reads through FestivalDataLoader and PathResolver. Each test gets
 * a fresh activity started on the month page, and small view helpers read back its grid, popups
 * and week header. Work posted to the main looper runs only when a test idles it, so every click
 * is followed by idle() or waitFor before any view is read. The After step closes the notes store,
 * so a note saved in one test does not reach the next.
 */
package app.calendar.month

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.DailyTabActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MonthFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The "DailyView" extra set to "Month" makes the activity put a MonthFragment in
     * daily_container. JUnit builds these fields again for each test method, so each test starts
     * from a newly set up activity.
     */
    private val activity = Robolectric.buildActivity(
        DailyTabActivity::class.java,
        Intent(context, DailyTabActivity::class.java).putExtra("DailyView", "Month")
    ).setup().get()
    private val fragment = activity.supportFragmentManager.findFragmentById(R.id.daily_container) as MonthFragment
    private val root = fragment.requireView()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The path is built for "gu" by the same helper the loader tests use. Its result also follows
     * the saved language preference.
     */
    private fun path(file: String) = PathResolver.buildLocalizedPath(context, "gu", file)
    private fun text(id: Int, parent: View = root) = parent.findViewById<TextView>(id).text.toString()
    /**
     * The grid is filled column by column: position = weekday column × 5 + week row, so 35
     * positions cover 7 columns of 5 rows. A holder exists only for a cell already bound, which is
     * why the result is asserted non-null.
     */
    private fun cell(position: Int): View =
        root.findViewById<RecyclerView>(R.id.calendar_grid).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Builds the expected header: the full month name in the default locale, a space, then the
     * year.
     */
    private fun title(cal: Calendar) =
        SimpleDateFormat("MMMM", Locale.getDefault()).format(cal.time) + " " + cal.get(Calendar.YEAR)

    /** Puts the fragment's calendar one month before, then steps forward with the next button. */
    private fun showMonth(year: Int, month: Int) {
        // Reflection sets the private calendar field. Calendar months count from zero, so month −
        // 2 is the month before the one asked for: showMonth(2026, 12) sets index 10 (November),
        // and the click then moves to December. For showMonth(2027, 1) the lenient Calendar rolls
        // the value −1 to December 2026.
        val field = MonthFragment::class.java.getDeclaredField("calendar").apply { isAccessible = true }
        (field.get(fragment) as Calendar).set(year, month - 2, 1)
        // Going through the next button makes the fragment load and draw the target month itself,
        // rather than only holding a changed field.
        root.findViewById<View>(R.id.next_month).performClick()
        idle()
    }

    @After
    fun closeStore() = closeNotesStore()

    @Test
    fun monthShowsItsDaysAndStepsWithinSamvatsaraYears() {
        idle()
        // Before any navigation, the title shows the current month.
        assertEquals(title(Calendar.getInstance()), text(R.id.month_title))
        showMonth(2026, 12)
        val days = FestivalDataLoader.getDayModels(
            JSONObject(PathResolver.readFileContent(context, path("days_2026.json"))), "12", "2026")
        val grid = root.findViewById<RecyclerView>(R.id.calendar_grid)
        // 35 cells are five weeks of seven days.
        assertEquals(35, grid.adapter!!.itemCount)
        // 1 December 2026 is a Tuesday: day d stands at index d + 1 of the weeks read column by column.
        for (d in 1..31) {
            val index = d + 1
            // Worked example: d = 1 gives index 2, which is column 2 (Tuesday), row 0, position
            // 10. d = 31 gives index 32, which is column 4, row 4, position 24.
            val view = cell((index % 7) * 5 + (index / 7) % 5)
            assertEquals("$d", text(R.id.date_text, view))
            assertEquals(days[d]!!.tithi[0], text(R.id.tithi_text, view))
        }

        // The assertions expect stepping to stop at the ends of a range. 24 clicks forward from
        // December 2026 land on December 2027, not two years on, and the 24 clicks back land on
        // January 2026.
        repeat(24) { root.findViewById<View>(R.id.next_month).performClick(); idle() }
        assertEquals(title(Calendar.getInstance().apply { set(2027, Calendar.DECEMBER, 1) }), text(R.id.month_title))
        repeat(24) { root.findViewById<View>(R.id.prev_month).performClick(); idle() }
        assertEquals(title(Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 1) }), text(R.id.month_title))
    }

    @Test
    fun dayDetailsShowFestivalsFastingAndASavedNote() {
        showMonth(2026, 12)
        // 1 December 2026 is a Tuesday: 20 December is the fourth Sunday (row 0, column 3).
        val day = cell(3)
        day.performClick()
        idle()
        val enlarged = root.findViewById<View>(R.id.enlarge_view)
        assertEquals(View.VISIBLE, enlarged.visibility)
        // The expected values are taken from day 20 of the December day models, the same entry the
        // clicked cell stands for.
        val dayModel = FestivalDataLoader.getDayModels(
            JSONObject(PathResolver.readFileContent(context, path("days_2026.json"))), "12", "2026")[20]!!
        assertEquals(dayModel.tithi[0], text(R.id.tithi, enlarged))
        assertEquals(dayModel.nakshatra[0], text(R.id.nakshatra, enlarged))
        assertEquals(dayModel.sunrise[0], text(R.id.sunrise, enlarged))
        assertEquals(dayModel.sunset[0], text(R.id.sunset, enlarged))
        // Festival and fasting entries are matched by dd-MM-yyyy strings. The fasting list is
        // indexed from zero by month, so entry 11 is December.
        val festival = FestivalDataLoader.loadFestival(context, path("festivals_2026.json")).onDate("20-12-2026")
        assertEquals(festival[0].name, text(R.id.hindu_festival, enlarged))
        val fasting = FestivalDataLoader.loadFastingList(context, path("fasting_2026.json"))[11]
        assertEquals(fasting.first { it.date == "20-12-2026" }.name, text(R.id.new_festival_text, enlarged))

        // The date cell opens the reminder dialog as the fragment's child; its save reaches onSave.
        enlarged.findViewById<View>(R.id.date_cell).performClick()
        idle()
        // The dialog is looked up by its "dialog" tag in the fragment's child manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("dialog") as ReminderDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.title).setText("Puja")
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        // The save is stored through Room on other threads, so a single idle is not enough and the
        // test waits for the text instead.
        waitFor { text(R.id.notes_line1, enlarged) == "Puja" }
        assertEquals("Puja", text(R.id.notes_line1, enlarged))
        // The day's grid cell also shows a note mark once the note exists.
        assertEquals(View.VISIBLE, cell(3).findViewById<View>(R.id.note_mark).visibility)

        // The enlarged day opens that date in the daily view.
        enlarged.performClick()
        idle()
        // After the click, the container holds a DailyFragment2 in place of the month page.
        val daily = activity.supportFragmentManager.findFragmentById(R.id.daily_container) as DailyFragment2
        val date = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 20) }.time
        val format = { pattern: String -> SimpleDateFormat(pattern, Locale.getDefault()).format(date) }
        assertEquals(format("MMMM") + " 2026 " + format("EEEE"), text(R.id.tv_date, daily.requireView()))
    }

    @Test
    fun chipsOpenTheMonthsListsAndASixthWeekSharesTheFirst() {
        showMonth(2026, 12)
        // Empty cells in order: Sunday and Monday of week one, Friday of week five.
        cell(5).performClick()
        idle()
        // cell(5) is column 1, row 0: the Monday of week one, which is the second empty cell.
        // Clicking it opens the fasting popup.
        val popup = root.findViewById<View>(R.id.enalarge_fasting)
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals(context.getString(R.string.month_fasting_days), text(R.id.title, popup))
        val list = popup.findViewById<RecyclerView>(R.id.list_view)
        assertEquals(FestivalDataLoader.loadFastingList(context, path("fasting_2026.json"))[11].size, list.adapter!!.itemCount)
        // Position 29 is column 5, row 4: the Friday of week five. Its chip refills the same list
        // with the month's muhurth dates.
        cell(29).performClick()
        idle()
        val muhurth = FestivalDataLoader.loadMuhurth(context, path("muhurth_2026.json")).values.flatten()
        // Muhurth dates of all categories are counted together. Characters 3 to 5 of a dd-MM-yyyy
        // date are the month.
        assertEquals(muhurth.count { it.date.substring(3, 5) == "12" }, list.adapter!!.itemCount)

        // 1 January 2027 is a Friday, so the 31st (a Sunday of a sixth week) takes week one's Sunday cell.
        showMonth(2027, 1)
        // Worked example: the 1st sits at index 5 (Friday), so the 31st is index 35, which is
        // column 0, row (35 / 7) % 5 = 0, position 0.
        assertEquals("31", text(R.id.date_text, cell(0)))
    }

    @Test
    fun weekHeaderShowsEachWeekdaysTimesAndEnlarges() {
        idle()
        // monthNames is read with the zero-based Calendar month. This gives the current month's
        // key into the rahu kala map.
        val month = FestivalDataLoader.monthNames[Calendar.getInstance().get(Calendar.MONTH)]
        val times = FestivalDataLoader.loadRahucalMap(context, path("rahukal.json"))!![month]!!
        val week = root.findViewById<android.widget.LinearLayout>(R.id.layout_week)
        assertEquals(7, week.childCount)
        for (i in 0 until 7) {
            // Row i stands for weekday i + 1 in Calendar order, so row 0 is Sunday.
            // DateFormatSymbols.weekdays starts at index 1, so the same index gives the English
            // weekday name used as the inner key.
            val expected = times[DateFormatSymbols(Locale.ENGLISH).weekdays[i + 1]]!!
            val row = week.getChildAt(i)
            assertEquals(expected.rahukal, text(R.id.rahukal_content, row))
            assertEquals(expected.gulika, text(R.id.gulika_content, row))
            assertEquals(expected.yamaganda, text(R.id.yamaganda_content, row))
        }
        // Child 2 is Tuesday, matched below by entry 2 of the week string array and by the Tuesday
        // times.
        week.getChildAt(2).performClick()
        idle()
        val enlarged = root.findViewById<View>(R.id.enlarge_week)
        assertEquals(View.VISIBLE, enlarged.visibility)
        assertEquals(context.resources.getStringArray(R.array.week)[2], text(R.id.week_title, enlarged))
        assertEquals(times["Tuesday"]!!.rahukal, text(R.id.rahukal_text, enlarged))
        assertTrue(text(R.id.gulika_text, enlarged).isNotEmpty())
    }
}
