/*
 * Shows one day's details and lets the user step a day back or forward or pick a date, keeping one
 * Calendar as the current date. Each date change goes through refreshDate, which pushes the
 * Calendar into CalendarViewModel and re-subscribes. The active-date LiveData feeds the binding's
 * data model, and the day-model LiveData for that date fills the three kalam sections. The
 * observers use viewLifecycleOwner, so observeData may only run while a view exists. The ad view
 * is paused, resumed and destroyed along with the fragment, and AdModule is asked to load an ad on
 * each arrow tap.
 */
package app.calendar.month

import android.annotation.SuppressLint
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdView
import com.lorsalix.kannadapanchanga.Utills.Samvatsara
import com.lorsalix.kannadapanchanga.Utills.Utility
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.DayViewModel
import app.attrs.AdModule
import app.attrs.ViewModelFactory
import app.calendar.listeners.DayActionListener
import app.calendar.viewmodel.CalendarViewModel
import app.databinding.RahukalBinding
import java.util.Calendar

/**
 * Acts as its own click listener for both arrows, the date text and the calendar view; onClick
 * tells them apart by view id.
 */
class DayDetailFragment : Fragment(), View.OnClickListener {
    private var calendarViewModel: CalendarViewModel? = null
    private var dayModel: DayViewModel? = null
    private var binding: RahukalBinding? = null
    /**
     * The date being shown. It is created in onCreate and then changed in place by the arrows and
     * the picker, so it outlives view recreation.
     */
    private var calendar: Calendar? = null
    private var listener: DayActionListener? = null
    private var adView: AdView? = null
    private var adCounter: Int = 0
    /**
     * Assigned in onCreateView, while onDestroyView and onDestroy use it, so those callbacks rely
     * on a view having been created.
     */
    private lateinit var mAdModule: AdModule

    /**
     * Opens the dialog preset to the current Calendar date. The chosen date goes to
     * setSelectedDate with a zero-based month, which is how both DatePicker and Calendar count
     * months.
     */
    private fun showDatePicker() {
        val year = calendar!!.get(Calendar.YEAR)
        val month = calendar!!.get(Calendar.MONTH)
        val day = calendar!!.get(Calendar.DAY_OF_MONTH)
        val picker = DatePickerDialog(
            requireContext(),
            { view: DatePicker?, year1: Int, monthOfYear: Int, dayOfMonth: Int ->
                setSelectedDate(
                    year1,
                    monthOfYear,
                    dayOfMonth
                )
            },
            year,
            month,
            day
        )
        picker.show()
    }

