/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the project
 * calls. No ad ever loads, so the code's no-ad paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }
    }
}
