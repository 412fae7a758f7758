package app.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsalix.kannadapanchanga.models.ActiveDateModel

/** The date the home screen shows: set with setActiveDate, published to observers by loadDate. */
class ActiveDateViewModel : ViewModel() {
    private var model: ActiveDateModel? = null
    private val date = MutableLiveData<ActiveDateModel>()
    val activeDate: LiveData<ActiveDateModel> get() = date

    fun setActiveDate(activeDate: ActiveDateModel?) {
        model = activeDate
    }

    fun loadDate() {
        date.value = model
    }

    /** The day card's line, e.g. "Wednesday, 16 December 2026". */
    fun getDayText(): String = date.value?.let { it.mWeekName + ", " + it.getDateMonthYear() } ?: ""
}
