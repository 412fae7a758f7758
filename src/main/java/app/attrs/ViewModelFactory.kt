/*
 * Creates a new view model on each call, with a special case for MantraViewModel and reflection
 * for the rest.
 */
package app.attrs

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the app's view models: with the Application when they take it, else with no arguments. */
class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == app.mantra.MantraViewModel::class.java) {
            return modelClass.cast(app.mantra.MantraViewModel(data.MantraRepository(application)))!!
        }
        // getConstructors lists only public constructors; the single parameter may be Application
        // or any type it can be assigned to, such as Context.
        val withApplication = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Application::class.java)
        }
        // Without such a constructor a public no-argument one is required, or getConstructor
        // throws NoSuchMethodException.
        return modelClass.cast(withApplication?.newInstance(application) ?: modelClass.getConstructor().newInstance())!!
    }

    fun <T : ViewModel> get(modelClass: Class<T>): T = create(modelClass)
}
