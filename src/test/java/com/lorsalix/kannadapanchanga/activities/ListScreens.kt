/*
 * Helpers shared by the list-screen tests. idle drains the main looper, and rows selects a
 * ViewPager tab and forces its RecyclerView through a measure and layout. pickYear drives the year
 * spinner's listener. Each helper relies on the ids pager, recycler_view and year_Spinner.
 */
package com.lorsalix.kannadapanchanga.activities

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorsalix.gujaratipanchanga.R
import org.robolectric.Shadows.shadowOf

/** Reads the rows a tabbed list screen shows. */
object ListScreens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun pager(activity: FragmentActivity): ViewPager = activity.findViewById(R.id.pager)

    /** Selects the tab and lays out its list, giving its row views. */
    fun rows(activity: FragmentActivity, tab: Int): List<View> {
        pager(activity).currentItem = tab
        idle()
        val page = (pager(activity).adapter as FragmentPagerAdapter).getItem(tab)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A fixed 1080 by 40000 px size makes the RecyclerView lay out every row that fits in that
        // height, not just one screen's worth; rows beyond it would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Picks the year at index in the screen's year spinner. */
    fun pickYear(activity: FragmentActivity, index: Int) {
        val spinner = activity.findViewById<Spinner>(R.id.year_Spinner)
        // Calls the listener directly with no view and id 0, then idles so the reload it triggers
        // runs.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, index, 0)
        idle()
    }
}
