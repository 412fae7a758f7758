/*
 * Shows a mixed list in which NativeAd entries get view type 1 and a TemplateView, and every other
 * entry gets type 0 and the row_festival layout. Only BaseFestival entries are filled on bind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalIconResolver
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.BaseFestival

/** Festival rows (icon of the festival's kind, name, date) and native-ad rows. */
class DailyAdapter(private val context: Context?, private var items: MutableList<Any>) :
    RecyclerView.Adapter<DailyAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    fun setItems(items: MutableList<Any>) {
        /**
         * Holds the caller's list object itself, then redraws every row.
         */
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Types 1 and 0 are the only values onCreateViewHolder tells apart.
     */
    override fun getItemViewType(position: Int) = if (items[position] is NativeAd) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
        if (viewType == 1) TemplateView(parent.context, null)
        else LayoutInflater.from(parent.context).inflate(R.layout.row_festival, parent, false)
    )

    override fun onBindViewHolder(holder: Row, position: Int) {
        // Ad rows and any entry that is not a BaseFestival return here, so their views are left as
        // created.
        val festival = items[position] as? BaseFestival ?: return
        val icon = holder.itemView.findViewById<ImageView>(R.id.festival_icon)
        icon.setImageResource(FestivalIconResolver.getFestivalIcon(festival, icon, context))
        holder.itemView.findViewById<TextView>(R.id.festival_name).text = festival.name
        holder.itemView.findViewById<TextView>(R.id.festival_date).text = festival.date
    }

    override fun getItemCount() = items.size
}
