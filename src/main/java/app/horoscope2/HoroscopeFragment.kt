/*
 * Shows one period's horoscope predictions (daily, weekly, monthly or yearly) in a horizontal
 * carousel that loops through an InfiniteScrollAdapter. newInstance stores the period's
 * HoroscopeType ordinal and a language in the fragment arguments. onCreateView inflates and
 * configures the carousel. onViewCreated then builds HoroscopeViewModel and calls loadHoroscope,
 * which picks the adapter title and the view-model query from the arguments and fills the adapter
 * when the LiveData emits. Item clicks pass the current period and the clicked position to a
 * parent fragment that implements HoroscopeTypeListener.
 */
package app.horoscope2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.lanmevo.horoscope.data.model.Horoscope
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import util.DateHelper
import java.util.ArrayList
import java.util.Locale
import app.horoscope.HoroscopeType
import app.horoscope.HoroscopeTypeListener
import com.lorsalix.gujaratipanchanga.R
import app.attrs.ViewModelFactory
import databinding.HoroscopeFragmentBinding

class HoroscopeFragment : Fragment(),
    DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder?> {

    private val tag = "HoroscopeFragment"
    /**
     * Holds a HoroscopeType ordinal; loadHoroscope overwrites it from the arguments, so the DAILY
     * default only applies before that call.
     */
    private var horoscopeType: Int = HoroscopeType.DAILY.ordinal
    private var callback: HoroscopeTypeListener? = null

    /**
     * Assigned in loadHoroscope together with adapter; onItemClick reports it to the parent, so it
     * must be set before any click.
     */
    private lateinit var mCurrentHoroscopeTypes: HoroscopeType
    /**
     * Set in onCreateView; later code dereferences it with !!, so those calls require the view to
     * exist.
     */
    private var binding: HoroscopeFragmentBinding? = null
    private lateinit var viewModel: HoroscopeViewModel
    private lateinit var adapter: RashiAdapter

    companion object {
        val typeKey= "horoscope_type"
        val languageKey             = " language"

        /**
         * type should be a HoroscopeType ordinal, because loadHoroscope compares it against
         * ordinals; for example, HoroscopeType.MONTHLY.ordinal selects the monthly query and
         * title.
         */
        fun newInstance(type: Int,language:String): HoroscopeFragment {
            val fragment = HoroscopeFragment()
            val args = Bundle()
            args.putInt(typeKey, type)
            args.putString(languageKey,language)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Clicks reach the host only when the parent fragment implements HoroscopeTypeListener; otherwise
     * callback stays null and onItemClick does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is HoroscopeTypeListener) {
            callback = parent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HoroscopeFragmentBinding.inflate(inflater, container, false)

        // Horizontal carousel with a 150 ms item transition, and 5 off-screen items kept laid out
        // on each side of the current one.
        binding!!.recyclerView.setOrientation(DSVOrientation.HORIZONTAL)
        binding!!.recyclerView.addOnItemChangedListener(this)
        binding!!.recyclerView.setItemTransitionTimeMillis(150)
        binding!!.recyclerView.setOffscreenItems(5)

        Log.e(tag, "onCreateView: ",)

        // Items away from the centre shrink toward 90% of full size.
        binding!!.recyclerView.setItemTransformer(ScaleTransformer.Builder()
            .setMinScale(0.90f)
            .build())

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadHoroscope, which queries viewModel straight away.
        viewModel = ViewModelFactory(requireActivity().application).create(HoroscopeViewModel::class.java)
        loadHoroscope()
    }

    override fun onCurrentItemChanged(viewHolder: RecyclerView.ViewHolder?, adapterPosition: Int) {

    }


    private fun loadHoroscope(){
        // A missing type argument falls back to 0. A missing language falls back to "EN", and the
        // language is upper-cased with Locale.ROOT, so "gu" becomes "GU" whatever the device
        // locale.
        horoscopeType = requireArguments().getInt(typeKey, 0)
        val language = requireArguments().getString(languageKey) ?: "EN"
        // Each branch creates an empty adapter with the period's title, records the period, and
        // returns the LiveData for the key from DateHelper; an ordinal outside the four gives
        // null, so nothing is observed.
        val horoscopeData : LiveData<Horoscope>? = if ( horoscopeType == HoroscopeType.DAILY.ordinal ) {
            adapter = RashiAdapter(
                ArrayList<String>(),
                resources.getString(R.string.daily_predictions),
                ::onItemClick
            )
            mCurrentHoroscopeTypes = HoroscopeType.DAILY
            viewModel.getDailyHoroscope(DateHelper.getDaily(), language.uppercase(Locale.ROOT))
        } else if ( horoscopeType == HoroscopeType.MONTHLY.ordinal ) {
            adapter = RashiAdapter(
                ArrayList<String>(),
                resources.getString(R.string.monthly_prediction),
                ::onItemClick
            )
            mCurrentHoroscopeTypes = HoroscopeType.MONTHLY
            viewModel.getMonthlyHoroscope(DateHelper.getMonthly() , language.uppercase(Locale.ROOT))
        } else if ( horoscopeType == HoroscopeType.WEEKELY.ordinal ) {
            adapter = RashiAdapter(
                ArrayList<String>(),
                resources.getString(R.string.weekly_prediction),
                ::onItemClick
            )
            mCurrentHoroscopeTypes = HoroscopeType.WEEKELY
            viewModel.getWeeklyHoroscope(DateHelper.getWeekly(), language.uppercase(Locale.ROOT))
        } else if ( horoscopeType == HoroscopeType.YEARLY.ordinal ) {
            adapter = RashiAdapter(
                ArrayList<String>(),
                resources.getString(R.string.yearly_prediction),
                ::onItemClick
            )
            mCurrentHoroscopeTypes = HoroscopeType.YEARLY
            viewModel.getYearlyHoroscope(DateHelper.getYearly(), language.uppercase(Locale.ROOT))
        } else {
            null
        }

        // The spinner stays visible until the first non-null Horoscope arrives.
        binding?.progress?.visibility = View.VISIBLE

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed; null
        // emissions leave the spinner showing.
        horoscopeData?.observe(viewLifecycleOwner) { h ->
            h?.let {
                binding?.progress?.visibility = View.GONE
                // Replaces the adapter's list with the entries for the upper-cased language.
                adapter.updateList(h.withArrayList(language.uppercase(Locale.ROOT)))
                Log.e(tag, "loadHoroscopeDataBasedOnRequest: ${h.withArrayList("EN").size}")
            }
        }

        // The wrapper makes the carousel loop; it wraps the same adapter instance that the
        // observer later updates.
        val infiniteAdapter = InfiniteScrollAdapter.wrap(adapter)
        binding!!.recyclerView.adapter = infiniteAdapter
    }

    /**
     * Forwards the position exactly as the adapter reports it; nothing happens when no parent
     * listener was found.
     */
    fun onItemClick(pos: Int) {
        callback?.onHoroscopeTypeSelected(mCurrentHoroscopeTypes,pos)
    }

}
