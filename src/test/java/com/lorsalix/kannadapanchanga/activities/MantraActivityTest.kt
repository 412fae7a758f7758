/*
 * Checks that MantraActivity shows twelve month tabs, opens on the current month and lists each
 * month's fasting days from the year's "gu" fasting file. It also checks that the tabs show the
 * next year's days once the year spinner picks it. Expected and shown rows are compared as "date
 * name" strings, built from the file entries and from each row's subtitle and title.
 */
package com.lorsalix.kannadapanchanga.activities

import android.content.Context
import app.evtetor.CurrentYear
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.ListScreens.idle
import com.lorsalix.kannadapanchanga.activities.ListScreens.rows
import com.lorsalix.kannadapanchanga.activities.ListScreens.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MantraActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The month's (0-based) fasting days of the year's file as "date name". */
    private fun days(year: Int, month: Int) = FestivalDataLoader.loadFastingList(context,
        PathResolver.buildLocalizedPath(context, "gu", "fasting_$year.json"))?.get(month).orEmpty().map { "${it.date} ${it.name}" }

    private fun shown(activity: MantraActivity, tab: Int) =
        rows(activity, tab).map { "${text(it, R.id.row_subtitle)} ${text(it, R.id.row_title)}" }

    @Test
    fun monthTabsListTheirFastingDaysAndFollowTheYearPicked() {
        val activity = Robolectric.buildActivity(MantraActivity::class.java).setup().get()
        idle()
        val pager = ListScreens.pager(activity)
        val month = Calendar.getInstance().get(Calendar.MONTH)
        // A month six away from the current one, e.g. 10 gives 4, so a distant page is checked as
        // well.
        val other = (month + 6) % 12
        assertEquals(12, pager.adapter!!.count)
        assertEquals(month, pager.currentItem)
        assertEquals(days(CurrentYear.currentYear, month), shown(activity, month))
        assertEquals(days(CurrentYear.currentYear, other), shown(activity, other))

        // Spinner index 1 is taken to be the year after the current one.
        ListScreens.pickYear(activity, 1)
        assertEquals(days(CurrentYear.currentYear + 1, other), shown(activity, other))
        // The page whose view was gone when the year changed shows the new year too.
        assertEquals(days(CurrentYear.currentYear + 1, month), shown(activity, month))
    }
}
