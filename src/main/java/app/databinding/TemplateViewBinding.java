package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;

/** Binding of template_view, the native-ad template included in the day screens; it has no variables. */
public class TemplateViewBinding extends ViewDataBinding {

    @NonNull
    public final TemplateView templateView;

    public TemplateViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.templateView = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.template_view);
        setRootTag(root);
    }
}
