/*
 * Declares the view holder for the home_fragment layout: nested bindings for three included
 * layouts (AdLayoutBinding, DayViewBinding and ReminderCardBindingBinding), the menu rows, images,
 * labels, list and progress views, and an ActiveDateViewModel slot. inflate and
 * inflateWithComponent inflate that layout through the data binding framework, which constructs
 * the implementing subclass. That subclass resolves every view and passes it to the constructor,
 * which only stores them. Callers reach the views through the public fields and call setViewModel
 * to drive the bound day text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import app.calendar.viewmodel.ActiveDateViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    /**
     * Nested binding of an included layout; the subclass registers it as contained, so
     * invalidation and pending-binding checks on this binding also reach it.
     */
    @NonNull
    public final AdLayoutBinding adLayoutBinding;

    /**
     * Holds its own DayViewModel slot; setting this binding's view model does not set that one.
     */
    @NonNull
    public final DayViewBinding dailyNakshatraBinding;

    @NonNull
    public final TextView dailyText;

    @NonNull
    public final RelativeLayout dailyView;

    @NonNull
    public final CardView dayCard;

    /**
     * The only view here whose text is bound; the subclass writes the view model's getDayText()
     * result into it.
     */
    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView details;

    @NonNull
    public final RelativeLayout fastingDaysLayout;

    @NonNull
    public final TextView festivalsText;

    @NonNull
    public final RelativeLayout holiday;

    @NonNull
    public final ImageView holidayImage;

    @NonNull
    public final FrameLayout horoscopeLayout;

    @NonNull
    public final ImageView imageDaily;

    @NonNull
    public final ImageView imageFast;

    @NonNull
    public final ImageView imageLike;

    @NonNull
    public final ImageView imageRahukal;

    @NonNull
    public final ImageView imageRate;

    @NonNull
    public final ImageView imageShare;

    @NonNull
    public final RelativeLayout likeLayout;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final LinearLayout linear;

    /**
     * The binding sets no data on this list, so any adapter or layout manager has to be attached
     * through this field.
     */
    @NonNull
    public final RecyclerView mantraMusic;

    @NonNull
    public final ImageView monthImage;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView monthYear;

    @NonNull
    public final MaterialRippleLayout monthlyView;

    @NonNull
    public final ImageView muhurthImage;

    @NonNull
    public final TextView muhurthText;

    @NonNull
    public final RelativeLayout muhurthView;

    @NonNull
    public final TextView pakshaTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final ReminderCardBindingBinding reminderCardBinding;

    @NonNull
    public final RelativeLayout rahukalLayout;

    @NonNull
    public final TextView rahukalText;

    @NonNull
    public final RelativeLayout rateLayout;

    @NonNull
    public final MaterialRippleLayout rateLayoutMat;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final MaterialRippleLayout shareLayoutMat;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final RelativeLayout shubhahorai;

    @NonNull
    public final ImageView shubhahoraiImage;

    @NonNull
    public final TextView shubhahoraiText;

    @NonNull
    public final TextView temple;

    @NonNull
    public final RelativeLayout templeLayout;

    @NonNull
    public final TextView textFast;

    /**
     * Written by setViewModel, which also marks it dirty; assigning it directly would not schedule
     * a rebind.
     */
    protected ActiveDateViewModel viewModel;

    /**
     * The subclass casts its slot array to these parameters in this exact order, so a change of
     * order here must be matched there or views land in the wrong fields or fail their casts.
     */
    protected HomeFragmentBinding(Object dataBindingComponent, View root, int localFieldCount, AdLayoutBinding adLayoutBinding, DayViewBinding dailyNakshatraBinding,
                               ReminderCardBindingBinding reminderCardBinding, TextView dailyText, RelativeLayout dailyView, TextView dayText, CardView dayCard,
                               TextView details, RelativeLayout fastingDaysLayout, TextView festivalsText, RelativeLayout holiday, ImageView holidayImage,
                               FrameLayout horoscopeLayout, ImageView imageDaily, ImageView imageFast, ImageView imageLike, ImageView imageRahukal,
                               ImageView imageRate, ImageView imageShare, RelativeLayout likeLayout, TextView likeText, LinearLayout linear,
                               RecyclerView mantraMusic, ImageView monthImage, TextView monthText, TextView monthYear, MaterialRippleLayout monthlyView,
                               ImageView muhurthImage, TextView muhurthText, RelativeLayout muhurthView, TextView pakshaTitle, ProgressBar progress,
                               ProgressBar progressBar1, FrameLayout progressLayout, RelativeLayout rahukalLayout, TextView rahukalText,
                               RelativeLayout rateLayout, MaterialRippleLayout rateLayoutMat, TextView rateText, RelativeLayout shareLayout,
                               MaterialRippleLayout shareLayoutMat, TextView shareText, RelativeLayout shubhahorai, ImageView shubhahoraiImage,
                               TextView shubhahoraiText, TextView temple, RelativeLayout templeLayout, TextView textFast) {
        super(dataBindingComponent, root, localFieldCount);
        this.adLayoutBinding = adLayoutBinding;
        this.dailyNakshatraBinding = dailyNakshatraBinding;
        this.reminderCardBinding = reminderCardBinding;
        this.dailyText = dailyText;
        this.dailyView = dailyView;
        this.dayText = dayText;
        this.dayCard = dayCard;
        this.details = details;
        this.fastingDaysLayout = fastingDaysLayout;
        this.festivalsText = festivalsText;
        this.holiday = holiday;
        this.holidayImage = holidayImage;
        this.horoscopeLayout = horoscopeLayout;
        this.imageDaily = imageDaily;
        this.imageFast = imageFast;
        this.imageLike = imageLike;
        this.imageRahukal = imageRahukal;
        this.imageRate = imageRate;
        this.imageShare = imageShare;
        this.likeLayout = likeLayout;
        this.likeText = likeText;
        this.linear = linear;
        this.mantraMusic = mantraMusic;
        this.monthImage = monthImage;
        this.monthText = monthText;
        this.monthYear = monthYear;
        this.monthlyView = monthlyView;
        this.muhurthImage = muhurthImage;
        this.muhurthText = muhurthText;
        this.muhurthView = muhurthView;
        this.pakshaTitle = pakshaTitle;
        this.progress = progress;
        this.progressBar1 = progressBar1;
        this.progressLayout = progressLayout;
        this.rahukalLayout = rahukalLayout;
        this.rahukalText = rahukalText;
        this.rateLayout = rateLayout;
        this.rateLayoutMat = rateLayoutMat;
        this.rateText = rateText;
        this.shareLayout = shareLayout;
        this.shareLayoutMat = shareLayoutMat;
        this.shareText = shareText;
        this.shubhahorai = shubhahorai;
        this.shubhahoraiImage = shubhahoraiImage;
        this.shubhahoraiText = shubhahoraiText;
        this.temple = temple;
        this.templeLayout = templeLayout;
        this.textFast = textFast;
    }

    /**
     * The implementation ORs a dirty bit, notifies listeners and requests a rebind; null is
     * accepted and sets dayText to null on the next pass.
     */
    public abstract void setViewModel(@Nullable ActiveDateViewModel viewModel);

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.lorsalix.gujaratipanchanga.R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }
}
