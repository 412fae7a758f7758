/*
 * Robolectric tests for the day detail screen of RahukalaActivity. The fragment in
 * R.id.rahukal_layout is reached through its root view, and the root's tag is expected to hold its
 * RahukalBinding. Dates are set through the date text's picker and through the arrow buttons. Each
 * check builds a fresh ActiveDateModel for the expected date so the header texts match its
 * getters, and compares the times with the same day read from the gu data file.
 */
package app.calendar.month

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.databinding.RahukalBinding
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.RahukalaActivity
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.DayViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DayDetailFragmentTest {
    private val activity = Robolectric.buildActivity(RahukalaActivity::class.java).setup().get()
    private val root: View = activity.supportFragmentManager.findFragmentById(R.id.rahukal_layout)!!.requireView()
    /**
     * The test expects the root's plain tag to hold the binding.
     */
    private val binding = root.tag as RahukalBinding

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(id: Int) = root.findViewById<TextView>(id)
    /**
     * Returns null for a view that is not visible, so one assert checks both the text and whether
     * a second range is shown at all.
     */
    private fun shown(id: Int) = text(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    private fun data(c: Calendar): DayViewModel? {
        val context = RuntimeEnvironment.getApplication()
        val json = PathResolver.readFileContent(context,
            PathResolver.buildLocalizedPath(context, "gu", "days_${c[Calendar.YEAR]}.json")) ?: return null
        return FestivalDataLoader.getDayModels(JSONObject(json), "${c[Calendar.MONTH] + 1}", "${c[Calendar.YEAR]}")[c[Calendar.DAY_OF_MONTH]]
    }

    private fun pick(year: Int, month: Int, day: Int) {
        binding.dateText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun assertDate(c: Calendar) {
        // A new model is built rather than calling getmInstace(), so building the expectation
        // leaves the shared instance alone.
        val model = ActiveDateModel().apply { updateDateInfo(c) }
        assertEquals(model.dateMonthYear, binding.dateText.text.toString())
        assertEquals(model.weekName, binding.weekNameText.text.toString())
    }

    @Test
    fun opensOnTodayWithItsTimesFromTheData() {
        // Idle first so posted work finishes before the texts are read.
        idle()
        val today = Calendar.getInstance()
        assertDate(today)
        // Falls back to "NONE" when today has no data, which is the text the screen shows for a
        // day without times.
        assertEquals(data(today)?.rahuKalam?.get(0) ?: "NONE", text(R.id.rahulkalam_mor_txt).text.toString())
        assertEquals(data(today)?.yamaganda?.get(0) ?: "NONE", text(R.id.yamaganda_mor_txt).text.toString())
    }

    @Test
    fun pickedAndSteppedDaysShowTwoOneOrNoTimes() {
        pick(2026, 11, 9)
        val day = data(Calendar.getInstance().apply { set(2026, 11, 9) })!!
        assertDate(Calendar.getInstance().apply { set(2026, 11, 9) })
        assertEquals(day.rahuKalam[0], shown(R.id.rahulkalam_mor_txt))
        // 9 December 2026 has one rahu range, two gulika ranges and one yamaganda range.
        assertEquals(null, shown(R.id.rahukalam_eve_txt))
        assertEquals(day.gulikaiKalam[0], shown(R.id.gulika_mor_txt))
        assertEquals(day.gulikaiKalam[1], shown(R.id.gulika_eve_txt))
        assertEquals(day.yamaganda[0], shown(R.id.yamaganda_mor_txt))
        assertEquals(null, shown(R.id.yamaganda_eve_txt))

        binding.nextArrow.performClick()
        idle()
        val next = Calendar.getInstance().apply { set(2026, 11, 10) }
        assertDate(next)
        assertEquals(data(next)!!.rahuKalam[0], shown(R.id.rahulkalam_mor_txt))
        // Two steps back from the 10th land on the 8th.
        binding.prevArrow.performClick()
        binding.prevArrow.performClick()
        idle()
        val previous = Calendar.getInstance().apply { set(2026, 11, 8) }
        assertDate(previous)
        assertEquals(data(previous)!!.gulikaiKalam[1], shown(R.id.gulika_eve_txt))

        // A 2025 pick is ignored, so the header stays on 8 December 2026.
        pick(2025, 3, 4)
        assertDate(previous)

        // 10 June 2026 has no times: each morning text reads "NONE" and the second gulika text is
        // hidden.
        pick(2026, 5, 10)
        assertEquals("NONE", shown(R.id.rahulkalam_mor_txt))
        assertEquals("NONE", shown(R.id.gulika_mor_txt))
        assertEquals("NONE", shown(R.id.yamaganda_mor_txt))
        assertEquals(null, shown(R.id.gulika_eve_txt))
    }
}
