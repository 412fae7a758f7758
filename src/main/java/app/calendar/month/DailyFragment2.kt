/*
 * Shows one day's calendar data in a fragment, with the selected date held in the calendar field.
 * onCreateView must run first: it inflates the binding, creates the calendar and wires the
 * buttons. onActivityCreated then builds the view model and adapters and does the first load. The
 * previous, next and today buttons, the date picker and setDate change the calendar. pushDate
 * hands the date to the view model and observeData subscribes again, so LiveData emissions fill
 * the title, the kalam rows, the festival, day-item and notes lists.
 */
package app.calendar.month

import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdView
import com.lorsalix.kannadapanchanga.Utills.Samvatsara
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.DayViewModel
import app.model.NoteType
import app.calendar.viewmodel.CalendarViewModel
import app.attrs.AdModule
import app.attrs.ViewModelFactory
import app.databinding.FragmentDailyBinding2
import app.adapters.DayAdapter
import app.adapters.FestivalAdapter
import app.adapters.TemplateAdHelper
import androidx.core.view.ViewCompat
import java.util.Calendar

class DailyFragment2 : Fragment(), View.OnClickListener {


    private var adView: AdView? = null

    /**
     * Set in onAttach from the host context; only the reset button uses it.
     */
    private var listener: FastingDateListener? = null
    private var viewModel: CalendarViewModel? = null
    private var binding: FragmentDailyBinding2? = null
    private var dayAdapter: DayAdapter? = null
    private var notesAdapter: DayAdapter? = null
    private var festivalAdapter: FestivalAdapter? = null
    private var calendar: Calendar? = null
    private var activeDate: ActiveDateModel? = null
    private var dayData: DayViewModel? = null
    /**
     * Incremented on each accepted previous or next step.
     */
    private var clickCount = 0

    private var adTemplate: TemplateAdHelper? = null
    /**
     * Assigned in onCreateView; onStop and onDestroy use it, so they throw if the view was never
     * created.
     */
    private lateinit var mAdmodule: AdModule

    /**
     * Does nothing while viewModel is null, so dates pushed before onActivityCreated has created it are only
     * stored in calendar.
     */
    private fun pushDate() {
            viewModel?.run {
                setCalendar(calendar)
                reloadData()
            }

    }

    private fun observeData() {
        viewModel!!.setCalendar(calendar)
        // A snapshot taken right after setCalendar; every query below uses it, while the
        // activeDate field follows later emissions.
        val activeDate = viewModel!!.getActiveDate().value!!
        // Leading zeros are removed from the month text, so "09" is passed as "9".
        val dayLiveData = viewModel!!.getDayModel(
            activeDate.mDateInInt,
            activeDate.mMonthInInt.toString().trimStart('0').trimStart('0'),
            activeDate.mYear
        )
        // The active date and notes LiveData are shared by every date, so the previous date's
        // observers stop before new ones are added.
        viewModel!!.getActiveDate().run {
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) { active: ActiveDateModel? ->
                binding!!.setDateModel(viewModel?.getActiveDate()?.value as ActiveDateModel)
                this@DailyFragment2.activeDate = active
                refreshTitle()
            }
        }
        dayLiveData.observe(viewLifecycleOwner) { dayModel ->
            binding!!.setDayModel(dayLiveData.value)
            // Stored before the two show calls because both read dayData through !!.
            dayData = dayModel
            showAmritKalam()
            showKalamTimes()
        }

        viewModel!!.getFestival(activeDate.mYear, "festival").observe(viewLifecycleOwner) { events ->
            viewModel!!.updateMonthDate(activeDate.mMonthInInt, activeDate.mDate)
            viewModel!!.festivalList()
            festivalAdapter!!.notifyDataSetChanged()
        }

        viewModel!!.getFasting(activeDate.mYear, "fasting").observe(viewLifecycleOwner) { events ->
            viewModel!!.run {
                // Converts the one-based month text to a zero-based index: "04" gives 3.
                val mMonth: Int = activeDate.mMonthInInt.toInt() - 1
                setMonthIndex(mMonth, activeDate.mDate)
                loadDayItems()
                // recyclerItems is the list dayAdapter was built with, so it is refilled in place
                // rather than replaced.
                recyclerItems.clear()
                recyclerItems.addAll(loadDayItems())
                dayAdapter!!.notifyDataSetChanged()
            }
        }

