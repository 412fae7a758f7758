package app.mantra

import android.util.Log
import androidx.lifecycle.LiveData

/**
 * Holds a single ListHolder for its whole lifetime, and every mutation edits that holder in place.
 */
class ListLiveData<T>: LiveData<ListHolder<T>>() {
    private val TAG="ListLiveData"
    init {
        setValue(
            ListHolder()
        )//we need to initialize list
    }

    fun setItems(items: List<T>) {
       value?.appendAll(items) //pass the new Item to the listHolder list
        // setValue runs on the main thread, so these methods must be called there.
        value = value //this wud trigger send event
    }

    /**
     * The argument is looked up as a download id in progressInfo, not as a row index.
     */
    fun onDownloaded(id: Int) {
        value?.markDownloaded(id)
        //update live data.
        value = value
    }

    fun updateProgress(progress: Float, id: Int) {
        Log.e(TAG, " progress" + progress)
        value?.updateProgress(progress, id)
        //update live data.
        value = value
    }

    fun markInProgress(position: Int, id: Int) {
        value?.markInProgress(position, id)
        //update live data.
        value = value
    }

    fun updateStatus(position: Int, status: DownloadStatus) {
        value?.updateStatus(position, status)
        //update live data.
        value = value
    }

    /**
     * Throws for a position outside the list.
     */
    fun getItem(position: Int): MantraLocalModel? {
        return value?.list?.get(position)
    }


}
