package com.lorsalix.kannadapanchanga.models

import java.util.Date

/** One day of the month grid: its date, panchang entries, fasting names and festivals. */
class CalendarModel(
    val mDate: Date,
    val tithi: String?,
    val mNakshtra: String?,
    val rashi: String?,
    val newFestival: List<String>?,
    val mFestivals: List<BaseFestival>?
) {
    /** The data files hold no sunrise or sunset, so these stay empty. */
    val mSunrise: String? = null
    val mSunset: String? = null
}
