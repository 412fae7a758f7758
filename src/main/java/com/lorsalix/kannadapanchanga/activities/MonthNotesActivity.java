/*
 * Shows a tabbed pager of MonthNotesFragment pages, one per month name, built with 1-based month
 * numbers and the selected year, and opens on the current month. The year starts as
 * CurrentYear.currentYear. When the year spinner reports a choice, or the user moves to another
 * page, only the fragment on screen is told the year through YearFragment.onYearSelected, so each
 * page catches up when it is shown. Each page change also asks AdModule for an interstitial.
 */
package com.lorsalix.kannadapanchanga.activities;

import app.calendar.month.MonthNotesFragment;
import app.calendar.month.YearFragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.Utills.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.attrs.AdModule;

import app.evtetor.CurrentYear;
import app.evtetor.SessionHolder;

/**
 * Shows one MonthNotesFragment per month in a tabbed pager. The field selectedYear holds the selected
 * year as a string, starting from CurrentYear.currentYear.
 */
public class MonthNotesActivity extends BaseActivityCompact implements Utility.YearSelectionListener {
    private String selectedYear;
    Date date;
    Calendar calendar;
    MonthNotesPagerAdapter pagerAdapter;
    ViewPager pager;
    private AdModule adHelper;

    private void setupPager(String selectedYear) {
        ViewPager pager = findViewById(R.id.pager);
        pagerAdapter = new MonthNotesPagerAdapter(getSupportFragmentManager());
        String[] stringArray = getResources().getStringArray(R.array.month);
        for (int i = 0; i < stringArray.length; i++) {
            // i + 1 makes the month 1-based while the title stays at index i; for example, the
            // first title gets month 1.
            pagerAdapter.addFragment(MonthNotesFragment.Companion.newInstance(i + 1, selectedYear), stringArray[i]);
        }
        pager.setAdapter(pagerAdapter);
        // The 0-based Calendar.MONTH matches the page index, so in March page 2 opens, and its
        // fragment was built with month 3.
        pager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
        // Added after setCurrentItem, so the initial jump neither refreshes a fragment nor loads
        // an interstitial.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                refreshCurrentFragment();
                adHelper.loadInterstitialAd(MonthNotesActivity.this);
                Log.d("MonthNotesActivity", "onPageSelected: load interstitial Ad");
            }
        });
    }

    /**
     * Every page must implement YearFragment for this cast; the page is picked by the pager
     * field's current item.
     */
    private void refreshCurrentFragment() {
        ((YearFragment) pagerAdapter.getCurrentFragment()).onYearSelected(this.selectedYear);
    }

    @Override
    public void onBackPressed() {
        SessionHolder.getInstance();
        // counter is a static field bumped on each back press before default back handling.
        SessionHolder.counter++;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_notes);
        Utility.setupToolbar(this, getString(R.string.monthly_reminder_notes));
        // Set before setupPager, which passes it to every fragment.
        this.selectedYear = String.valueOf(CurrentYear.currentYear);
        this.calendar = Calendar.getInstance();
        this.date = this.calendar.getTime();
        // getCurrentFragment reads this field, so it must be assigned before any page change can
        // fire.
        this.pager = findViewById(R.id.pager);
        setupPager(this.selectedYear);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(this.pager);
        // Created after setupPager; the listener only uses it on a page change, which cannot
        // happen before onCreate finishes.
        this.adHelper = new AdModule(this);
        Spinner spinnerYear = findViewById(R.id.year_Spinner);
        Utility.setupYearSpinner(this, 2, 0);
        Utility.setupNavigation(this);
    }

    @Override
    public void onDestroy() {
        // Called without a null check, relying on onCreate having created adHelper.
        this.adHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        this.adHelper.stop();
        super.onStop();
    }

    @Override
    public void onYearSelected(String year) {
        // Unlike an equality-guarded update, this always stores and forwards the year, even when
        // it is unchanged.
        this.selectedYear = year;
        ((YearFragment) this.pagerAdapter.getCurrentFragment()).onYearSelected(this.selectedYear);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class MonthNotesPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        MonthNotesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        /**
         * Uses the outer activity's pager field and returns the prebuilt fragment at the current
         * index.
         */
        public Fragment getCurrentFragment() {
            return getItem(MonthNotesActivity.this.pager.getCurrentItem());
        }
    }
}
