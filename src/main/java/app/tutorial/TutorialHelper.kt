package app.tutorial

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.evtetor.AppPreferences

/** Shows a screen's walkthrough once per key: a dialog with its title and text about the view. */
class TutorialHelper(private val context: Context?, private val listener: TutorialListener) {

    fun shouldShow(key: String): Boolean = context != null && AppPreferences.getAppFlag(context, key)

    fun show(key: String, view: View, fragment: Fragment, titleRes: Int, contentRes: Int) {
        if (!shouldShow(key) || !fragment.isAdded) return
        AppPreferences.setAppFlag(context, key, false)
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(contentRes)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onTutorialClosed() }
            .show()
    }
}
