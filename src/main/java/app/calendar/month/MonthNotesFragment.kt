/*
 * Lists the notes of one month and year, and lets the user add, edit and swipe-delete them through
 * a reminder dialog. newInstance stores MONTH and YEAR, which onCreateView reads while it inflates
 * the binding and creates the calendar. onActivityCreated then builds the view model, wires the
 * add button and the list, and starts observing. The month's LiveData is swapped for a new query
 * whenever the year changes and after every save. Add and edit requests set saveMode, which
 * decides whether the dialog's later onSave callback inserts or updates.
 */
package app.calendar.month

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NotesAdapter
import app.analytics.AnalyticsLogger
import app.attrs.ViewModelFactory
import app.databinding.FragmentMonthNotesBinding
import app.model.NoteType
import app.viewmodels.NotesViewModel
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.model.ReminderModel
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.models.ActiveDateModel
import java.util.Calendar
import java.util.Date

/**
 * Serves as the adapter's edit listener and the reminder dialog's save listener, so both flows
 * come back to this fragment.
 */
class MonthNotesFragment : YearFragment(), NotesAdapter.NoteActionListener, ReminderDialogFragment.DialogListener {

    private var binding: FragmentMonthNotesBinding? = null
    private var notesAdapter: NotesAdapter? = null
    private var viewModel: NotesViewModel? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Starts as an empty list in onCreateView and is only the adapter's initial contents; later
     * results reach the adapter through setNotes.
     */
    lateinit var notesList: List<Notes>
    private var calendar: Calendar? = null
    /**
     * Holds the LiveData currently observed, so the next query can detach it before subscribing
     * again.
     */
    private var data: LiveData<List<Notes>>? = null
    /**
     * Stays 0 until the MONTH argument is read, and observeNotesForMonth skips the query while it
     * is 0; values are 1-based, as the Date conversions subtract 1.
     */
    private var month = 0
    private var year: String? = null
    private enum class SaveMode { UPDATE, INSERT }
    /**
     * Is uninitialized until an add or edit request, so onSave throws if it runs before either
     * one.
     */
    private lateinit var saveMode: SaveMode

