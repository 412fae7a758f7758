/*
 * Shows a dialog for creating or editing one reminder note, taken from the required "reminder"
 * argument. The working date and time live in `calendar`: it is seeded from the reminder, changed
 * by the date and time pickers, and shown again through updateDateText after each change. Save
 * builds a Notes object from the fields, the calendar and `repeatIndex`, and passes it to the
 * parent fragment's DialogListener. The keyboard is then hidden and the dialog dismissed after a
 * short delay. onCreateDialog returns a plain dialog only when the "notAlertDialog" argument is
 * true.
 */
package app.calendar.month

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TimePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.analytics.AnalyticsLogger
import app.databinding.ReminderBinding

import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.model.ReminderModel
import com.lorsalix.gujaratipanchanga.R

import java.util.Calendar

/**
 * The fragment that opened the dialog (on its childFragmentManager, so it is the parent) must
 * implement DialogListener, or the save click throws ClassCastException.
 */
class ReminderDialogFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    /**
     * Set in onCreateView; later members dereference it with !!, so they must only run after the
     * view exists.
     */
    private var binding: ReminderBinding?=null
    /**
     * Shared date and time that the pickers write and the save handler reads.
     */
    private var calendar :Calendar? =null
    private var reminder:ReminderModel?=null
    /**
     * Position in R.array.repeat; it starts from the edited note, the spinner updates it, and it
     * is stored in the saved Notes.
     */
    private var repeatIndex:Int=0

    /**
     * A plain Handler, used only to post the delayed dismiss on the main looper.
     */
    class DelayedHandler(looper: Looper) : Handler(looper)

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
    /**
     * Calendar.MONTH is zero-based, so March (2) picks index 2 of R.array.month; a null calendar
     * throws here.
     */
    private fun getMonthName(calander:Calendar?):String{
    return resources.getStringArray(R.array.month)[calander!!.get(Calendar.MONTH)]
    }

    /**
     * The values are not zero-padded, so 9:05 renders as "9:5"; a null calendar renders
     * "null:null".
     */
    private fun getTimeText(c: Calendar?): String {
    return "${c?.get(Calendar.HOUR_OF_DAY)}:${c?.get(Calendar.MINUTE)}"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.d("Hey","onCreate")
        // getBoolean returns false for an absent key, so a bundle without "fullScreen" gives a
        // normal-styled dialog, as no arguments do.
        val fullScreen= if (arguments != null) arguments?.getBoolean("fullScreen") ?:       throw IllegalArgumentException("Required value was null.") else false
        if (fullScreen) setStyle(DialogFragment.STYLE_NORMAL, android.R.style.ThemeOverlay_Material)
    }

    // Hides the keyboard, then dismisses the dialog after a short delay.
    fun hideKeyboardDelayed(context: Context?, view: View) {
        // Posting defers the hide until the view is attached, so windowToken is valid.
        view.post(Runnable {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        })
        // The 130 ms delay lets the keyboard start hiding before the window goes away.
        DelayedHandler(Looper.getMainLooper()).postDelayed(Runnable { dismiss() }, 130L)
    }
    interface DialogListener {
        fun onSave(notes: Notes)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {

        // A transparent window background lets the layout's own background and corners show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding= ReminderBinding.inflate(inflater,parent,false)
        // A missing "reminder" argument makes this cast fail, so callers must always supply it.
        reminder= arguments?.getSerializable("reminder")as ReminderModel

        calendar= Calendar.getInstance()
        // For an existing note, reminderTime overrides this, so editing shows the stored time and
        // not the reminder's date.
        calendar?.time = reminder?.date
        reminder?.notes?.let {
            calendar?.timeInMillis = it.reminderTime
            binding?.title?.setText(it.title)
            binding?.description?.setText(it.description)
            repeatIndex=it.repeat
        }
        // Appends the date to the label's existing text, which acts as a prefix.
        binding?.selectedDateText?.let { t ->
            t.text="${t.text} ${calendar?.get(Calendar.DAY_OF_MONTH)} ${getMonthName(calendar)} ${calendar?.get(Calendar.YEAR)}"
        }
        updateDateText()
        setupViews()

        binding?.cancelButton?.setOnClickListener {

            AnalyticsLogger.getInstance(context).logEvent("reminder","reminder cancel")
            hideKeyboardDelayed(context,binding!!.title)

        }
        binding?.saveButton?.setOnClickListener {
            AnalyticsLogger.getInstance(context).logEvent("reminder","reminder Save")

            // Falls back to the current time if the calendar is null.
            val tempCal = calendar ?: Calendar.getInstance()
            val year = tempCal.get(Calendar.YEAR)
            // Converts to a one-based month, so March is stored as 3.
            val month = tempCal.get(Calendar.MONTH) + 1
            val day=tempCal.get(Calendar.DAY_OF_MONTH)
            Log.e("REPOSITORY occurance ", "DAY"+day+" "+repeatIndex)
            val millis=tempCal.timeInMillis
            val date=reminder?.date?.time?:Calendar.getInstance().timeInMillis
            val title=binding?.title?.text.toString()
            val descriptional=binding?.description?.text.toString()
            // When editing, the existing id is kept so that the note is updated, not added; a new
            // reminder uses the constructor without an id.
            val notes= reminder?.notes?.let {
                Notes(
                  title,
                  descriptional,
                  date ,
                  millis, repeatIndex ,
                    month,year, day ,
                    it.id
                )
            } ?: Notes(
              title,
              descriptional,
              date ,
              millis, repeatIndex ,
                month,year, day
            )
            (parentFragment as DialogListener).onSave(notes)
            // Runs after onSave, so the listener receives the note before the dismiss is
            // scheduled.
            hideKeyboardDelayed(context,binding!!.title)
        }
        return binding!!.root
    }

    private fun setupViews() {
        //Spinner setup
        binding!!.planetsSpinner.let { spinner ->
            val ctx = context
            if (ctx != null) {
                ArrayAdapter.createFromResource(
                    ctx,
                    R.array.repeat,
                    android.R.layout.simple_spinner_item
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinner.adapter = this
                    // The selection is set before the listener below is attached; the later
                    // callback re-sets `repeatIndex` to the same position.
                    spinner.setSelection(repeatIndex)
                }
            }
        }
        //text views setup
        binding!!.pickDateTime.setOnClickListener {
            // The date picker opens last, so it sits above the time picker: the user picks the
            // date first, then the time.
            calendar?.let {
                showTimePicker()
                showDatePicker(it)
            }
        }
        binding!!.repeatLayout.setOnClickListener {
            // Lets a tap anywhere on the row open the spinner's dropdown.
            binding!!.planetsSpinner.performClick()
        }

        binding!!.planetsSpinner.onItemSelectedListener=object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                repeatIndex=position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun showTimePicker() {
        // Always opens at 06:30 in 24-hour mode, whatever the calendar holds; the result arrives
        // in onTimeSet.
        TimePickerDialog(context,this,6,30,true).apply {
            setTitle("Select Time")
            show()
        }
    }
    private fun showDatePicker(currentCal: Calendar) {
        val year=currentCal.get(Calendar.YEAR)
        val month=currentCal.get(Calendar.MONTH)
        val day=currentCal.get(Calendar.DAY_OF_MONTH)

        // From the click handler, `currentCal` is the same object as `calendar`, so picking a date
        // also resets the time to 06:30 before the time picker sets the final time.
        DatePickerDialog(requireActivity(),DatePickerDialog.OnDateSetListener{_,y,m,d->
            calendar?.set(Calendar.YEAR,y)
            calendar?.set(Calendar.MONTH,m)
            calendar?.set(Calendar.DAY_OF_MONTH,d)
            currentCal.set(Calendar.HOUR_OF_DAY,6)
            currentCal.set(Calendar.MINUTE, 30)
            updateDateText()
        },year,month,day).apply {
            setTitle("Select Date To Remind")
            show()
        }
    }
    private fun updateDateText() {
        val day=calendar?.get(Calendar.DAY_OF_MONTH)
        val month= getMonthName(calendar)
        val year=calendar?.get(Calendar.YEAR)
        val time=getTimeText(calendar)
        binding!!.dateTimeText.text = "$day $month $year $time"
    }

    override fun onResume() {
        super.onResume()
        binding!!.title.apply {
            // Posting waits until the view is attached, so focus and the soft keyboard can take
            // effect.
            post {
                binding!!.title.requestFocus()
                val inputMethodManager = binding!!.title.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding!!.title, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard before super.onDismiss, while the title's window token is still
        // valid.
        val inputMethodManager = binding!!.title.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive)
            inputMethodManager.hideSoftInputFromWindow(binding!!.title.windowToken, 0)
        super.onDismiss(dialog)
    }

    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        // Only the hour and minute change; the picked date is kept.
        calendar?.set(Calendar.HOUR_OF_DAY,hour)
        calendar?.set(Calendar.MINUTE, minute)
        updateDateText()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Any other case, including missing arguments, builds an AlertDialog whose two buttons
        // both just dismiss.
        return if(arguments!=null && arguments!!.getBoolean("notAlertDialog")){
            super.onCreateDialog(savedInstanceState)
        }else{
            AlertDialog.Builder(requireContext()).apply {
                setTitle("Alert Dialog")
                setMessage("Hello! I am Alert Dialog")
                setPositiveButton("Cool", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dismiss()
                    }
                })
                setNegativeButton("Cancel", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dismiss()
                    }
                })
            }.create()
        }
    }
}
