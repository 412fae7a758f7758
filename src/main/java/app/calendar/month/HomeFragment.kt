/*
 * Builds the home screen of a panchanga calendar: date header, daily nakshatra card, festival and
 * fasting data, the day's reminder notes, a banner ad, a walkthrough and a horoscope child
 * fragment. onCreateView inflates the binding, reads the active date and preferences, and wires
 * every tile's click listener; onActivityCreated then gets the view models and observes their
 * LiveData against the view lifecycle. Most tiles first call the shared AdModule's interstitial,
 * and the listener's dismiss() starts the target activity. The daily horoscope is gated by a
 * rewarded ad held on the host activity. Watching it stores the day's date in preferences, and any
 * later tap on that same date opens the horoscope directly.
 */
package app.calendar.month

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsLogger
import app.attrs.AdModule
import app.attrs.ViewModelFactory
import app.adapters.DayAdapter
import app.adapters.MantraGodAdapter
import app.calendar.viewmodel.ActiveDateViewModel
import app.calendar.viewmodel.CalendarViewModel
import app.databinding.HomeFragmentBinding
import app.horoscope.HoroscopeType
import app.horoscope.HoroscopeTypeListener
import app.horoscope2.HoroscopeFragment
import app.model.NoteType
import app.evtetor.PeriodType
import com.lanmevo.remindernote.model.ReminderModel
import app.tutorial.TutorialHelper
import app.tutorial.TutorialListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.lanmevo.horoscope.ui.main.HoroscopeActivity
import com.lanmevo.remindernote.Entity.Notes
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.Utills.Utility
import com.lorsalix.kannadapanchanga.activities.BaseActivityCompact
import com.lorsalix.kannadapanchanga.activities.DailyTabActivity
import com.lorsalix.kannadapanchanga.activities.MantraActivity
import com.lorsalix.kannadapanchanga.activities.FestivalTabActivity
import com.lorsalix.kannadapanchanga.activities.MonthNotesActivity
import com.lorsalix.kannadapanchanga.activities.RahukalaActivity
import com.lorsalix.kannadapanchanga.activities.ShubhMuhurthActivity
import com.lorsalix.kannadapanchanga.activities.TempleViewActivity
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.Festival
import com.lorsalix.kannadapanchanga.models.NewFastingModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the Utility callback for the horoscope ad flow, as the horoscope type listener, and as
 * the save listener for ReminderDialogFragment. It relies on the host activity being a
 * BaseActivityCompact, because the rewarded ad is read from there.
 */
