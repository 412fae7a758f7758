/*
 * Shows the player's bottom sheet controller. It observes the player view model's playback state,
 * progress, title and current mantra and copies them into the sheet's views. It also forwards the
 * sheet's button and seek bar actions to the host. The host context must implement
 * MusicControllerCallback, because onAttach casts it to that type, and the control methods here
 * only pass their calls on to it. The sheet starts hidden and is expanded whenever playback is
 * reported as playing and the sheet is not already expanded.
 */
package app.mantra

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.databinding.FragmentMusicControllerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lanmevo.mantra.musicplayer.PlayerViewModel
import com.lorsalix.gujaratipanchanga.R
import com.lanmevo.mantra.data.entity.MantraMusicModel
import player.MusicControllerCallback

class MusicControllerFragment : Fragment(), MusicControllerCallback {
    lateinit var binding: FragmentMusicControllerBinding
    lateinit var playerViewModel: PlayerViewModel
    /**
     * Set in onAttach from the host context; the cast there throws ClassCastException if the host
     * does not implement MusicControllerCallback.
     */
    lateinit var callback: MusicControllerCallback
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private val tag = "MusicControllerFragment"
    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's view
     * is destroyed.
     */
    private fun observeViewModel() {
        playerViewModel.playbackState.observe(viewLifecycleOwner, Observer {
            updatePlayButton(it)
        })
        playerViewModel.progress.observe(viewLifecycleOwner, Observer {
            updateProgress(it)
        })
        // Both progress observers run on each progress value. This second one also copies the view
        // model's current title into the title text.
        playerViewModel.progress.observe(viewLifecycleOwner, Observer {
            updateProgressAndTitle(it)
        })
        playerViewModel.title.observe(viewLifecycleOwner, Observer {
            updateTitle(it)
        })
        playerViewModel.currentMantra.observe(viewLifecycleOwner, Observer {
            updateMantraName(it)
        })
    }

    /**
     * A null or non-playing state shows the play icon. Only PLAYING expands the sheet; other
     * states leave it where it is.
     */
    private fun updatePlayButton(playbackState: MediaPlayerService.PlaybackState?) {
        binding.bottomSheetController.playPauseButton.setImageResource(
            if (playbackState == MediaPlayerService.PlaybackState.PLAYING) {
                R.drawable.ic_baseline_pause
            } else {
                R.drawable.ic_play_arrow
            }
        )
        if(playbackState == MediaPlayerService.PlaybackState.PLAYING) {
            if(bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun updateProgress(progress: Float?) {
        progress?.let {
            // The float progress is truncated, so 37.9 moves the seek bar to 37.
            binding.bottomSheetController.seekBar.progress = it.toInt()
            binding.bottomSheetController.progressText.text = playerViewModel.getProgressText()
        }
    }

    private fun updateProgressAndTitle(progress: Float?) {
        progress?.let {
            binding.bottomSheetController.seekBar.progress = it.toInt()
            binding.bottomSheetController.progressText.text = playerViewModel.getProgressText()
            binding.bottomSheetController.titleText.text = playerViewModel.title.value
        }
    }

    /**
     * The same title goes to both the controller's title text and the sheet's title text.
     */
    private fun updateTitle(title: String?) {
        title?.run {
            binding.bottomSheetController.titleText.text = this
            binding.bottomSheetController.sheetTitleText.text = this
        }
    }
    private fun updateMantraName(mantra:MantraMusicModel?) {
        mantra?.run {
            binding.bottomSheetController.mantraNameText.text = name
        }
    }
    private fun updateTitleView() {
        binding.bottomSheetController.titleText.text = playerViewModel.title.value
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as MusicControllerCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentMusicControllerBinding.inflate(inflater, container, false)
        // Created before observeViewModel runs, because updatePlayButton reads this behavior on
        // every playback state.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetController.bottomSheet)
        // Gives the sheet layout's binding this fragment as its callback, so its controls reach
        // the overrides below.
        binding.bottomSheetController.setCallback(this)
        bottomSheetBehavior.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Once the sheet has been expanded, it can no longer be swiped to hidden,
                    // since isHideable is set false here and nothing below sets it back.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.isHideable = false
                    }
                }
            })
            // isHideable is set before STATE_HIDDEN because the behavior only accepts the hidden
            // state while it is hideable.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Must be assigned before observeViewModel and updateTitleView below, which both read it.
        playerViewModel = PlayerViewModel.getInstance()
        binding.bottomSheetController.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // updateProgress also moves the seek bar, which fires this listener with fromUser
                // false. Ignoring those calls keeps reported positions from being sent back as
                // seeks.
                if (fromUser) {
                    callback.onSeek(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        observeViewModel()
        // Shows the title text from the view model's current value as soon as the view is created.
        updateTitleView()
        return binding.root
    }

    /**
     * Each control callback from the sheet is passed unchanged to the host's callback.
     */
    override fun onNext() {
        callback.onNext()
    }

    override fun onPlayAt(position: Int) {
        callback.onPlayAt(position)
    }

    override fun onPrevious() {
        callback.onPrevious()
    }

    override fun onTogglePlay() {
        callback.onTogglePlay()
    }

    override fun onSeek(position: Int) {
        callback.onSeek(position)
    }

    override fun onPlaylistChanged(list: ArrayList<MantraMusicModel>) {
    }


}
