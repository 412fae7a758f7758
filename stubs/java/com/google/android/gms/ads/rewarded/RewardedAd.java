/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the project
 * calls. No ad ever loads, so the code's no-ad paths run.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Never loaded here, so nothing creates one. */
public abstract class RewardedAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
