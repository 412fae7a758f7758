/*
 * Declares the view holder for the day layout: six value TextViews, five title TextViews and
 * thithiLayout, all fixed at construction, plus a DayViewModel slot. An implementing subclass
 * resolves the views, passes them to the constructor to be stored, and fills the model slot in
 * setViewModel before the data binding framework rewrites the texts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.kannadapanchanga.models.DayViewModel;

public abstract class DayViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView moonSignText;

    @NonNull
    public final TextView moonSignTitle;

    @NonNull
    public final TextView nakshatraText;

    @NonNull
    public final TextView nakshatraTitle;

    @NonNull
    public final TextView pakshaText;

    @NonNull
    public final TextView pakshaTitle;

    @NonNull
    public final TextView sunSignText;

    @NonNull
    public final TextView sunSignTitle;

    /**
     * Written by setViewModel in the subclass, which also marks it dirty; assigning it directly
     * would not schedule a rebind.
     */
    protected DayViewModel viewModel;

    @NonNull
    public final TextView thithiLayout;

    @NonNull
    public final TextView thithiText;

    @NonNull
    public final TextView yogaText;

    @NonNull
    public final TextView yogaTitle;

    /**
     * Parameters follow their own order, not the field order, so a caller must match each view to
     * the parameter of the same name; each is stored as given.
     */
    protected DayViewBinding(Object dataBindingComponent, View root, int localFieldCount, TextView moonSignTitle, TextView moonSignText, TextView nakshatraText, TextView nakshatraTitle, TextView pakshaTitle, TextView pakshaText, TextView sunSignText, TextView sunSignTitle, TextView thithiLayout, TextView thithiText, TextView yogaTitle, TextView yogaText) {
        super(dataBindingComponent, root, localFieldCount);
        this.moonSignText = moonSignText;
        this.moonSignTitle = moonSignTitle;
        this.nakshatraText = nakshatraText;
        this.nakshatraTitle = nakshatraTitle;
        this.pakshaText = pakshaText;
        this.pakshaTitle = pakshaTitle;
        this.sunSignText = sunSignText;
        this.sunSignTitle = sunSignTitle;
        this.thithiLayout = thithiLayout;
        this.thithiText = thithiText;
        this.yogaText = yogaText;
        this.yogaTitle = yogaTitle;
    }

    /**
     * The implementation stores the model, sets a dirty bit and requests a rebind; null is
     * accepted and sets the six value texts to null on the next pass.
     */
    public abstract void setViewModel(@Nullable DayViewModel viewModel);
}
