/*
 * Binds one row_day_item per entry, choosing the content by the entry's class and the NoteType
 * given at construction. A NewFastingModel is shown only when the type is not NOTES, Notes entries
 * are shown in every type, and every other entry, including a fasting day in NOTES mode, keeps its
 * position but has its row hidden. Each bind first restores visibility, because a recycled row may
 * have been hidden or shown a subtitle before.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalIconResolver
import app.model.NoteType
import com.lanmevo.remindernote.Entity.Notes
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.NewFastingModel

/**
 * Rows of a day or month: fasting days (DAY: name and icon; MONTH: also the date) or notes (NOTES:
 * title and description). Rows of any other kind, such as native ads, show nothing.
 */
class DayAdapter(items: MutableList<Any>, private val context: Context, private val type: NoteType) :
    RecyclerView.Adapter<DayAdapter.RowHolder>() {

    /**
     * This is the caller's list object itself, so clear() also empties the caller's list until
     * updateList replaces it with a copy.
     */
    private var items: MutableList<Any?> = items as MutableList<Any?>

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.row_icon)
        val title: TextView = view.findViewById(R.id.row_title)
        val subtitle: TextView = view.findViewById(R.id.row_subtitle)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun updateList(list: List<*>) {
        // A copy, so later changes to the passed list do not reach the adapter.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.row_day_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.itemView.visibility = View.VISIBLE
        holder.subtitle.visibility = View.GONE
        holder.icon.visibility = View.GONE
        if (item is NewFastingModel && type != NoteType.NOTES) {
            holder.title.text = item.name
            val icon = FestivalIconResolver.getEventIcon(item.name, holder.icon, context)
            // -1 means the resolver has no icon for this name; the icon then stays hidden.
            if (icon != -1) {
                holder.icon.setImageResource(icon)
                holder.icon.visibility = View.VISIBLE
            }
            if (type == NoteType.MONTH) {
                holder.subtitle.text = item.date
                holder.subtitle.visibility = View.VISIBLE
            }
        } else if (item is Notes) {
            holder.title.text = item.title
            holder.subtitle.text = item.description
            holder.subtitle.visibility = View.VISIBLE
        } else {
            holder.itemView.visibility = View.GONE
        }
    }
}
