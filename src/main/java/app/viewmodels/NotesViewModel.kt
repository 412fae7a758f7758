package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.evtetor.FestivalDataLoader
import app.evtetor.PathResolver
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.BaseFestival
import com.lorsalix.kannadapanchanga.models.CalendarModel
import com.lorsalix.kannadapanchanga.models.MuhurthModel
import com.lorsalix.kannadapanchanga.models.NewFastingModel
import com.lorsalix.kannadapanchanga.models.Resource
import com.lorsalix.kannadapanchanga.models.TempararyModel
import com.lorsalix.kannadapanchanga.models.WeekModel
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/** Notes of the notes store for the month screens, the date they are shown for, and the month view's calendar from the data files. */
class NotesViewModel(application: Application) : AndroidViewModel(application) {
    private val notesDao = NotesDatabase.getInstance(application).notesDao()
    private val activeDate = MutableLiveData<ActiveDateModel>()
    private var monthNotes: LiveData<List<Notes>>? = null

    fun setCalendar(calendar: Calendar) {
        activeDate.value = ActiveDateModel().apply { updateDateInfo(calendar) }
    }

    fun getActiveDate(): LiveData<ActiveDateModel> = activeDate

    /** The notes of a 1-based month; callers pass 4 as the last argument, which the store does not use. */
    fun getNotesForMonth(month: Int, year: Int, type: Int): LiveData<List<Notes>> =
        notesDao.getNotesForMonth(month, year).also { monthNotes = it }

    fun insertNote(notes: Notes) {
        NotesDatabase.writeExecutor.execute { notesDao.insert(notes) }
    }

    fun updateNote(id: Int, title: String, description: String, date: Long, repeat: Int, reminderTime: Long,
                   month: Int, year: Int, day: Int) {
        val notes = Notes(title, description, date, reminderTime, repeat, month, year, day, id)
        NotesDatabase.writeExecutor.execute { notesDao.update(notes) }
    }

    fun deleteNote(notes: Notes) {
        NotesDatabase.writeExecutor.execute { notesDao.delete(notes) }
    }

    // ---- Month view (MonthFragment) ----
    private val weekData = MutableLiveData<List<WeekModel>>()
    private val calendarList = ArrayList<Any?>()
    private val calendarData = MutableLiveData<Resource<ArrayList<CalendarModel>>>()
    private val fastingList = MutableLiveData<ArrayList<Any>>(ArrayList())
    private val festivalList = MutableLiveData<ArrayList<BaseFestival>>(ArrayList())
    private val muhurthaData = MutableLiveData<HashMap<String, ArrayList<MuhurthModel>>>()

    private fun path(file: String) = PathResolver.buildLocalizedPath(getApplication(), "gu", file)

    fun getWeekData(): LiveData<List<WeekModel>> = weekData

    /** Rahu kala, gulika and yamaganda of each weekday, Sunday first, in the active (or this) month. */
    fun loadWeekData() {
        val month = FestivalDataLoader.monthNames[(activeDate.value?.mMonthInt ?: (Calendar.getInstance().get(Calendar.MONTH) + 1)) - 1]
        val days = FestivalDataLoader.loadRahucalMap(getApplication(), path("rahukal.json"))?.get(month) ?: return
        val colors = getApplication<Application>().resources.getIntArray(R.array.week_color)
        val names = DateFormatSymbols(Locale.ENGLISH).weekdays
        weekData.value = (1..7).map { i ->
            val day = days[names[i]]!!
            WeekModel(day.rahukal, day.gulika, day.yamaganda, colors[i - 1])
        }
    }

    /** The 35 cells of the month grid: seven weekday rows of five weeks. */
    fun getCalendarList(): ArrayList<Any?> = calendarList

    fun getFastingList(): LiveData<ArrayList<Any>> = fastingList

    fun getFestivalList(): LiveData<ArrayList<BaseFestival>> = festivalList

    fun getMuhurthaData(): LiveData<HashMap<String, ArrayList<MuhurthModel>>> = muhurthaData

    fun getCalendarData(): LiveData<Resource<ArrayList<CalendarModel>>> = calendarData

    /** The notes of the day, from the month's notes. */
    fun getNotes(date: Date): List<Notes>? {
        val cal = Calendar.getInstance().apply { time = date }
        return monthNotes?.value?.filter { it.day == cal.get(Calendar.DAY_OF_MONTH) }
    }

    /** The muhurthas of every category in the month (1-based, without a leading zero). */
    fun getShubhMuhurath(month: String): Collection<Any>? =
        muhurthaData.value?.values?.flatten()?.filter { it.date.split("-")[1].toInt() == month.toInt() }
            ?.sortedBy { it.date }

    /**
     * Builds the month's grid (month 1-based) from the day, fasting, festival and muhurth files.
     * Cell (weekday r, week c) is position r * 5 + c; days of a sixth week share the first week's
     * empty cells, and the first three cells left empty take the list chips.
     */
    fun loadCalendarData(month: String, year: String, calendar: Calendar?) {
        val app = getApplication<Application>()
        val m = month.toInt()
        val dayModels = PathResolver.readFileContent(app, path("days_$year.json"))
            ?.let { FestivalDataLoader.getDayModels(JSONObject(it), month, year) } ?: hashMapOf()
        val fasting = FestivalDataLoader.loadFastingList(app, path("fasting_$year.json"))?.getOrNull(m - 1)
            ?.map { NewFastingModel(it.date, it.name) } ?: listOf()
        val monthKey = String.format(Locale.ENGLISH, "-%02d-%s", m, year)
        val festivals = FestivalDataLoader.loadFestival(app, path("festivals_$year.json")).festivals
            .filter { it.date.endsWith(monthKey) }
        fastingList.value = ArrayList<Any>(fasting)
        festivalList.value = ArrayList(festivals)
        muhurthaData.value = FestivalDataLoader.loadMuhurth(app, path("muhurth_$year.json"))

        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(year.toInt(), m - 1, 1)
        val offset = cal.get(Calendar.DAY_OF_WEEK) - 1
        val cells = arrayOfNulls<Any>(35)
        val days = ArrayList<CalendarModel>()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        for (d in 1..cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            cal.set(Calendar.DAY_OF_MONTH, d)
            val key = format.format(cal.time)
            val model = dayModels[d]
            val day = CalendarModel(
                cal.time, model?.tithi?.firstOrNull(), model?.nakshatra?.firstOrNull(), model?.moonsign?.firstOrNull(),
                fasting.filter { it.date == key }.map { it.name }, festivals.filter { it.date == key },
                model?.sunrise?.firstOrNull(), model?.sunset?.firstOrNull()
            )
            days.add(day)
            val index = d - 1 + offset
            cells[(index % 7) * 5 + (index / 7) % 5] = day
        }
        val chips = listOf(
            TempararyModel(0, app.getString(R.string.month_festivals)),
            TempararyModel(1, app.getString(R.string.month_fasting_days)),
            TempararyModel(2, app.getString(R.string.month_muhurth))
        ).iterator()
        for (i in cells.indices) if (cells[i] == null && chips.hasNext()) cells[i] = chips.next()
        calendarList.clear()
        calendarList.addAll(cells)
        calendarData.value = Resource.Success(days)
        loadWeekData()
    }
}
