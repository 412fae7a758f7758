/*
 * Wraps the inflated mantra-list layout and keeps its root and the list found inside it. The
 * constructor is private, so inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.gujaratipanchanga.R;

/** View references for fragment_mantra: the mantra list. */
public class FragmentMantraBinding {
    public final View root;
    public final RecyclerView recyclerView;

    private FragmentMantraBinding(View root) {
        this.root = root;
        // If recycler_view is missing from the layout, findViewById returns null and the field is
        // null.
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * attachToParent goes straight to LayoutInflater.inflate, and the view that call returns
     * becomes root.
     */
    public static FragmentMantraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMantraBinding(inflater.inflate(R.layout.fragment_mantra, parent, attachToParent));
    }
}
