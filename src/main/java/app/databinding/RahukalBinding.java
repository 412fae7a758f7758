/*
 * Declares the view holder for the rahulkal_layout layout: a FrameLayout container that is also
 * the root, date and week-name labels, previous and next arrows, a calendar image, six further
 * TextViews, an AdView and a nested TemplateViewBinding, plus an ActiveDateModel slot. inflate and
 * inflateWithComponent inflate that layout through the data binding framework, which builds the
 * implementing subclass. Its constructor resolves the views and passes them here to be stored. The
 * subclass binds only the date and week-name labels, so every other view is reached through the
 * public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.lorsalix.kannadapanchanga.models.ActiveDateModel;

public abstract class RahukalBinding extends ViewDataBinding {

    @NonNull
    public final AdView adView;

    @NonNull
    public final ImageView calendarView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView gulikaEveTxt;

    @NonNull
    public final TextView gulikaMorTxt;

    /**
     * Written by setDataModel, which also marks it dirty; assigning it directly would not schedule
     * a rebind.
     */
    protected ActiveDateModel dataModel;

    @NonNull
    public final ImageView nextArrow;

    @NonNull
    public final ImageView prevArrow;

    @NonNull
    public final TextView rahukalamEveTxt;

    @NonNull
    public final TextView rahulkalamMorTxt;

    /**
     * Nested binding of the included template_view layout; the subclass registers it as contained
     * and flushes it on each pass.
     */
    @NonNull
    public final TemplateViewBinding templateBinding;

    @NonNull
    public final TextView weekNameText;

    @NonNull
    public final TextView yamagandaEveTxt;

    @NonNull
    public final TextView yamagandaMorTxt;

    /**
     * The subclass matches its slot casts to this exact parameter order; container receives the
     * layout root.
     */
    protected RahukalBinding(Object dataBindingComponent, View root, int localFieldCount, TemplateViewBinding templateBinding, AdView adView, ImageView calendarView, FrameLayout container, TextView dateText, TextView weekNameText, TextView gulikaEveTxt, TextView gulikaMorTxt, ImageView nextArrow, ImageView prevArrow, TextView rahukalamEveTxt, TextView rahulkalamMorTxt, TextView yamagandaEveTxt, TextView yamagandaMorTxt) {
        super(dataBindingComponent, root, localFieldCount);
        this.adView = adView;
        this.calendarView = calendarView;
        this.container = container;
        this.dateText = dateText;
        this.gulikaEveTxt = gulikaEveTxt;
        this.gulikaMorTxt = gulikaMorTxt;
        this.nextArrow = nextArrow;
        this.prevArrow = prevArrow;
        this.rahukalamEveTxt = rahukalamEveTxt;
        this.rahulkalamMorTxt = rahulkalamMorTxt;
        this.templateBinding = templateBinding;
        this.weekNameText = weekNameText;
        this.yamagandaEveTxt = yamagandaEveTxt;
        this.yamagandaMorTxt = yamagandaMorTxt;
    }

    /**
     * The implementation stores the model, ORs a dirty bit and requests a rebind; null sets
     * dateText and weekNameText to null on the next pass.
     */
    public abstract void setDataModel(@Nullable ActiveDateModel dataModel);

    @NonNull
    public static RahukalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the framework's default binding component; when attachToRoot is true the inflated
        // layout is added to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RahukalBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the framework maps rahulkal_layout to a RahukalBinding subclass.
        return (RahukalBinding) ViewDataBinding.inflateInternal(inflater, com.lorsalix.gujaratipanchanga.R.layout.rahulkal_layout, root, attachToRoot, bindingComponent);
    }

}
