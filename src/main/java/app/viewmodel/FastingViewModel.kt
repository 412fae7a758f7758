/*
 * Reads the year's fasting file on demand and publishes one month's days as a Resource through a
 * single LiveData. Each call reloads the file and replaces the value.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lorsalix.kannadapanchanga.models.NewFastingModel
import com.lorsalix.kannadapanchanga.models.Resource
import java.util.Calendar

/** A month's fasting days from fasting_<year>.json, whose twelve arrays are indexed by 0-based month. */
class FastingViewModel(application: Application) : AndroidViewModel(application) {
    private val fastingResults = MutableLiveData<Resource<ArrayList<NewFastingModel>>>()

    /**
     * month is the 0-based index into the file's arrays: "0" gives the first array, whereas
     * NotesViewModel subtracts one from its 1-based month. If the file yields no list, the result
     * is a Success holding an empty list.
     */
    fun getFastingData(year: String?, month: String, calendar: Calendar): LiveData<Resource<ArrayList<NewFastingModel>>>? {
        val app = getApplication<Application>()
        val months = FestivalDataLoader.loadFastingList(app, PathResolver.buildLocalizedPath(app, "gu", "fasting_$year.json"))
        val days = ArrayList<NewFastingModel>()
        months?.get(month.toInt())?.forEach { days.add(NewFastingModel(it.date, it.name)) }
        fastingResults.value = Resource.Success(days)
        return fastingResults
    }

    fun getFastingResults(): LiveData<Resource<ArrayList<NewFastingModel>>>? = fastingResults
}
