package com.lorsalix.kannadapanchanga.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.Utills.Utility;

import app.calendar.month.DailyFragment2;
import app.calendar.month.FastingDateListener;
import app.calendar.month.MonthFragment;

/**
 * Hosts the day view or the month view, as the "DailyView" extra says ("Day" or "Month"). A date
 * picked in the month view opens in the day view; a reset shows the screen's first view again.
 */
public class DailyTabActivity extends BaseActivityCompact implements FastingDateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_tab);
        Utility.setupToolbar(this, getString("Month".equals(getIntent().getStringExtra("DailyView"))
                ? R.string.home_monthly_calendar : R.string.daily_text));
        Utility.setupNavigation(this);
        showView(getIntent().getStringExtra("DailyView"));
    }

    private Fragment showView(String view) {
        Fragment fragment = "Month".equals(view) ? new MonthFragment() : new DailyFragment2();
        getSupportFragmentManager().beginTransaction().replace(R.id.daily_container, fragment).commitNow();
        return fragment;
    }

    /** month is zero-based, as Calendar.MONTH. */
    @Override
    public void onDateSet(int day, int month, int year) {
        ((DailyFragment2) showView("Day")).setDate(year, month, day);
    }

    @Override
    public void onReset() {
        showView(getIntent().getStringExtra("DailyView"));
    }

    /** Back first closes the month view's open popup. */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.daily_container);
        if (fragment instanceof MonthFragment && ((MonthFragment) fragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
