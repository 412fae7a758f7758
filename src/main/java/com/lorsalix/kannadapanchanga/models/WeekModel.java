package com.lorsalix.kannadapanchanga.models;

/** One weekday of the month's week header: its rahu kala, gulika and yamaganda times and colour. */
public class WeekModel {
    private final String mRahukalTiming;
    private final String mGulikakalTiming;
    private final String mYamagandakalaTiming;
    public final int mBackgroundColor;

    public WeekModel(String rahukal, String gulika, String yamaganda, int backgroundColor) {
        mRahukalTiming = rahukal;
        mGulikakalTiming = gulika;
        mYamagandakalaTiming = yamaganda;
        mBackgroundColor = backgroundColor;
    }

    public String getmRahukalTiming() {
        return mRahukalTiming;
    }

    public String getmGulikakalTiming() {
        return mGulikakalTiming;
    }

    public String getmYamagandakalaTiming() {
        return mYamagandakalaTiming;
    }
}
