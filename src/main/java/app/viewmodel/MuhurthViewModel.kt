package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.evtetor.FestivalDataLoader
import app.evtetor.MuhurthCategory
import app.evtetor.PathResolver
import com.lorsalix.kannadapanchanga.models.MuhurthModel
import com.lorsalix.kannadapanchanga.models.Resource

/**
 * A year's auspicious dates (muhurth_<year>.json) by MuhurthCategory. A page's key is the index of
 * its category in MuhurthCategory.values(), which is its tab.
 */
class MuhurthViewModel(application: Application) : AndroidViewModel(application) {
    private val muhurth = MutableLiveData<Resource<HashMap<String, ArrayList<MuhurthModel>>>>()

    fun getMuhurth(year: String, key: String): LiveData<Resource<HashMap<String, ArrayList<MuhurthModel>>>>? {
        val app = getApplication<Application>()
        muhurth.value = Resource.Success(FestivalDataLoader.loadMuhurth(app, PathResolver.buildLocalizedPath(app, "gu", "muhurth_$year.json")))
        return muhurth
    }

    /** The loaded year's dates of the key's category; null until getMuhurth has loaded a year. */
    fun getLabels(key: String, year: String): Collection<Any>? {
        val map = muhurth.value?.data ?: return null
        return map[MuhurthCategory.values()[key.toInt()].name] ?: emptyList()
    }
}
