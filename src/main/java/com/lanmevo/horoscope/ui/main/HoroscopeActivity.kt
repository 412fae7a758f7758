/*
 * Shows a tab bar of the four horoscope periods and swaps the container's fragment each time a tab
 * becomes selected. The language extra is read again on every switch, so each new fragment gets
 * the same language.
 */
package com.lanmevo.horoscope.ui.main

import android.os.Bundle
import app.horoscope.HoroscopeType
import app.horoscope2.HoroscopeFragment
import com.google.android.material.tabs.TabLayout
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.BaseActivityCompact

/**
 * The horoscope screen: one tab per HoroscopeType, each showing a HoroscopeFragment of that period
 * in the language passed under horoscopeKey.
 */
class HoroscopeActivity : BaseActivityCompact(), TabLayout.OnTabSelectedListener {

    companion object {
        const val horoscopeKey = "horoscope_language"
    }

    /**
     * Indexed by HoroscopeType ordinal, so the order of these titles must match the enum order.
     */
    private val titles = intArrayOf(R.string.daily_predictions, R.string.weekly_prediction,
        R.string.monthly_prediction, R.string.yearly_prediction)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horoscope)
        setTitle(R.string.horoscope_title)
        val tabs = findViewById<TabLayout>(R.id.horoscope_tabs)
        // Tabs are added unselected and before the listener is attached, so the select call below
        // is what shows the first fragment.
        for (type in HoroscopeType.values()) {
            tabs.addTab(tabs.newTab().setText(titles[type.ordinal]), false)
        }
        tabs.addOnTabSelectedListener(this)
        tabs.getTabAt(HoroscopeType.DAILY.ordinal)!!.select()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Replace drops the previous period's fragment; a missing extra falls back to "EN".
        supportFragmentManager.beginTransaction().replace(R.id.horoscope_container,
            HoroscopeFragment.newInstance(tab.position, intent.getStringExtra(horoscopeKey) ?: "EN")).commit()
    }

    /**
     * Reselecting a tab keeps its current fragment and does not reload it.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
