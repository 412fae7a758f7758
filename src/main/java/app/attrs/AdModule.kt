package app.attrs

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * Interstitial and banner ads of a screen. The ad service is a stand-in here: no ad ever loads, so
 * nothing is shown and every listener goes on at once.
 */
class AdModule @JvmOverloads constructor(context: Context?, private val adUnitId: String? = null) {

    /** Runs when the user may go on: the ad was closed, or there was none to show. */
    interface AdDismissListener {
        fun dismiss()
    }

    fun isShowingAd(): Boolean? = false

    fun loadAd(activity: Activity?) {}

    fun loadInterstitialAd(activity: Activity) = loadAd(activity)

    fun showAd(activity: Activity?) {}

    fun showInterstitialAd(activity: Activity, listener: AdDismissListener) {
        listener.dismiss()
    }

    fun loadBanner(adView: AdView?, activity: Activity, adUnitId: String) {
        adView?.visibility = android.view.View.GONE
    }

    fun clear() {}

    fun release() = clear()

    fun stop() = clear()

    fun destroy() = clear()

    companion object {
        @JvmStatic
        fun initialize(context: Context) {
            MobileAds.initialize(context) { }
        }
    }
}
