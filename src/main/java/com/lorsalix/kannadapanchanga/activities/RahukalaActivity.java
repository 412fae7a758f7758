/*
 * Hosts DayDetailFragment in R.id.rahukal_layout below a toolbar titled with the rahukala text,
 * whose back arrow calls onBackPressed. Before creation, attachBaseContext swaps in a context
 * localized from the "Language" preference in "pref", defaulting to "gu".
 */
package com.lorsalix.kannadapanchanga.activities;

import app.calendar.month.DayDetailFragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lorsalix.gujaratipanchanga.R;

import app.calendar.listeners.DayActionListener;

import java.util.Locale;

public class RahukalaActivity extends BaseActivityCompact implements DayActionListener {
    private Toolbar toolbar;

    private SharedPreferences preferences;

    /**
     * Picks the language, then delegates to the API-specific helper; the returned context, not the
     * argument, carries the locale on API 24+.
     */
    private Context attachLanguage(Context context) {
        preferences = context.getSharedPreferences("pref", MODE_PRIVATE);
        String lang = preferences.getString("Language", "gu");;
        Locale locale = new Locale(lang);
        // Changes the default Locale for the whole process, not just this activity.
        Locale.setDefault(locale);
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
        // Returns a new context; the given context's resources are left as they were.
        return context.createConfigurationContext(configuration);
    }

    private Context updateConfigurationLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Pre-API-24 path: updates the existing Resources in place and returns the same context.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rahukala);

        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.rahukal_text));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onBackPressed();
                                }
                            });
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, before adding a fresh one.
        fragmentTransaction.replace(R.id.rahukal_layout, DayDetailFragment.Companion.create());
        fragmentTransaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The localized context must be attached before super so the activity's resources use it.
        super.attachBaseContext(attachLanguage(newBase));
    }
}