        // Emptied first so the previous date's notes are not kept while the new query loads.
        notesAdapter?.clear()
        val data =
            viewModel?.getNotes(activeDate.mDateForNote, activeDate.mMonthInt, activeDate.mYearInt)
        data?.removeObservers(viewLifecycleOwner)
        data?.observe(viewLifecycleOwner) { notes ->
           val filtered = viewModel!!.filterNotes(notes)
            // The notes section is visible only when filtering leaves at least one note; otherwise
            // it is hidden.
            if (filtered.size > 0) {
                binding!!.layoutNotes.visibility = View.VISIBLE
                notesAdapter?.updateList(filtered)
            } else {
                binding!!.layoutNotes.visibility = View.GONE
            }

        }
    }


    /**
     * Must be set in onActivityCreated before observeData runs, and is shared with dayAdapter.
     */
    lateinit var recyclerItems: MutableList<Any>

    /**
     * Opens at the calendar's current date; the pick goes through setDate, so a year with no
     * matching Samvatsara value is ignored.
     */
    private fun showDatePicker() {

        val calYear = calendar!![Calendar.YEAR]
        val calMonth = calendar!![Calendar.MONTH]
        val calDay = calendar!![Calendar.DAY_OF_MONTH]
        DatePickerDialog(
            requireContext(),
            { datePicker: DatePicker?, year: Int, month: Int, day: Int ->
                setDate(year, month, day)
            },
            calYear,
            calMonth,
            calDay
        ).show()

    }

    private fun showTitle() {
        // Joins month, localized year and weekday with spaces; reads the activeDate field, so it
        // works only after the active-date observer has set it.
        var dateText = "${activeDate!!.mMonth} ${activeDate!!.mYearLocale} ${activeDate!!.mWeekName}"
        binding!!.tvDate.text = dateText

    }

    /**
     * Handles the amrit kalam and abhijit lists with one rule: two or more entries fill both
     * lines, one entry fills the first and hides the second, null shows "NONE", and an empty list
     * leaves the views as they were. Any exception ends in a toast.
     */
    private fun showAmritKalam() {
        try {
            run {
                if (dayData!!.amritKalam != null && dayData!!.amritKalam!!.size > 1) {
                    binding!!.tvAmritKalam2.text = dayData!!.amritKalam!![1]
                    binding!!.tvAmritKalam1.text = dayData!!.amritKalam!![0]
                    binding!!.tvAmritKalam2.visibility = View.VISIBLE
                } else {
                    if (dayData!!.amritKalam != null && dayData!!.amritKalam!!.size > 0) {
                        binding!!.tvAmritKalam1.text = dayData!!.amritKalam!![0]
                        binding!!.tvAmritKalam2.visibility = View.GONE
                    } else {
                        if (dayData!!.amritKalam == null) {
                            binding!!.tvAmritKalam1.text = "NONE"
                            binding!!.tvAmritKalam2.visibility = View.GONE
                        }
                    }
                }
            }
            run {
                if (dayData!!.abhijit != null && dayData!!.abhijit!!.size > 1) {
                    binding!!.tvAbhijit2.text = dayData!!.abhijit!![1]
                    binding!!.tvAbhijit1.text = dayData!!.abhijit!![0]
                    binding!!.tvAbhijit2.visibility = View.VISIBLE
                } else {
                    if (dayData!!.abhijit != null && dayData!!.abhijit!!.size > 0) {
                        binding!!.tvAbhijit1.text = dayData!!.abhijit!![0]
                        binding!!.tvAbhijit2.visibility = View.GONE
                    } else {
                        if (dayData!!.abhijit == null) {
                            binding!!.tvAbhijit1.text = "NONE"
                            binding!!.tvAbhijit2.visibility = View.GONE
                        }
                    }
                }
            }
        }catch (e : Exception){
            Toast.makeText(context, "Sorry something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies the same two-line rule to rahu kalam, gulikai kalam and yamaganda, but has no catch,
     * so a failure here propagates to the observer.
     */
    private fun showKalamTimes() {
        if (dayData!!.rahuKalam != null && dayData!!.rahuKalam!!.size > 1) {
            binding!!.tvRahuKalam2.text = dayData!!.rahuKalam!![1]
            binding!!.tvRahuKalam1.text = dayData!!.rahuKalam!![0]
            binding!!.tvRahuKalam2.visibility = View.VISIBLE
        } else {
            if (dayData!!.rahuKalam != null && dayData!!.rahuKalam!!.size > 0) {
                binding!!.tvRahuKalam1.text = dayData!!.rahuKalam!![0]
                binding!!.tvRahuKalam2.visibility = View.GONE
            } else {
                if (dayData!!.rahuKalam == null) {
                    binding!!.tvRahuKalam1.text = "NONE"
                    binding!!.tvRahuKalam2.visibility = View.GONE
                }
            }
        }
        run {
            if (dayData!!.gulikaiKalam != null && dayData!!.gulikaiKalam!!.size > 1) {
                binding!!.tvGulikaiKalam2.text = dayData!!.gulikaiKalam!![1]
                binding!!.tvGulikaiKalam1.text = dayData!!.gulikaiKalam!![0]
                binding!!.tvGulikaiKalam2.visibility = View.VISIBLE
            } else {
                if (dayData!!.gulikaiKalam != null && dayData!!.gulikaiKalam!!.size > 0) {
                    binding!!.tvGulikaiKalam1.text = dayData!!.gulikaiKalam!![0]
                    binding!!.tvGulikaiKalam2.visibility = View.GONE
                } else {
                    if (dayData!!.gulikaiKalam == null) {
                        binding!!.tvGulikaiKalam1.text = "NONE"
                        binding!!.tvGulikaiKalam2.visibility = View.GONE
                    }
                }
            }
        }
        run {
            if (dayData!!.yamaganda != null && dayData!!.yamaganda!!.size > 1) {
                binding!!.tvYamaganda2.text = dayData!!.yamaganda!![1]
                binding!!.tvYamaganda1.text = dayData!!.yamaganda!![0]
                binding!!.tvYamaganda2.visibility = View.VISIBLE
            } else {
                if (dayData!!.yamaganda != null && dayData!!.yamaganda!!.size > 0) {
                    binding!!.tvYamaganda1.text = dayData!!.yamaganda!![0]
                    binding!!.tvYamaganda2.visibility = View.GONE
                } else {
                    if (dayData!!.yamaganda == null) {
                        binding!!.tvYamaganda1.text = "NONE"
                        binding!!.tvYamaganda2.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * month is zero-based, as Calendar.MONTH and DatePickerDialog use. The date is taken only when
     * some Samvatsara value equals the year's decimal text: 2024 is compared with "2024".
     * Otherwise the calendar is left unchanged.
     */
    fun setDate(year: Int, month: Int, day: Int) {
        for (sv in Samvatsara.values()) {
            if (sv.value == year.toString()) {
                // Covers a call made before onCreateView has created calendar.
                if (calendar == null) calendar = Calendar.getInstance()
                calendar!!.set(Calendar.YEAR, year)
                calendar!!.set(Calendar.MONTH, month)
                calendar!!.set(Calendar.DAY_OF_MONTH, day)
                pushDate()
                return
            }
        }
    }

    /**
     * Uses binding, so onCreateView must already have inflated it or the !! throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created directly through the factory's create call rather than through a
        // ViewModelProvider.
        viewModel = ViewModelFactory(activity?.application as Application).create(
            CalendarViewModel::class.java
        )
        // Filled before dayAdapter is built so that the adapter holds this same list, which the
        // fasting observer later refills.
        recyclerItems = ArrayList()
        recyclerItems.addAll(viewModel!!.loadDayItems())
        dayAdapter = DayAdapter(recyclerItems,requireContext(), NoteType.DAY)
        notesAdapter = DayAdapter(mutableListOf(),requireContext(), NoteType.NOTES)
        binding!!.rvDayItems.adapter = dayAdapter
        binding!!.rvNotes.adapter = notesAdapter
        festivalAdapter = FestivalAdapter(viewModel!!.festivalList(),context, NoteType.DAY)
        binding!!.rvFestivals.adapter = festivalAdapter
        // Nested scrolling is turned off for the festival and day lists, but not for the notes
        // list.
        ViewCompat.setNestedScrollingEnabled(binding!!.rvFestivals, false)
        ViewCompat.setNestedScrollingEnabled(binding!!.rvDayItems, false)

        // First load for the date set in onCreateView, or for a date given earlier through
        // setDate.
        reloadData()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(TAG, "onAttach: ")
        // The host must implement FastingDateListener; the cast throws a ClassCastException for
        // any other non-null context.
        listener = context as FastingDateListener?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDailyBinding2.inflate(inflater, container, false)
        // Starts at the current date each time the view is created.
        calendar = Calendar.getInstance()
        binding!!.rvFestivals.setHasFixedSize(true)
        binding!!.rvDayItems.setHasFixedSize(true)
        val layoutManagerFestival =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val layoutManagerDte =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val layoutManagerNotes =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Hidden until the notes observer finds at least one note.
        binding!!.layoutNotes.visibility = View.GONE
        binding!!.rvDayItems.layoutManager = layoutManagerDte
        binding!!.rvNotes.layoutManager = layoutManagerNotes
        binding!!.rvFestivals.layoutManager = layoutManagerFestival
        binding!!.btnPrevious.setOnClickListener(this)
        binding!!.btnNext.setOnClickListener(this)
        binding!!.btnToday.setOnClickListener(this)
        binding!!.tvDate.setOnClickListener(this)
        adTemplate = TemplateAdHelper(binding!!.layoutAd.templateView, 1)
        adTemplate!!.attach(activity)
        mAdmodule = AdModule(context)


        // Reset is handed to the host; nothing happens when listener is null.
        binding!!.btnReset.setOnClickListener { listener?.onReset() }
        return binding!!.root

    }

    /**
     * adView is nulled after destroy so the pause and resume calls in onPause and onResume become no-ops.
     */
    override fun onDestroy() {
        adView?.destroy()
        mAdmodule.release()
        adView = null
        super.onDestroy()
    }

   override fun onPause() {
        adView?.pause()
        super.onPause()

    }

   override fun onResume() {
        adView?.resume()
        super.onResume()
    }

    override fun onStop() {
        // The ad module is destroyed on every stop, and released again in onDestroy.
        mAdmodule.destroy()
        super.onStop()
    }

     override fun onClick(v: View) {
        // Buttons are matched by view id, so each id in the layout must be distinct.
        if (v.id == binding!!.btnPrevious.id) {

            // Step one day back; undo the step when that year has no data
            calendar!!.add(Calendar.DAY_OF_MONTH, -1)
            val year = calendar!!.get(Calendar.YEAR)
            for (sv in Samvatsara.values()) {
                if (sv.value == year.toString()) {
                    clickCount++
                    mAdmodule.showAd(activity)
                    pushDate()
                    return
                }
            }
            // Undoes the step: if the day before a Jan 1 falls in a year with no match, adding one
            // day returns the calendar to that Jan 1.
            calendar!!.add(Calendar.DAY_OF_MONTH, 1)

        } else if (v.id == binding!!.btnNext.id) {

            // Same check as for previous, one day forward.
            calendar!!.add(Calendar.DAY_OF_MONTH, 1)
            val year = calendar!!.get(Calendar.YEAR)
            for (sv in Samvatsara.values()) {
                if (sv.value == year.toString()) {
                    clickCount++
                    mAdmodule.showAd(activity)
                    pushDate()
                    return
                }
            }
            // Steps back to the last accepted day, e.g. from Jan 1 of an unmatched year to Dec 31.
            calendar!!.add(Calendar.DAY_OF_MONTH, -1)

        } else if (v.id == binding!!.tvDate.id) {
            showDatePicker()
        } else if (v.id == binding!!.btnToday.id) {
            // Today is pushed without the Samvatsara check that the other paths apply.
            calendar = Calendar.getInstance()
            pushDate()
        }
    }

    private fun refreshTitle() {
        showTitle()

    }

    private fun reloadData() {
        // Each reload runs observeData again, which resets the view model's calendar and observes
        // the new date's LiveData.
        observeData()
    }

    companion object {
        /**
         * Used only by the onAttach log.
         */
        private val TAG = "FragmentDaily"
    }
}
