/*
 * Checks that FestivalTabActivity shows four religion tabs, each listing the names, dates and icon
 * of that religion's festivals for the current year as FestivalDataLoader reads them from the "gu"
 * file. It also checks that choosing a year without data empties every tab. Tab position is taken
 * as the Religion ordinal, and ListScreens selects each tab and lays out its rows.
 */
package com.lorsalix.kannadapanchanga.activities

import android.content.Context
import android.widget.ImageView
import app.evtetor.CurrentYear
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import app.evtetor.Religion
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FestivalTabActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The drawable each row icon must be created from, per religion, compared with the resource id
     * Robolectric records for the drawable.
     */
    private val icons = mapOf(Religion.hindu to R.drawable.hindu, Religion.Christan to R.drawable.christians,
        Religion.Islam to R.drawable.islamic, Religion.Govnt to R.drawable.goverment)

    /**
     * Loads festivals_<year>.json through the localized "gu" path and keeps only the given type,
     * giving the expected rows in order.
     */
    private fun festivals(year: Int, type: Religion) = FestivalDataLoader.loadFestival(context,
        PathResolver.buildLocalizedPath(context, "gu", "festivals_$year.json")).getFestivals(type)

    @Test
    fun eachTypeTabListsThatTypesFestivalsOfTheYearWithItsIcon() {
        val activity = Robolectric.buildActivity(FestivalTabActivity::class.java).setup().get()
        idle()
        assertEquals(4, ListScreens.pager(activity).adapter!!.count)
        // For every Religion value, the tab at its ordinal must show exactly that type's
        // festivals, in file order.
        for (type in Religion.values()) {
            val shown = rows(activity, type.ordinal)
            val expected = festivals(CurrentYear.currentYear, type)
            assertEquals(expected.map { it.name }, shown.map { text(it, R.id.festival_name) })
            assertEquals(expected.map { it.date }, shown.map { text(it, R.id.festival_date) })
            shown.forEach {
                val icon = it.findViewById<ImageView>(R.id.festival_icon).drawable
                assertEquals(icons[type], shadowOf(icon).createdFromResId)
            }
        }
    }

    @Test
    fun aYearWithoutFestivalsShowsEmptyLists() {
        val activity = Robolectric.buildActivity(FestivalTabActivity::class.java).setup().get()
        idle()
        // Tab 0 is laid out once before the year changes, so the check below also covers a page
        // that already existed.
        rows(activity, 0)
        activity.onYearSelected("1999")
        idle()
        // With year 1999 selected, every tab must have zero rows.
        for (type in Religion.values()) assertEquals(0, rows(activity, type.ordinal).size)
    }
}
