/*
 * Opens HoroscopeActivity with language "gu" and selects the weekly tab. It then checks that the
 * first card shows the weekly title, the sign name from rashi_array at the card's adapter
 * position, and the matching prediction from the server's predictions.tsv. The server starts when
 * the instance is built and stops after the test.
 */
package com.lanmevo.horoscope.ui.main

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.horoscope.HoroscopeType
import app.result.RetrofitClient
import com.google.android.material.tabs.TabLayout
import com.lorsalix.gujaratipanchanga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HoroscopeActivityTest {
    private val server = StubServer.start(0)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun weeklyTabShowsTheWeeksPredictionsAndACardGivesItsSignIndex() {
        RetrofitClient.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HoroscopeActivity::class.java).putExtra(HoroscopeActivity.horoscopeKey, "gu")
        val activity = Robolectric.buildActivity(HoroscopeActivity::class.java, intent).setup().get()
        // Tab positions follow HoroscopeType ordinals.
        activity.findViewById<TabLayout>(R.id.horoscope_tabs).getTabAt(HoroscopeType.WEEKELY.ordinal)!!.select()
        shadowOf(Looper.getMainLooper()).idle()

        val list = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // The reply arrives on another thread, so this polls for up to 10 s of real time until the
        // first card exists and has prediction text, advancing the looper 20 ms and sleeping 20 ms
        // per round.
        val end = System.currentTimeMillis() + 10_000
        while ((list().childCount == 0 || list().getChildAt(0).findViewById<TextView>(R.id.prediction_text).text.isEmpty())
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }

        val card = list().getChildAt(0)
        // The adapter position serves as the sign index, both into rashi_array and into the week
        // rows of the TSV.
        val sign = list().getChildViewHolder(card).adapterPosition
        // Read relative to the working directory; column 0 is the period, 1 the language and 3 the
        // text, and the week/GU rows must be in sign order for weekly[sign] to match.
        val weekly = File("stubs/server/predictions.tsv").readLines().map { it.split("\t") }.filter { it[0] == "week" && it[1] == "GU" }
        assertEquals(app.getString(R.string.weekly_prediction), card.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(app.resources.getStringArray(R.array.rashi_array)[sign], card.findViewById<TextView>(R.id.sunsign).text.toString())
        assertEquals(weekly[sign][3], card.findViewById<TextView>(R.id.prediction_text).text.toString())
    }
}
