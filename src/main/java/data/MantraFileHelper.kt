package data

import android.content.Context
import java.io.File

/** Where mantra files live in app storage. */
object MantraFileHelper {
    /** The folder downloads go to. */
    @JvmStatic
    fun getFolder(context: Context): File = File(context.filesDir, "mantras")

    /** The local album-art file of a mantra, or null when it isn't there. */
    @JvmStatic
    fun getPath(albumArt: String, mantraName: String, context: Context): String? =
        File(getFolder(context), albumArt).takeIf { it.exists() }?.absolutePath
}
