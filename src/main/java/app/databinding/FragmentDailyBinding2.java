/*
 * Inflates fragment_daily2 and keeps references to its date, panchang and kalam texts, the
 * day-item, notes and festival lists, the navigation buttons and the ad include. setDateModel
 * writes the day number, and setDayModel writes six panchang texts, each from the first entry of
 * its list; both clear their texts when given null. The kalam texts, lists and buttons are not
 * touched by these setters. It can be built only through inflate, since the constructor is
 * private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsalix.gujaratipanchanga.R;
import com.lorsalix.kannadapanchanga.models.ActiveDateModel;
import com.lorsalix.kannadapanchanga.models.DayViewModel;

import java.util.List;

/** Views of fragment_daily2; the date and day models fill the day number and the panchang texts. */
public class FragmentDailyBinding2 {
    @NonNull public final View root;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvDay;
    @NonNull public final TextView tvTithi;
    @NonNull public final TextView tvNakshatra;
    @NonNull public final TextView tvYoga;
    @NonNull public final TextView tvPaksha;
    @NonNull public final TextView tvSunsign;
    @NonNull public final TextView tvMoonsign;
    @NonNull public final TextView tvAmritKalam1;
    @NonNull public final TextView tvAmritKalam2;
    @NonNull public final TextView tvAbhijit1;
    @NonNull public final TextView tvAbhijit2;
    @NonNull public final TextView tvRahuKalam1;
    @NonNull public final TextView tvRahuKalam2;
    @NonNull public final TextView tvGulikaiKalam1;
    @NonNull public final TextView tvGulikaiKalam2;
    @NonNull public final TextView tvYamaganda1;
    @NonNull public final TextView tvYamaganda2;
    @NonNull public final RecyclerView rvDayItems;
    @NonNull public final RecyclerView rvNotes;
    @NonNull public final RecyclerView rvFestivals;
    @NonNull public final View layoutNotes;
    @NonNull public final View btnPrevious;
    @NonNull public final View btnNext;
    @NonNull public final View btnToday;
    @NonNull public final View btnReset;
    @NonNull public final TemplateViewBinding layoutAd;

    private FragmentDailyBinding2(View root) {
        this.root = root;
        tvDate = root.findViewById(R.id.tv_date);
        tvDay = root.findViewById(R.id.tv_day);
        tvTithi = root.findViewById(R.id.tv_tithi);
        tvNakshatra = root.findViewById(R.id.tv_nakshatra);
        tvYoga = root.findViewById(R.id.tv_yoga);
        tvPaksha = root.findViewById(R.id.tv_paksha);
        tvSunsign = root.findViewById(R.id.tv_sunsign);
        tvMoonsign = root.findViewById(R.id.tv_moonsign);
        tvAmritKalam1 = root.findViewById(R.id.tv_amrit_kalam1);
        tvAmritKalam2 = root.findViewById(R.id.tv_amrit_kalam2);
        tvAbhijit1 = root.findViewById(R.id.tv_abhijit1);
        tvAbhijit2 = root.findViewById(R.id.tv_abhijit2);
        tvRahuKalam1 = root.findViewById(R.id.tv_rahu_kalam1);
        tvRahuKalam2 = root.findViewById(R.id.tv_rahu_kalam2);
        tvGulikaiKalam1 = root.findViewById(R.id.tv_gulikai_kalam1);
        tvGulikaiKalam2 = root.findViewById(R.id.tv_gulikai_kalam2);
        tvYamaganda1 = root.findViewById(R.id.tv_yamaganda1);
        tvYamaganda2 = root.findViewById(R.id.tv_yamaganda2);
        rvDayItems = root.findViewById(R.id.rv_day_items);
        rvNotes = root.findViewById(R.id.rv_notes);
        rvFestivals = root.findViewById(R.id.rv_festivals);
        layoutNotes = root.findViewById(R.id.layout_notes);
        btnPrevious = root.findViewById(R.id.btn_previous);
        btnNext = root.findViewById(R.id.btn_next);
        btnToday = root.findViewById(R.id.btn_today);
        btnReset = root.findViewById(R.id.btn_reset);
        layoutAd = new TemplateViewBinding(null, root.findViewById(R.id.layout_ad));
    }

    @NonNull
    public static FragmentDailyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and adding the view afterwards keeps root as the inflated
        // layout, whereas LayoutInflater returns the parent when asked to attach. The parent is
        // still passed so the layout's own layout parameters are resolved against it;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_daily2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDailyBinding2(root);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setDateModel(@Nullable ActiveDateModel dateModel) {
        // The day of month is shown as plain decimal text, e.g. 16 gives "16"; tvDate is not set
        // here.
        tvDay.setText(dateModel == null ? null : String.valueOf(dateModel.mDateInInt));
    }

    public void setDayModel(@Nullable DayViewModel dayModel) {
        // A null model clears all six texts; a model whose lists are null or empty leaves the
        // matching text blank.
        tvTithi.setText(dayModel == null ? null : first(dayModel.getTithi()));
        tvNakshatra.setText(dayModel == null ? null : first(dayModel.getNakshatra()));
        tvYoga.setText(dayModel == null ? null : first(dayModel.getYoga()));
        tvPaksha.setText(dayModel == null ? null : first(dayModel.getPaksha()));
        tvSunsign.setText(dayModel == null ? null : first(dayModel.getSunsign()));
        tvMoonsign.setText(dayModel == null ? null : first(dayModel.getMoonsign()));
    }

    private static String first(List<String> values) {
        // Only the first value is shown: a list [a, b] gives a, while a null or empty list gives
        // null, which TextView displays as empty text.
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
