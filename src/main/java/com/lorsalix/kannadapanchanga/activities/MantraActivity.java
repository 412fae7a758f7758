/*
 * Shows a tabbed pager with one NewFastingFragment per month name in R.array.month, each built
 * with the selected year string, and opens on the current calendar month. Every later page change
 * asks AdModule to load an interstitial. The selectedYear field starts as CurrentYear.currentYear;
 * onYearSelected pushes a different year to every fragment through propagateYear, and
 * getCurrentActiveYear hands the stored year back. Before the activity is created,
 * attachBaseContext swaps in a context localized from the "Language" preference. Back presses bump
 * SessionHolder.counter, and when the screen was opened from a notification they go to
 * HomeActivity instead.
 */
package com.lorsalix.kannadapanchanga.activities;

import app.attrs.AdModule;
import app.calendar.month.NewFastingFragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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

import app.evtetor.CurrentYear;
import app.evtetor.SessionHolder;
import app.analytics.AnalyticsLogger;
import app.year.ActiveYearProvider;

/**
 * Shows one NewFastingFragment per month in a tabbed pager, with banner and interstitial ads. The
 * field selectedYear holds the selected year as a string, starting from CurrentYear.currentYear, and
 * getCurrentActiveYear hands it to the fragments.
 */
public class MantraActivity extends BaseActivityCompact
        implements ActiveYearProvider, Utility.YearSelectionListener {
    /**
     * getNativeAds compares against adLimit - 1, so with this value of 3 it returns the list once
     * it holds 2 or more ads.
     */
    private final int adLimit = 3;
    /**
     * Passed to Utility.setupYearSpinner in onCreate; nothing in this class assigns it, so there
     * it holds the int default 0 unless set from outside.
     */
    public int year;
    Date date;
    Calendar calendar;
    /**
     * Read from the "from notification" intent extra (default false); onBackPressed branches on
     * it.
     */
    boolean fromNotification;
    MantraPagerAdapter pagerAdapter;
    ViewPager pager;
    AdView adView;
    private SharedPreferences preferences;
    private String selectedYear;
    private AdModule adModule;
    /**
     * Created empty in onCreate; getNativeAds dereferences it, so it must not be called before
     * onCreate.
     */
    private List<NativeAd> nativeAds;
    /**
     * Looks up its own pager by id rather than using the field; both refer to the same R.id.pager
     * view, which the TabLayout is bound to in onCreate.
     */
    private void setupPager(String selectedYear) {
        ViewPager pager = findViewById(R.id.pager);
        pagerAdapter = new MantraPagerAdapter(getSupportFragmentManager());
        String[] stringArray = getResources().getStringArray(R.array.month);
        for (int i = 0; i < stringArray.length; i++) {

            // The 0-based index i is the month passed to the fragment, and the title at the same
            // index is its tab label, so page order and tab titles stay aligned.
            pagerAdapter.addFragment(NewFastingFragment.Companion.newInstance(i, selectedYear), stringArray[i]);

        }
        pager.setAdapter(pagerAdapter);

        // Calendar.MONTH is 0-based like the page index, so in March the pager opens on page 2.
        pager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
        // The listener is added after setCurrentItem, so the initial jump to the current month
        // does not trigger an interstitial load; only later page changes do.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {

                adModule.loadInterstitialAd(MantraActivity.this);
            }

        });
    }

    /**
     * Stores the "pref" preferences in the field as a side effect and reads "Language" (default
     * "gu"). It also changes the process-wide default Locale before localizing the given context.
     */
    private Context attachLanguage(Context context) {
        preferences = context.getSharedPreferences("pref", MODE_PRIVATE);
        String lang = preferences.getString("Language", "gu");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // On API 24+ a new configuration context is returned; older versions update the existing
        // Resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateConfigurationApi24(context, locale);
        } else {
            return updateConfigurationLegacy(context, locale);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateConfigurationApi24(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // The caller must use the returned context, since only it carries the new locale;
        // attachBaseContext does so.
        return context.createConfigurationContext(configuration);
    }

    private Context updateConfigurationLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * The cast requires every adapter page to be a NewFastingFragment, which setupPager
     * guarantees.
     */
    private void propagateYear(String selectedYear) {
        this.selectedYear = selectedYear;
        for (Fragment fragment : pagerAdapter.getFragments()) {
            ((NewFastingFragment) fragment).onYearSelected(selectedYear);
        }
    }

    /**
     * With adLimit 3: one ad gives null, and two or more give the live list, so callers must
     * handle null.
     */
    @Override
    public List<NativeAd> getNativeAds() {
        if (nativeAds.size() >= adLimit - 1) {
            return nativeAds;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The returned instance is unused; counter is a static field bumped on every back press
        // before the navigation choice.
        SessionHolder.getInstance();
        SessionHolder.counter++;

        if (fromNotification){
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fasting_days);
        AdModule.initialize(this);

        fromNotification = getIntent().getBooleanExtra("from notification", false);
        if (fromNotification){

            AnalyticsLogger.getInstance(this).logEvent("EVENT FASTING",
                    "EVENT FASTING",
                    "FROM_NOTIFICATION");
        }

        adView = findViewById(R.id.adView);
        Utility.loadBannerAd(adView, this);
        // adModule is used unguarded by the page listener, onStop and onDestroy, so it must be
        // created here.
        adModule = new AdModule(this);

        Utility.setupToolbar(this, getString(R.string.fasting_days));
        // Must be set before setupPager, which bakes this year into each fragment.
        selectedYear = String.valueOf(CurrentYear.currentYear);
        calendar = Calendar.getInstance();
        date = calendar.getTime();

        pager = findViewById(R.id.pager);

        setupPager(this.selectedYear);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle, so they are the month names.
        tabLayout.setupWithViewPager(pager);

        nativeAds = new ArrayList<NativeAd>();
        Spinner spinnerYear = findViewById(R.id.year_Spinner);

        Utility.setupYearSpinner(this, 2, year);
        Utility.setupNavigation(this);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        adModule.destroy();
        // Clearing the reference keeps the null checks in onPause and onResume from touching a
        // destroyed banner.
        adView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        adModule.stop();
        super.onStop();
    }

    @Override
    public void onYearSelected(String year) {
        // Compared ignoring case, so re-selecting the current year is a no-op and no fragment is
        // refreshed.
        if (!year.equalsIgnoreCase(this.selectedYear)) {
            this.propagateYear(year);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before super, so resources the activity loads
        // use the chosen language.
        super.attachBaseContext(attachLanguage(newBase));
    }

    @Override
    public String getCurrentActiveYear() {
        return this.selectedYear;
    }

    /**
     * Holds two parallel lists, where index i of each describes the same page; addFragment is the
     * only way to add, which keeps them the same length.
     */
    class MantraPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList();
        private final List<String> titles = new ArrayList();

        MantraPagerAdapter(FragmentManager fm) {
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
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when it has no
            // fragment already attached for that position.
            return this.fragments.get(i);
        }

        /**
         * Returns the live list rather than a copy; propagateYear iterates it.
         */
        public List<Fragment> getFragments() {
            return fragments;
        }


    }
}
