/*
 * Lists the god names read from MantraRepository as plain padded TextViews, each tap starting
 * MantraPlayerActivity with that name in EXTRA_GOD.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mantra.MantraPlayerActivity
import data.MantraRepository

/** The home screen's mantra row: the gods of the mantra data; a tap opens that god's mantras. */
class MantraGodAdapter(context: Context) : RecyclerView.Adapter<MantraGodAdapter.GodHolder>() {
    private val gods = MantraRepository(context).getGods()

    class GodHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * Padding is given in pixels, so it does not scale with screen density.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GodHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24); textSize = 16f })

    override fun getItemCount() = gods.size

    override fun onBindViewHolder(holder: GodHolder, position: Int) {
        holder.name.text = gods[position]
        holder.name.setOnClickListener {
            // The name is read at tap time from the position captured at bind.
            it.context.startActivity(Intent(it.context, MantraPlayerActivity::class.java)
                .putExtra(MantraPlayerActivity.EXTRA_GOD, gods[position]))
        }
    }
}
