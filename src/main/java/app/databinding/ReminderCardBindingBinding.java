/*
 * Data-binding class for the reminder card. It extends ViewDataBinding, finds the card, its notes
 * list and two buttons by id, and tags the root so the binding can be found again from the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of reminder_card_layout (included in home_fragment): today's notes card and its buttons. */
public class ReminderCardBindingBinding extends ViewDataBinding {

    @NonNull
    public final View reminderCard;

    @NonNull
    public final RecyclerView notesRecycler;

    @NonNull
    public final View addReminder;

    @NonNull
    public final View monthNotes;

    public ReminderCardBindingBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is ViewDataBinding's count of observed local fields; this binding
        // observes none.
        super(bindingComponent, root, 0);
        reminderCard = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.reminder_card);
        notesRecycler = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.notes_recycler);
        addReminder = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.add_reminder);
        monthNotes = root.findViewById(com.lorsalix.gujaratipanchanga.R.id.month_notes);
        // Tags the root with this binding, as ViewDataBinding expects, so DataBindingUtil can
        // later return it for that view.
        setRootTag(root);
    }
}
