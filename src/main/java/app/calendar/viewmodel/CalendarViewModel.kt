package app.calendar.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.BaseFestival
import com.lorsalix.kannadapanchanga.models.DayViewModel
import com.lorsalix.kannadapanchanga.models.FastingModel
import com.lorsalix.kannadapanchanga.models.Festival
import com.lorsalix.kannadapanchanga.models.NewFastingModel
import org.json.JSONObject
import java.util.Calendar

/**
 * One date's data for the day, rahu kala and home screens: the active date, its day model, the year's
 * festivals and fasting days, and the notes of the day. The data getters load afresh and return their
 * own LiveData, so observers of an earlier date are never fed a later one; the notes LiveData is shared
 * and always holds the last day's notes.
 */
class CalendarViewModel(application: Application) : AndroidViewModel(application) {
    private val activeDate = MutableLiveData<ActiveDateModel>()
    private var festival: Festival? = null
    private val festivalsOfDay = ArrayList<BaseFestival>()
    private var fasting: ArrayList<ArrayList<FastingModel>>? = null
    private var monthIndex = 0
    private var date: String? = null
    private val notesDay = MutableLiveData<IntArray>()
    private val notes: LiveData<List<Notes>> = Transformations.switchMap(notesDay) {
        NotesDatabase.getInstance(getApplication()).notesDao().getNotesForDay(it[0], it[1], it[2])
    }

    private fun path(file: String) = PathResolver.buildLocalizedPath(getApplication(), "gu", file)

    fun setCalendar(calendar: Calendar?) {
        val model = ActiveDateModel()
        model.updateDateInfo(calendar ?: Calendar.getInstance())
        activeDate.value = model
    }

    fun getActiveDate(): LiveData<ActiveDateModel> = activeDate

    /** The day's panchang; a day the data lacks gives a model whose lists are null. */
    fun getDayModel(day: Int, month: String, year: String): LiveData<DayViewModel> {
        val json = PathResolver.readFileContent(getApplication(), path("days_$year.json"))
        val days = if (json == null) null else FestivalDataLoader.getDayModels(JSONObject(json), month, year)
        return MutableLiveData(days?.get(day) ?: DayViewModel())
    }

    fun getFestival(year: String, type: String): LiveData<Festival> {
        festival = FestivalDataLoader.loadFestival(getApplication(), path("festivals_$year.json"))
        return MutableLiveData(festival)
    }

    /** Fills festivalList() with the festivals on date ("dd-MM-yyyy"). */
    fun updateMonthDate(month: String, date: String) {
        festivalsOfDay.clear()
        festival?.let { festivalsOfDay.addAll(it.onDate(date)) }
    }

    /** The same list on every call, refilled by updateMonthDate. */
    fun festivalList(): List<BaseFestival> = festivalsOfDay

    fun getFasting(year: String, type: String): LiveData<ArrayList<ArrayList<FastingModel>>?> {
        fasting = FestivalDataLoader.loadFastingList(getApplication(), path("fasting_$year.json"))
        return MutableLiveData(fasting)
    }

    /** The fasting days of a month (0-based), or null before getFasting has loaded the year. */
    fun getFastingDays(month: Int): ArrayList<NewFastingModel?>? {
        val days = fasting?.getOrNull(month) ?: return null
        return days.mapTo(ArrayList()) { NewFastingModel(it.date, it.name) }
    }

    fun setMonthIndex(month: Int, date: String) {
        monthIndex = month
        this.date = date
    }

    /** The fasting days on the date given to setMonthIndex. */
    fun loadDayItems(): MutableList<Any> {
        val days = fasting?.getOrNull(monthIndex) ?: return ArrayList()
        return days.filter { it.date == date }.mapTo(ArrayList<Any>()) { NewFastingModel(it.date, it.name) }
    }

    /** One LiveData for every call, switched to the notes of the last day asked for. */
    fun getNotes(day: Int, month: Int, year: Int): LiveData<List<Notes>>? {
        notesDay.value = intArrayOf(day, month, year)
        return notes
    }

    /** The notes that belong to the active date. */
    fun filterNotes(notes: List<Notes>): List<Notes> {
        val active = activeDate.value ?: return notes
        return notes.filter { it.day == active.mDateForNote && it.month == active.mMonthInt && it.year == active.mYearInt }
    }

    fun saveNote(note: Notes) {
        NotesDatabase.writeExecutor.execute { NotesDatabase.getInstance(getApplication()).notesDao().insert(note) }
    }
}
