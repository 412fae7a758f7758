package utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

object FragmentUtils {
    /** Observes the data for as long as the fragment's view lives. */
    fun <T> observe(fragment: Fragment, liveData: LiveData<T>, action: (T) -> Unit) {
        liveData.observe(fragment.viewLifecycleOwner) { action(it) }
    }
}
