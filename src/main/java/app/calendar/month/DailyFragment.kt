/*
 * Shows a RecyclerView of daily events from DailyViewModel with up to two native ads mixed in, for
 * one Religion type and one year. The host activity, reached through ActiveYearProvider in
 * onAttach, supplies the starting year and the ad list. onViewCreated builds the view model and
 * adapter and observes the festival LiveData. Each emission reloads the view model, copies the
 * host's ads and rebuilds the merged list. setYear moves the observation to another year, and
 * addNativeAds appends ads and rebuilds.
 */
package app.calendar.month

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.DailyAdapter
import app.attrs.ViewModelFactory
import app.databinding.FragmentDailyBinding
import app.evtetor.Religion
import app.viewmodel.DailyViewModel
import app.year.ActiveYearProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsalix.kannadapanchanga.models.Festival
import java.util.Calendar

class DailyFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private const val TAG = "FragmentDaily"
        private const val LIMIT = 10

        /**
         * Keeps the type and year in the arguments Bundle, so the framework can rebuild the
         * fragment with them; onCreateView reads "TYPE" back.
         */
        fun newInstance(type: Religion, year: String): DailyFragment {
            val fragment = DailyFragment()
            val args = Bundle()
            args.putSerializable("TYPE", type)
            args.putString("YEAR", year)
            fragment.arguments = args
            return fragment
        }
    }

    private var viewModel: DailyViewModel? = null
    private var binding: FragmentDailyBinding? = null
    private var adapter: DailyAdapter? = null
    private var festivalType: Religion? = null
    private var year: String? = null
    private var calendar: Calendar? = null
    private var yearProvider: ActiveYearProvider? = null
    /**
     * Every festival emission replaces this with the host's list, so ads added through
     * addNativeAds last only until the next emission.
     */
    private var nativeAds: List<NativeAd>? = mutableListOf()
    /**
     * Only seeds the adapter in onViewCreated; later rebuilds hand the adapter a fresh merged list
     * instead.
     */
    private var items: MutableList<Any> = mutableListOf()


    /**
     * Reloads the view model for festivalType before rebuilding, so getEvents reflects the type.
     */
    private fun onDailyFestivalLoaded(festival: Festival) {
        viewModel!!.load(requireContext(), festivalType)
        nativeAds = yearProvider!!.nativeAds
        rebuildItems()
    }

    // Puts the first native ad at the top and the second one at the end of the events.
    private fun rebuildItems() {
        // With events [e1, e2, e3] and ads [a, b, c] this yields [a, e1, e2, e3, b]; any third or
        // later ad is not shown.
        val events = viewModel?.getEvents() ?: return
        val merged = mutableListOf<Any>()
        merged.addAll(events)

        nativeAds?.let { ads ->
            if (ads.size >= 1) {
                merged.add(0, ads[0])
            }
            if (ads.size >= 2) {
                // Uses merged.size after the first insert, so the second ad lands after the last
                // event.
                merged.add(merged.size, ads[1])
            }
        }

        // Drops cached view holders so every row is bound afresh after the list changes.
        binding?.recyclerView?.recycledViewPool?.clear()
        adapter?.setItems(merged)
    }

    private fun observeFestival() {

        // Before onViewCreated there is no view model, so an early setYear only records the year.
        if (viewModel == null) {
            return;
        }
        // The year given to setYear stays; the host's year is only the fallback.
        if(year == null) {
            year = yearProvider!!.currentActiveYear;
        }

        // The same LiveData comes back for every year, so the earlier year's observer stops first.
        viewModel!!.getFestival(
            year, "festival"
        )?.also { it.removeObservers(this) }?.observe(this) { festival ->
            onFestivalChanged(festival)
        }
    }

    private fun onFestivalChanged(festival: Festival) {
        viewModel!!.load(requireContext(), festivalType)
        nativeAds = yearProvider!!.nativeAds;
        rebuildItems()
    }


    /**
     * yearProvider is set only when the host implements ActiveYearProvider; the later !! reads
     * rely on that.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            yearProvider = context as ActiveYearProvider
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDailyBinding.inflate(inflater, container, false)
        binding!!.recyclerView.setHasFixedSize(true)
        // Null when the arguments hold no "TYPE" entry.
        festivalType = requireArguments().getSerializable("TYPE") as Religion?
        year = yearProvider!!.currentActiveYear
        binding!!.recyclerView.setHasFixedSize(true)
        val llm1 = LinearLayoutManager(context)
        val llm2 = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = llm1
        binding!!.recyclerView.layoutManager = llm2
        // onRefresh only stops the spinner and does not reload anything.
        binding!!.swipeRefresh.setOnRefreshListener(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MobileAds.initialize(requireContext()) { initializationStatus: InitializationStatus ->
            onAdsInitialized(
                initializationStatus
            )
        }
        val app = activity?.application as Application
        viewModel = ViewModelFactory(app).create(DailyViewModel::class.java)
        items = mutableListOf()
        // The first frame shows events without ads; ads join on the first festival emission.
        items.addAll(viewModel!!.getEvents())
        adapter = DailyAdapter(context, items)
        binding!!.recyclerView.adapter = adapter
        val festivalLiveData =
            viewModel!!.getFestival(year, "festival")
        // Bound to viewLifecycleOwner, so the observer goes away when the view is destroyed.
        festivalLiveData?.observe(viewLifecycleOwner) { festival ->
            onDailyFestivalLoaded(
                festival
            )
        }
    }

    /**
     * With current ads [a] and new [b, c] the list becomes [a, b, c], and a and b are shown; a
     * null list drops the new ads but still rebuilds.
     */
    fun addNativeAds(mNativeAds: List<NativeAd>) {
        val ads = nativeAds
        if (ads != null) {
            val list = ads.toMutableList()
            list.addAll(mNativeAds)
            nativeAds = list
        }
        rebuildItems();

    }

    /**
     * update on changed year so it can query items
     *
     * @param year sets the year
     */
    fun setYear(year: String) {
        this.year = year
        calendar = Calendar.getInstance()
        // A year that is not numeric makes toInt throw, after this.year has already changed.
        calendar!![Calendar.YEAR] = year.toInt()
        observeFestival()
    }

    private fun onAdsInitialized(initializationStatus: InitializationStatus) {}
    /**
     * Stops the spinner at once, so a pull never triggers a reload.
     */
    override fun onRefresh() {
        binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onClick(v: View) {}
}
