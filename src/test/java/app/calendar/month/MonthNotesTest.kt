/*
 * Exercises the month notes screen: a pager of per-month pages whose lists come from the notes
 * store through Room LiveData. Tests open the activity on the current month's page, press the
 * page's buttons, and fill the reminder dialog the page shows as a child fragment. They then
 * compare the list rows with the rows actually stored. Room answers on its own threads, so results
 * are awaited with waitFor. Swipe deletion is driven by calling the list's ItemTouchHelper
 * callback directly and then pressing a button on the confirm dialog.
 */
package app.calendar.month

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanmevo.remindernote.Entity.Notes
import com.lanmevo.remindernote.database.NotesDatabase
import com.lorsalix.gujaratipanchanga.R
import com.lorsalix.kannadapanchanga.activities.MonthNotesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowInputMethodManager
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthNotesTest {
    /**
     * These values are read once when the test instance is built. The month is turned from
     * Calendar's zero-based value into 1 to 12, the numbering the notes store is queried with.
     */
    private val today = Calendar.getInstance()
    private val month = today.get(Calendar.MONTH) + 1
    private val year = today.get(Calendar.YEAR)

    @After
    fun closeStore() = closeNotesStore()


    private fun storedNotes(m: Int = month, y: Int = year): List<Notes> {
        var notes: List<Notes>? = null
        // Reads the store directly, not through the page, so the assertions see what was actually
        // written.
        val data = NotesDatabase.getInstance(RuntimeEnvironment.getApplication()).notesDao().getNotesForMonth(m, y)
        val observer = androidx.lifecycle.Observer<List<Notes>> { notes = it }
        // observeForever makes the LiveData active, so Room runs the query. The list arrives later
        // via the main looper; the loop waits for it, and then the observer is removed.
        data.observeForever(observer)
        waitFor { notes != null }
        data.removeObserver(observer)
        return notes!!
    }

    private fun openCurrentPage(): Pair<MonthNotesActivity, MonthNotesFragment> {
        val activity = Robolectric.buildActivity(MonthNotesActivity::class.java).setup().get()
        // Idling after setup lets the pager create and attach its pages before the current one is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        return activity to (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem) as MonthNotesFragment
    }

    private fun dialogOf(page: MonthNotesFragment) =
        page.childFragmentManager.findFragmentByTag("dialog") as ReminderDialogFragment?

    private fun rowTitles(list: RecyclerView): List<String> {
        // Measuring and laying out into 480 × 1600 makes the RecyclerView bind its rows. Without a
        // layout pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.note_title).text.toString()
        }
    }

    private fun saveInDialog(page: MonthNotesFragment, title: String, description: String? = null) {
        val view = dialogOf(page)!!.requireView()
        view.findViewById<EditText>(R.id.title).setText(title)
        // A null description leaves that field as the dialog filled it. The edit step relies on
        // this to keep the stored description.
        description?.let { view.findViewById<EditText>(R.id.description).setText(it) }
        view.findViewById<android.view.View>(R.id.save_button).performClick()
    }

    private fun swipeAndAnswer(list: RecyclerView, button: Int) {
        // ItemTouchHelper attaches itself as an item decoration, so it is found among the list's
        // decorations.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .first { it is ItemTouchHelper }
        // The callback is a private field, read by reflection, so a swipe can be delivered without
        // simulated touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Swiping row 0 to the right brings up a confirm dialog. The latest AlertDialog is that
        // dialog, and button picks the answer.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun monthNoteIsAddedEditedAndDeletedOnlyAfterYes() {
        val (activity, page) = openCurrentPage()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)

        page.requireView().findViewById<android.view.View>(R.id.add_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        saveInDialog(page, "Temple visit", "Bring flowers")
        // One row shows the insert went through Room and the LiveData refreshed the page.
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Temple visit"), rowTitles(list))
        val added = storedNotes().single()
        assertEquals(today.get(Calendar.DAY_OF_MONTH), added.day)
        // Waiting for the dialog to close keeps the next tap from finding the old dialog.
        waitFor { dialogOf(page) == null }

        // Tapping the row opens the dialog on the note; Save updates the same row, keeping what
        // the edit did not change, on the note's day.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Temple visit", dialogOf(page)!!.requireView().findViewById<EditText>(R.id.title).text.toString())
        saveInDialog(page, "Temple visit at six")
        waitFor { rowTitles(list) == listOf("Temple visit at six") }
        val edited = storedNotes().single()
        assertEquals(added.id, edited.id)
        assertEquals("Bring flowers", edited.description)
        // The stored date is in epoch milliseconds. Turned back into a Calendar, it must give this
        // year, this month and the note's day.
        val date = Calendar.getInstance().apply { timeInMillis = edited.date }
        assertEquals(listOf(year, month, added.day), listOf(date[Calendar.YEAR], date[Calendar.MONTH] + 1, date[Calendar.DAY_OF_MONTH]))

        swipeAndAnswer(list, DialogInterface.BUTTON_NEGATIVE)
        // After No is pressed, the looper runs for half a second, so a delete that had been posted
        // would show in the counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, storedNotes().size)
        assertEquals(1, list.adapter!!.itemCount)

        swipeAndAnswer(list, DialogInterface.BUTTON_POSITIVE)
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, storedNotes().size)
        activity.finish()
    }

    /** The keyboard service of a device while the dialog's field holds the keyboard. */
    @Implements(InputMethodManager::class)
    class ActiveKeyboard : ShadowInputMethodManager() {
        @Implementation
        override fun isActive() = true
    }

    @Test
    @Config(shadows = [ActiveKeyboard::class])
    fun cancelClosesTheDialogAndStoresNothing() {
        val (_, page) = openCurrentPage()
        page.requireView().findViewById<android.view.View>(R.id.add_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialogOf(page)!!.requireView()
        view.findViewById<EditText>(R.id.title).setText("Not wanted")
        view.findViewById<android.view.View>(R.id.cancel_button).performClick()
        waitFor { dialogOf(page) == null }
        // Extra idle time lets any write the cancel might have queued finish before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, storedNotes().size)
        // The keyboard that the dialog opened stays hidden once it is closed.
        val keyboard = page.requireContext().getSystemService(InputMethodManager::class.java)
        // Robolectric's shadow tracks isSoftInputVisible from the show and hide calls it receives.
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun pickedYearReachesThePageAndOtherPagesOnSelection() {
        val (activity, page) = openCurrentPage()
        val next = (year + 1).toString()
        // Worked example: in December, nextMonth wraps to 1, and both notes are still filed under
        // year + 1.
        val nextMonth = if (month == 12) 1 else month + 1
        val dao = NotesDatabase.getInstance(activity).notesDao()
        // The inserts run on the store's write executor, and get() blocks until both are done.
        NotesDatabase.writeExecutor.submit {
            dao.insert(Notes("Next year", "", 0L, 0L, 0, month, year + 1, 1))
            dao.insert(Notes("Next year, next month", "", 0L, 0L, 0, nextMonth, year + 1, 1))
        }.get()
        // Spinner position 1 is the year after the current one, as the expected "Next year" row
        // shows.
        activity.findViewById<android.widget.Spinner>(R.id.year_Spinner).setSelection(1)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Next year"), rowTitles(list))
        // A change to this year's notes no longer refills the page with them.
        NotesDatabase.writeExecutor.submit { dao.insert(Notes("This year", "", 0L, 0L, 0, month, year, 1)) }.get()
        // Ten rounds of sleeping and idling give Room time to deliver any refresh the insert
        // triggers. The list must still hold only the picked year's note.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(listOf("Next year"), rowTitles(list))

        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // Pages are indexed from zero by month, so item nextMonth − 1 is next month's page. It
        // shows next year's note, so the picked year reached this page too.
        pager.currentItem = nextMonth - 1
        val other = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem) as MonthNotesFragment
        val otherList = other.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { otherList.adapter!!.itemCount == 1 }
        assertEquals(listOf("Next year, next month"), rowTitles(otherList))
    }
}
