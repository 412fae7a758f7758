package player

import com.lanmevo.mantra.data.entity.MantraMusicModel

/** The player bottom sheet's commands; also the sheet binding's callback variable. */
interface MusicControllerCallback {
    fun onNext()
    fun onPlayAt(position: Int)
    fun onPrevious()
    fun onTogglePlay()
    /** position is on the seek bar's 0-100 scale. */
    fun onSeek(position: Int)
    fun onPlaylistChanged(list: ArrayList<MantraMusicModel>)
}
