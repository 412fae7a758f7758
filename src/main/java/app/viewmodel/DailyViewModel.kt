package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import app.evtetor.Religion
import com.lorsalix.kannadapanchanga.models.Festival

/** A year's festivals (festivals_<year>.json) and those of one kind, the events of the list. */
class DailyViewModel(application: Application) : AndroidViewModel(application) {
    private val festival = MutableLiveData<Festival>()
    private var events: MutableList<Any> = mutableListOf()

    /** Loads the year's data of the given kind ("festival" reads festivals_<year>.json). */
    fun getFestival(year: String?, kind: String): LiveData<Festival>? {
        val app = getApplication<Application>()
        festival.value = FestivalDataLoader.loadFestival(app, PathResolver.buildLocalizedPath(app, "gu", "${kind}s_$year.json"))
        return festival
    }

    /** Takes the loaded year's festivals of the type as the events. */
    fun load(context: Context, type: Religion?) {
        events = festival.value?.getFestivals(type ?: return)?.toMutableList() ?: mutableListOf()
    }

    fun getEvents(): Collection<Any> = events
}
