/*
 * States a list row can show: download stages, playing or paused.
 */
package app.mantra

enum class DownloadStatus{
    IDOWNLOADED,
    I_TO_BE_DOWLOADED,
    I_DOWNLOAD_IN_PROGRESS,
    I_DOWNLOAD_CANCELED,
    PLAYING,
    PAUSE
}
