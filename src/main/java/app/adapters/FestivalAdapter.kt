/*
 * Binds festivals into DayAdapter's row holder and the row_day_item layout, so both adapters share
 * one row shape. Every bind sets the icon and subtitle visibility explicitly, which matters
 * because holders are recycled.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalIconResolver
import app.model.NoteType
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.BaseFestival

/** Rows of festivals: name and the icon of its kind; in the month view also the date. */
class FestivalAdapter(festivals: List<BaseFestival>?, private val context: Context?, private val type: NoteType) :
    RecyclerView.Adapter<DayAdapter.RowHolder>() {

    /**
     * A null list is treated as empty.
     */
    private var items: List<Any?> = festivals ?: ArrayList()

    fun updateList(list: List<*>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayAdapter.RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_day_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DayAdapter.RowHolder, position: Int) {
        // Every entry must be a BaseFestival; updateList accepts any list, and another kind of
        // entry throws ClassCastException here.
        val festival = items[position] as BaseFestival
        holder.title.text = festival.name
        val icon = FestivalIconResolver.getFestivalIcon(festival, holder.icon, context)
        // -1 means there is no icon for this festival, so the icon is hidden rather than set.
        holder.icon.visibility = if (icon == -1) View.GONE else View.VISIBLE
        if (icon != -1) holder.icon.setImageResource(icon)
        holder.subtitle.text = festival.date
        holder.subtitle.visibility = if (type == NoteType.MONTH) View.VISIBLE else View.GONE
    }
}
