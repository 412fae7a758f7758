package com.lanmevo.mantra.musicplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmevo.mantra.data.entity.MantraMusicModel
import java.util.Locale

/** The player's state for the screens, one for the whole process; MediaPlayerService sets it. */
class PlayerViewModel private constructor() : ViewModel() {
    /** Both hold a value from the start (stopped, no row), since each screen observer reads the other. */
    val playbackState = MutableLiveData(MediaPlayerService.PlaybackState.STOPPED)
    val playingIndex = MutableLiveData(-1)
    /** Position in the current mantra, 0-100. */
    val progress = MutableLiveData<Float>()
    val title = MutableLiveData<String>()
    val currentMantra = MutableLiveData<MantraMusicModel>()
    /** Position and length of the current mantra, in ms. */
    var position = 0
    var duration = 0

    /** "m:ss / m:ss" of the current mantra. */
    fun getProgressText(): String = "${time(position)} / ${time(duration)}"

    private fun time(ms: Int) = String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60)

    companion object {
        private val instance = PlayerViewModel()

        @JvmStatic
        fun getInstance(): PlayerViewModel = instance
    }
}
