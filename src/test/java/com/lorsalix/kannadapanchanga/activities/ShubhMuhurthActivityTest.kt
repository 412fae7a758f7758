/*
 * Opens ShubhMuhurthActivity with a "Tag" extra and checks that tab titles follow the
 * MuhurthCategory values and that the tagged category's tab is selected. Each tab must list the
 * dates and times that loadMuhurth reads for its category from the year's "gu" file, both before
 * and after the next year is picked.
 */
package com.lorsalix.kannadapanchanga.activities

import android.content.Context
import android.content.Intent
import app.evtetor.CurrentYear
import app.evtetor.FestivalDataLoader
import app.evtetor.MuhurthCategory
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

@RunWith(RobolectricTestRunner::class)
class ShubhMuhurthActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The loaded map is keyed by category name; a missing category gives an empty list.
     */
    private fun dates(year: Int, category: MuhurthCategory) = FestivalDataLoader.loadMuhurth(context,
        PathResolver.buildLocalizedPath(context, "gu", "muhurth_$year.json"))[category.name].orEmpty()

    private fun assertTabsList(activity: ShubhMuhurthActivity, year: Int) {
        for (category in MuhurthCategory.values()) {
            val shown = rows(activity, category.ordinal)
            assertEquals(dates(year, category).map { it.date }, shown.map { text(it, R.id.muhurth_date) })
            assertEquals(dates(year, category).map { it.time }, shown.map { text(it, R.id.muhurth_time) })
        }
    }

    @Test
    fun taggedTabOpensAmongCategoryTabsAndAYearChangeRelistsThem() {
        val intent = Intent(context, ShubhMuhurthActivity::class.java).putExtra("Tag", MuhurthCategory.grih_pravesh)
        val activity = Robolectric.buildActivity(ShubhMuhurthActivity::class.java, intent).setup().get()
        idle()
        val pager = ListScreens.pager(activity)
        // Tabs follow enum order, each titled with its category's value.
        assertEquals(MuhurthCategory.values().map { it.value }, (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        // grih_pravesh is expected at position 2, so the tagged tab is selected on opening.
        assertEquals(2, pager.currentItem)
        assertTabsList(activity, CurrentYear.currentYear)

        // Index 1 is taken to be the next year, after which every tab is checked again.
        ListScreens.pickYear(activity, 1)
        assertTabsList(activity, CurrentYear.currentYear + 1)
    }
}
