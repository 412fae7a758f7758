package app.adapters

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.ads.nativetemplates.TemplateView

/** Shows native ads in a TemplateView; the view stays hidden until an ad loads (with the ads stand-in, none does). */
class TemplateAdHelper(private val templateView: TemplateView, private val adCount: Int) {

    fun attach(activity: FragmentActivity?) {
        templateView.visibility = View.GONE
    }
}
