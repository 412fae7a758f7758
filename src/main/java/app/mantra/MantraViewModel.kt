/*
 * Holds the mantra list shown by the adapter and keeps it up to date as rows are tapped and as the
 * download and player services report events. A download tap starts a repository download with
 * this object as listener. The returned id is tied to the row, so later progress and completion
 * reports, which carry only the id, update that row. Player reports move the playing or paused
 * mark between rows.
 */
package app.mantra

import androidx.lifecycle.ViewModel
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import data.MantraRepository
import download.DownloadListener
import com.lanmevo.mantra.data.entity.MantraMusicModel

class MantraViewModel(
    private val repository: MantraRepository
) : ViewModel(), MantraMusicAdapter.MantraClickListener,
    DownloadListener {
    private val tag = "MantraViewModel"

    val localMantras = repository.getLocalMantras()
    val mantras = ListLiveData<MantraMusicModel>()
    /**
     * Row last reported by the player; starts at none.
     */
    private var playingIndex: Int = -1

    /**
     * Converts bytes to a percentage: 512 of 2048 gives 512 * 100f / 2048 = 25.0. A null argument
     * throws.
     */
    override fun onDownloadProgress(downloaded: Long?, total: Long?, id: Int) {
        val progress = downloaded!! * 100f / total!!
        mantras.updateProgress(progress, id)
    }

    fun loadMantras(nameOftheGod: String) {
        repository.getMantras(nameOftheGod)
        mantras.setItems(repository.getMantras(nameOftheGod))
    }

    /**
     * Marking the row in progress with the returned id is what lets onDownloadProgress and
     * onDownloadCompleted find this row later.
     */
    override fun onDownload(position: Int): Int {
        val mantraMusic = mantras.value!!.list[position].mantraMusicModel
        val id = repository.downloadMantra(mantraMusic, this)
        mantras.markInProgress(position, id)
        return id
    }

    override fun onPlay(position: Int) {

    }

    override fun onPauseClicked() {
    }

    /**
     * Example: row 2 was last reported and row 5 now reports PLAYING, so row 2 is set to PAUSE and
     * row 5 to PLAYING. PAUSED and STOPPED both map to PAUSE, and any other state maps to PLAYING.
     */
    fun onPlayerStatusChanged(position: Int, status: MediaPlayerService.PlaybackState) {
        if (playingIndex != position) {
            updatePlayState(DownloadStatus.PAUSE)
        }
        playingIndex = position
        if (MediaPlayerService.PlaybackState.PAUSED == status || MediaPlayerService.PlaybackState.STOPPED == status) {
            mantras.updateStatus(position, DownloadStatus.PAUSE)
        } else {
            mantras.updateStatus(position, DownloadStatus.PLAYING)
        }
    }

    private fun updatePlayState(status: DownloadStatus) {
        mantras.updateStatus(playingIndex, status)
    }

    override fun onDownloadCompleted(id: Int) {
        mantras.onDownloaded(id)
    }

    override fun onDownloadStarted(id: Int) {

    }

}
