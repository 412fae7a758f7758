/*
 * Binds the first entry of six string lists from a DayViewModel into six TextViews of the day
 * layout. The public constructor has the framework walk the inflated tree into a 13-slot array,
 * the private constructor unpacks that array into the parent's fields, and invalidateAll arms a
 * first full pass. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock and writes only the
 * texts they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorsalix.kannadapanchanga.models.DayViewModel;

import java.util.ArrayList;

public class DayViewBindingImpl extends DayViewBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Maps view IDs to slots 7 to 12 for the title views and thithiLayout, which have no bound
     * values; slots 1 to 6 hold the bound text views, located by their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public DayViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array: slot 0 is the root FrameLayout, 1 to 6 the bound text
        // views, 7 to 12 the ID-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    static {
        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.nakshtra, 7);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.thithi_layout, 8);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.yoga_title, 9);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.paksha_title, 10);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.sunsing_title, 11);

        viewsWithIds.put(com.lorsalix.gujaratipanchanga.R.id.moon_sign_title, 12);

    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set until the constructor's invalidateAll assigns 0x4; bit 0x1 marks a
     * new view model and bit 0x4 a full rebind.
     */
    private long dirtyFlags = -1L;

    private DayViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the parent's parameter order, e.g. slot 12 becomes moonSignTitle
        // and slot 6 moonSignText, so moving a view or changing its type in the layout breaks
        // these casts.
        super(bindingComponent, root, 0, (TextView) bindings[12],
                (TextView) bindings[6], (TextView) bindings[1],
                (TextView) bindings[7], (TextView) bindings[10],
                (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[11], (TextView) bindings[8],
                (TextView) bindings[2], (TextView) bindings[9],
                (TextView) bindings[3]);

        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tags the framework used to locate the root and the bound text views.
        this.rootLayout.setTag(null);

        this.moonSignText.setTag(null);
        this.nakshatraText.setTag(null);

        this.pakshaText.setTag(null);

        this.sunSignText.setTag(null);

        this.thithiText.setTag(null);

        this.yogaText.setTag(null);

        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);

        // Arms the first full pass with 0x4, so the texts are written even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable DayViewModel viewModel) {
        // The field is written first; the dirty bit set under the lock is what makes the next
        // executeBindings read it.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with property id 1, then schedules the rebind; with flags at 0 this
        // leaves 0x1, and 0x1 & 0x5 is nonzero, so the texts refresh.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setViewModel arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DayViewModel vModel = viewModel;
        String vMoonsignFirst = null;
        String vNakshatraFirst = null;
        String vThithiFirst = null;
        String vSunsignFirst = null;
        String vPakshaFirst = null;
        String vYogaFirst = null;

        // 0x5 covers the view-model bit and the full-rebind bit; right after construction and a
        // setViewModel the flags are 0x4 | 0x1 = 0x5.
        if ((dirtyFlags & 0x5L) != 0) {
            ArrayList<String> vMoonsign = null;
            ArrayList<String> vNakshatra = null;
            ArrayList<String> vThithi = null;
            ArrayList<String> vSunsign = null;
            ArrayList<String> vPaksha = null;
            ArrayList<String> vYoga = null;

            // A null view model leaves every list null, so all six texts are set to null below.
            if (vModel != null) {
                vMoonsign = vModel.getMoonsign();
                vNakshatra = vModel.getNakshatra();
                vThithi = vModel.getTithi();
                vSunsign = vModel.getSunsign();
                vPaksha = vModel.getPaksha();
                vYoga = vModel.getYoga();
            }
            if (vMoonsign != null) {
                // getFromList returns null for an out-of-range index, so an empty list also yields
                // a null text; only index 0 of each list is read.
                vMoonsignFirst = ViewDataBinding.getFromList(vMoonsign, 0);
            }
            if (vNakshatra != null) {
                vNakshatraFirst = ViewDataBinding.getFromList(vNakshatra, 0);
            }
            if (vThithi != null) {
                vThithiFirst = ViewDataBinding.getFromList(vThithi, 0);
            }
            if (vSunsign != null) {
                vSunsignFirst = ViewDataBinding.getFromList(vSunsign, 0);
            }
            if (vPaksha != null) {
                vPakshaFirst = ViewDataBinding.getFromList(vPaksha, 0);
            }
            if (vYoga != null) {
                vYogaFirst = ViewDataBinding.getFromList(vYoga, 0);
            }
        }
        // Same mask as the read step; the title views and thithiLayout are not written here.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(moonSignText, vMoonsignFirst);
            TextViewBindingAdapter.setText(nakshatraText, vNakshatraFirst);
            TextViewBindingAdapter.setText(pakshaText, vPakshaFirst);
            TextViewBindingAdapter.setText(sunSignText, vSunsignFirst);
            TextViewBindingAdapter.setText(thithiText, vThithiFirst);
            TextViewBindingAdapter.setText(yogaText, vYogaFirst);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits, including the initial 0x4 set at
            // construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending 0x1; that is harmless because 0x4 alone
            // passes the 0x5 test.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
