/*
 * Binds a flat list of month-grid cells in which each position is a day (CalendarModel), a list
 * chip (TempararyModel) or an empty cell (null or any other value). Every bind first resets the
 * recycled cell's texts, icon, note mark and chip, then fills only what that kind of cell needs,
 * so a cell never keeps a previous day's content. Cell height comes from itemHeight, and
 * updateItemHeight rebinds every cell when the grid height changes. Taps on non-null cells go to
 * the single OnItemClickListener.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.evtetor.FestivalIconResolver
import app.viewmodels.NotesViewModel
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.CalendarModel
import com.lorsalix.kannadapanchanga.models.TempararyModel
import java.util.Calendar
import java.util.Locale

/**
 * The month grid: seven weekday rows (Sunday first) of five weeks. A day cell is tagged with its
 * CalendarModel, a list chip with its TempararyModel; other cells stay empty.
 */
class CalendarAdapter(
    private val activity: FragmentActivity?,
    private val items: List<Any?>,
    private val calendar: Calendar?,
    gridHeight: Int,
    private val viewModel: NotesViewModel?
) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    /**
     * position is the adapter position captured when the cell was bound; the tapped view also
     * carries its item in the tag.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var listener: OnItemClickListener? = null
    /**
     * Integer division drops the remainder: a 703 px grid gives 100 px rows, leaving 3 px unused.
     */
    private var itemHeight = gridHeight / 7

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** The day of month as shown in the cells. */
    fun getDayText(day: Int): Any = String.format(Locale.getDefault(), "%d", day)

    /** Each row takes a seventh of the grid's height. */
    fun updateItemHeight(gridHeight: Int) {
        itemHeight = gridHeight / 7
        // Every cell must be rebound because the new height is applied only in onBindViewHolder.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_calendar_cell, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val item = items[position]
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are subtracted so the cell plus its margins fills exactly one row: 100 px with 4
        // px top and bottom margins gives 92 px. The floor at zero keeps a negative result out of
        // the height, where LayoutParams would read it as MATCH_PARENT or WRAP_CONTENT.
        params.height = (itemHeight - params.topMargin - params.bottomMargin).coerceAtLeast(0)
        view.tag = item
        val dateText = view.findViewById<TextView>(R.id.date_text)
        val tithiText = view.findViewById<TextView>(R.id.tithi_text)
        val chipText = view.findViewById<TextView>(R.id.chip_text)
        val icon = view.findViewById<ImageView>(R.id.thithi_icon)
        icon.visibility = View.GONE
        view.findViewById<View>(R.id.note_mark).visibility = View.GONE
        chipText.visibility = View.GONE
        dateText.text = ""
        tithiText.text = ""
        // Empty cells get no click listener, so tapping them does nothing.
        view.setOnClickListener(if (item == null) null else View.OnClickListener { listener?.onItemClick(it, position) })
        when (item) {
            is CalendarModel -> {
                val cal = Calendar.getInstance().apply { time = item.mDate }
                dateText.text = getDayText(cal.get(Calendar.DAY_OF_MONTH)).toString()
                dateText.setTextColor(Color.parseColor(if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) "#ff0000" else "#2C368D"))
                tithiText.text = item.tithi ?: ""
                // Only the first entry of newFestival chooses the icon; a null or empty list
                // leaves the icon hidden.
                val fasting = item.newFestival?.firstOrNull()
                if (fasting != null) {
                    icon.setImageResource(FestivalIconResolver.getEventIcon(fasting, icon, activity))
                    icon.visibility = View.VISIBLE
                }
                // Without a view model, or with no notes for the date, the note mark stays hidden.
                if (viewModel?.getNotes(item.mDate)?.isNotEmpty() == true) {
                    view.findViewById<View>(R.id.note_mark).visibility = View.VISIBLE
                }
                view.setBackgroundColor(Color.parseColor(if (item.mFestivals.isNullOrEmpty()) "#FFFFFF" else "#F8DDD0"))
            }
            is TempararyModel -> {
                chipText.text = item.getText()
                chipText.visibility = View.VISIBLE
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorAccent))
            }
            else -> view.setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }
}
