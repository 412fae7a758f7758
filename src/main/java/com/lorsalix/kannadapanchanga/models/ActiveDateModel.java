package com.lorsalix.kannadapanchanga.models;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date a screen shows, in the forms its callers read: numbers for data look-ups and the notes
 * store, names in the device language for titles.
 */
public class ActiveDateModel {
    private static ActiveDateModel mInstace;

    /** Day of month, 1-31. */
    public int mDateInInt;
    /** 1-based month with two digits, e.g. "05". */
    public String mMonthInInt;
    public String mYear;
    /** "dd-MM-yyyy", e.g. "05-03-2026". */
    public String mDate;
    /** Day, 1-based month and year, as the notes store keeps them. */
    public int mDateForNote;
    public int mMonthInt;
    public int mYearInt;
    public String mMonth;
    public String mYearLocale;
    public String mWeekName;
    public String mMonthInEnglish;

    public ActiveDateModel() {
        updateDateInfo(Calendar.getInstance());
    }

    public static ActiveDateModel getmInstace() {
        if (mInstace == null) {
            mInstace = new ActiveDateModel();
        }
        return mInstace;
    }

    public void updateDateInfo(Calendar calendar) {
        mDateInInt = calendar.get(Calendar.DAY_OF_MONTH);
        mMonthInt = calendar.get(Calendar.MONTH) + 1;
        mYearInt = calendar.get(Calendar.YEAR);
        mDateForNote = mDateInInt;
        mMonthInInt = String.format(Locale.ENGLISH, "%02d", mMonthInt);
        mYear = String.valueOf(mYearInt);
        mDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.getTime());
        mMonth = new SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.getTime());
        mYearLocale = String.format(Locale.getDefault(), "%d", mYearInt);
        mWeekName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
        mMonthInEnglish = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.getTime());
    }

    public String getWeekName() {
        return mWeekName;
    }

    /** e.g. "5 March 2026". */
    public String getDateMonthYear() {
        return mDateInInt + " " + mMonth + " " + mYearLocale;
    }
}
