package data

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanmevo.mantra.data.entity.MantraMusicModel
import com.lorsalix.kannadapanchanga.Utills.Utility
import download.DownloadListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * The mantras of each god from the assets file mantras.json ({"god": [{"name", "fileName"}, ...]}),
 * and their downloads from the mantra file host (baseUrl) into MantraFileHelper's folder.
 */
class MantraRepository(context: Context) {
    private val context = context.applicationContext
    private val main = Handler(Looper.getMainLooper())

    /** The gods that have mantras, in the file's order. */
    fun getGods(): List<String> = JSONObject(Utility.readFile(FILE, context)).keys().asSequence().toList()

    /** The downloaded mantras of all gods. */
    fun getLocalMantras(): LiveData<List<MantraMusicModel>> =
        MutableLiveData(getGods().flatMap { getMantras(it) }.filter { Utility.isDownloaded(it.path, it.fileName) })

    fun getMantras(nameOfTheGod: String): List<MantraMusicModel> {
        val mantras = JSONObject(Utility.readFile(FILE, context)).optJSONArray(nameOfTheGod)
        val folder = MantraFileHelper.getFolder(context).absolutePath
        return (0 until (mantras?.length() ?: 0)).map { mantras!!.getJSONObject(it) }.map {
            MantraMusicModel(it.getString("name"), it.optString("albumArt", null), folder, it.getString("fileName"))
        }
    }

    /**
     * Downloads the mantra's file on a background thread and returns the download id; the listener
     * hears of it on the main thread, after this returns.
     */
    fun downloadMantra(mantra: MantraMusicModel, listener: DownloadListener): Int {
        val id = nextId.incrementAndGet()
        val url = baseUrl + mantra.fileName
        Thread {
            main.post { listener.onDownloadStarted(id) }
            val part = File(mantra.path, mantra.fileName + ".part")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@Thread
                    val body = response.body()!!
                    val total = body.contentLength()
                    part.parentFile!!.mkdirs()
                    var downloaded = 0L
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(1024)
                            var read = input.read(buffer)
                            while (read != -1) {
                                output.write(buffer, 0, read)
                                downloaded += read
                                val sofar = downloaded
                                main.post { listener.onDownloadProgress(sofar, total, id) }
                                read = input.read(buffer)
                            }
                        }
                    }
                    part.renameTo(File(mantra.path, mantra.fileName))
                }
            } catch (e: IOException) {
                // The host can't be reached or the copy broke off: no partial file stays, and the
                // mantra is offered for download again the next time its list is built.
                part.delete()
                return@Thread
            }
            main.post { listener.onDownloadCompleted(id) }
        }.start()
        return id
    }

    companion object {
        const val FILE = "mantras.json"

        /** The mantra file host; runs and tests point it at the local stand-in (stubs/server). */
        var baseUrl = System.getProperty("mantra.baseUrl", "http://127.0.0.1:8080/files/")!!
        private val nextId = AtomicInteger()
        private val client = OkHttpClient()
    }
}
