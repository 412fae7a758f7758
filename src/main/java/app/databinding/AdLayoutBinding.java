package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of ad_layout (included in home_fragment): the container the banner AdView goes into. */
public class AdLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adView;

    public AdLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        adView = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.ad_view);
        setRootTag(root);
    }
}
