/*
 * Holds the month-notes screen's inflated root, its add button and its list, each looked up once
 * by id when inflate builds the binding. The root is private and read through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.gujaratipanchanga.R;

/** Views of fragment_month_notes. */
public class FragmentMonthNotesBinding {
    private final View root;
    public final View addButton;
    public final RecyclerView recyclerView;

    private FragmentMonthNotesBinding(View root) {
        this.root = root;
        addButton = root.findViewById(R.id.add_button);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentMonthNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent passes straight to LayoutInflater.inflate, whose returned view becomes
        // root.
        return new FragmentMonthNotesBinding(inflater.inflate(R.layout.fragment_month_notes, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
