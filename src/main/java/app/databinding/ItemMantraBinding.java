/*
 * Binds one mantra row. inflate creates the row's views, and the private constructor finds the
 * title, status icon, progress view and album cover inside them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.customView.CircularProgressView;

/** View references for item_mantra: one mantra row. */
public class ItemMantraBinding {
    public final View root;
    public final TextView mantraTitle;
    public final ImageView statusIcon;
    public final CircularProgressView progressView;
    public final ImageView musicAlbumCover;

    private ItemMantraBinding(View root) {
        this.root = root;
        this.mantraTitle = root.findViewById(R.id.mantra_title);
        this.statusIcon = root.findViewById(R.id.status_icon);
        this.progressView = root.findViewById(R.id.progress_view);
        this.musicAlbumCover = root.findViewById(R.id.music_album_cover);
    }

    public static ItemMantraBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned view is the row's own root.
        // With no parent, its root layout_ attributes are not turned into LayoutParams here.
        return new ItemMantraBinding(inflater.inflate(R.layout.item_mantra, null, false));
    }
}
