/*
 * Looks up the player controller's buttons, seek bar and texts once from the sheet's root, and
 * wires only the three buttons to a callback.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsalix.gujaratipanchanga.R;

import player.MusicControllerCallback;

/**
 * View references for bottom_sheet_controller (included in fragment_music_controller). Its callback
 * variable takes the play/pause, next and previous buttons' taps.
 */
public class BottomSheetControllerBinding {
    public final ConstraintLayout bottomSheet;
    public final ImageView playPauseButton;
    public final ImageView nextButton;
    public final ImageView previousButton;
    public final SeekBar seekBar;
    public final TextView progressText;
    public final TextView titleText;
    public final TextView sheetTitleText;
    public final TextView mantraNameText;

    /**
     * Package-private, so only code in this package builds it; the root itself is kept as
     * bottomSheet.
     */
    BottomSheetControllerBinding(ConstraintLayout root) {
        this.bottomSheet = root;
        this.playPauseButton = root.findViewById(R.id.play_pause_button);
        this.nextButton = root.findViewById(R.id.next_button);
        this.previousButton = root.findViewById(R.id.previous_button);
        this.seekBar = root.findViewById(R.id.seek_bar);
        this.progressText = root.findViewById(R.id.progress_text);
        this.titleText = root.findViewById(R.id.title_text);
        this.sheetTitleText = root.findViewById(R.id.sheet_title_text);
        this.mantraNameText = root.findViewById(R.id.mantra_name_text);
    }

    /**
     * Each call replaces the three buttons' listeners, so only the last callback receives taps:
     * play/pause maps to onTogglePlay, next to onNext and previous to onPrevious. The seek bar
     * gets no listener here.
     */
    public void setCallback(MusicControllerCallback callback) {
        playPauseButton.setOnClickListener(v -> callback.onTogglePlay());
        nextButton.setOnClickListener(v -> callback.onNext());
        previousButton.setOnClickListener(v -> callback.onPrevious());
    }
}
