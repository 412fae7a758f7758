/*
 * Inflates fragment_shubh_muhurth and binds it with FragmentDailyBinding's constructor. Both
 * layouts must therefore carry the ids that constructor looks up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsalix.gujaratipanchanga.R;

/** Views of fragment_shubh_muhurth, the same list under pull-to-refresh as fragment_daily. */
public class FragmentShubhMuhurthBinding extends FragmentDailyBinding {
    /**
     * Package-private; inflate is the entry point.
     */
    FragmentShubhMuhurthBinding(View root) {
        super(root);
    }

    public static FragmentShubhMuhurthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentShubhMuhurthBinding(inflater.inflate(R.layout.fragment_shubh_muhurth, parent, attachToParent));
    }
}
