package download

/** Download reports, on the main thread; each carries the id the download was started under. */
interface DownloadListener {
    fun onDownloadProgress(downloaded: Long?, total: Long?, position: Int)
    fun onDownloadCompleted(position: Int)
    fun onDownloadStarted(position: Int)
}
