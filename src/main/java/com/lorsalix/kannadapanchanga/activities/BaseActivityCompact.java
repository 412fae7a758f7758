package com.lorsalix.kannadapanchanga.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** Base of the app's screens; holds the rewarded ad once one is loaded (with the ads stand-in, none). */
public class BaseActivityCompact extends AppCompatActivity {
    public RewardedAd rewardedAd;
}
