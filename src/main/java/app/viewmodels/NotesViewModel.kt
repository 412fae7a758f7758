package app.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import java.util.Calendar

/** Notes of the notes store for the month screens, and the date they are shown for. */
class NotesViewModel(application: Application) : AndroidViewModel(application) {
    private val notesDao = NotesDatabase.getInstance(application).notesDao()
    private val activeDate = MutableLiveData<ActiveDateModel>()

    fun setCalendar(calendar: Calendar) {
        activeDate.value = ActiveDateModel().apply { updateDateInfo(calendar) }
    }

    fun getActiveDate(): LiveData<ActiveDateModel> = activeDate

    /** The notes of a 1-based month; callers pass 4 as the last argument, which the store does not use. */
    fun getNotesForMonth(month: Int, year: Int, type: Int): LiveData<List<Notes>> =
        notesDao.getNotesForMonth(month, year)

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
}
