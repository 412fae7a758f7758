package com.lorsalix.kannadapanchanga.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.Utills.Utility;

import java.util.ArrayList;
import java.util.List;

import app.calendar.month.DailyFragment;
import app.evtetor.CurrentYear;
import app.evtetor.Religion;
import app.year.ActiveYearProvider;

/** The year's festivals: one DailyFragment tab per festival type, with year selection. */
public class FestivalTabActivity extends BaseActivityCompact
        implements ActiveYearProvider, Utility.YearSelectionListener {
    private final List<DailyFragment> fragments = new ArrayList<>();
    private final List<NativeAd> nativeAds = new ArrayList<>();
    private String year = String.valueOf(CurrentYear.currentYear);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_tab2);
        String[] titles = getResources().getStringArray(R.array.festival_types);
        for (Religion type : Religion.values()) {
            fragments.add(DailyFragment.Companion.newInstance(type, year));
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return titles[i];
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        Utility.setupToolbar(this, getString(R.string.festivals));
        Utility.setupNavigation(this);
        Utility.setupYearSpinner(this, 2, 0);
        Utility.loadBannerAd(findViewById(R.id.adView), this);
    }

    @Override
    public void onYearSelected(String year) {
        if (!year.equals(this.year)) {
            this.year = year;
            for (DailyFragment fragment : fragments) {
                fragment.setYear(year);
            }
        }
    }

    /** Null until two ads have loaded (with the ads stand-in, never). */
    @Override
    public List<NativeAd> getNativeAds() {
        return nativeAds.size() >= 2 ? nativeAds : null;
    }

    @Override
    public String getCurrentActiveYear() {
        return year;
    }
}
