/*
 * Hosts the mantra list and the player sheet, and forwards each playback command they send to the
 * media service it binds to. The service reference arrives asynchronously through the
 * ServiceConnection and is cleared on disconnect. Each command therefore goes through player?. and
 * is dropped while no service is bound. The activity implements two callback interfaces, and the
 * sheet's methods reuse the list's ones.
 */
package app.mantra

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import app.callback.MusicControllerCallback
import com.lanmevo.mantra.data.entity.MantraMusicModel
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lorsalix.gujaratipanchanga.R
import player.MusicControllerCallback as SheetCallback

/**
 * The mantra screen: MantraFragment for the god named by EXTRA_GOD, with MusicControllerFragment's
 * bottom sheet; both fragments' commands go to the bound MediaPlayerService.
 */
class MantraPlayerActivity : AppCompatActivity(), MusicControllerCallback, SheetCallback {
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    private var player: MediaPlayerService? = null
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // If the binder is not a MediaPlayerService.LocalBinder, as? yields null and player
            // stays null.
            player = (service as? MediaPlayerService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            player = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mantra_player)
        bindService(Intent(this, MediaPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
        // On recreation the FragmentManager restores both fragments itself, so adding them again
        // would stack duplicates in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.mantra_list, MantraFragment().apply { arguments = Bundle().apply { putString("name_of_the_god", intent.getStringExtra(EXTRA_GOD)) } })
                .add(R.id.music_controller, MusicControllerFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        // Unbinds the connection bound in onCreate before the activity is torn down.
        unbindService(connection)
        super.onDestroy()
    }

    override fun onPlay(position: Int) { player?.playAt(position) }
    override fun onPauseClicked() = pause()
    override fun onPositionChanged(position: Int) {}
    override fun pause() { player?.pause() }
    /**
     * A null list becomes an empty playlist instead of being ignored.
     */
    override fun setPlaylist(list: ArrayList<MantraMusicModel>?) { player?.playlist = list ?: listOf() }
    override fun next() { player?.next() }
    override fun previous() { player?.previous() }

    /**
     * The sheet's callbacks below route to the list's ones, so both fragments drive the service
     * the same way.
     */
    override fun onNext() = next()
    override fun onPlayAt(position: Int) = onPlay(position)
    override fun onPrevious() = previous()
    override fun onTogglePlay() { player?.togglePlay() }
    override fun onSeek(position: Int) { player?.seek(position) }
    override fun onPlaylistChanged(list: ArrayList<MantraMusicModel>) = setPlaylist(list)

    companion object {
        /** The god whose mantras the screen lists, a key of the assets file mantras.json. */
        const val EXTRA_GOD = "name_of_the_god"
    }
}
