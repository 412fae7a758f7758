/*
 * Finds every view the month screen needs, once, from the inflated fragment_month and from the
 * three popup layouts included in it. inflate builds the root. The private constructor then looks
 * up each id below that root and hands each popup's own root to a nested class. Each nested class
 * looks up its fields only inside that root. Callers read the public fields and reach the root
 * through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.lorsalix.gujaratipanchanga.R;

/** Views of fragment_month and of its three included popups, found by id. */
public final class FragmentMonthBinding {
    /**
     * Private, unlike the view fields; getRoot returns it.
     */
    private final View root;
    public final LinearLayout layoutWeek;
    public final RecyclerView calendarGrid;
    public final View nextMonth;
    public final View prevMonth;
    public final ImageView todayButton;
    public final AdView adView;
    public final View loadingBar;
    public final View calendarParent;
    public final TextView monthTitle;
    public final EnlargeWeekBinding enlargeWeek;
    public final EnlargeFastingBinding enalargeFasting;
    public final EnlargeViewBinding enlargeView;

    private FragmentMonthBinding(View root) {
        this.root = root;
        layoutWeek = root.findViewById(R.id.layout_week);
        calendarGrid = root.findViewById(R.id.calendar_grid);
        nextMonth = root.findViewById(R.id.next_month);
        prevMonth = root.findViewById(R.id.prev_month);
        todayButton = root.findViewById(R.id.today_button);
        adView = root.findViewById(R.id.ad_view);
        loadingBar = root.findViewById(R.id.loading_bar);
        calendarParent = root.findViewById(R.id.calendar_parent);
        monthTitle = root.findViewById(R.id.month_title);
        // Each nested binding gets the included layout's root, found by its include id, and
        // searches only inside it. So an id is resolved within its own popup, and that include id
        // must be present for the nested lookups to have a view to start from.
        enlargeWeek = new EnlargeWeekBinding(root.findViewById(R.id.enlarge_week));
        enalargeFasting = new EnlargeFastingBinding(root.findViewById(R.id.enalarge_fasting));
        enlargeView = new EnlargeViewBinding(root.findViewById(R.id.enlarge_view));
    }

    public static FragmentMonthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view itself. LayoutInflater.inflate with attachToRoot
        // true returns the parent rather than the layout's root, and the lookups below must start
        // from fragment_month's own root.
        View root = inflater.inflate(R.layout.fragment_month, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMonthBinding(root);
    }

    public View getRoot() {
        return root;
    }

    /** layout_enlarge_week: a weekday's times. */
    public static final class EnlargeWeekBinding {
        /**
         * The included layout's root itself, not a child found by id.
         */
        public final View enlargeView;
        public final TextView weekTitle;
        public final TextView gulikaText;
        public final TextView yamagandaText;
        public final TextView rahukalText;

        /**
         * Package-private, so only FragmentMonthBinding builds it, from the view found by
         * R.id.enlarge_week.
         */
        EnlargeWeekBinding(View root) {
            enlargeView = root;
            weekTitle = root.findViewById(R.id.week_title);
            gulikaText = root.findViewById(R.id.gulika_text);
            yamagandaText = root.findViewById(R.id.yamaganda_text);
            rahukalText = root.findViewById(R.id.rahukal_text);
        }
    }

    /** layout_enlarge_fasting: the month's fasting days, festivals or muhurthas. */
    public static final class EnlargeFastingBinding {
        /**
         * The included layout's root; the three fields below are found inside it.
         */
        public final View enalargeFasting;
        public final RecyclerView listView;
        public final TextView title;
        public final TextView heading;

        EnlargeFastingBinding(View root) {
            enalargeFasting = root;
            listView = root.findViewById(R.id.list_view);
            title = root.findViewById(R.id.title);
            heading = root.findViewById(R.id.heading);
        }
    }

    /** layout_enlarge_view: one day's details. */
    public static final class EnlargeViewBinding {
        /**
         * The day popup's root; every field below is searched for inside it, not across
         * fragment_month.
         */
        public final View enlargeViewLayout;
        public final View close;
        public final View notesLayout;
        public final View festivalLayout;
        public final TextView notesLine1;
        public final TextView notesLine2;
        public final TextView weekdayName;
        public final TextView sunset;
        public final TextView sunrise;
        public final TextView nakshatra;
        public final TextView tithi;
        public final TextView rashi;
        public final View dateCell;
        public final TextView dateNumber;
        public final View todayIndicator;
        public final ImageView thithiIcon;
        public final View dateBackground;
        public final TextView newFestivalText;
        public final TextView hinduFestival;
        public final TextView governmentFestival;
        public final TextView islamicFestival;

        /**
         * Looks up twenty views. An id missing from layout_enlarge_view leaves its field null,
         * because findViewById returns null rather than throwing.
         */
        EnlargeViewBinding(View root) {
            enlargeViewLayout = root;
            close = root.findViewById(R.id.close);
            notesLayout = root.findViewById(R.id.notes_layout);
            festivalLayout = root.findViewById(R.id.festival_layout);
            notesLine1 = root.findViewById(R.id.notes_line1);
            notesLine2 = root.findViewById(R.id.notes_line2);
            weekdayName = root.findViewById(R.id.weekday_name);
            sunset = root.findViewById(R.id.sunset);
            sunrise = root.findViewById(R.id.sunrise);
            nakshatra = root.findViewById(R.id.nakshatra);
            tithi = root.findViewById(R.id.tithi);
            rashi = root.findViewById(R.id.rashi);
            dateCell = root.findViewById(R.id.date_cell);
            dateNumber = root.findViewById(R.id.date_number);
            todayIndicator = root.findViewById(R.id.today_indicator);
            thithiIcon = root.findViewById(R.id.thithi_icon);
            dateBackground = root.findViewById(R.id.date_background);
            newFestivalText = root.findViewById(R.id.new_festival_text);
            hinduFestival = root.findViewById(R.id.hindu_festival);
            governmentFestival = root.findViewById(R.id.government_festival);
            islamicFestival = root.findViewById(R.id.islamic_festival);
        }
    }
}
