package com.lorsalix.kannadapanchanga.models

import java.util.Date

/** One day of the month grid: its date, panchang entries, fasting names, festivals, sunrise and sunset. */
class CalendarModel(
    val mDate: Date,
    val tithi: String?,
    val mNakshtra: String?,
    val rashi: String?,
    val newFestival: List<String>?,
    val mFestivals: List<BaseFestival>?,
    val mSunrise: String?,
    val mSunset: String?
)
