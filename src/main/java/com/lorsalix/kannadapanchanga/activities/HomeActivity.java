package com.lorsalix.kannadapanchanga.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Locale;

import app.calendar.month.HomeFragment;

/** The launcher screen: shows HomeFragment, in the language stored under "pref"/"Language". */
public class HomeActivity extends BaseActivityCompact {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomeFragment.Companion.newInstance()).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("pref", MODE_PRIVATE);
        Locale locale = new Locale(preferences.getString("Language", "gu"));
        Locale.setDefault(locale);
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }
}
