/*
 * Lists the muhurth labels for one month and year with up to two native ads, as a YearFragment
 * that reacts to onYearSelected. onCreateView takes the month and year from the arguments, falling
 * back to the host's active year. onActivityCreated then builds the view model and adapter and
 * observes getMuhurth. Each emission copies the host's ads and rebuilds the list from getLabels. A
 * year change is written into the field and the arguments before getMuhurth is called again.
 */
package app.calendar.month

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.MuhurthAdapter
import app.attrs.ViewModelFactory
import app.databinding.FragmentShubhMuhurthBinding
import app.model.NoteType
import app.evtetor.MuhurthCategory
import app.viewmodel.MuhurthViewModel
import app.year.ActiveYearProvider
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsalix.kannadapanchanga.models.Resource
import java.util.Calendar

class ShubhMuhurthFragment : YearFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val TAG = "ShubhMuhurthFragment"

        /**
         * Stores the month as a string under "month", which onCreateView reads back with "1" as
         * its default.
         */
        fun newInstance(year: String, month: Int): ShubhMuhurthFragment {
            val fragment = ShubhMuhurthFragment()
            val args = Bundle()
            args.putString("YEAR", year)
            args.putString("month", month.toString())
            fragment.arguments = args
            return fragment
        }
    }

    private var viewModel: MuhurthViewModel? = null
    private var binding: FragmentShubhMuhurthBinding? = null
    private var adapter: MuhurthAdapter? = null
    private var muhurthType: MuhurthCategory? = null
    /**
     * Both lateinit fields are set in onCreateView; reading them earlier, for example through
     * onYearSelected, throws UninitializedPropertyAccessException.
     */
    private lateinit var mYear: String
    private lateinit var mMonthName: String
    private var calendar: Calendar? = null
    private var yearProvider: ActiveYearProvider? = null
    private var nativeAds: List<NativeAd>? = mutableListOf()
    private var items: MutableList<Any> = mutableListOf()

    // Puts the first native ad at the top and the second one at the end of the labels.
    private fun rebuildItems() {
        // With labels [l1, l2] and ads [a] this yields [a, l1, l2]; with no view model nothing
        // changes.
        val labels = viewModel?.getLabels(mMonthName, mYear) ?: return
        val merged = mutableListOf<Any>()
        merged.addAll(labels)

        nativeAds?.let { ads ->
            if (ads.size >= 1) {
                merged.add(0, ads[0])
            }
            if (ads.size >= 2) {
                merged.add(merged.size, ads[1])
            }
        }
        binding?.recyclerView?.recycledViewPool?.clear()
        adapter?.updateList(merged)
    }

    /**
     * Runs after onCreateView, so binding, mYear and mMonthName are already set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val app = activity?.application as Application
        viewModel = ViewModelFactory(app).create(MuhurthViewModel::class.java)

        items = mutableListOf()
        adapter = MuhurthAdapter(items, NoteType.SHUBHMUHURATH_GENERIC)
        binding!!.recyclerView.adapter = adapter

        // The resource itself is not read; an emission only triggers a rebuild from getLabels.
        val muhurthLiveData = viewModel!!.getMuhurth(mYear, mMonthName)
        muhurthLiveData?.observe(viewLifecycleOwner) { resource -> onResourceLoaded(resource) }
    }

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
        binding = FragmentShubhMuhurthBinding.inflate(inflater, container, false)
        binding!!.recyclerView.setHasFixedSize(true)
        muhurthType = requireArguments().getSerializable("TYPE") as MuhurthCategory?
        mYear = yearProvider!!.currentActiveYear
        mMonthName = requireArguments().getString("month", "1")
        // The "YEAR" argument wins, and the host's year is used only when that key is absent.
        mYear = requireArguments().getString("YEAR", yearProvider!!.currentActiveYear)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.swipeRefresh.setOnRefreshListener(this)
        return binding!!.root
    }

    /**
     * update on changed year so it can query items
     *
     * @param year sets the year
     */
    override fun onYearSelected(year: String) {
        this.mYear = year
        // Writing the year into the arguments lets a recreated fragment start from the chosen year
        // in onCreateView.
        requireArguments().putString("YEAR", year)
        calendar = Calendar.getInstance()
        calendar!![Calendar.YEAR] = year.toInt()
        loadMuhurth()
    }

    /**
     * Ignores the resource's content and replaces any ads added through addNativeAds with the
     * host's list.
     */
    private fun onResourceLoaded(resource: Resource<*>) {
        nativeAds = yearProvider!!.nativeAds
        rebuildItems()
    }

    /**
     * The parameter shadows the field, hence the this. qualifiers below.
     */
    fun addNativeAds(nativeAds: List<NativeAd>) {
        val ads = this.nativeAds
        if (ads != null) {
            val list = ads.toMutableList()
            list.addAll(nativeAds)
            this.nativeAds = list
        }
        rebuildItems();
    }




    /**
     * The returned LiveData is not observed here; the list refreshes only through the observer
     * registered in onActivityCreated.
     */
    private fun loadMuhurth() {
        viewModel?.getMuhurth(mYear, mMonthName)
    }

    /**
     * Clears the refresh indicator without fetching data again.
     */
    override fun onRefresh() {
        binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onClick(v: View) {}
}
