package download

/** Download reports, on the main thread; each carries the id the download was started under. */
interface DownloadListener {
    fun onDownloadProgress(downloaded: Long?, total: Long?, id: Int)
    fun onDownloadCompleted(id: Int)
    fun onDownloadStarted(id: Int)
}
