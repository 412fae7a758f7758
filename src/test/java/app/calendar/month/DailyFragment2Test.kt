/*
 * Robolectric tests for the daily view that DailyTabActivity opens when its "DailyView" extra is
 * "Day". Each test drives the fragment in R.id.daily_container through the date picker, the
 * activity's onDateSet, the step buttons and the notes store. The shown texts are then compared
 * with the same day read through FestivalDataLoader from the gu days_YEAR.json file, so the
 * expected values come from the data rather than from constants. The main looper is idled after
 * each action so posted work runs first, and closeNotesStore runs after every test.
 */
package app.calendar.month

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DayAdapter
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.DailyTabActivity
import com.lorsalix.kannadapanchanga.models.DayViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DailyFragment2Test {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity; setup()
     * takes it through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(
        DailyTabActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DailyTabActivity::class.java).putExtra("DailyView", "Day")
    ).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The fragment is looked up on every call rather than stored, because the reset test expects
     * the container to hold a new fragment.
     */
    private fun fragment() = activity.supportFragmentManager.findFragmentById(R.id.daily_container) as DailyFragment2
    private fun text(id: Int) = fragment().requireView().findViewById<TextView>(id)
    private fun click(id: Int) = fragment().requireView().findViewById<View>(id).performClick().also { idle() }
    /**
     * Month is 0-based as in Calendar, so show(20, 11, 2026) means 20 December 2026.
     */
    private fun show(day: Int, month: Int, year: Int) = activity.onDateSet(day, month, year).also { idle() }
    /**
     * set changes only the date fields and keeps the current time of day.
     */
    private fun cal(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { set(year, month, day) }
    /**
     * Uses the pattern and default locale the screen title is expected to use, e.g. "December 2026
     * Sunday" for cal(2026, 11, 20) in English.
     */
    private fun title(c: Calendar) = SimpleDateFormat("MMMM yyyy EEEE", Locale.getDefault()).format(c.time)

    /**
     * Returns null when the year's file is missing. Otherwise the month goes in 1-based and
     * unpadded, e.g. "12" for December, and the result is looked up by day of month.
     */
    private fun data(c: Calendar): DayViewModel? {
        val context = RuntimeEnvironment.getApplication()
        val json = PathResolver.readFileContent(context,
            PathResolver.buildLocalizedPath(context, "gu", "days_${c[Calendar.YEAR]}.json")) ?: return null
        return FestivalDataLoader.getDayModels(JSONObject(json), "${c[Calendar.MONTH] + 1}", "${c[Calendar.YEAR]}")[c[Calendar.DAY_OF_MONTH]]
    }

    private fun rowTitles(id: Int): List<String> {
        val list = fragment().requireView().findViewById<RecyclerView>(id)
        // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder.
        val adapter = list.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder of view type 0 is built and bound for each position instead of reading
        // attached children, so every item is read even when the list has not been laid out.
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.row_title).text.toString()
        }
    }

    @After
    fun closeStore() = closeNotesStore()

    @Test
    fun opensOnTodayAndThePickerShowsThePickedDaysData() {
        // Before any interaction, the title shows today's date.
        assertEquals(title(Calendar.getInstance()), text(R.id.tv_date).text.toString())
        click(R.id.tv_date)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January, so this picks 5 January 2027.
        picker.updateDate(2027, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The !! makes the test fail at once if the data has no entry for that day.
        val day = data(cal(2027, 0, 5))!!
        assertEquals(title(cal(2027, 0, 5)), text(R.id.tv_date).text.toString())
        assertEquals(day.tithi[0], text(R.id.tv_tithi).text.toString())
        assertEquals(day.rahuKalam[0], text(R.id.tv_rahu_kalam1).text.toString())
    }

    @Test
    fun aDateFromTheMonthViewShowsItsPanchangItemsAndFestivals() {
        show(20, 11, 2026)
        val day = data(cal(2026, 11, 20))!!
        assertEquals(title(cal(2026, 11, 20)), text(R.id.tv_date).text.toString())
        assertEquals("20", text(R.id.tv_day).text.toString())
        assertEquals(day.tithi[0], text(R.id.tv_tithi).text.toString())
        assertEquals(day.nakshatra[0], text(R.id.tv_nakshatra).text.toString())
        assertEquals(day.rahuKalam[0], text(R.id.tv_rahu_kalam1).text.toString())
        // On 20 December 2026 the data gives one rahu range and two gulikai ranges, so the second
        // rahu view must be hidden while the second gulikai view shows.
        assertEquals(View.GONE, text(R.id.tv_rahu_kalam2).visibility)
        assertEquals(day.gulikaiKalam[1], text(R.id.tv_gulikai_kalam2).text.toString())
        assertEquals(View.VISIBLE, text(R.id.tv_gulikai_kalam2).visibility)
        assertEquals(day.yamaganda[0], text(R.id.tv_yamaganda1).text.toString())
        // The titles are exact strings from the gu data: one day item and one festival row.
        assertEquals(listOf("શુક્લ એકાદશી"), rowTitles(R.id.rv_day_items))
        assertEquals(listOf("ગીતા જયંતી"), rowTitles(R.id.rv_festivals))

        show(9, 11, 2026)
        assertEquals(data(cal(2026, 11, 9))!!.amritKalam[1], text(R.id.tv_amrit_kalam2).text.toString())
        // On 9 December 2026 abhijit shows the literal "NONE", the text used below for every kalam
        // on 10 June 2026.
        assertEquals("NONE", text(R.id.tv_abhijit1).text.toString())
        assertEquals(emptyList<String>(), rowTitles(R.id.rv_festivals))

        show(10, 5, 2026)
        for (id in listOf(R.id.tv_amrit_kalam1, R.id.tv_abhijit1, R.id.tv_rahu_kalam1, R.id.tv_gulikai_kalam1, R.id.tv_yamaganda1)) {
            assertEquals("NONE", text(id).text.toString())
        }
        // With no times at all, the second gulikai view is hidden as well.
        assertEquals(View.GONE, text(R.id.tv_gulikai_kalam2).visibility)
    }

    @Test
    fun stepsStayInsideTheSamvatsaraYearsAndTodayAndResetReturnToToday() {
        // 31 December 2027 is the last reachable day, so next leaves the date unchanged.
        show(31, 11, 2027)
        click(R.id.btn_next)
        assertEquals(title(cal(2027, 11, 31)), text(R.id.tv_date).text.toString())
        // 1 January 2026 is the first reachable day, so previous does nothing.
        show(1, 0, 2026)
        click(R.id.btn_previous)
        assertEquals(title(cal(2026, 0, 1)), text(R.id.tv_date).text.toString())
        show(31, 11, 2026)
        click(R.id.btn_next)
        // Stepping across the year boundary inside the range loads the next year's file, which the
        // tithi check confirms.
        assertEquals(title(cal(2027, 0, 1)), text(R.id.tv_date).text.toString())
        assertEquals(data(cal(2027, 0, 1))!!.tithi[0], text(R.id.tv_tithi).text.toString())
        click(R.id.btn_previous)
        assertEquals(title(cal(2026, 11, 31)), text(R.id.tv_date).text.toString())

        click(R.id.tv_date)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // A 2025 date lies outside the range, so the pick is ignored and the title keeps 31
        // December 2026.
        picker.updateDate(2025, 4, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(title(cal(2026, 11, 31)), text(R.id.tv_date).text.toString())

        click(R.id.btn_today)
        assertEquals(title(Calendar.getInstance()), text(R.id.tv_date).text.toString())

        show(20, 11, 2026)
        val before = fragment()
        click(R.id.btn_reset)
        // Reset replaces the fragment, so fragment() now returns a new instance, and that instance
        // shows today.
        assertNotSame(before, fragment())
        assertEquals(title(Calendar.getInstance()), text(R.id.tv_date).text.toString())
    }

    @Test
    fun theDaysNotesShowAndTheSectionHidesWithoutThem() {
        val dao = NotesDatabase.getInstance(RuntimeEnvironment.getApplication()).notesDao()
        // The insert runs on the database's write executor, and get() waits for it, so the note
        // exists before the date is shown.
        NotesDatabase.writeExecutor.submit {
            // The 12 and 20 pair with show(20, 11, 2026): the store's month is 1-based while the
            // picker's month is 0-based.
            dao.insert(Notes("Puja", "Temple visit", 0L, 0L, 0, 12, 2026, 20))
        }.get()
        show(20, 11, 2026)
        val notes = { fragment().requireView().findViewById<View>(R.id.layout_notes).visibility }
        // The section becomes visible asynchronously, so the test waits for it before asserting.
        waitFor { notes() == View.VISIBLE }
        assertEquals(View.VISIBLE, notes())
        assertEquals(listOf("Puja"), rowTitles(R.id.rv_notes))

        // 21 December has no note, so the section hides and the list empties.
        click(R.id.btn_next)
        waitFor { notes() == View.GONE }
        assertEquals(View.GONE, notes())
        assertEquals(emptyList<String>(), rowTitles(R.id.rv_notes))
    }
}
