package app.calendar.month

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.DayAdapter
import app.attrs.ViewModelFactory
import app.databinding.FragmentDailyBinding
import app.model.NoteType
import app.viewmodel.FastingViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import com.lorsalix.kannadapanchanga.models.NewFastingModel
import java.util.Calendar

/**
 * Shows the fasting list for the month and year given in its arguments, with native ads placed
 * around it.
 */
class NewFastingFragment : YearFragment(),View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var viewModel : FastingViewModel? = null
    private var binding : FragmentDailyBinding? = null

    private var adapter : DayAdapter? = null
    private var calendar : Calendar? = null
    private var month : Int = 0
    private var year : String? = null

    private var nativeAds: List<NativeAd>? = ArrayList()
    private var items : MutableList<Any> = ArrayList()
    private val activeDate = MutableLiveData<ActiveDateModel>()

    init {
        activeDate.value = ActiveDateModel()
    }

    /**
     * @param fastingList Pojo class has the list of fastings
     *
     * Calls when fasting list is ready and need to render on the screen
     */
    private fun renderFastingList(fastingList: ArrayList<NewFastingModel>?) {
        // A null list leaves the current adapter items unchanged.
        if (fastingList == null) return

        val listDataWithAd = mutableListOf<Any>()
        listDataWithAd.addAll(fastingList)

        // The first ad goes on top. The second ad's position is read after that insert, so it
        // lands last. For example, 3 fastings and 2 ads give [ad0, f1, f2, f3, ad1].
        nativeAds?.apply {
            if (this.size >=1){ listDataWithAd.add(0, this[0]) }
        }

        nativeAds?.apply {
            if (this.size >=2){ listDataWithAd.add(listDataWithAd.size, this[1]) }
        }

        // Drops cached view holders so rows mixing ads and fastings are rebuilt rather than
        // reused.
        binding?.recyclerView?.recycledViewPool?.clear()
        adapter?.updateList(listDataWithAd)
    }

    /**
     * gets live data from view model
     * and renders it while the view is alive
     */
    private fun loadFastingData() {
        // Without a live view this does nothing (viewLifecycleOwner would throw); the next view
        // loads the year from the arguments.
        if (view == null) return
        val liveData = viewModel?.getFastingData(year, month.toString(), Calendar.getInstance())
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. A null data
        // list is ignored by renderFastingList.
        liveData?.observe(viewLifecycleOwner) { renderFastingList(it.data)}
    }

    /**
     * called when the fragment view is created
     * recycler view and swipe refresh are set up
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDailyBinding.inflate(inflater, container, false)

        calendar = Calendar.getInstance()
        // requireArguments throws unless arguments were set, as newInstance does. A missing MONTH
        // reads as 0, and a missing YEAR reads as null.
        month = requireArguments().getInt("MONTH")
        year = requireArguments().getString("YEAR")

        Log.e(TAG,"onCreateView: $month")

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context)
        val linearLayoutManager2 = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.layoutManager = linearLayoutManager2

        binding!!.swipeRefresh.setOnRefreshListener(this)
        return binding!!.root
    }

    /**
     * called before the fragment view is destroyed
     * observers for fasting list are removed
     */
    override fun onDestroyView() {
        viewModel?.getFastingResults()?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onYearSelected(year: String) {
        this.year = year
        requireArguments().putString("YEAR", year)
        calendar = Calendar.getInstance()
        // toInt throws NumberFormatException for a non-numeric year.
        calendar?.set(Calendar.YEAR, year.toInt())
        loadFastingData()
    }

    /**
     * called when fragment view is ready to update
     * creates the view model, sets up the adapter
     * and loads the fasting data
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the fragment has no activity, which cannot happen in onViewCreated.
        viewModel = ViewModelFactory(activity?.application as Application).create(
            FastingViewModel::class.java
        )

        items = mutableListOf()
        nativeAds = mutableListOf()
        adapter = DayAdapter(items, requireContext(), NoteType.MONTH)
        binding!!.recyclerView.adapter = adapter
        loadFastingData()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /*
        called when swipe is active and refresh needs to be done
     */
    override fun onRefresh() {
        binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onClick(v: View) {

    }

    companion object {
        private val TAG = "NewFastingFragment"
        /**
         * These keys must match the ones read in onCreateView.
         */
        fun newInstance(month: Int, year: String): NewFastingFragment {
            val fragment = NewFastingFragment()
            val arguments = Bundle()
            arguments.putInt("MONTH", month)
            arguments.putString("YEAR", year)
            fragment.arguments = arguments
            return fragment
        }
    }

    interface FastingListSource {
        fun getNativeAds() : List<NativeAd>?
        fun getYear() : String?
    }

}
