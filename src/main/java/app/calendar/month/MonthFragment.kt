/*
 * Shows a month calendar grid with a column of weekday cards beside it, and opens animated detail
 * cards for a tapped day, weekday, or festival, fasting or muhurth entry. Data comes from
 * NotesViewModel. onActivityCreated builds the model, connects its LiveData to the adapters and
 * the week row, then loadMonth blocks touches and asks the model for the month's calendar and
 * notes. handleCalendarData unblocks touches once a result arrives. Month changes go through
 * onClick and onTodayClicked, which move the shared calendar field and reload through
 * updateMonthArrows. The detail cards share one animatorSet: expandView grows a card from the
 * tapped view, and closeOpenPopups closes any open card by clicking its close view.
 */
package app.calendar.month

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.lanmevo.remindernote.Entity.Notes
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.Utills.Samvatsara
import com.lorsalix.kannadapanchanga.Utills.Utility
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.CalendarModel
import com.lorsalix.kannadapanchanga.models.Governmentestival
import com.lorsalix.kannadapanchanga.models.HinduFestival
import com.lorsalix.kannadapanchanga.models.IslamicFetival
import com.lorsalix.kannadapanchanga.models.Resource
import com.lorsalix.kannadapanchanga.models.TempararyModel
import com.lorsalix.kannadapanchanga.models.WeekModel
import app.attrs.AdModule
import app.attrs.ViewModelFactory
import app.databinding.FragmentMonthBinding
import app.evtetor.FontCache
import utils.FragmentUtils
import app.analytics.AnalyticsLogger
import app.tutorial.TutorialHelper
import app.tutorial.TutorialListener
import app.model.NoteType
import app.viewmodels.NotesViewModel
import com.lanmevo.remindernote.model.ReminderModel
import adapters.CalendarAdapter
import app.adapters.DayAdapter
import app.adapters.FestivalAdapter
import app.adapter.MuhurthAdapter
import java.util.ArrayList
import java.util.Calendar

