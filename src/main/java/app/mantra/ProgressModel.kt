/*
 * Holds a row's download percentage and status, both mutable in place.
 */
package app.mantra

data class ProgressModel  (
    var progress : Float,
    var downloadStatus: DownloadStatus
)
