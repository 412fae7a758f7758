/*
 * Shows one card per prediction string in a RecyclerView. Each position is paired with a sign name
 * and a background colour from resource arrays, and with a drawable from signImages.
 * onCreateViewHolder loads those arrays into the lateinit fields, and RecyclerView creates a
 * holder before it binds any, so onBindViewHolder can index them. Each holder passes taps on its
 * container or prediction text to onItemClick with its current adapter position.
 */
package app.horoscope2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsalix.gujaratipanchanga.R

class RashiAdapter(
    private var mList: ArrayList<String>,
    private val title: String,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned only in onCreateViewHolder, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rashiColor: IntArray
    lateinit var rashiArray: Array<String>

    /**
     * Replaces the contents of the list the adapter already holds, then rebinds every row because
     * no item-level change is reported.
     */
    fun updateList(newList: ArrayList<String>) {
        mList.clear()
        mList.addAll(newList)
        notifyDataSetChanged()
    }

    // Image resource shown for each sign, indexed by position
    private val signImages = arrayOf(
        R.drawable.aries,
        R.drawable.taurus,
        R.drawable.gemini,
        R.drawable.cancer,
        R.drawable.leo,
        R.drawable.virgo,
        R.drawable.libra,
        R.drawable.scorpio,
        R.drawable.sagittarius,
        R.drawable.capricorn,
        R.drawable.aquarius,
        R.drawable.pisces,
    )

    /**
     * One position indexes mList, rashiColor, rashiArray and signImages, so each needs at least
     * getItemCount() entries; signImages holds twelve.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RashiViewHolder).bind(
            mList[position],
            rashiColor[position],
            rashiArray[position],
            signImages[position],
            title,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rashi_item, parent, false)
        // Reloaded from resources each time a holder is created, overwriting the previous values.
        rashiColor = view.context.resources.getIntArray(R.array.color_rashi)
        rashiArray = view.context.resources.getStringArray(R.array.rashi_array)

        return RashiViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int = mList.size

    class RashiViewHolder(ItemView: View, private val onItemClick: (Int) -> Unit) :
        RecyclerView.ViewHolder(ItemView) {
        private var sunSignText: TextView = itemView.findViewById(R.id.sunsign)
        private val predictionText: TextView = itemView.findViewById(R.id.prediction_text)
        private val titleText: TextView = itemView.findViewById(R.id.title_text)
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val parentLayout: LinearLayout = itemView.findViewById(R.id.parent_layout)
        private val container = itemView.findViewById<FrameLayout>(R.id.container)

        fun bind(prediction: String?, backgroundColor: Int, titleRashi: String, imageRes: Int, title: String) {
            predictionText.text = prediction
            titleText.text = title
            sunSignText.text = titleRashi
            imageView.setImageResource(imageRes)
            // SRC_IN keeps the image's alpha but paints every visible pixel black, so the drawable
            // shows as a black silhouette.
            imageView.setColorFilter(
                imageView.context.resources.getColor(android.R.color.black),
                PorterDuff.Mode.SRC_IN
            )
            parentLayout.setBackgroundColor(backgroundColor)
            // adapterPosition is read when the tap happens, not at bind time, so a recycled or
            // moved row reports its current position.
            container.setOnClickListener {
                onItemClick(adapterPosition)
            }
            predictionText.setOnClickListener {
                onItemClick(adapterPosition)
            }
        }
    }
}
