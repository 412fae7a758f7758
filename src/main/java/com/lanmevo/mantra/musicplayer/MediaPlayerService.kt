/*
 * Holds one MediaPlayer at a time for the bound screen. playAt releases the old player and
 * prepares the chosen file synchronously, and completion moves on to the next row. Each state
 * change pushes index, state and progress into the shared PlayerViewModel instance. While a mantra
 * plays, a main-thread ticker refreshes progress every 500 ms, and pausing or stopping cancels it.
 * Positions that are out of range or not downloaded are ignored, so playback ends after the last
 * track.
 */
package com.lanmevo.mantra.musicplayer

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.lanmevo.mantra.data.entity.MantraMusicModel
import com.lorsalix.kannadapanchanga.Utills.Utility
import java.io.File

/**
 * Plays the mantra screen's playlist with MediaPlayer, one mantra after the other, and reports state,
 * row, title, mantra and progress through PlayerViewModel. The screen binds it (LocalBinder).
 */
class MediaPlayerService : Service() {
    enum class PlaybackState { PLAYING, PAUSED, STOPPED }

    inner class LocalBinder : Binder() {
        val service: MediaPlayerService get() = this@MediaPlayerService
    }

    private val model = PlayerViewModel.getInstance()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    /**
     * -1 means nothing is loaded, so next() from here plays row 0.
     */
    private var index = -1
    var playlist: List<MantraMusicModel> = listOf()

    /** Reports the position twice a second while playing. */
    private val ticker = object : Runnable {
        override fun run() {
            reportProgress()
            handler.postDelayed(this, 500)
        }
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    /** Plays the playlist's mantra at position; does nothing for a mantra not downloaded yet. */
    fun playAt(position: Int) {
        // A bad position returns before the release below, so the current mantra keeps playing.
        val mantra = playlist.getOrNull(position) ?: return
        if (!Utility.isDownloaded(mantra.path, mantra.fileName)) return
        player?.release()
        index = position
        player = MediaPlayer().apply {
            setDataSource(File(mantra.path, mantra.fileName).absolutePath)
            // STOPPED is reported first; if next() finds no playable row, the state stays STOPPED.
            setOnCompletionListener { report(PlaybackState.STOPPED); next() }
            setOnSeekCompleteListener { reportProgress() }
            prepare()
            start()
        }
        model.title.value = mantra.name
        model.currentMantra.value = mantra
        report(PlaybackState.PLAYING)
    }

    fun togglePlay() {
        val player = player ?: return
        if (player.isPlaying) pause() else { player.start(); report(PlaybackState.PLAYING) }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.run { pause(); report(PlaybackState.PAUSED) }
    }

    fun next() = playAt(index + 1)

    fun previous() = playAt(index - 1)

    /** progress is on the 0-100 scale of PlayerViewModel.progress. */
    fun seek(progress: Int) {
        // For example, a duration of 200000 ms with progress 25 gives seekTo(50000).
        player?.run { seekTo(duration * progress / 100) }
    }

    private fun report(state: PlaybackState) {
        model.playingIndex.value = index
        model.playbackState.value = state
        reportProgress()
        // Removing the callback first keeps repeated reports from stacking several tickers.
        handler.removeCallbacks(ticker)
        if (state == PlaybackState.PLAYING) handler.postDelayed(ticker, 500)
    }

    private fun reportProgress() {
        val player = player ?: return
        model.position = player.currentPosition
        model.duration = player.duration
        // For example, 30000 of 120000 ms gives 25f; the check guards against a zero duration.
        model.progress.value = if (player.duration > 0) player.currentPosition * 100f / player.duration else 0f
    }

    override fun onDestroy() {
        player?.release()
        player = null
        index = -1
        // With player null, reportProgress returns early, and observers get index -1 and STOPPED.
        report(PlaybackState.STOPPED)
        super.onDestroy()
    }
}
