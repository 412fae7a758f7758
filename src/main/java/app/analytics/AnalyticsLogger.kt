package app.analytics

import android.content.Context
import android.util.Log

/** Records what the user does, as category, action and an optional label. */
class AnalyticsLogger private constructor() {

    fun logEvent(category: String, action: String) {
        Log.i(TAG, "$category: $action")
    }

    fun logEvent(category: String, action: String, label: String) {
        Log.i(TAG, "$category: $action ($label)")
    }

    companion object {
        private const val TAG = "Analytics"
        private val instance = AnalyticsLogger()

        @JvmStatic
        fun getInstance(context: Context?): AnalyticsLogger = instance
    }
}
