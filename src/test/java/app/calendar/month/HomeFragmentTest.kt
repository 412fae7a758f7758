/*
 * Robolectric tests for HomeActivity and its HomeFragment. They check the header and panchang rows
 * against today's gu data, adding a reminder through the dialog, each tile's target screen and
 * extra, the no-network dialog on the temple tile, the horoscope carousel fed by StubServer, and
 * the mantra row against mantras.json. Each test launches a fresh activity and idles the main
 * looper. The carousel test points RetrofitClient at the stub server and clears the horoscope
 * database afterwards, and closeNotesStore runs after every test.
 */
package app.calendar.month

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import app.mantra.MantraPlayerActivity
import app.result.RetrofitClient
import com.balysv.materialripple.MaterialRippleLayout
import com.lanmevo.horoscope.data.HorscopeDatabase
import com.lanmevo.horoscope.ui.main.HoroscopeActivity
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.Utills.Utility
import com.lorsalix.kannadapanchanga.activities.*
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeStore() = closeNotesStore()


    private fun launch(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Assumes HomeFragment is the first fragment in the activity's manager.
     */
    private fun home(activity: HomeActivity) = activity.supportFragmentManager.fragments.first() as HomeFragment

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsTodaysHeaderPanchangAndSavedNote() {
        val activity = launch()
        val today = Calendar.getInstance()
        // The header is formatted in the "gu" locale explicitly, not the default one.
        assertEquals(SimpleDateFormat("MMMM yyyy EEEE", Locale("gu")).format(today.time), text(activity, R.id.month_year))

        val year = today.get(Calendar.YEAR).toString()
        // json is null when the year's file is absent, and the expected texts then fall back to
        // empty strings.
        val json = Utility.readFile(PathResolver.buildLocalizedPath(app, "gu", "days_$year.json"), app)
        val day = json?.let { FestivalDataLoader.getDayModels(JSONObject(it), (today.get(Calendar.MONTH) + 1).toString(), year) }
            ?.get(today.get(Calendar.DAY_OF_MONTH))
        // The value text is the second child of the row that holds the label view.
        val panchang = activity.findViewById<View>(R.id.nakshtra).parent as android.view.ViewGroup
        assertEquals(day?.nakshatra?.get(0) ?: "", (panchang.getChildAt(1) as TextView).text.toString())
        val tithiRow = activity.findViewById<View>(R.id.thithi_layout).parent as android.view.ViewGroup
        assertEquals(day?.tithi?.get(0) ?: "", (tithiRow.getChildAt(1) as TextView).text.toString())

        val card = activity.findViewById<View>(R.id.reminder_card)
        assertEquals(View.GONE, card.visibility)
        activity.findViewById<View>(R.id.add_reminder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child fragment of HomeFragment, added under the tag "dialog".
        val dialog = home(activity).childFragmentManager.findFragmentByTag("dialog") as ReminderDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.title).setText("Temple visit")
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        // The card becomes visible only after the save completes, so the test waits for it.
        waitFor { card.visibility == View.VISIBLE }
        val notes = activity.findViewById<RecyclerView>(R.id.notes_recycler)
        // Measuring and laying out by hand makes the RecyclerView create the child views that
        // getChildAt(0) reads.
        notes.measure(0, 0); notes.layout(0, 0, 480, 800)
        assertEquals(1, notes.adapter!!.itemCount)
        assertEquals("Temple visit", notes.getChildAt(0).findViewById<TextView>(R.id.row_title).text.toString())
    }

    @Test
    fun eachTileOpensItsScreenAndTempleNeedsNetwork() {
        val activity = launch()
        // Each entry holds the view to click, the screen it must start and an optional extra key
        // and value.
        val tiles = listOf(
            Triple(R.id.daily_view, DailyTabActivity::class.java, "DailyView" to "Day"),
            Triple(R.id.monthly_view, DailyTabActivity::class.java, "DailyView" to "Month"),
            Triple(R.id.fasting_days, MantraActivity::class.java, null),
            Triple(R.id.holiday, FestivalTabActivity::class.java, null),
            Triple(R.id.rahukal_layout, RahukalaActivity::class.java, null),
            Triple(R.id.muhurth_view, ShubhMuhurthActivity::class.java, null),
            Triple(R.id.month_notes, MonthNotesActivity::class.java, null),
            Triple(R.id.temple_layout, TempleViewActivity::class.java, "url" to
                "http://www.walkthroughindia.com/festivals/religion/top-35-ancient-historical-temples-karnataka-state/"))
        for ((id, screen, extra) in tiles) {
            // When the id names a MaterialRippleLayout, the click goes to its first child.
            activity.findViewById<View>(id).let { if (it is MaterialRippleLayout) it.getChildAt(0) else it }.performClick()
            // nextStartedActivity pops the intent, so each loop reads only the start caused by its
            // own click.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            extra?.let { assertEquals(it.second, intent.getStringExtra(it.first)) }
            // Starting the target with the same intent must not finish that screen at once.
            assertFalse(Robolectric.buildActivity(screen as Class<Activity>, intent).setup().get().isFinishing)
        }
        activity.findViewById<View>(R.id.like_layout).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.rate_layout).performClick()
        // The rate tile opens the store page for this app's package.
        assertEquals("market://details?id=" + app.packageName, shadowOf(activity).nextStartedActivity.dataString)

        // With no active network, the temple tile shows a dialog instead of starting a screen.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.temple_layout).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.home_no_internet_message), shadowOf(dialog).message.toString())
        // After OK, a tap on a tile (a touch on the screen, as a finger gives it) opens its screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val tile = activity.findViewById<View>(R.id.fasting_days)
        // Scrolls the tile into view so the touch coordinates land on it.
        tile.requestRectangleOnScreen(Rect(0, 0, tile.width, tile.height), true)
        val at = IntArray(2).also { tile.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the tile's centre, in window coordinates, make a tap sent
            // through the decor view rather than through performClick.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), action, at[0] + tile.width / 2f, at[1] + tile.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MantraActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun carouselShowsPredictionsAndCardTapOpensHoroscope() {
        // Port 0 picks a free port, which is then read back from server.address.
        val server = StubServer.start(0)
        try {
            // The base URL is set before launch so that the carousel's requests go to the stub
            // server.
            RetrofitClient.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
            val activity = launch()
            val cards = activity.findViewById<android.view.ViewGroup>(R.id.horoscope_layout).findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { cards.childCount > 0 }
            // The expected texts are the TSV rows whose first column is "day" and second is "GU";
            // column 3 holds the prediction text.
            val predictions = File("stubs/server/predictions.tsv").readLines().map { it.split("\t") }.filter { it[0] == "day" && it[1] == "GU" }
            // The carousel fragment's adapter field is private, so it is read by reflection.
            val adapter = home(activity).childFragmentManager.fragments.first().let { f ->
                f.javaClass.getDeclaredField("adapter").apply { isAccessible = true }.get(f) as RecyclerView.Adapter<*>
            }
            // The count is read from the adapter rather than from the carousel, which lays out
            // only some of its children.
            assertEquals(12, adapter.itemCount)
            val card = cards.getChildAt(0)
            // Membership is checked rather than a fixed row, so any day prediction for GU passes.
            assertTrue(card.findViewById<TextView>(R.id.prediction_text).text.toString() in predictions.map { it[3] })

            // The card tap shows an alert, and its positive button is what starts
            // HoroscopeActivity.
            card.findViewById<View>(R.id.container).performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(HoroscopeActivity::class.java.name, intent.component!!.className)
            // The language code is passed on as the horoscopeKey extra.
            assertEquals("gu", intent.getStringExtra(HoroscopeActivity.horoscopeKey))
        } finally {
            // The server stops and the horoscope cache is cleared even when an assert fails, so
            // later tests start without cached predictions.
            server.stop(0)
            HorscopeDatabase.writeExecutor.submit { HorscopeDatabase.getInstance(app).clearAllTables() }.get()
        }
    }

    @Test
    fun mantraRowTapOpensThatGodsMantras() {
        val activity = launch()
        val row = activity.findViewById<RecyclerView>(R.id.mantra_music)
        val gods = JSONObject(Utility.readFile("mantras.json", app))
        // org.json keeps keys in file order, as MantraRepository.getGods relies on, so the first
        // key is the first row's god.
        val first = gods.keys().next()
        assertEquals(gods.length(), row.adapter!!.itemCount)
        // Tapping the first row must start the player with that god passed in EXTRA_GOD.
        row.getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(first, intent.getStringExtra(MantraPlayerActivity.EXTRA_GOD))
    }
}
