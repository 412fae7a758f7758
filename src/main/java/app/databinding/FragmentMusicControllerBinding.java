/*
 * Keeps the music-controller layout's inflated root and wraps the view with id bottom_sheet in a
 * BottomSheetControllerBinding built from that view alone.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsalix.gujaratipanchanga.R;

/** View references for fragment_music_controller: a CoordinatorLayout holding the player's bottom sheet. */
public class FragmentMusicControllerBinding {
    public final View root;
    public final BottomSheetControllerBinding bottomSheetController;

    private FragmentMusicControllerBinding(View root) {
        this.root = root;
        // The nested binding receives only the bottom_sheet view, so its lookups start there
        // rather than at root.
        this.bottomSheetController = new BottomSheetControllerBinding(root.findViewById(R.id.bottom_sheet));
    }

    public static FragmentMusicControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMusicControllerBinding(inflater.inflate(R.layout.fragment_music_controller, parent, attachToParent));
    }
}
