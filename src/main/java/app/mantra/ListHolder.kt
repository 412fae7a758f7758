/*
 * Keeps a mantra list's rows and records the latest change so one RecyclerView notification can
 * report it. Each item is stored raw in musicList and wrapped with a ProgressModel in list, in
 * matching order, so one position indexes both. Every mutator overwrites lastChangedPosition and
 * changeType, and notifyAdapter turns that single record into one adapter call. progressInfo maps
 * a download id to its row, tying markInProgress to later updateProgress and markDownloaded calls.
 */
package app.mantra

import androidx.recyclerview.widget.RecyclerView
import com.lanmevo.mantra.data.entity.MantraMusicModel
import com.lorsalix.kannadapanchanga.Utills.Utility

data class ListHolder<T>(
    val list:MutableList<MantraLocalModel> = mutableListOf(),
    var progressInfo:HashMap<Int,Int> = hashMapOf(),
    var musicList:ArrayList<T>  = arrayListOf()
) {


    val TAG="ListHolder"
    private var changeType: ChangeType? = null
    private var lastChangedPosition: Int= -1

    /**
     * New rows start at progress 0, marked IDOWNLOADED or I_TO_BE_DOWLOADED by what
     * Utility.isDownloaded reports for the item's path and file name.
     */
    private fun getStatusFor(it: T?): ProgressModel? {
        return when (it) {
            is MantraMusicModel -> {
                if(Utility.isDownloaded(it.path,it.fileName)){
                    ProgressModel(0f, DownloadStatus.IDOWNLOADED)
                }else{
                    ProgressModel(0f, DownloadStatus.I_TO_BE_DOWLOADED)
                }

            }
            else -> null
        }
    }

    fun addAll(item: List<T>) {
       // Each item goes after the rows already held, in the order of musicList.
       item.forEach { addAt(list.size, it) }
    }
    /**
     * position may run from 0 to size, as for MutableList.add, and the insert is recorded as
     * INSERT there.
     */
    fun addAt(position: Int, item: T) {
        list.add(position, toItem(item))
        lastChangedPosition = position
        changeType= ChangeType.INSERT
    }

    /**
     * The per-item INSERT records left by addAt are replaced by one INSERT_COLLECTION at -1.
     * Example: 3 items added to 2 rows insert at 2, 3 and 4, then notifyAdapter calls
     * notifyDataSetChanged.
     */
    fun appendAll(item: List<T>) {
        musicList.addAll(item)
        addAll(item)
        lastChangedPosition = -1
        changeType= ChangeType.INSERT_COLLECTION
    }



    /**
     * -1 selects the whole-set path, and any other value the single-row one. The record is not
     * cleared, so a second call repeats the notification.
     */
    fun notifyAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        when (lastChangedPosition) {
            -1 -> changeType?.notifyDataSetChange(adapter)
            else -> changeType?.notifyChange(adapter, lastChangedPosition)

        }
    }

    /**
     * The id must be mapped by markInProgress or the !! throws; once it is removed here, later
     * updateProgress or markDownloaded calls for it throw too.
     */
    fun markDownloaded(id:Int){
        val position= progressInfo[id]
        var mantramodel =list[position!!]
        mantramodel.progressModel.downloadStatus=DownloadStatus.IDOWNLOADED
        mantramodel.progressModel.progress=100f
        progressInfo.remove(id) //stop tracking its progress
        list[position] = mantramodel
        lastChangedPosition = position
        changeType= ChangeType.CHANGE
    }
    fun updateProgress(progress: Float, id: Int){
        val position= progressInfo[id]
        var mantramodel =list[position!!]
        mantramodel.progressModel.downloadStatus=DownloadStatus.I_DOWNLOAD_IN_PROGRESS
        mantramodel.progressModel.progress=progress
        list[position] = mantramodel
        lastChangedPosition = position
        changeType= ChangeType.CHANGE
    }

    /**
     * Must run before updateProgress or markDownloaded for this id; the progress value is left as
     * it was.
     */
    fun markInProgress(position: Int, id: Int){
        var model =list[position]
        model.progressModel.downloadStatus=DownloadStatus.I_DOWNLOAD_IN_PROGRESS
        progressInfo[id]=position
        list[position] = model
        lastChangedPosition = position
        changeType= ChangeType.CHANGE
    }

    fun updateStatus(position: Int, status: DownloadStatus) {
        // An out-of-range position (such as -1, no row) is ignored, and no change is recorded.
        if(position<0 || list.size<=position) return
        var item = list[position]
        item.progressModel.downloadStatus = status
        list[position] = item
        lastChangedPosition = position
        this.changeType= ChangeType.CHANGE

    }


    /**
     * notifyChange handles a single row; notifyDataSetChange handles the -1 case, which only
     * INSERT_COLLECTION records.
     */
    private enum class ChangeType{
        INSERT{
            override fun notifyChange(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                position: Int
            ) {
               adapter.notifyItemInserted(position)
            }

            override fun notifyDataSetChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {

            }
        },
        REMOVE{
            override fun notifyChange(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                position: Int
            ) {
               adapter.notifyItemRemoved(position)
            }

            override fun notifyDataSetChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {

            }

        },
        INSERT_COLLECTION{
            override fun notifyChange(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                position: Int
            ) {}
            override  fun notifyDataSetChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
                adapter.notifyDataSetChanged()
            }
        },
        CHANGE{
            override fun notifyChange(
                adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                position: Int
            ) {
                adapter.notifyItemChanged(position)
            }
            override  fun notifyDataSetChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
                TODO("Not yet implemented")
            }
        };
        abstract fun notifyChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,position: Int)
        abstract fun notifyDataSetChange(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }
    fun size(): Int = list.size
    /**
     * T must be MantraMusicModel; the cast throws for other types before getStatusFor could return
     * null.
     */
    fun toItem(item: T?): MantraLocalModel {
        val mantraMusic=item as MantraMusicModel
        val progressModel = getStatusFor(item)!!
        return  MantraLocalModel(mantraMusic,progressModel)
    }
}