class HomeFragment : Fragment(), Utility.UtilityCallback, HoroscopeTypeListener,
    ReminderDialogFragment.DialogListener {

    /**
     * Chooses which horoscope screen openHoroscopeScreen starts. Both click paths set it to DAILY
     * before any ad is shown.
     */
    private var horoscopePeriod = PeriodType.DAILY
    private var calendarViewModel: CalendarViewModel? = null
    private var notesAdapter: DayAdapter? = null
    private var binding: HomeFragmentBinding? = null
    private var prefs: SharedPreferences? = null
    private var festival: Festival? = null
    private var progressBar: ProgressBar? = null
    /**
     * Notifications are off when "enable_notification" is false; otherwise a per-month flag
     * decides, and both preferences default to true.
     */
    private var remindersEnabled= false
    private var activeDate: ActiveDateModel? = null
    /**
     * Fasting entries for the active month, refilled each time the fasting LiveData emits.
     */
    private var fastingDays: ArrayList<NewFastingModel?>? = null
    private var adView: AdView? = null
    private lateinit var adContainerView: FrameLayout
    private var adLoaded = false
    private var analytics: AnalyticsLogger? = null
    /**
     * Set to true only by the reward callback in showRewardedAd. RewardedAdCallback reads it when
     * the ad closes to decide whether the horoscope opens.
     */
    private var rewardEarned = false
    /**
     * The active date string saved when a reward was earned. A match with activeDate.mDate skips
     * the ad for the rest of that day.
     */
    private var lastSavedDate: String? = null
    /**
     * Kept from onAttach and used as the Context for intents and Utility calls made from
     * listeners.
     */
    private var attachedContext: Context? = null

    /**
     * Resets the view model's calendar to now, then reads the active date synchronously. The `!!`
     * throws if that LiveData has no value yet. Each call adds a new observer tied to
     * viewLifecycleOwner, so onSave reloads by calling this again.
     */
    private fun loadNotes() {
        val calendar = Calendar.getInstance()
        calendarViewModel!!.setCalendar(calendar)
        val activeDateModel = calendarViewModel!!.getActiveDate().getValue()!!
        notesAdapter?.clear()
        calendarViewModel?.getNotes(
            activeDateModel.mDateForNote,
            activeDateModel.mMonthInt,
            activeDateModel.mYearInt
        )?.observe(
            viewLifecycleOwner,
            Observer { notes ->
                val filteredNotes = calendarViewModel!!.filterNotes(notes)
                // When the filtered list is empty, the adapter stays cleared and the card keeps
                // whatever visibility it already had.
                if (filteredNotes.size > 0) {
                    binding!!.reminderCardBinding.reminderCard.setVisibility(View.VISIBLE)
                    notesAdapter?.updateList(filteredNotes)
                }
            })
    }

    /**
     * Runs after onCreateView, so binding and activeDate are already set here. The `!!` on both
     * depends on that order.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activeDateViewModel = (activity?.application as Application)
            .let { ViewModelFactory(it).get(ActiveDateViewModel::class.java) }
        // The layout binds to this view model, so the header data comes from the same
        // ActiveDateModel that onCreateView filled in.
        binding!!.setViewModel(activeDateViewModel)
        val start = System.currentTimeMillis()
        activeDateViewModel.setActiveDate(activeDate)
        // Logs how many milliseconds setActiveDate took.
        Log.e(TAG, "onActivityCreated: "+(System.currentTimeMillis()-start) )
        calendarViewModel = (activity?.application as Application).let {
            ViewModelFactory(it).get(
                CalendarViewModel::class.java
            )
        }
        activeDateViewModel.loadDate()
        // Only the latest festival emission is kept in the field.
        calendarViewModel!!.getFestival(activeDate!!.mYear, "festival")
            .observe(viewLifecycleOwner, Observer { d ->
                festival = d
            })
        // The month is passed without leading zeros: "05" becomes "5", and "11" stays as it is.
        calendarViewModel!!.getDayModel(
            activeDate!!.mDateInInt,
            activeDate!!.mMonthInInt.toString().trimStart('0').trimStart('0'),
            activeDate!!.mYear
        ).observe(viewLifecycleOwner, Observer { o ->
            binding?.dailyNakshatraBinding?.setViewModel(o)
        })
        // Each emitted date replaces the field and rewrites the header text, so later reads of
        // activeDate see the newest value.
        activeDateViewModel.activeDate.observe(viewLifecycleOwner, Observer { o ->
            activeDate = o
            updateDateHeader()
        })

        // The emitted list is not used. Instead, fastingDays is asked from the view model with a
        // zero-based month, so "05" gives 4.
        calendarViewModel!!.getFasting(activeDate!!.mYear, "fasting").observe(viewLifecycleOwner,
            Observer { fastingModels ->
                fastingDays = calendarViewModel!!.getFastingDays(activeDate!!.mMonthInInt.toInt() - 1)
            })
        // The adapter starts empty and must exist before loadNotes, whose `notesAdapter?.` calls
        // would otherwise be skipped.
        val notes = ArrayList<Any>()
        notesAdapter = DayAdapter(notes, requireContext(), NoteType.NOTES)
        binding!!.reminderCardBinding.notesRecycler.setAdapter(notesAdapter)
        loadNotes()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and used with `!!` throughout, so view-dependent callbacks
        // must run between this point and onDestroyView.
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        analytics = AnalyticsLogger.getInstance(context)
        progressBar = binding!!.progress
        // The Mobile Ads SDK is initialized with an empty completion callback. The banner load
        // does not wait for it.
        MobileAds.initialize(requireContext()) { initializationStatus -> }
        adContainerView = binding!!.adLayoutBinding.adView
        // The banner AdView is created in code and placed inside the layout's container. onPause,
        // onResume and onDestroyView forward to it.
        adView = AdView(requireContext())
        adContainerView.addView(adView)
        // loadBanner is called from a layout pass, after the container has been laid out. The
        // adLoaded guard in loadBannerAd stops repeat loads.
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener {
            loadBannerAd()
        }

        // The same "pref" file holds the reminder flags, the unlock "DATE" and the "Language" read
        // by showHoroscopeFragment.
        prefs = requireActivity().getSharedPreferences("pref", Context.MODE_PRIVATE)
        // The active date is refreshed to the current time before any view model or header reads
        // it.
        activeDate = ActiveDateModel.getmInstace()
        activeDate!!.updateDateInfo(Calendar.getInstance())
        lastSavedDate = prefs!!.getString("DATE",null)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding!!.reminderCardBinding.notesRecycler.setLayoutManager(layoutManager)

        // Replaces the shared companion AdModule on every view creation. All interstitial click
        // handlers below use this instance.
        mAdmodule = AdModule(
            context,
            getString(R.string.full_ad_unit_id_back_button)
        )
        showWalkthrough(binding!!.monthlyView, "homescreen")

         // For example, with notifications on and the month flag for mMonthInEnglish stored as
         // false, reminders are disabled for that month only.
         remindersEnabled = if (prefs!!.getBoolean("enable_notification", true)){
            prefs!!.getBoolean(activeDate!!.mMonthInEnglish,true)
        }
        else false

        binding!!.dailyView.setOnClickListener { v: View? ->
            onDailyClick(
                v
            )
        }
        binding!!.monthlyView.setOnClickListener { v: View? ->
            onMonthlyClick(
                v
            )
        }
        binding!!.fastingDaysLayout.setOnClickListener { v: View? ->
            onFastingClick(
                v
            )
        }
        binding!!.holiday.setOnClickListener { v: View? ->
            onFestivalClick(
                v
            )
        }
        binding!!.rahukalLayout.setOnClickListener { v: View? ->
            onRahukalaClick(
                v
            )
        }
        binding!!.dayCard.setOnClickListener { v: View? ->
            onHoroscopeDayClick(
                v
            )
        }
        binding!!.shareLayout.setOnClickListener { v: View? ->
            onShareHoroscopeClick(
                v
            )
        }
        binding!!.muhurthView.setOnClickListener { v: View? ->
            onShubhMuhurthClick(
                v
            )
        }
        binding!!.templeLayout.setOnClickListener { v: View? ->
            onTempleClick(
                v
            )
        }
        binding!!.likeLayout.setOnClickListener { v: View? -> onShareClick(v) }
        binding!!.rateLayout.setOnClickListener { v: View? -> onRateClick(v) }
        binding!!.reminderCardBinding.addReminder.setOnClickListener { v: View? ->
            onReminderClick(
                v
            )
        }
        binding!!.reminderCardBinding.monthNotes.setOnClickListener { v: View? ->
            onMonthNotesClick(
                v
            )
        }
        Log.e(TAG, "onCreateView: " )
        // Asks Utility to refresh ads with the host activity, right after all listeners are wired.
        Utility.refreshAds(activity)
        val layoutManager2 = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        showHoroscopeFragment()
        binding?.mantraMusic?.layoutManager = layoutManager2
        binding?.mantraMusic?.adapter = MantraGodAdapter(requireContext())

        return binding!!.root
    }

    /**
     * Releases the banner before the view goes away. Setting adView to null makes onPause and
     * onResume skip it until the next onCreateView.
     */
    override fun onDestroyView() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        // The next view's banner is a new AdView, which loads again.
        adLoaded = false
        super.onDestroyView()
    }

    override fun onPause() {
        if (adView != null) {
            adView!!.pause()
        }
        super.onPause()
    }

    /**
     * The global layout listener fires on every layout pass and is never removed. This flag makes
     * sure the banner loads only once for each view of the fragment.
     */
    private fun loadBannerAd() {
        if (!adLoaded) {
            adLoaded = true
            mAdmodule.loadBanner(
                adView,
                requireActivity(),
                getString(R.string.banner_id)
            )
        }
    }

    /**
     * Hides the progress overlay that the click handlers show before leaving the screen. Returning
     * from a started activity clears it this way.
     */
    override fun onResume() {
        if (adView != null) {
            adView!!.resume()
        }
        binding!!.progressLayout.visibility = View.GONE
        super.onResume()
    }

    /**
     * Called by the reminder dialog with a new note. It is saved through the view model, then the
     * list is rebuilt by a fresh loadNotes.
     */
    override fun onSave(note: Notes) {
        calendarViewModel?.saveNote(note)
        loadNotes()
    }

    private fun updateDateHeader() {
        binding!!.monthYear.text = buildDateHeader()
    }

    private fun buildDateHeader(): String {

        // The header is month, localized year and weekday name, joined by single spaces.
        return activeDate!!.mMonth + " " + activeDate!!.mYearLocale + " " + activeDate!!.mWeekName
    }

    private fun showHoroscopeFragment() {
        val app_preferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE)
        val lang = app_preferences!!.getString("Language", "gu") ?: "gu"
        // This puts a new HoroscopeFragment into horoscope_layout on every onCreateView. It
        // defaults to "gu" when "Language" is unset.
        childFragmentManager.beginTransaction().replace(R.id.horoscope_layout, HoroscopeFragment.newInstance(HoroscopeType.DAILY.ordinal,
            lang)).commit()
    }
    
    /**
     * Opens a full-screen reminder dialog seeded with the current time. The tag "dialog" lets a
     * second tap replace an existing instance.
     */
    fun onReminderClick(view: View?) {
        val model = ReminderModel(Date())
        val fragment = ReminderDialogFragment()
        val args = Bundle()
        args.putBoolean("fullScreen", true)
        args.putBoolean("notAlertDialog", true)
        args.putSerializable("reminder", model)
        fragment.arguments = args
        val transaction = childFragmentManager?.beginTransaction()
        val prev = childFragmentManager?.findFragmentByTag("dialog")
        // The older dialog is removed in the same transaction that shows the new one, so only one
        // reminder dialog remains.
        if (prev != null) {
            transaction?.remove(prev)
        }
        AnalyticsLogger.getInstance(context).logEvent("reminder", "HOME REMINDER ADD NEW")
        transaction?.addToBackStack(null)
        // DialogFragment.show with a transaction commits it. Because addToBackStack was called,
        // the back button pops the dialog.
        fragment.show(transaction!!, "dialog")
    }

    /**
     * Shows the progress overlay, then either opens the horoscope at once for a day already
     * unlocked or asks Utility to present the horoscope types. The ready and failed callbacks
     * below continue the flow.
     */
    fun onHoroscopeDayClick(view: View?) {
        binding!!.progressLayout.visibility = View.VISIBLE
        analytics?.logEvent("EVENT HOROSCOPE DAY", "EVENT HOROSCOPE DAY", "HOME")
        horoscopePeriod = PeriodType.DAILY
        // The horoscope stays unlocked for the rest of the day once a rewarded ad was watched
        if (lastSavedDate != null){
            if (lastSavedDate!! == activeDate!!.mDate){
                openHoroscopeScreen()
                return
            }
        }

        // From here the flow continues through onUtilityReady or onUtilityFailed, both of which
        // this fragment implements.
        Utility.showHoroscopeTypes(attachedContext, this)

    }

    /**
     * Tile clicks only request an interstitial; the matching listener's dismiss() does the
     * navigation, so nothing opens unless that callback runs.
     */
    fun onFestivalClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), festivalDismissListener)
    }

    /**
     * Each dismiss listener shows the progress overlay, logs an event and starts one activity.
     * onResume hides the overlay again.
     */
    private val festivalDismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("EVENT FESTIVALS", "EVENT FESTIVALS", "HOME")
                val intent = Intent(attachedContext, FestivalTabActivity::class.java)
                startActivity(intent)
            }
        }

    fun onShareHoroscopeClick(view: View?) {
        analytics?.logEvent("SHARE", "SHARE", "HOME")
        Utility.shareHoroscope(attachedContext)

    }

    fun onShareClick(view: View?) {
        analytics?.logEvent("SHARE", "SHARE", "HOME")
        Utility.shareApp(requireContext())
    }

    fun onRateClick(view: View?) {
        analytics?.logEvent("RATE", "RATE", "HOME")
        Utility.rateApp(requireContext())
    }

    fun onShubhMuhurthClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), shubhMuhurthDismissListener)
    }

    private val shubhMuhurthDismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("EVENT SHUBHNUHURTH", "EVENT SHUBHNUHURTH", "HOME")
                val intent = Intent(attachedContext, ShubhMuhurthActivity::class.java)
                intent.putExtra("type", "SHUBHMUHURTH")
                startActivity(intent)
            }
        }

    /**
     * The daily and monthly tiles open the same activity. The "DailyView" extra, "Day" or "Month",
     * chooses the view.
     */
    fun onDailyClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), dailyViewDismissListener)
    }

    private val dailyViewDismissListener: AdModule.AdDismissListener = object : AdModule.AdDismissListener {
        override fun dismiss() {
            binding!!.progressLayout.visibility = View.VISIBLE
            analytics?.logEvent("EVENT DAILY", "EVENT DAILY", "HOME")
            val intent = Intent(attachedContext, DailyTabActivity::class.java)
            intent.putExtra("DailyView", "Day")
            startActivity(intent)
        }
    }

    fun onMonthlyClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), monthlyDismissListener)
    }

    private val monthlyDismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("EVENT MONTHLY", "EVENT MONTHLY", "HOME")
                val intent = Intent(attachedContext, DailyTabActivity::class.java)
                intent.putExtra("DailyView", "Month")
                startActivity(intent)
            }
        }

    fun onMonthNotesClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), monthDismissListener)
    }

    private val monthDismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("reminder", "OPEN MONTHLY REMINDER")
                val intent = Intent(attachedContext, MonthNotesActivity::class.java)
                startActivity(intent)
            }
        }

    /**
     * Needs a connection before opening the temple web page. Without one, the overlay is hidden
     * again and a no-internet dialog appears.
     */
    fun onTempleClick(view: View?) {
        binding!!.progressLayout.visibility = View.VISIBLE
        analytics?.logEvent("EVENT RAHUKAL", "EVENT RAHUKAL", "HOME")
        if (Utility.hasInternet(requireContext())) {
            val intent = Intent(attachedContext, TempleViewActivity::class.java)
            intent.putExtra(
                "url",
                "http://www.walkthroughindia.com/festivals/religion/top-35-ancient-historical-temples-karnataka-state/"
            )
            startActivity(intent)
        } else {
            binding!!.progressLayout.visibility = View.GONE
            Utility.showNoInternetDialog(context)
        }
    }

    fun onRahukalaClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), rahukaldismissListener)
    }

    private val rahukaldismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("EVENT RAHUKAL", "EVENT RAHUKAL", "HOME")
                val intent = Intent(attachedContext, RahukalaActivity::class.java)
                startActivity(intent)
            }
        }

    /**
     * The fasting tile opens MantraActivity with type "FASTING", not a separate fasting screen.
     */
    fun onFastingClick(view: View?) {
        mAdmodule.showInterstitialAd(requireActivity(), fastingDismissListener)
    }

    private val fastingDismissListener: AdModule.AdDismissListener =
        object : AdModule.AdDismissListener {
            override fun dismiss() {
                binding!!.progressLayout.visibility = View.VISIBLE
                analytics?.logEvent("EVENT FASTING", "EVENT FASTING", "HOME")
                val intent = Intent(attachedContext, MantraActivity::class.java)
                intent.putExtra("type", "FASTING")
                startActivity(intent)
            }
        }

    /**
     * Continues the horoscope flow once Utility reports ready.
     */
    override fun onUtilityReady() {
        checkRewardedAd()
    }

    /**
     * The cast throws if the host is not a BaseActivityCompact. With no rewarded ad loaded, the
     * horoscope opens without one.
     */
    private fun checkRewardedAd(){
        val activity = activity as BaseActivityCompact
        if (activity.rewardedAd != null) {
            showRewardedAd()
        } else {
            openHoroscopeScreen()
        }
    }
    private fun showRewardedAd() {
        val activity = activity as BaseActivityCompact
        if (activity.rewardedAd != null) {
            // The content callback is attached before show(), so it is in place when the ad is
            // dismissed.
            activity.rewardedAd.setFullScreenContentCallback(RewardedAdCallback(activity,this))
            // Each ad must earn its own reward; an earlier one does not count.
            rewardEarned = false
            // The reward lambda commits "DATE" synchronously and updates lastSavedDate. As long as
            // mDate stays the same, later taps skip the ad.
            activity.rewardedAd.show(activity) { rewardItem: RewardItem ->

                rewardEarned=true
                //save the date the horoscope was unlocked
                prefs!!.edit().putString("DATE",activeDate!!.mDate).commit()
                lastSavedDate = activeDate!!.mDate
            }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
        }
    }

    /**
     * Only hides the overlay, so the user stays on the home screen.
     */
    override fun onUtilityFailed() {
        binding!!.progressLayout.visibility = View.GONE
    }

    /**
     * DAILY passes the horoscope language under HoroscopeActivity.horoscopeKey; YEAR and MONTH
     * pass the period under "RasiTag". Any other period starts nothing.
     */
    private fun openHoroscopeScreen() {
        when (horoscopePeriod) {
            PeriodType.DAILY -> {
                val horoscopeIntent = Intent(context,HoroscopeActivity::class.java)
                horoscopeIntent.putExtra(HoroscopeActivity.horoscopeKey,Utility.getHoroscopeLanguage(requireContext()))
                startActivity(horoscopeIntent)
            }
            PeriodType.YEAR -> {
                val horoscopeIntent = Intent(context, HoroscopeActivity::class.java)
                horoscopeIntent.putExtra("RasiTag",PeriodType.YEAR)
                startActivity(horoscopeIntent)
            }
            PeriodType.MONTH -> {
                val horoscopeIntent = Intent(context, HoroscopeActivity::class.java)
                horoscopeIntent.putExtra("RasiTag",PeriodType.MONTH)
                startActivity(horoscopeIntent)

            }
            else -> {}
        }
    }

    /**
     * Resets the period to DAILY and repeats the same date check and Utility call as
     * onHoroscopeDayClick. The selected type and index are not read.
     */
    override fun onHoroscopeTypeSelected(type: HoroscopeType, index: Int) {
            horoscopePeriod = PeriodType.DAILY
            if (lastSavedDate != null){
                if (lastSavedDate!! == activeDate!!.mDate){
                    openHoroscopeScreen()
                    return
                }
            }

            Utility.showHoroscopeTypes(attachedContext, this)
    }

    /**
     * Shows the walkthrough sequence with the given id over the given view. Closing it logs a
     * "tutorial close" event.
     */
    private fun showWalkthrough(view: View, sequenceId: String) {
        TutorialHelper(context, object : TutorialListener {

            override fun onTutorialClosed() {
                AnalyticsLogger.getInstance(context).logEvent("tutorial close", "tutorial close", "homescreen")
            }
        }).show(
            sequenceId, view, this,
            R.string.walkthrough_month_title, R.string.walkthrough_content
        )
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Static, so it is shared by every HomeFragment and is replaced on each onCreateView.
         * Reading it before the first assignment throws.
         */
        lateinit var mAdmodule: AdModule

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Holds the host activity and the fragment so that, when the rewarded ad closes, it can clear
     * the ad, refresh ads and continue to the horoscope.
     */
    class RewardedAdCallback(private val compact: BaseActivityCompact,private val fragment: HomeFragment): FullScreenContentCallback(){
        override fun onAdShowedFullScreenContent() {
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            // Set the ad reference to null so you don't show the ad a second time.
            compact.rewardedAd = null
            // requireContext throws if the fragment has been detached by the time the ad closes.
            Utility.refreshAds(fragment.requireContext())
            // If the ad was closed before the reward callback fired, the horoscope stays closed
            // and the date is not saved.
            if (fragment.rewardEarned){
                fragment.openHoroscopeScreen()
            }
        }
    }
}
