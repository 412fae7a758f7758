/*
 * Inflates fragment_daily and keeps its list and pull-to-refresh views, looked up once by id from
 * the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsalix.gujaratipanchanga.R;

/** Views of fragment_daily: a list under pull-to-refresh. */
public class FragmentDailyBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    private final View root;

    /**
     * A view missing from the layout leaves its field null.
     */
    FragmentDailyBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
    }

    public View getRoot() {
        return root;
    }

    /**
     * This is the only way to build the binding from outside the package, since the constructor is
     * package-private.
     */
    public static FragmentDailyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDailyBinding(inflater.inflate(R.layout.fragment_daily, parent, attachToParent));
    }
}
