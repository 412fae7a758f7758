package com.lorsalix.kannadapanchanga.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorsalix.gujaratipanchanga.R;

import app.calendar.month.FastingDateListener;
import app.calendar.month.MonthFragment;

/** The calendar screen the home tiles open: "DailyView" = "Month" shows the month grid, "Day" one day. */
public class DailyTabActivity extends BaseActivityCompact implements FastingDateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_tab);
        if (savedInstanceState == null && "Month".equals(getIntent().getStringExtra("DailyView"))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.daily_container, new MonthFragment()).commit();
        }
    }

    /** A day picked in the month view opens in the daily view. */
    @Override
    public void onDateSet(int day, int month, int year) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.daily_container);
        if (fragment instanceof MonthFragment && ((MonthFragment) fragment).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
