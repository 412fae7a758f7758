/*
 * Holds the reminder dialog's inflated root and each control under it, found by id once when
 * inflate runs. The inputs, date texts, picker trigger, spinner and two buttons are public so a
 * caller can read and wire them. The root stays private behind getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsalix.gujaratipanchanga.R;

/** Views of reminder, the reminder dialog. */
public class ReminderBinding {
    private final View root;
    public final EditText title;
    public final EditText description;
    public final TextView selectedDateText;
    public final TextView dateTimeText;
    public final View pickDateTime;
    public final View repeatLayout;
    /**
     * No adapter or listener is set here; the caller must give the spinner its entries.
     */
    public final Spinner planetsSpinner;
    public final View cancelButton;
    public final View saveButton;

    private ReminderBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
        selectedDateText = root.findViewById(R.id.selected_date_text);
        dateTimeText = root.findViewById(R.id.date_time_text);
        pickDateTime = root.findViewById(R.id.pick_date_time);
        repeatLayout = root.findViewById(R.id.repeat_layout);
        planetsSpinner = root.findViewById(R.id.planets_spinner);
        cancelButton = root.findViewById(R.id.cancel_button);
        saveButton = root.findViewById(R.id.save_button);
    }

    /**
     * attachToParent passes straight to LayoutInflater.inflate, whose returned view becomes root.
     */
    public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderBinding(inflater.inflate(R.layout.reminder, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