    companion object {
        private const val TAG = "MonthNotesFragment"

        /**
         * These argument keys must match the ones read in onCreateView.
         */
        fun newInstance(month: Int, year: String): MonthNotesFragment {
            val fragment = MonthNotesFragment()

            val args = Bundle()
            args.putInt("MONTH", month)
            args.putString("YEAR", year)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The order matters: the view model must exist before setupRecyclerView hands it to the
     * adapter, and calendar!! depends on onCreateView having already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val application = activity?.application as Application
        viewModel = ViewModelFactory(application).create(NotesViewModel::class.java)
        viewModel?.setCalendar(calendar!!)

        binding?.addButton?.setOnClickListener{ onAddButtonClicked(it!!)}
        setupRecyclerView()
        observeNotesForMonth()
        setupSwipeToDelete()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMonthNotesBinding.inflate(inflater, container, false)

        calendar = Calendar.getInstance()

        val arguments: Bundle = requireArguments()
        month = arguments.getInt("MONTH")
        year = arguments.getString("YEAR")

        recyclerView = binding!!.recyclerView
        notesList = ArrayList()
        return binding!!.root
    }

    /**
     * Resets the calendar to the current moment with only the year replaced; a non-numeric year
     * throws in toInt.
     */
    override fun onYearSelected(year: String) {
        this.year = year
        calendar = Calendar.getInstance()
        calendar?.set(Calendar.YEAR, year.toInt())
        observeNotesForMonth()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeNotesForMonth() {
        Log.d(TAG, "getAllNotesForMonth: $month + $year ")

        // With the default month 0 nothing is queried, and the current observer stays attached.
        if (month != 0) {
            // The previous query (another year, or the same before a save) stops feeding the list.
            data?.removeObservers(viewLifecycleOwner)
            // The month and the parsed year go in unchanged: MONTH 3 with YEAR "Y" queries month 3
            // of year Y.
            data = viewModel!!.getNotesForMonth(month, year!!.toInt(), 4)
            data!!.observe(
                viewLifecycleOwner,
                Observer { notes: List<Notes?>? ->
                    if (notes != null) {
                        Log.d(TAG, "getAllNotes: " + data?.value)
                        // A null emission skips setNotes, but the list is still redrawn from the
                        // adapter's previous contents.
                        notesAdapter?.setNotes(notes as List<Notes>)
                    }
                    notesAdapter!!.notifyDataSetChanged()
                }
            )
        }
    }

    private fun onAddButtonClicked(view: View) {
        saveMode = SaveMode.INSERT

        val activeDate: LiveData<ActiveDateModel> =
            viewModel!!.getActiveDate()
        // The active date must already hold a value, or this fails; its mDateInInt becomes the day
        // of month.
        val model: ActiveDateModel = activeDate.value!!

        // Date counts years from 1900 and months from 0, so YEAR "Y", month 3 and day 15 become
        // Date(Y − 1900, 2, 15).
        val date = Date(year?.toInt()?.minus(1900)!!, month - 1,
            model.mDateInInt
        )
        showReminderDialog(ReminderModel(date))
        AnalyticsLogger.getInstance(context)
            .logEvent(
                "reminder",
                "MONTHLY REMINDER ADD NEW"
            )
    }

    private fun setupSwipeToDelete() {
        val itemTouchCallback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Captured when the swipe ends and used later by the dialog buttons, after the
                    // user answers.
                    val position = viewHolder.adapterPosition
                    val builder = AlertDialog.Builder(requireContext())
                    builder.setTitle("Confirmation")
                    builder.setMessage("Are you sure, you want to delete this note?")
                    // Only "Yes" deletes. "No" and cancelling call notifyItemChanged, which
                    // rebinds the row so it slides back instead of staying swiped off.
                    builder.setPositiveButton(
                        "Yes"
                    ) { di: DialogInterface?, i: Int -> notesAdapter?.deleteNote(position)}
                    builder.setNegativeButton(
                        "No"
                    ) { di: DialogInterface?, i: Int -> notesAdapter?.notifyItemChanged(position) }
                    builder.setOnCancelListener { dialog: DialogInterface? -> notesAdapter?.notifyItemChanged(position) }
                    val alert = builder.create()
                    alert.show()
                }

                override fun onChildDraw(
                    canvas: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    super.onChildDraw(
                        canvas, recyclerView, viewHolder, dX, dY,
                        actionState, isCurrentlyActive
                    )
                    // Is fetched and tinted again on every draw call during the swipe.
                    val icon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_delete)

                    icon!!.setTint(resources.getColor(R.color.color_black))

                    // The icon is drawn only while swiping, not while idle.
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        val itemView = viewHolder.itemView

                        // Centres the icon vertically: a 120 px row with a 48 px icon gives a
                        // margin of 36, so the icon spans top+36 to top+84. The same margin insets
                        // it from the left edge.
                        val iconMargin = (itemView.height - icon.intrinsicHeight) / 2
                        val iconTop = itemView.top + iconMargin
                        val iconBottom = iconTop + icon.intrinsicHeight

                        // A positive dX means the row is moving right, the only direction enabled
                        // above.
                        if (dX > 0) { // RIGHT
                            icon.setBounds(
                                itemView.left + iconMargin, iconTop, itemView.left
                                        + iconMargin + icon.intrinsicWidth, iconBottom
                            )
                            icon.draw(canvas)
                        }
                    }
                }
            }
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView)
    }

    /**
     * Opens the reminder dialog full-screen, with the ReminderModel passed as a serializable
     * argument.
     */
    private fun showReminderDialog(reminder: ReminderModel) {
        val reminderDialog = ReminderDialogFragment()

        val args = Bundle()
        args.putBoolean("fullScreen", true)
        args.putBoolean("notAlertDialog", true)
        args.putSerializable("reminder", reminder)
        reminderDialog.setArguments(args)

        var fragmentTransaction = childFragmentManager.beginTransaction()

        // Any earlier dialog under the "dialog" tag is removed in the same transaction, so only
        // one is shown at a time.
        val prevFragment = childFragmentManager.findFragmentByTag("dialog")
        if (prevFragment != null && fragmentTransaction != null) {
            fragmentTransaction.remove(prevFragment)
        }

        // Adding to the back stack lets the back button dismiss the dialog; show commits the
        // transaction.
        fragmentTransaction?.addToBackStack(null)

        reminderDialog.show(fragmentTransaction!!, "dialog")
    }

    override fun onNoteEditRequested(note: Notes?) {
        saveMode = SaveMode.UPDATE
        // The stored month is 1-based, so it is shifted the same way as when adding a note; Date
        // counts years from 1900. Any null year, month or day fails here.
        val date = Date(note?.year!! - 1900, note?.month!! - 1, note?.day!!)
        showReminderDialog(ReminderModel(date, note))
        AnalyticsLogger.getInstance(context)
            .logEvent("reminder", "UPDATE REMINDER")
    }

    /**
     * Called by the dialog once the user saves. The branch depends on which request last set
     * saveMode.
     */
    override fun onSave(note: Notes) {
        if (saveMode == SaveMode.UPDATE) {
            // The update passes each field separately and keyed by note.id, while insert hands
            // over the whole Notes object.
            viewModel?.updateNote(note.id,
                note.title,
                note.description,
                note.date,
                note.repeat,
                note.reminderTime,
                note.month,
                note.year,
                note.day)
        } else {
            viewModel?.insertNote(note)
        }
        // Runs a new query so the list reflects the saved note, replacing the previous observer.
        observeNotesForMonth()
    }

    private fun setupRecyclerView() {
        // Receives the view model created in onActivityCreated and the initially empty notesList.
        notesAdapter = NotesAdapter(viewModel, NoteType.NOTES, notesList, requireContext())

        // Registers this fragment so the adapter's edit requests reach onNoteEditRequested.
        notesAdapter?.setListener(this)
        val linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = notesAdapter
    }
}
