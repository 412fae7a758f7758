/*
 * Shows one ShubhMuhurthFragment per MuhurthCategory value in a tabbed pager, titled by each
 * category's value, and opens on a tab chosen from the "Tag" extra. The year comes from the "YEAR"
 * extra or CurrentYear.currentYear. The adapter reads it when it builds the fragments, the spinner
 * later pushes a different year to all of them, and getCurrentActiveYear returns it. Each page
 * change counts a click, hands the nativeAds list to every fragment, logs the category to
 * analytics and asks AdModule for an interstitial.
 */
package com.lorsalix.kannadapanchanga.activities;

import app.calendar.month.ShubhMuhurthFragment;
import app.year.ActiveYearProvider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.Utills.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.attrs.AdModule;

import app.evtetor.CurrentYear;
import app.evtetor.MuhurthCategory;
import app.analytics.AnalyticsLogger;

public class ShubhMuhurthActivity extends BaseActivityCompact
        implements Utility.YearSelectionListener, ActiveYearProvider, View.OnClickListener {
    /**
     * getNativeAds returns the list only once it holds at least this many (2) ads.
     */
    private final int adLimit = 2;
    AdView adView;
    Date date;
    Calendar calendar;
    ShubhMuhurthPagerAdapter pagerAdapter;
    private ViewPager pager;
    private TabLayout tabLayout;
    private AdModule adHelper;
    /**
     * Must hold its final startup value before setupPager, because the adapter constructor reads
     * it; onCreate overwrites it from "YEAR" first.
     */
    private String year = String.valueOf(CurrentYear.currentYear);
    private List<NativeAd> nativeAds;
    /**
     * Replaced in onCreate by the "Tag" extra, which is null when that extra is absent.
     */
    private MuhurthCategory festivalTag = MuhurthCategory.vehicle_purchase;
    private SharedPreferences preferences;
    /**
     * Incremented on each page selection.
     */
    int clickCount = 0;

    /**
     * The adapter builds all category fragments in its constructor, so they exist as soon as this
     * assignment runs.
     */
    private void setupPager(ViewPager pager) {
        pager.setAdapter(pagerAdapter = new ShubhMuhurthPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

                clickCount++;
                refreshFragments();
                // values()[i] relies on page i being the category with ordinal i, which holds
                // because the adapter adds pages in values() order.
                AnalyticsLogger.getInstance(getBaseContext()).logEvent("EVENT SHUBHNUHURTH",
                        MuhurthCategory.values()[i].getValue());

                adHelper.loadInterstitialAd(ShubhMuhurthActivity.this);
            }
        });
    }

    /**
     * Same localization as in the other activities: reads "Language" (default "gu") from "pref"
     * and also changes the process-wide default Locale.
     */
    private Context attachLanguage(Context context) {
        preferences = context.getSharedPreferences("pref", MODE_PRIVATE);
        String lang = preferences.getString("Language", "gu");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateConfigurationApi24(context, locale);
        } else {
            return updateConfigurationLegacy(context, locale);
        }
    }

    /**
     * Every fragment receives the same list reference, not a copy.
     */
    private void refreshFragments() {
        for (Fragment fragment : pagerAdapter.getFragments()) {
            ((ShubhMuhurthFragment) fragment).addNativeAds(nativeAds);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateConfigurationApi24(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Context updateConfigurationLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    public List<NativeAd> getNativeAds() {
        // Example: with one ad the result is null; with two or more it is the live list.
        if (nativeAds.size() >= adLimit) {
            return nativeAds;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Only the main_menu view triggers back; any other id just returns.
        switch (view.getId()) {
            case R.id.main_menu:
                onBackPressed();

            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_tab2);
        this.calendar = Calendar.getInstance();
        this.date = this.calendar.getTime();
        Intent intent = getIntent();
        // Without a "YEAR" extra, year stays the current one.
        if (intent.hasExtra("YEAR")) {
            // The year must be a numeric string, because onCreate later passes it to
            // Integer.parseInt, which throws NumberFormatException otherwise.
            this.year = intent.getExtras().getString("YEAR");
        }
        this.nativeAds = new ArrayList();
        this.adView = findViewById(R.id.adView);
        // adHelper is created before setupPager, so the page listener finds it set when
        // setCurrentItem below fires onPageSelected.
        this.adHelper = new AdModule(this);
        this.pager = findViewById(R.id.pager);
        // Fragments are built here with the year as resolved from the extra.
        setupPager(this.pager);
        this.festivalTag = (MuhurthCategory) getIntent().getSerializableExtra("Tag");
        this.tabLayout = findViewById(R.id.tabs);
        this.tabLayout.setupWithViewPager(this.pager);

        // Tab indices: grih_pravesh 2, property_ourchase 1, marriage_muhurth 3, and
        // vehicle_purchase, a null tag or any other value 0. Moving off page 0 fires
        // onPageSelected, which logs analytics and loads an interstitial at startup; staying on 0
        // fires nothing.
        MuhurthCategory muhurthCategory = this.festivalTag;
        if (muhurthCategory == MuhurthCategory.grih_pravesh) {
            this.pager.setCurrentItem(2, true);
        } else {
            if (muhurthCategory == MuhurthCategory.property_ourchase) {
                this.pager.setCurrentItem(1, true);
            } else {

                if (muhurthCategory == MuhurthCategory.marriage_muhurth) {
                    this.pager.setCurrentItem(3, true);
                } else {
                    if (muhurthCategory == MuhurthCategory.vehicle_purchase) {
                        this.pager.setCurrentItem(0, true);
                    } else {
                        this.pager.setCurrentItem(0, true);
                    }
                }
            }
        }


        Utility.setupToolbar(this, getString(R.string.shubha_muhurat));
        new AdLoader.Builder(this, getString(R.string.ad_unit_id));
        Utility.setupNavigation(this);
        // The third argument is the offset from the current year. For example, "YEAR" of "2025"
        // with a current year of 2024 gives 1, and no extra gives 0.
        Utility.setupYearSpinner(this, 2, Integer.parseInt(year) - CurrentYear.currentYear);
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        // Clearing the reference keeps the null checks in onPause and onResume from touching a
        // destroyed banner.
        this.adView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onYearSelected(String year) {
        // Compared ignoring case, so re-selecting the current year does nothing; otherwise every
        // fragment is updated, not just the visible one.
        if (!this.year.equalsIgnoreCase(year)) {
            this.year = year;
            for (Fragment fragment : this.pagerAdapter.getFragments()) {
                ((ShubhMuhurthFragment) fragment).onYearSelected(year);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(attachLanguage(newBase));
    }

    @Override
    public String getCurrentActiveYear() {
        return this.year;
    }

    /**
     * Its constructor fills both lists from MuhurthCategory.values(), so page i is the category
     * with ordinal i, built with the outer year as it stands at construction time.
     */
    class ShubhMuhurthPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        public ShubhMuhurthPagerAdapter(FragmentManager fm) {
            super(fm);
            for (MuhurthCategory category : MuhurthCategory.values()) {
                fragments.add(ShubhMuhurthFragment.Companion.newInstance(year, category.ordinal()));
                titles.add(category.getValue());
            }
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
         * Returns the live list; refreshFragments and onYearSelected iterate it.
         */
        public List<Fragment> getFragments() {
            return this.fragments;
        }
    }
}
