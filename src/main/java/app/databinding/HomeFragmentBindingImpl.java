/*
 * Implements the home screen binding: it resolves the inflated home_fragment tree into a 50-slot
 * array, hands the views to the parent, wires three included layouts as child bindings and keeps
 * dayText in step with an ActiveDateViewModel. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind; executeBindings takes and clears them under the object lock,
 * writes dayText when bit 0x8 or 0x10 is set, then flushes each child binding. hasPendingBindings
 * and invalidateAll also reach into the three children, so the tree is treated as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import app.calendar.viewmodel.ActiveDateViewModel;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    // views
    private static final IncludedLayouts includes = new IncludedLayouts(50);

    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x10; bit 0x8 marks
     * a new view model.
     */
    private long dirtyFlags = -1L;

    static {
        // The three included layouts sit inside slot 1 (containerLayout) and take slots 3, 4 and 5
        // in the order named, which the constructor relies on: slot 3 becomes
        // dailyNakshatraBinding, 4 reminderCardBinding and 5 adLayoutBinding.
        includes.setIncludes(1, new String[]{"daily_layout_nakshathra", "reminder_card_layout", "ad_layout"}, new int[]{3, 4, 5}, new int[]{com.lorsalix.gujaratipanchanga.R.layout.daily_layout_nakshathra,
                com.lorsalix.gujaratipanchanga.R.layout.reminder_card_layout, com.lorsalix.gujaratipanchanga.R.layout.ad_layout});
        // ID-mapped views fill slots 6 to 49; slots 0, 1 and 2 (root, containerLayout and dayText)
        // are found by their binding tags instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.linear, 6);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.mantra_music, 7);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.month_year, 8);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.daily_view, 9);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_daily, 10);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.daily_text, 11);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.monthly_view, 12);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.month_image, 13);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.month_text, 14);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.fasting_days, 15);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_fast, 16);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.text_fast, 17);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.holiday, 18);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.holiday_image, 19);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.festivals_text, 20);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rahukal_layout, 21);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_rahukal, 22);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rahukal_text, 23);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.muhurth_view, 24);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.muhurth_image, 25);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.muhurth_text, 26);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.shubhahorai, 27);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.shubhahorai_image, 28);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.shubhahorai_text, 29);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.day, 30);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.paksha_title, 31);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.horoscope_layout, 32);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.details, 33);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.like_layout, 34);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_like, 35);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.like_text, 36);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.share_layout_mat, 37);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.share_layout, 38);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_share, 39);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.share_text, 40);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.temple_layout, 41);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.temple, 42);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rate_layout_mat, 43);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rate_layout, 44);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.image_rate, 45);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.rate_text, 46);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.progressBar1, 47);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.progress_layout, 48);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.progress, 49);

    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree, builds the bindings of the included layouts as it
        // goes and returns the 50-slot array for the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, includes, viewsWithIds));
    }

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final LinearLayout containerLayout;

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type at its position in the parent's parameter list, e.g. slot
        // 30 to the CardView dayCard and slot 2 to dayText, so moving or retyping a view in the
        // layout breaks these casts.
        super(bindingComponent, root, 3, (AdLayoutBinding) bindings[5], (DayViewBinding) bindings[3], (ReminderCardBindingBinding) bindings[4], 
                (TextView) bindings[11], (RelativeLayout) bindings[9], (TextView) bindings[2], (CardView) bindings[30], (TextView) bindings[33],
                (RelativeLayout) bindings[15], (TextView) bindings[20], (RelativeLayout) bindings[18], (ImageView) bindings[19], (FrameLayout) bindings[32],
                (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[35], (ImageView) bindings[22], (ImageView) bindings[45], (ImageView) bindings[39],
                (RelativeLayout) bindings[34], (TextView) bindings[36], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (ImageView) bindings[13], 
                (TextView) bindings[14], (TextView) bindings[8], (MaterialRippleLayout) bindings[12], (ImageView) bindings[25], (TextView) bindings[26], (RelativeLayout) bindings[24],
                (TextView) bindings[31], (ProgressBar) bindings[49], (ProgressBar) bindings[47], (FrameLayout) bindings[48], (RelativeLayout) bindings[21], 
                (TextView) bindings[23], (RelativeLayout) bindings[44], (MaterialRippleLayout) bindings[43], (TextView) bindings[46], (RelativeLayout) bindings[38],
                (MaterialRippleLayout) bindings[37], (TextView) bindings[40], (RelativeLayout) bindings[27], (ImageView) bindings[28], (TextView) bindings[29],
                (TextView) bindings[42], (RelativeLayout) bindings[41], (TextView) bindings[17]);
        // Registers the three children as contained, so their rebind requests are routed through
        // this binding.
        this.setContainedBinding(adLayoutBinding);
        this.setContainedBinding(dailyNakshatraBinding);
        this.setContainedBinding(reminderCardBinding);

        // Clears the tags the framework used to locate dayText, the root and the container.
        this.dayText.setTag(null);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);

        setRootTag(root);
        // Arms the first full pass with 0x10 and invalidates the three children as well.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ActiveDateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 joins whatever is pending; right after construction this gives 0x10 | 0x8 =
            // 0x18.
            dirtyFlags |= 0x8L;
        }
        // Notifies listeners with property id 6 before scheduling the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setViewModel during this pass sets fresh bits
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String dayTextValue = null;
        ActiveDateViewModel viewModel = this.viewModel;

        // 0x18 is the view-model bit 0x8 plus the full-rebind bit 0x10; no other bit leads to a
        // dayText write.
        if ((dirtyFlags & 0x18L) != 0) {

            // A null model leaves dayTextValue null, and that null is then written to dayText.
            if (viewModel != null) {
                dayTextValue = viewModel.getDayText();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(dayText, dayTextValue);
        }
        // The children are flushed on every pass, whatever this binding's flags hold, so their
        // pending changes land together with the parent's; each child checks its own flags.
        ViewDataBinding.executeBindingsOn(dailyNakshatraBinding);
        ViewDataBinding.executeBindingsOn(reminderCardBinding);
        ViewDataBinding.executeBindingsOn(adLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags first, then each child in turn; the first one with pending work ends the
            // check.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dailyNakshatraBinding.hasPendingBindings()) {
            return true;
        }
        if (reminderCardBinding.hasPendingBindings()) {
            return true;
        }
        if (adLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending 0x8; 0x10 alone passes the 0x18 test, so
            // nothing is lost.
            dirtyFlags = 0x10L;
        }
        // The children are invalidated before the final requestRebind, so the pass that follows
        // rewrites them too.
        dailyNakshatraBinding.invalidateAll();
        reminderCardBinding.invalidateAll();
        adLayoutBinding.invalidateAll();
        requestRebind();
    }
}
