/*
 * Binds a list of Notes to item_note rows and hands taps to a single NoteActionListener as edit
 * requests. Deleting goes through the NotesViewModel rather than through this list, and setNotes
 * only swaps the list, so the caller must notify the adapter for the rows to change.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.NoteType
import app.viewmodels.NotesViewModel
import com.lanmevo.remindernote.Entity.Notes
import com.lorsalix.gujaratipanchanga.R

/** Rows of notes (title and description); a tap asks the listener to edit the note. */
class NotesAdapter(
    private val viewModel: NotesViewModel?,
    private val type: NoteType,
    private var notes: List<Notes>,
    private val context: Context
) : RecyclerView.Adapter<NotesAdapter.NoteHolder>() {

    interface NoteActionListener {
        fun onNoteEditRequested(note: Notes?)
    }

    /**
     * Until setListener is called, taps on notes do nothing.
     */
    private var listener: NoteActionListener? = null

    class NoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.note_title)
        val description: TextView = view.findViewById(R.id.note_description)
    }

    fun setListener(listener: NoteActionListener) {
        this.listener = listener
    }

    fun setNotes(notes: List<Notes>) {
        this.notes = notes
    }

    /** Deletes the note at this position from the store; the observed list then drops it. */
    fun deleteNote(position: Int) {
        // Without a view model nothing is deleted; position must index the list currently held.
        viewModel?.deleteNote(notes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NoteHolder(LayoutInflater.from(context).inflate(R.layout.item_note, parent, false))

    override fun onBindViewHolder(holder: NoteHolder, position: Int) {
        val note = notes[position]
        holder.title.text = note.title
        holder.description.text = note.description
        // The listener is read at tap time, so one set after binding still receives the tap.
        holder.itemView.setOnClickListener { listener?.onNoteEditRequested(note) }
    }

    override fun getItemCount() = notes.size
}
