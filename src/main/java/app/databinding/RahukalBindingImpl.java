/*
 * Implements RahukalBinding: the public constructor resolves the inflated rahulkal_layout tree
 * into a 14-slot array, and the private one hands the views to the parent and registers the
 * included template_view as a child. The binding then keeps dateText and weekNameText in step with
 * an ActiveDateModel. setDataModel and invalidateAll set bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears them under the object lock, writes the two labels when bit 0x2
 * or 0x4 is set, then flushes the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.ads.AdView;
import com.lorsalix.kannadapanchanga.models.ActiveDateModel;

public class RahukalBindingImpl extends RahukalBinding {

    // views
    private static final IncludedLayouts includes = new IncludedLayouts(14);

    private static final SparseIntArray viewsWithIds;

    /**
     * Every bit is set until the constructor's invalidateAll assigns 0x4; bit 0x2 marks a new data
     * model.
     */
    private long dirtyFlags = -1L;

    static {
        // template_view is included directly under the root (slot 0) and takes slot 3, which the
        // constructor casts to templateBinding.
        includes.setIncludes(0, new String[]{"template_view"}, new int[]{3}, new int[]{com.lorsalix.gujaratipanchanga.R.layout.template_view});
        // Slots 4 to 13 are found by view ID; slots 0 to 2 (the root container, dateText and
        // weekNameText) are found by their binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.prev_arrow, 4);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.next_arrow, 5);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.calendar, 6);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rahulkalam_mor_txt, 7);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rahukalam_eve_txt, 8);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.gulika_mor_txt, 9);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.gulika_eve_txt, 10);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.yamaganda_mor_txt, 11);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.yamaganda_eve_txt, 12);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.ad_view, 13);

    }

    public RahukalBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private RahukalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 fills both the layout root and the container field; slot 13 becomes adView and
        // slot 6 calendarView, so moving a view in the layout breaks these casts.
        super(bindingComponent, root, 1, (TemplateViewBinding) bindings[3], (AdView) bindings[13], (ImageView) bindings[6], (FrameLayout) bindings[0], 
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[9], 
                (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[12], (TextView) bindings[11]);
        this.setContainedBinding(templateBinding);

        // Clears the tags the framework used to locate the three tagged views.
        this.container.setTag(null);

        this.dateText.setTag(null);

        this.weekNameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDataModel(@Nullable ActiveDateModel dataModel) {
        this.dataModel = dataModel;
        synchronized (this) {
            // Right after construction this gives 0x4 | 0x2 = 0x6, which the 0x6 mask in
            // executeBindings accepts.
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners with property id 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setDataModel during this pass leaves fresh bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ActiveDateModel dataModel = this.dataModel;
        String weekName = null;
        String dateMonthYear = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // A null model leaves both strings null, and those nulls are then written to the two
            // labels.
            if (dataModel != null) {
                weekName = dataModel.getWeekName();
                dateMonthYear = dataModel.getDateMonthYear();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(dateText, dateMonthYear);

            TextViewBindingAdapter.setText(weekNameText, weekName);
        }
        // The child is flushed on every pass regardless of this binding's flags; it applies only
        // its own pending changes.
        ViewDataBinding.executeBindingsOn(templateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags first, then the child; either one pending makes the result true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (templateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a dropped 0x2 does not matter because 0x4 alone passes the
            // 0x6 test.
            dirtyFlags = 0x4L;
        }
        // The child is invalidated before the rebind request, so the following pass rewrites it as
        // well.
        templateBinding.invalidateAll();
        requestRebind();
    }
}