class MonthFragment : Fragment(), View.OnClickListener, CalendarAdapter.OnItemClickListener,
    ReminderDialogFragment.DialogListener {
    companion object {
        private const val TAG = "FragmentMonth"
    }

    /**
     * Set in onCreateView and never cleared, so every `binding!!` below depends on onCreateView
     * having run first.
     */
    private var binding: FragmentMonthBinding? = null
    /**
     * Filled in onAttach from the host activity; a tap on the enlarged day card reports the chosen
     * date through it.
     */
    private var callback: FastingDateListener? = null
    /**
     * The month currently shown. Only its MONTH and YEAR fields are moved by the arrow and today
     * handlers, and it is handed to the view model on each load.
     */
    private var calendar: Calendar? = null
    private var mViewModel: NotesViewModel? = null
    private var mAdapterFast: DayAdapter? = null
    private var mAdapterFest: FestivalAdapter? = null
    private var mAdapterShubh: MuhurthAdapter? = null
    /**
     * The 200 default is replaced in onCreateView by the platform's short animation time, which
     * both expandView and closeCell use.
     */
    private var animDuration = 200
    /**
     * True between onResume and onPause; showTutorial does nothing while it is false.
     */
    private var resumed = false
    private var calendarAdapter: CalendarAdapter? = null
    /**
     * Stays 0 until setupGridLayoutListener measures the grid, so the adapter built in
     * setupAdaptersAndObservers starts with a height of 0.
     */
    private var gridHeight = 0
    private var adView: AdView? = null
    private var activeDateModel: ActiveDateModel? = null
    private var mDataPerMonth: LiveData<List<Notes>>? = null
    private var yearClickCount = 0
    private var adManager: AdModule? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * The card animation currently running, whether opening or closing. Each new animation cancels
     * it first, and the listeners reset it to null when an animation ends or is cancelled.
     */
    private var animatorSet: AnimatorSet? = null
    private fun setAnimatorSet(v: AnimatorSet?) { animatorSet = v }
    /**
     * Backing list handed to MuhurthAdapter; updateShubhMuhurath replaces the adapter's contents
     * rather than changing this list.
     */
    private var muhurthList: MutableList<Any> = arrayListOf()

    @SuppressLint("ResourceType")
    private fun setupWeekHeader(){
        val typeface = FontCache.loadTypeface(activity, R.font.museosans_500)
        val textColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val params = binding!!.layoutWeek.layoutParams as LinearLayout.LayoutParams
        binding!!.layoutWeek.layoutParams = params
        val margin = resources.getDimension(R.dimen.padding)
        val weekTitles = resources.getStringArray(R.array.week)
        // Indexed with the same index as weekTitles, so this array needs at least as many entries
        // as the week array.
        val weekColors = resources.getIntArray(R.array.week_color)
        val inflater = layoutInflater
        weekTitles.forEachIndexed { index, title ->
            val view = inflater.inflate(R.layout.layout_week, null)
            // A height of 0 with weight 1 splits the parent's height equally among the cards.
            val viewParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f
            )
            view.layoutParams = viewParams
            val m = margin.toInt()
            viewParams.setMargins(0, m, 0, m)
            val tvTitle = view.findViewById<TextView>(R.id.week_name)
            tvTitle.text = title
            viewParams.gravity = Gravity.CENTER
            tvTitle.gravity = Gravity.CENTER
            tvTitle.setTypeface(typeface, Typeface.BOLD)
            Utility.setRoundedBackground(view, weekColors[index])
            tvTitle.setTextColor(textColor)
            weekViews.add(view)
            // Closes any open card first, so only one detail card is shown at a time. The enlarged
            // week view is both the card and its close target, so tapping the enlarged card itself
            // shrinks it back.
            view.setOnClickListener {
                AnalyticsLogger.getInstance(context).logEvent("EVENT MONTHLY", "event week click")

                closeOpenPopups()
                val viewToExpand = binding!!.enlargeWeek.enlargeView
                val layoutView = binding!!.enlargeWeek.enlargeView
                expandView(it,viewToExpand,layoutView)
                showWeekDetails(it)
            }
            binding!!.layoutWeek.addView(view)
        }
        // At this point in onCreateView the view model is not yet created, so the list is null and
        // every timing text is set to null. The week data observer fills them in later.
        updateWeekRow()
    }

    /**
     * Filled in the order of the week string array. updateWeekRow reads the view model's week list
     * by this same index.
     */
    private val weekViews = ArrayList<View>()

    /**
     * Order matters here. The model must exist before any observer is set. Adapters are built
     * before the calendar data can arrive. setCalendar runs before the active date is observed and
     * before loadMonth reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel = ViewModelFactory(activity?.application as Application).create(
            NotesViewModel::class.java)
        // Each new week list from the model rewrites the timings on the already inflated week
        // cards.
        mViewModel!!.getWeekData().observe(viewLifecycleOwner) {
            updateWeekRow()
        }
        mViewModel!!.loadWeekData()
        setupAdaptersAndObservers()
        observeCalendarData()
        ViewCompat.setNestedScrollingEnabled(binding!!.calendarGrid, false)
        mViewModel!!.setCalendar(calendar!!)
        mViewModel!!.getActiveDate().observe(viewLifecycleOwner) {
            onActiveDateChanged(it)
        }
        buildMonthTitleAndLoad()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e(TAG, "onAttach:")
        // The host activity must implement FastingDateListener; otherwise this cast throws a
        // ClassCastException when the fragment is attached.
        callback = context as FastingDateListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        val t1 = System.currentTimeMillis()
        binding = FragmentMonthBinding.inflate(inflater, container, false)
        // Starts on the current date, so the first load shows this month.
        calendar = Calendar.getInstance()
        binding!!.nextMonth.setOnClickListener(this)
        binding!!.prevMonth.setOnClickListener(this)
        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        // An alpha of 125 out of 255 dims the today button, because the screen opens on the
        // current month; updateMonthArrows sets it back to 255 for other months.
        binding!!.todayButton.imageAlpha = 125
        adView = binding!!.adView
        adManager = AdModule(context)
        ViewCompat.setNestedScrollingEnabled(binding!!.calendarGrid, false)
        // Lays out the calendar cells five per row.
        val layoutManager = GridLayoutManager(context, 5)
        binding!!.calendarGrid.layoutManager = layoutManager
        binding!!.enalargeFasting.listView.layoutManager = LinearLayoutManager(context)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding!!.calendarGrid.layoutParams = params
        binding!!.calendarGrid.setHasFixedSize(true)
        Utility.setRoundWhiteBackground(context, binding!!.enlargeView.close)
        binding!!.todayButton.setOnClickListener {
            onTodayClicked()
        }
        // The scroll listener removes itself the first time a scroll state change finds the layout
        // manager's item count equal to the adapter's.
        setupScrollListener()
        // Week cards are inflated here, before the view model exists; their timings are filled
        // once week data is observed.
        setupWeekHeader()
        Log.e(TAG, " total timestamp  on createview" + (System.currentTimeMillis() - t1))
        return binding!!.root
    }

    private fun setupAdaptersAndObservers() {
        binding!!.loadingBar.visibility = View.GONE
        // gridHeight is normally still 0 here. The real height reaches the adapter later through
        // updateItemHeight.
        calendarAdapter = CalendarAdapter(activity, mViewModel!!.getCalendarList(), calendar,gridHeight,mViewModel)
        calendarAdapter!!.setOnItemClickListener(this)
        binding!!.calendarGrid.adapter = calendarAdapter
        mAdapterFast = DayAdapter(
            mViewModel!!.getFastingList().value as ArrayList<Any>, requireContext(),NoteType.MONTH)
        mViewModel!!.getFastingList().observe(viewLifecycleOwner) {
            updateFastAdapter(it)
        }
        mAdapterFest = FestivalAdapter(
            mViewModel!!.getFestivalList().value, context,NoteType.MONTH)
        mViewModel!!.getFestivalList().observe(viewLifecycleOwner) {
            updateFestAdapter(it as ArrayList<Any>)
        }
        mAdapterShubh = MuhurthAdapter(muhurthList, NoteType.SHUBHMUHURATH_CALENDAR)
        // The observer ignores the value it receives and rebuilds the list from the model for the
        // active month.
        mViewModel!!.getMuhurthaData().observe(viewLifecycleOwner) {
            updateShubhMuhurath()
        }
    }

    private fun setupScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastItem = recyclerView.layoutManager?.itemCount
                Log.e(TAG,
                    "item count " + lastItem + " item count " + calendarAdapter?.itemCount
                )
                if (lastItem == calendarAdapter?.itemCount) {
                    binding!!.calendarGrid.removeOnScrollListener(scrollListener!!)
                }
            }
        }
        binding!!.calendarGrid.addOnScrollListener(scrollListener!!)
    }


    /**
     * Grows viewDestination from the screen area of viewSource up to the full area of
     * calendarParent, then sets viewClose to shrink it back to the same start rectangle and scale.
     */
    private fun expandView(viewSource: View, viewDestination: View, viewClose: View) {
        viewDestination.visibility = View.VISIBLE
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        val startBounds = Rect()
        val finalBounds = Rect()
        val offset = Point()
        viewSource.getGlobalVisibleRect(startBounds)
        // Both rectangles are made relative to calendarParent by subtracting its global offset,
        // because View.X and View.Y are positions within the parent.
        binding!!.calendarParent.getGlobalVisibleRect(finalBounds, offset)
        startBounds.offset(-offset.x, -offset.y)
        finalBounds.offset(-offset.x, -offset.y)

        // The start rectangle is widened on one axis to match the final aspect ratio, so one
        // uniform scale fits both axes. Example: a 100×100 cell growing to 1000×1500 takes the
        // else branch, startScale = 100/1000 = 0.1, startHeight = 150, deltaHeight = 25, and the
        // start rectangle grows 25 px above and below.
        var startScale: Float
        if (finalBounds.width().toFloat() / finalBounds.height()
            > startBounds.width().toFloat() / startBounds.height()
        ) {
            // Extend start bounds horizontally
            startScale = startBounds.height().toFloat() / finalBounds.height()
            val startWidth = startScale * finalBounds.width()
            val deltaWidth = (startWidth - startBounds.width()) / 2
            startBounds.left = startBounds.left - deltaWidth.toInt()
            startBounds.right = startBounds.right + deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBounds.width().toFloat() / finalBounds.width()
            val startHeight = startScale * finalBounds.height()
            val deltaHeight = (startHeight - startBounds.height()) / 2f
            startBounds.top = startBounds.top - deltaHeight.toInt()
            startBounds.bottom = startBounds.bottom + deltaHeight.toInt()
        }

        viewSource.alpha = 1f
        viewDestination.visibility = View.VISIBLE
        // Pivot at the top-left corner, so scaling keeps the view's top-left at the X/Y being
        // animated.
        viewDestination.pivotX = 0f
        viewDestination.pivotY = 0f

        val set = AnimatorSet()
        set.play(
            ObjectAnimator.ofFloat(
                viewDestination, View.X,
                startBounds.left.toFloat(), finalBounds.left.toFloat()
            )
        )
            .with(
                ObjectAnimator.ofFloat(
                    viewDestination, View.Y,
                    startBounds.top.toFloat(), finalBounds.top.toFloat()
                )
            )
            .with(ObjectAnimator.ofFloat(
                    viewDestination, View.SCALE_X,
                    startScale, 1f))
                .with(ObjectAnimator.ofFloat(
                    viewDestination, View.SCALE_Y,
                    startScale, 1f))
        set.duration = animDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        // Clearing the field on end or cancel stops a later cancel() call from acting on a
        // finished set.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                setAnimatorSet(null)
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnimatorSet(null)
            }
        })
        set.start()
        animatorSet = set
        // Captures the adjusted startBounds and startScale, so closing returns the card to the
        // exact rectangle it grew from.
        viewClose.setOnClickListener {
            closeCell(viewSource, viewDestination, startBounds,startScale)
        }
    }

    /**
     * Shrinks closingView back to originBounds and startScale, then hides it. Each ObjectAnimator
     * is given only a target value, so it animates from wherever the view currently is, which also
     * covers a card that is still mid-expand.
     */
    private fun closeCell(
        originView: View, closingView: View,
        originBounds: Rect,startScale:Float
    ) {
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }

        val set = AnimatorSet()
        set.play(
            ObjectAnimator.ofFloat(
                closingView, View.X,
                originBounds.left.toFloat()
            )
        ).with(ObjectAnimator.ofFloat(
            closingView, View.Y,
            originBounds.top.toFloat()
        ))
            .with(ObjectAnimator.ofFloat(
                closingView, View.SCALE_X,
                startScale))
            .with(ObjectAnimator.ofFloat(
                closingView, View.SCALE_Y,
                startScale))
        set.duration = animDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                originView.alpha = 1f
                closingView.visibility = View.GONE
                setAnimatorSet(null)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Checked before closingView is hidden, so this holds when the week card is the
                // view closing. The grid tutorial then points at that child of the calendar grid.
                if (binding!!.enlargeWeek.enlargeView.visibility == View.VISIBLE) {
                    val gridCell = binding!!.calendarGrid.getChildAt(8)
                    showTutorial(
                        gridCell, "month_view", R.string.walkthrough_calendar_grid_title,
                        R.string.walkthrough_calendar_grid_content
                    )
                }
                originView.alpha = 1f
                closingView.visibility = View.GONE
                setAnimatorSet(null)
            }
        })
        set.start()
        animatorSet = set
    }

    /**
     * Copies the tapped cell's CalendarModel, icon and background into the enlarged day card and
     * sets up its tap actions. The view must carry a CalendarModel tag, or the cast throws.
     */
    private fun bindDayDetails(view: View?) {
        val dayName = resources.getStringArray(R.array.week_name)
        val dayColors = resources.getIntArray(R.array.week_color)
        val tithiModel = view?.tag as CalendarModel
        val radius = resources.getDimension(R.dimen.radius)
        val cal = Calendar.getInstance()
        cal.time = tithiModel.mDate
        binding!!.enlargeView.notesLayout.visibility = View.GONE
        binding!!.enlargeView.festivalLayout.visibility = View.GONE
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives an array index. For
        // example, Wednesday is 4, which becomes index 3. Both arrays need seven entries.
        val dayWeek = dayName[cal.get(Calendar.DAY_OF_WEEK) - 1]
        val shape = GradientDrawable()
        shape.cornerRadius = radius
        binding!!.enlargeView.notesLine1.visibility = View.GONE;
        binding!!.enlargeView.notesLine2.visibility = View.GONE;
        shape.setColor(dayColors[cal.get(Calendar.DAY_OF_WEEK) - 1])
        binding!!.enlargeView.weekdayName.background = shape
        binding!!.enlargeView.weekdayName.text = dayWeek

        binding!!.enlargeView.sunset.text = tithiModel.mSunset ?: ""
        binding!!.enlargeView.sunrise.text = tithiModel.mSunrise ?: ""
        binding!!.enlargeView.nakshatra.text = tithiModel.mNakshtra ?: ""
        binding!!.enlargeView.tithi.text = tithiModel.tithi ?: ""
        // The date cell's click handler reads the model back from this tag.
        binding!!.enlargeView.dateCell.tag = tithiModel
        binding!!.enlargeView.tithi.text = tithiModel.tithi ?: ""
        binding!!.enlargeView.rashi.text = tithiModel.rashi ?: ""
        val dayNumber = calendarAdapter?.getDayText(cal.get(Calendar.DAY_OF_MONTH))
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // Only the first two note titles are shown. Both lines are hidden above first, so a day
        // with no notes shows neither.
        val notesList = mViewModel?.getNotes(tithiModel.mDate)
        // showNotesForDate later reads the shown day from this tag.
        binding!!.enlargeView.notesLine1.tag = tithiModel
        if (notesList != null) {
            if (notesList.size > 0) {
                binding!!.enlargeView.notesLayout.visibility = View.VISIBLE
                binding!!.enlargeView.notesLine1.visibility = View.VISIBLE;
                binding!!.enlargeView.notesLine1.text = notesList.get(0).title;
                if (notesList.size > 1) {
                    binding!!.enlargeView.notesLine2.visibility = View.VISIBLE;
                    binding!!.enlargeView.notesLine2.text = notesList.get(1).title;
                }
            }
        }
        // Tapping the card reports this day to the host. Calendar.MONTH is zero-based, so March is
        // passed as 2.
        binding!!.enlargeView.enlargeViewLayout.setOnClickListener {
            callback!!.onDateSet(
                cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR)
            )
        }
        // Sunday shows the date number in red.
        if (dayOfWeek == Calendar.SUNDAY) {
            binding!!.enlargeView.dateNumber.setTextColor(Color.parseColor("#ff0000"))
        } else {
            binding!!.enlargeView.dateNumber.setTextColor(Color.parseColor("#2C368D"))
        }
        if (DateUtils.isToday(tithiModel.mDate.time)) {
            binding!!.enlargeView.todayIndicator.visibility = View.VISIBLE;
        } else {
            binding!!.enlargeView.todayIndicator.visibility = View.GONE;
        }
        binding!!.enlargeView.dateNumber.text = dayNumber.toString()
        val cellIcon = view!!.findViewById<ImageView>(R.id.thithi_icon)
        if (cellIcon.visibility == View.VISIBLE) {
            binding!!.enlargeView.thithiIcon.visibility = View.VISIBLE
            binding!!.enlargeView.thithiIcon.setImageDrawable(cellIcon.drawable)
        } else {
            binding!!.enlargeView.thithiIcon.visibility = View.GONE
        }
        val bg = view.findViewById<View>(R.id.date_layout).background
        // Only a plain ColorDrawable yields a colour. Any other background gives 0, which draws
        // the date area fully transparent.
        val color = if (bg is ColorDrawable) {
            bg.color
        } else {
            0
        }
        binding!!.enlargeView.dateBackground.setBackgroundColor(color)
        // After the cell's colour, so a festival or fasting day keeps its highlight.
        bindFestivals(tithiModel)
        // Opens a full-screen reminder dialog for the shown date. Any fragment already tagged
        // "dialog" is removed in the same transaction, so only one reminder dialog is attached,
        // and back press pops it.
        binding!!.enlargeView.dateCell.setOnClickListener {
            val model = (it?.tag as CalendarModel)
            val reminder = ReminderModel(model.mDate)
            val dialogFragment = ReminderDialogFragment()
            val extras = Bundle()
            extras.putBoolean("fullScreen",true)
            extras.putBoolean("notAlertDialog",true)
            extras.putSerializable("reminder",reminder)
            dialogFragment.arguments = extras
            val ft = childFragmentManager.beginTransaction()
            val prev = childFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft?.remove(prev)
            }
            AnalyticsLogger.getInstance(context).logEvent("reminder", "reminder click")

            ft?.addToBackStack(null)
            dialogFragment.show(ft!!, "dialog")
        }
    }

    /**
     * Refreshes the note lines for the day whose model was stored on notesLine1. It runs only
     * while the day card is visible, so the tag is set. Called after a note is saved or the
     * month's notes change.
     */
    private fun showNotesForDate() {

        if (binding!!.enlargeView.enlargeViewLayout.visibility == View.VISIBLE) {
            val tithiModel: CalendarModel = binding!!.enlargeView.notesLine1.tag as CalendarModel
            val notesList = mViewModel?.getNotes(tithiModel.mDate)
            Log.e(TAG, " notes size" + notesList?.size)
            if (notesList != null) {
                if (notesList.size > 0) {
                    binding!!.enlargeView.notesLayout.visibility = View.VISIBLE;
                    binding!!.enlargeView.notesLine1.visibility = View.VISIBLE;
                    binding!!.enlargeView.notesLine1.text = notesList.get(0).title;
                    if (notesList.size > 1) {
                        binding!!.enlargeView.notesLine2.visibility = View.VISIBLE;
                        binding!!.enlargeView.notesLine2.text = notesList.get(1).title;
                    }
                }
            }

        }
    }


    /**
     * Fills the festival section of the day card from two lists on the model, and tints the date
     * background when a festival is present.
     */
    private fun bindFestivals(tithiModel: CalendarModel) {
        binding!!.enlargeView.newFestivalText.visibility = View.GONE
        val list = tithiModel.newFestival;
        if (list != null) {
            var first = false
            // Shows the first entry and appends the second on a new line, then stops, so at most
            // two entries of newFestival appear.
            for (elm in list) {
                if (!first){
                    binding!!.enlargeView.festivalLayout.visibility=View.VISIBLE
                    binding!!.enlargeView.dateBackground.setBackgroundColor(Color.parseColor("#45FDD231"))
                    binding!!.enlargeView.newFestivalText.visibility=View.VISIBLE
                    binding!!.enlargeView.newFestivalText.text=elm;
                    first = true;
                } else {
                    val festivalText = binding!!.enlargeView.newFestivalText.text.toString()
                    binding!!.enlargeView.newFestivalText.setText(festivalText + "\n" + elm);
                    break;
                }
            }
        }
        binding!!.enlargeView.hinduFestival.visibility = View.GONE
        binding!!.enlargeView.governmentFestival.visibility = View.GONE
        binding!!.enlargeView.islamicFestival.visibility = View.GONE
        // These festival colours are applied after newFestival, so they win over its tint when
        // both lists are present. A later festival of the same type overwrites the text of an
        // earlier one.
        val festivalList = tithiModel.mFestivals
        if (festivalList != null) {
            val color = Color.parseColor("#F8DDD0")
            for (i in festivalList.indices) {
                if (festivalList[i] is Governmentestival) {
                    binding!!.enlargeView.governmentFestival.isSelected = true
                    binding!!.enlargeView.dateBackground.setBackgroundColor(color)
                    binding!!.enlargeView.governmentFestival.text = festivalList[i].getName()
                    binding!!.enlargeView.governmentFestival.visibility = View.VISIBLE
                    binding!!.enlargeView.festivalLayout.visibility = View.VISIBLE
                    // Same colour string as the Sunday date number, so government holidays read
                    // like Sundays.
                    binding!!.enlargeView.dateNumber.setTextColor(Color.parseColor("#ff0000"))
                }
                if (festivalList[i] is HinduFestival) {
                    binding!!.enlargeView.dateBackground.setBackgroundColor(color)
                    binding!!.enlargeView.hinduFestival.visibility = View.VISIBLE
                    binding!!.enlargeView.festivalLayout.visibility = View.VISIBLE
                    binding!!.enlargeView.hinduFestival.text = festivalList[i].getName()
                }
                if (festivalList[i] is IslamicFetival) {
                    binding!!.enlargeView.islamicFestival.isSelected = true
                    binding!!.enlargeView.festivalLayout.visibility = View.VISIBLE
                    binding!!.enlargeView.dateBackground.setBackgroundColor(color)
                    binding!!.enlargeView.islamicFestival.text = festivalList[i].getName()
                    binding!!.enlargeView.islamicFestival.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * One-shot listener: it removes itself on the first layout pass, then passes the grid's
     * measured height to the adapter only when it differs from the stored gridHeight.
     */
    private fun setupGridLayoutListener() {
        binding!!.calendarGrid.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.calendarGrid.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val measuredHeight = binding!!.calendarGrid.measuredHeight
                if (measuredHeight != gridHeight) {
                    setGridHeight(binding!!.calendarGrid.measuredHeight)

                    calendarAdapter?.updateItemHeight(gridHeight)
                }
            }
        })
    }

    private fun updateFastAdapter(fastingList: ArrayList<Any>) {
        mAdapterFast!!.updateList(fastingList)
    }

    private fun updateFestAdapter(festList: ArrayList<Any>) {
        mAdapterFest!!.updateList(festList)
    }

    /**
     * Swaps the one list view of the fasting card to the adapter matching the type: 1 for fasting,
     * 0 for festivals, 2 for muhurth. Any other type, or a null item, leaves the current adapter
     * in place.
     */
    private fun updateFestivalAdapter(itemTemp: TempararyModel?) {
        if (itemTemp?.type == 1) {
            binding!!.enalargeFasting.listView.adapter = mAdapterFast
            mAdapterFast!!.notifyDataSetChanged()
        } else if (itemTemp?.type == 0) {
            binding!!.enalargeFasting.listView.adapter = mAdapterFest
            mAdapterFest!!.notifyDataSetChanged()
        } else if (itemTemp?.type == 2) {
            binding!!.enalargeFasting.listView.adapter = mAdapterShubh
            mAdapterShubh!!.notifyDataSetChanged()
        }
    }

    /**
     * The clicked view's tag picks the card. A CalendarModel opens the day card. Any other tag is
     * cast to TempararyModel, and any other type throws.
     */
    override fun onItemClick(view: View, position: Int) {
        closeOpenPopups()
        if (view.tag is CalendarModel) {
            AnalyticsLogger.getInstance(context).logEvent("EVENT MONTHLY", "event month click")
            bindDayDetails(view)
            val layout = binding!!.enlargeView.enlargeViewLayout
            val viewClose = binding!!.enlargeView.close
            expandView(view,layout,viewClose)
        } else {
            AnalyticsLogger.getInstance(context)
                .logEvent("EVENT MONTHLY", "event festival click")
            val itemTemp = view.tag as TempararyModel
            binding!!.enalargeFasting.title.text = itemTemp.getText()
            binding!!.enalargeFasting.heading.text = binding!!.monthTitle.text
            updateFestivalAdapter(itemTemp)
            val layout = binding!!.enalargeFasting.enalargeFasting
            // The fasting card is its own close target, so tapping anywhere on it shrinks it back.
            val viewClose = binding!!.enalargeFasting.enalargeFasting
            expandView(view,layout,viewClose)
        }
    }



    private fun setGridHeight(measuredHeight: Int) {
        gridHeight = measuredHeight
    }

    private fun updateGridItemHeight(height: Int) {
        calendarAdapter!!.updateItemHeight(height)
    }


    private fun buildMonthTitleAndLoad(){
        this.loadMonth()
    }

    /**
     * Joins the locale month name and year with a space, taken from the last active date delivered
     * by the model.
     */
    private fun buildMonthTitle(): String = activeDateModel?.mMonth + " " + activeDateModel?.mYearLocale

    private fun onCalendarDataChanged() {
        showNotesForDate()
        calendarAdapter?.notifyDataSetChanged()
    }
    /**
     * Reloads the month in `calendar`. Touches to the window stay blocked and the loading bar
     * stays shown until handleCalendarData reaches scheduleLayoutReady or showError.
     */
    private fun loadMonth(){
        setupGridLayoutListener()
        activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        binding!!.loadingBar.visibility = View.VISIBLE
        mViewModel!!.setCalendar(calendar!!)
        binding!!.monthTitle.text = buildMonthTitle()
        // The cast throws if the model has no active date yet.
        val activeDate = mViewModel!!.getActiveDate().value as ActiveDateModel
        mViewModel!!.loadCalendarData(
            activeDate.mMonthInInt.toString().trimStart('0'), activeDate.mYear, calendar
        )
        mDataPerMonth = mViewModel!!.getNotesForMonth(
            activeDate.mMonthInInt.toInt(),
            activeDate.mYear.toInt(), 4
        )
        // Each load observes the newly returned LiveData; every change to the month's notes
        // refreshes the day card notes and redraws the grid.
        mDataPerMonth!!.observe(viewLifecycleOwner) {
            onCalendarDataChanged()
        }

    }

    /**
     * Does nothing when the current month is already shown. Otherwise it moves `calendar` to
     * today's month and year and reloads.
     */
    private fun onTodayClicked(){
        val cal = Calendar.getInstance()
        if (cal.get(Calendar.MONTH) == calendar!!.get(Calendar.MONTH) && cal.get(Calendar.YEAR) == calendar!!.get(
                Calendar.YEAR
            )
        ) return
        calendar!!.set(Calendar.MONTH, cal.get(Calendar.MONTH))
        calendar!!.set(Calendar.YEAR, cal.get(Calendar.YEAR))
        updateMonthArrows()
    }

    private fun onActiveDateChanged(model: ActiveDateModel?) {
        activeDateModel = model
        binding!!.monthTitle.text = buildMonthTitle()
    }

    private fun observeCalendarData() {
        // Routes each calendar-data Resource from the model to handleCalendarData.
        FragmentUtils.observe(
            this, mViewModel!!.getCalendarData(), ::handleCalendarData)
    }

    /**
     * Loading and error states are mapped to UI changes here. Only a Success with non-null data
     * schedules the grid layout work that unblocks touches.
     */
    private fun handleCalendarData(resource: Resource<ArrayList<CalendarModel>>) {
        Log.e(TAG, "handle calendar data")
        when (resource) {
            is Resource.Loading -> {
                showLoading()
            }

            is Resource.Success -> {
                val listModel = resource.data
                if (listModel != null) {
                    scheduleLayoutReady()
                }
            }

            is Resource.DataError -> {
                showError(false)
            }

            else -> {}
        }
    }

    /**
     * Posted to the main looper, so it runs after the current message. It unblocks touches and
     * hides the bar, registers a one-shot layout listener that offers the week tutorial on the
     * first week card, and pushes the measured grid height to the adapter.
     */
    private fun scheduleLayoutReady() {
        Handler(Looper.getMainLooper()).post {
            activity?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            binding!!.loadingBar.visibility = View.GONE
            binding!!.calendarGrid.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding!!.calendarGrid.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding!!.calendarGrid.getChildAt(8);
                        val todayView = binding!!.layoutWeek.getChildAt(0)
                        showTutorial(
                            todayView, "week_view", R.string.weekly_veiw_title, R.string.weekly_content
                        )
                    }
                })
            updateGridItemHeight(gridHeight)
        }
    }

    /**
     * Fills the enlarged week card from the WeekModel stored on the tapped card by updateWeekRow.
     * A card whose tag is still null makes the `!!` throw.
     */
    private fun showWeekDetails(view: View?) {
        if (view != null) {
            binding!!.enlargeWeek.enlargeView.visibility = View.VISIBLE
            val weekModel = view.tag as WeekModel?
            val title = view.findViewById<TextView>(R.id.week_name)
            binding!!.enlargeWeek.weekTitle.text = title.text
            binding!!.enlargeWeek.gulikaText.text = weekModel!!.getmGulikakalTiming()
            binding!!.enlargeWeek.yamagandaText.text = weekModel.getmYamagandakalaTiming()
            binding!!.enlargeWeek.rahukalText.text = weekModel.getmRahukalTiming()
            Utility.setRoundedBackground(binding!!.enlargeWeek.enlargeView, weekModel.mBackgroundColor)
        }
    }

    private fun showError(isInternetError: Boolean) {
        // Like a successful load, the screen takes touches again and the loading bar goes.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding!!.loadingBar.visibility = View.GONE
    }

    private fun showLoading() {
    }


    /**
     * Writes each weekday's rahukal, gulika and yamaganda times into the card at the same index. A
     * week list shorter than weekViews throws IndexOutOfBoundsException; a null list sets every
     * text to null.
     */
    private fun updateWeekRow() {
        val list = mViewModel?.getWeekData()?.value
        for (i in 0 until weekViews.size) {
            weekViews[i].tag = list?.get(i)
            val rahu = weekViews[i].findViewById<TextView>(R.id.rahukal_content)
            rahu.text = list?.get(i)?.getmRahukalTiming()
            val gulika = weekViews[i].findViewById<TextView>(R.id.gulika_content)
            gulika.text = list?.get(i)?.getmGulikakalTiming()
            val yamaganda = weekViews[i].findViewById<TextView>(R.id.yamaganda_content)
            yamaganda.text = list?.get(i)?.getmYamagandakalaTiming()
        }
    }

    /**
     * Shows the tutorial for key only while the fragment is resumed and only when
     * TutorialHelper.shouldShow(key) allows it. Closing the tutorial is logged under the
     * "calendar" label.
     */
    private fun showTutorial(view: View, key: String, title: Int, message: Int) {
        if (!resumed) {
            return
        }
        val tutorialHelper = TutorialHelper(context, object : TutorialListener {
            override fun onTutorialClosed() {
                AnalyticsLogger.getInstance(context).logEvent(
                    "tutorial close",
                    "tutorial close",
                    "calendar"
                )
            }
        })
        if (tutorialHelper.shouldShow(key)) {
            tutorialHelper.show(
                key, view, this, title, message
            )
        }
    }

    /**
     * Returns true when back press is consumed. Any open card is closed and consumed first.
     * Otherwise back press is consumed only when the ad module reports an ad as showing; a missing
     * module or a null answer returns false.
     */
    fun handleBackPress(): Boolean {
        val isEnlargedOpen = binding?.enlargeView?.enlargeViewLayout?.visibility == View.VISIBLE
        val isEnlargededWeekOpen = binding?.enlargeWeek?.enlargeView?.visibility == View.VISIBLE
        val isFastingOpen = binding?.enalargeFasting?.enalargeFasting?.visibility == View.VISIBLE

        if (isEnlargedOpen || isEnlargededWeekOpen || isFastingOpen) {
            closeOpenPopups()
            return true; }
        if (adManager?.isShowingAd() == null) return false
        if (adManager?.isShowingAd() != true) return false
        closeOpenPopups()
        return true
    }

    /**
     * Closes each visible card by clicking the view that expandView set as its close target, so
     * each card runs its own closeCell animation.
     */
    private fun closeOpenPopups() {
        if (binding!!.enlargeWeek.enlargeView.visibility == View.VISIBLE) {
            binding!!.enlargeWeek.enlargeView.performClick()
        }
        if (binding!!.enalargeFasting.enalargeFasting.visibility == View.VISIBLE) {
            binding!!.enalargeFasting.enalargeFasting.performClick()
        }
        if (binding!!.enlargeView.enlargeViewLayout.visibility == View.VISIBLE) {
            binding!!.enlargeView.close.performClick()
        }
    }

    override fun onPause() {
        adView?.pause()
        // Clearing the flag stops tutorials from showing while the fragment is not in the
        // foreground.
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        adView?.resume()
        resumed = true
        super.onResume()
    }

    /**
     * Moves one month back or forward, but keeps the move only when the new year appears among
     * Samvatsara values. Example: if the new year is not listed, the opposite add restores the
     * previous month and nothing reloads. When it is listed, an ad may show, open cards close and
     * the month reloads.
     */
    override fun onClick(v: View) {
        if (v.id == binding!!.prevMonth.id) {
            calendar!!.add(Calendar.MONTH, -1)
            val year = calendar!![Calendar.YEAR]
            // Move only when the new year is one of the known Samvatsara years
            for (s in Samvatsara.values()) {
                if (s.value == year.toString()) {
                        yearClickCount++
                        adManager?.showAd(activity)
                        closeOpenPopups()
                        updateMonthArrows()
                    return
                }
            }
            calendar!!.add(Calendar.MONTH, 1)
        } else if (v.id == binding!!.nextMonth.id) {
            calendar!!.add(Calendar.MONTH, +1)
            val year = calendar!![Calendar.YEAR]
            for (s in Samvatsara.values()) {
                if (s.value == year.toString()){
                        closeOpenPopups()
                        yearClickCount++
                        adManager?.showAd(activity)
                        updateMonthArrows()
                       return
                }
            }
            calendar!!.add(Calendar.MONTH, -1)
        }
    }

    /**
     * An alpha of 125 dims the today button when the current month is shown; 255 shows it at full
     * strength otherwise. The month is then always reloaded.
     */
    private fun updateMonthArrows() {
        if (calendar!!.get(Calendar.MONTH) == Calendar
                .getInstance().get(Calendar.MONTH) &&
            Calendar.getInstance().get(Calendar.YEAR) == calendar!!.get
                (Calendar.YEAR)
        ) {
            binding!!.todayButton.imageAlpha = 125
        } else {
            binding!!.todayButton.imageAlpha = 255
        }
        this.buildMonthTitleAndLoad()
    }

    private fun updateShubhMuhurath() {
        val activeDate = mViewModel!!.getActiveDate().value as ActiveDateModel
        // Asks for the active month's muhurth entries, using the same leading-zero trim as
        // loadMonth.
        val festivals = mViewModel?.getShubhMuhurath(activeDate.mMonthInInt.toString().trimStart('0'))
        if (festivals != null) {

            val newList = ArrayList<Any>()
            newList.addAll(festivals)
            // The list view's pool is shared with the fasting and festival adapters, so clearing
            // it keeps their view holders from being reused for muhurth rows.
            binding?.enalargeFasting?.listView?.recycledViewPool?.clear()
            mAdapterShubh!!.updateList(newList)
        }
    }


    override fun onDestroy() {
        adView?.destroy()
        adView = null
        adManager?.destroy()
        super.onDestroy()
    }

    override fun onStop() {
        adManager?.stop()
        super.onStop()
    }

    /**
     * Called back by ReminderDialogFragment when a note is saved. The note goes to the model, then
     * the open day card's note lines are refreshed.
     */
    override fun onSave(notes:Notes){
        mViewModel?.insertNote(notes)
        showNotesForDate()
    }

}