    private fun bindKalamTimes() {
        // No day model has arrived before the first emission. Each update method reads dayModel
        // with !!, so this check guards all three.
        if (dayModel != null) {
            updateRahuKalamUI()
            updateGulikaiKalamUI()
            updateYamaagandaUI()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateYamaagandaUI() {
        // With two or more entries, entry 0 is the morning text and entry 1 the evening text, so
        // [a, b] shows both and ignores any later entries. One entry hides the evening text, and
        // null shows NONE. An empty non-null list matches no branch and leaves the earlier text on
        // screen.
        if (dayModel!!.yamaganda != null && dayModel!!.yamaganda.size > 1) {
            binding!!.yamagandaEveTxt.text = dayModel!!.yamaganda[1]
            binding!!.yamagandaMorTxt.text = dayModel!!.yamaganda[0]
            binding!!.yamagandaEveTxt.visibility = View.VISIBLE
        } else if (dayModel!!.yamaganda != null && dayModel!!.yamaganda.size > 0) {
            binding!!.yamagandaMorTxt.text = dayModel!!.yamaganda[0]
            binding!!.yamagandaEveTxt.visibility = View.GONE
        } else if (dayModel!!.yamaganda == null) {
            binding!!.yamagandaMorTxt.text = "NONE"
            binding!!.yamagandaEveTxt.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateGulikaiKalamUI() {
        // Follows the same branches as updateYamaagandaUI, applied to gulikaiKalam and the gulika
        // views.
        if (dayModel!!.gulikaiKalam != null && dayModel!!.gulikaiKalam.size > 1) {
            binding!!.gulikaEveTxt.text = dayModel!!.gulikaiKalam[1]
            binding!!.gulikaMorTxt.text = dayModel!!.gulikaiKalam[0]
            binding!!.gulikaEveTxt.visibility = View.VISIBLE
        } else if (dayModel!!.gulikaiKalam != null && dayModel!!.gulikaiKalam.size > 0) {
            binding!!.gulikaMorTxt.text = dayModel!!.gulikaiKalam[0]
            binding!!.gulikaEveTxt.visibility = View.GONE
        } else if (dayModel!!.gulikaiKalam == null) {
            binding!!.gulikaMorTxt.text = "NONE"
            binding!!.gulikaEveTxt.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRahuKalamUI() {
        // Follows the same branches as updateYamaagandaUI, applied to rahuKalam and the rahukalam
        // views.
        if (dayModel!!.rahuKalam != null && dayModel!!.rahuKalam.size > 1) {
            binding!!.rahukalamEveTxt.text = dayModel!!.rahuKalam[1]
            binding!!.rahulkalamMorTxt.text = dayModel!!.rahuKalam[0]
            binding!!.rahukalamEveTxt.visibility = View.VISIBLE
        } else if (dayModel!!.rahuKalam != null && dayModel!!.rahuKalam.size > 0) {
            binding!!.rahulkalamMorTxt.text = dayModel!!.rahuKalam[0]
            binding!!.rahukalamEveTxt.visibility = View.GONE
        } else if (dayModel!!.rahuKalam == null) {
            binding!!.rahulkalamMorTxt.text = "NONE"
            binding!!.rahukalamEveTxt.visibility = View.GONE
        }
    }

    /**
     * Called after every change to calendar; observeData then resubscribes for the new date.
     */
    private fun refreshDate() {
        calendarViewModel!!.setCalendar(calendar)
        observeData()
    }

    private fun observeData() {
        calendarViewModel!!.setCalendar(calendar)
        // Read right after setCalendar, so the day-model request below uses whatever date the view
        // model now holds. The !! there requires this value to be non-null.
        val activeDate: ActiveDateModel? = calendarViewModel?.getActiveDate()?.value
        // The active date LiveData is shared by every date, so the previous date's observer stops.
        calendarViewModel?.getActiveDate()?.removeObservers(viewLifecycleOwner)
        calendarViewModel?.getActiveDate()
            ?.observe(
                viewLifecycleOwner,
                object : Observer<ActiveDateModel?> {
                    override fun onChanged(activeDateModel: ActiveDateModel?) {
                        binding!!.setDataModel(activeDateModel)
                    }
                })
        // Asks for the day model of the active date's day, month and year. Each emission replaces
        // dayModel and redraws the kalam times.
        calendarViewModel?.getDayModel(
            activeDate!!.mDateInInt,
            activeDate.mMonthInInt,
            activeDate.mYear
        )
            ?.observe(viewLifecycleOwner, object : Observer<DayViewModel?> {
                override fun onChanged(dayModel1: DayViewModel?) {
                    dayModel = dayModel1
                    bindKalamTimes()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than in onCreateView, so a view rebuild keeps the chosen date.
        calendar = Calendar.getInstance()
        // If the fragment has no activity, activity?.application is null and the cast to
        // Application throws.
        calendarViewModel = ViewModelFactory(activity?.application as Application).create<CalendarViewModel>(
            CalendarViewModel::class.java
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement DayActionListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = context as DayActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = RahukalBinding.inflate(inflater, container, false)
        binding!!.prevArrow.setOnClickListener(this)
        binding!!.nextArrow.setOnClickListener(this)
        binding!!.dateText.setOnClickListener(this)
        binding!!.calendarView.setOnClickListener(this)
        adView = binding!!.adView
        Utility.setAdView(binding!!.adView, context)
        mAdModule = AdModule(context)
        // The observers need the view's lifecycle, so they start once the view exists.
        observeData()
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        if (adView != null) {
            adView!!.destroy()
        }
        mAdModule.clear()
        // Clearing the reference makes the later null checks in onPause and onResume skip an ad
        // that is already destroyed.
        adView = null
        super.onDestroyView()
    }

    override fun onPause() {
        if (adView != null) {
            adView!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (adView != null) {
            adView!!.resume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        mAdModule.destroy()
        super.onDestroy()
    }

    /**
     * Calendar.add rolls over month and year, so stepping back one day from 1 March gives 28 or 29
     * February.
     */
    override fun onClick(v: View) {
        if (v.id == binding!!.prevArrow.getId()) {
            calendar!!.add(Calendar.DATE, -1)
            refreshDate()
            adCounter++
            mAdModule.loadAd(activity)
        } else if (v.id == binding!!.nextArrow.getId()) {
            adCounter++
            mAdModule.loadAd(activity)
            calendar!!.add(Calendar.DATE, 1)
            refreshDate()
        } else if (v.id == binding!!.dateText.getId()) {
            showDatePicker()
        } else if (v.id == binding!!.calendarView.getId()) {
            showDatePicker()
        }
    }

    /**
     * Compares year as a string against each Samvatsara value and stops at the first match. A year
     * that matches no value leaves calendar unchanged and nothing refreshes. A match sets year,
     * month and day on the existing Calendar, which keeps its time of day.
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        // Only years present in the Samvatsara table are applied
        for (samvatsara: Samvatsara in Samvatsara.values()) {
            if (samvatsara.getValue() == year.toString()) {
                // Covers a call made before onCreate has created the Calendar.
                if (calendar == null) {
                    calendar = Calendar.getInstance()
                }
                calendar!!.set(Calendar.YEAR, year)
                calendar!!.set(Calendar.MONTH, month)
                calendar!!.set(Calendar.DAY_OF_MONTH, day)
                refreshDate()
                break
            }
        }
    }

    companion object {
        private val TAG: String = "NewRahulkalFragment"

        /**
         * Takes no arguments because all of the fragment's state starts from today's date in
         * onCreate.
         */
        fun create(): DayDetailFragment {
            val fragment: DayDetailFragment = DayDetailFragment()
            return fragment
        }
    }
}
