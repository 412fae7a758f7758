/*
 * Shows MuhurthModel rows (date and time in row_muhurth) mixed with NativeAd entries, which get
 * view type 1 and a bare TemplateView. Binding fills only MuhurthModel rows; updateList swaps in
 * the caller's list object and redraws every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.NoteType
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.MuhurthModel

/**
 * Auspicious dates (date and time rows) with native-ad rows, for the muhurth tabs
 * (SHUBHMUHURATH_GENERIC) and the month view's muhurth list (SHUBHMUHURATH_CALENDAR).
 */
class MuhurthAdapter(private var items: MutableList<Any>, private val type: NoteType) :
    RecyclerView.Adapter<MuhurthAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    fun updateList(items: MutableList<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Any non-ad entry, including one that is not a MuhurthModel, gets the muhurth row layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is NativeAd) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
        if (viewType == 1) TemplateView(parent.context, null)
        else LayoutInflater.from(parent.context).inflate(R.layout.row_muhurth, parent, false)
    )

    override fun onBindViewHolder(holder: Row, position: Int) {
        // Ads and other entries return here unbound, so an ad's TemplateView is left as created.
        val muhurth = items[position] as? MuhurthModel ?: return
        holder.itemView.findViewById<TextView>(R.id.muhurth_date).text = muhurth.date
        holder.itemView.findViewById<TextView>(R.id.muhurth_time).text = muhurth.time
    }

    override fun getItemCount() = items.size
}
