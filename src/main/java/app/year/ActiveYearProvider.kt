package app.year

import com.google.android.gms.ads.nativead.NativeAd

/** The host of the year pages: the year they show and the native ads loaded for them. */
interface ActiveYearProvider {
    val nativeAds: List<NativeAd>?
    val currentActiveYear: String
}
