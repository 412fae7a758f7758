/*
 * Binds mantra rows to a RecyclerView and turns taps on rows into listener calls. Each item
 * carries a music model and a progress model. onBindViewHolder uses the item's download status to
 * choose between the status icon and the progress view, loads the album art, and stores the item
 * in the row's root tag. The view holder's click handler reads that tag back, so a row must be
 * bound before a tap on it can be handled. The same status decides what a tap does: downloaded or
 * paused rows play, rows still to download start a download, and a playing row pauses.
 */
package app.mantra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMantraBinding
import com.bumptech.glide.Glide
import com.lorsalix.gujaratipanchanga.R
import data.MantraFileHelper
import com.lanmevo.mantra.data.entity.MantraMusicModel
import java.io.File

class MantraMusicAdapter(private val mMantraList: ListLiveData<MantraMusicModel>, private val onClickListener: MantraClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "MantraMusicAdapter"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem yields a nullable item, and the !! below throws NullPointerException if there is
        // no item at this position.
        val mantra = mMantraList.getItem(position)
        val viewHolder = holder as MantraViewHolder
        val binding: ItemMantraBinding = viewHolder.binding
        val progressModel = mantra!!.progressModel
        binding.mantraTitle.text = mantra.mantraMusicModel.name

        // The download status decides which of the status icon and the progress view is visible,
        // and which drawable the icon gets.
        when(progressModel.downloadStatus) {
            DownloadStatus.I_TO_BE_DOWLOADED -> {
                Glide
                    .with(binding.statusIcon.context)
                    .load(R.drawable.ic_baseline_arrow_downward)
                    .centerCrop()
                    .into(binding.statusIcon)
                binding.statusIcon.visibility = View.VISIBLE
                binding.progressView.visibility = View.GONE
            }
            DownloadStatus.I_DOWNLOAD_IN_PROGRESS -> {
                binding.statusIcon.visibility = View.GONE
                // Progress is a percentage float, truncated for the view, so 42.9 shows as 42.
                binding.progressView.setProgress(progressModel.progress.toInt())
                binding.progressView.visibility = View.VISIBLE
            }
            // Downloaded and paused rows share the play icon, and a tap on either calls onPlay.
            DownloadStatus.IDOWNLOADED, DownloadStatus.PAUSE -> {
                binding.statusIcon.run {
                    visibility = View.VISIBLE
                    binding.progressView.visibility = View.GONE
                    Glide
                        .with(context)
                        .load(R.drawable.ic_play_arrow)
                        .centerCrop()
                        .into(this)
                }
            }
            // Only a playing row gets the pause icon, and a tap on it calls onPauseClicked.
            DownloadStatus.PLAYING -> {
                binding.statusIcon.run {
                    visibility = View.VISIBLE
                    binding.progressView.visibility = View.GONE
                    Glide
                        .with(context)
                        .load(R.drawable.ic_baseline_pause)
                        .centerCrop()
                        .into(this)
                }
            }
            DownloadStatus.I_DOWNLOAD_CANCELED -> {}
        }
        val mantraName = mantra.mantraMusicModel.name
        // A path is looked up only when both the mantra name and its album art value are non-null;
        // otherwise it stays null.
        var pathToAlbumArt:String? = null
        mantraName?.let {
            mantra.mantraMusicModel.albumArt?.let {
                pathToAlbumArt = MantraFileHelper.getPath(
                    it,
                    mantraName,
                    binding.musicAlbumCover.context
                )

            }
        }
        // Without a path the placeholder stays in place
        Glide
            .with(binding.musicAlbumCover.context)
            .load(pathToAlbumArt?.let { File(it).absolutePath })
            .placeholder(R.drawable.ic_baseline_music_note_24)
            .centerCrop()
            .into(binding.musicAlbumCover)
        // The click handler in MantraViewHolder reads the item back from this tag, so it must be
        // set on every bind for a tap to act on the item now shown.
        binding.root.tag = mantra
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMantraBinding.inflate(LayoutInflater.from(parent.context))
        return MantraViewHolder(
            binding,
            onClickListener
        )
    }

    override fun getItemCount(): Int {
        // While the list has no value yet, it counts as zero rows.
        return mMantraList.value?.size() ?: 0
    }

    /**
     * Registers itself as the root view's click listener at construction, so each inflated row
     * responds to taps from the start.
     */
    internal class MantraViewHolder(private val rowView: ItemMantraBinding, private val clickListener: MantraClickListener) : RecyclerView.ViewHolder(rowView.root),
        View.OnClickListener {

        init {
            rowView.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            if (null != clickListener) {
                // The tag is only set in onBindViewHolder, so on a row that was never bound this
                // cast throws.
                val mantra = view?.tag as MantraLocalModel
                when(mantra.progressModel.downloadStatus) {
                    // adapterPosition is read at tap time, so it gives the row's current position.
                    // Rows in progress or canceled fall through to else and ignore the tap.
                    DownloadStatus.IDOWNLOADED, DownloadStatus.PAUSE -> clickListener.onPlay(adapterPosition)
                    DownloadStatus.I_TO_BE_DOWLOADED -> clickListener.onDownload(adapterPosition)
                    DownloadStatus.PLAYING -> clickListener.onPauseClicked()
                    else -> {}
                }
            }
        }

        val binding: ItemMantraBinding
            get() = rowView

    }

    /**
     * Row actions. onDownload returns the id of the download it started.
     */
    interface MantraClickListener {
        fun onPlay(position: Int)
        fun onPauseClicked()
        fun onDownload(position: Int): Int
    }

}
