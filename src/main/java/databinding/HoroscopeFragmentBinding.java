/*
 * Data-binding class for horoscope_fragment. The public constructor maps the inflated view tree
 * into a three-slot array using the id table. The private constructor casts slots 1 and 2 into the
 * carousel and progress fields, then tags the root. inflate passes the layout id to
 * ViewDataBinding.inflateInternal with the default binding component, which builds this class from
 * the inflated root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.gujaratipanchanga.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** Binding of horoscope_fragment (root tag "layout/horoscope_fragment_0"): the card carousel and its progress. */
public class HoroscopeFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These numbers are indexes into the bindings array that the private constructor casts
        // from, so changing one here without changing the matching cast puts the wrong view in a
        // field.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }

    public final DiscreteScrollView recyclerView;

    public final ProgressBar progress;

    public HoroscopeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HoroscopeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the count of observable local fields this binding watches, and this
        // binding watches none.
        super(bindingComponent, root, 0);
        recyclerView = (DiscreteScrollView) bindings[1];
        progress = (ProgressBar) bindings[2];
        setRootTag(root);
    }

    public static HoroscopeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (HoroscopeFragmentBinding) inflateInternal(inflater, R.layout.horoscope_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
