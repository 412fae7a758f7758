/*
 * Drives MantraPlayerActivity under Robolectric against a local HTTP server from StubServer. It
 * checks that a mantra row downloads with visible progress and then plays, pauses, steps and seeks
 * through the shared PlayerViewModel. It also checks that a broken download leaves no file and is
 * offered again. setUp points MantraRepository at the server, gives every ShadowMediaPlayer source
 * a 10-second length, resets the player singleton and routes bindService to a real
 * MediaPlayerService instance, so open must come after it. Downloads finish off the main thread,
 * so the helpers alternate idling the main looper with real sleeps until the model reports the
 * wanted state.
 */
package app.mantra

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lanmevo.mantra.musicplayer.MediaPlayerService.PlaybackState
import com.lanmevo.mantra.musicplayer.PlayerViewModel
import com.lorsalix.gujaratipanchanga.R
import com.sun.net.httpserver.HttpServer
import data.MantraFileHelper
import data.MantraRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MantraPlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same PlayerViewModel instance is shared by every test in the process, so setUp resets
     * its playback state and playing index before each one.
     */
    private val player = PlayerViewModel.getInstance()
    private lateinit var server: HttpServer
    private lateinit var activity: MantraPlayerActivity

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; the base URL on the next line reads the port
        // actually bound.
        server = StubServer.start(0)
        MantraRepository.baseUrl = "http://127.0.0.1:${server.address.port}/files/"
        // Every media source reports 10,000 ms duration and no preparation delay, so seek progress
        // 50 later maps to 0:05 of 0:10.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        player.playbackState.value = PlaybackState.STOPPED
        player.playingIndex.value = -1
        // Robolectric does not start bound services itself; registering this instance's binder
        // makes the activity's bindService connect to it.
        val service = Robolectric.buildService(MediaPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaPlayerService::class.java), service.onBind(null))
    }

    @After
    fun tearDown() = server.stop(0)

    private fun open(god: String) {
        val intent = Intent(app, MantraPlayerActivity::class.java).putExtra(MantraPlayerActivity.EXTRA_GOD, god)
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views and fragments exist before settle.
        activity = Robolectric.buildActivity(MantraPlayerActivity::class.java, intent).setup().get()
        settle()
    }

    /**
     * Three rounds of 20 ms each let posted work run, plus short delays that this work queues, up
     * to about 60 ms of looper time.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Fails with a null-pointer error if the row at i has no view holder, that is, if it is not
     * laid out.
     */
    private fun row(i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Reads the model stored as the row view's tag, which reflects the row's last bind rather than
     * the current LiveData value.
     */
    private fun status(i: Int) = (row(i).tag as MantraLocalModel).progressModel.downloadStatus
    private fun sheetText(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private val mantraFragment get() = activity.supportFragmentManager.findFragmentById(R.id.mantra_list) as MantraFragment

    private fun download(i: Int) {
        row(i).performClick()
        // Waits up to 100 rounds of 50 ms, about 5 s of real time, for the LiveData list to report
        // IDOWNLOADED; on timeout the loop just ends and later asserts fail.
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (mantraFragment.mMusicViewModel.mantras.value!!.list[i].progressModel.downloadStatus == DownloadStatus.IDOWNLOADED) break
            Thread.sleep(50)
        }
        settle()
    }

    @Test
    fun godsMantrasDownloadWithProgressThenPlayPauseStepAndSeek() {
        open("Shiva")
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Om Namah Shivaya", row(0).findViewById<TextView>(R.id.mantra_title).text.toString())
        assertEquals("Mahamrityunjaya Mantra", row(1).findViewById<TextView>(R.id.mantra_title).text.toString())
        assertEquals(DownloadStatus.I_TO_BE_DOWLOADED, status(0))

        val seen = mutableListOf<Pair<DownloadStatus, Float>>()
        // observeForever delivers the current value at once, which is why seen is cleared before
        // the download starts.
        mantraFragment.mMusicViewModel.mantras.observeForever {
            seen += it.list[0].progressModel.let { p -> p.downloadStatus to p.progress }
        }
        seen.clear()
        download(0)
        // Requires at least one intermediate emission with progress between 1 and 99.9, so a
        // download that jumps straight to finished fails here.
        assertTrue(seen.toString(), seen.any { it.first == DownloadStatus.I_DOWNLOAD_IN_PROGRESS && it.second in 1f..99.9f })
        assertEquals(DownloadStatus.IDOWNLOADED to 100f, seen.last())
        assertTrue(File(MantraFileHelper.getFolder(app), "shiva_panchakshari.wav").exists())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.progress_view).visibility)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.status_icon).visibility)

        // Clicking a downloaded row starts playback at that row's index.
        row(0).performClick()
        settle()
        assertEquals(PlaybackState.PLAYING, player.playbackState.value)
        assertEquals(0, player.playingIndex.value)
        assertEquals("Om Namah Shivaya", sheetText(R.id.title_text))
        assertEquals(DownloadStatus.PLAYING, status(0))

        // Clicking the row that is playing pauses it.
        row(0).performClick()
        settle()
        assertEquals(PlaybackState.PAUSED, player.playbackState.value)
        assertEquals(DownloadStatus.PAUSE, status(0))

        download(1)
        // The sheet's play button resumes the paused row 0 before next moves to row 1, which
        // leaves row 0 shown as PAUSE and row 1 as PLAYING.
        activity.findViewById<View>(R.id.play_pause_button).performClick()
        activity.findViewById<View>(R.id.next_button).performClick()
        settle()
        assertEquals(1, player.playingIndex.value)
        assertEquals("Mahamrityunjaya Mantra", sheetText(R.id.sheet_title_text))
        assertEquals(DownloadStatus.PAUSE, status(0))
        assertEquals(DownloadStatus.PLAYING, status(1))
        activity.findViewById<View>(R.id.previous_button).performClick()
        settle()
        assertEquals(0, player.playingIndex.value)
        assertEquals(PlaybackState.PLAYING, player.playbackState.value)

        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)
        // Calls the listener directly with fromUser true, as a drag would; the >= checks allow
        // playback to move on during settle.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 50, true)
        settle()
        assertTrue(player.progress.value!! >= 50f)
        assertTrue(seekBar.progress >= 50)
        assertTrue(sheetText(R.id.progress_text), sheetText(R.id.progress_text).startsWith("0:05 / 0:10"))
    }

    @Test
    fun aDownloadThatBreaksOffLeavesNoPartialFileAndIsOfferedAgain() {
        // The file host goes down in the middle of the file.
        server.createContext("/broken/") { exchange ->
            exchange.sendResponseHeaders(200, 100_000)
            exchange.responseBody.apply { write(ByteArray(4096)); flush() }
            exchange.close()
        }
        MantraRepository.baseUrl = "http://127.0.0.1:${server.address.port}/broken/"
        open("Shiva")
        // The temporary name the download writes to before the final file exists.
        val part = File(MantraFileHelper.getFolder(app), "shiva_panchakshari.wav.part")
        row(0).performClick()
        for (step in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops waiting once some progress was reported and the temporary file is gone again.
            if (mantraFragment.mMusicViewModel.mantras.value!!.list[0].progressModel.progress > 0 && !part.exists()) break
            Thread.sleep(50)
        }
        assertFalse(part.exists())
        assertFalse(File(MantraFileHelper.getFolder(app), "shiva_panchakshari.wav").exists())

        // A fresh activity must read the row's state from disk and offer it for download again.
        open("Shiva")
        assertEquals(DownloadStatus.I_TO_BE_DOWLOADED, status(0))
    }
}
