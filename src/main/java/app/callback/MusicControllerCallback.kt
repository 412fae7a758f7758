package app.callback

import com.lanmevo.mantra.data.entity.MantraMusicModel

/** The mantra list's commands to the player. */
interface MusicControllerCallback {
    fun onPlay(position: Int)
    fun onPauseClicked()
    fun onPositionChanged(position: Int)
    fun pause()
    fun setPlaylist(list: ArrayList<MantraMusicModel>?)
    fun next()
    fun previous()
}
