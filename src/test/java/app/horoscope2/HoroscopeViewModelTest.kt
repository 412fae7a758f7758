/*
 * Tests the horoscope view model against a local stub HTTP server and the Room horoscope cache.
 * Each test starts the stub on a free port and points RetrofitClient.baseUrl at it, so
 * StubServer's request counter shows whether the network was used. The await extension keeps
 * idling the main looper until a LiveData holds a value, and rows counts stored entries on the
 * write executor.
 */
package app.horoscope2

import android.os.Looper
import androidx.lifecycle.LiveData
import app.attrs.ViewModelFactory
import app.result.RetrofitClient
import com.lanmevo.horoscope.data.HorscopeDatabase
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** Waits (bounded) until the LiveData holds a value or the condition holds, idling the main looper. */
fun <T> LiveData<T>.await(millis: Long = 10_000, until: () -> Boolean = { value != null }): T? {
    // An empty observer makes the LiveData active, which starts its load.
    observeForever { }
    val end = System.currentTimeMillis() + millis
    // Polls every 20 ms. Once the deadline passes, it returns whatever value is held, which may be
    // null.
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return value
}

@RunWith(RobolectricTestRunner::class)
class HoroscopeViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    private fun viewModel() = ViewModelFactory(app).create(HoroscopeViewModel::class.java)

    /** Rows stored under the key, read after the pending writes on the write executor. */
    private fun rows(key: String) = HorscopeDatabase.writeExecutor.submit<Int> {
        HorscopeDatabase.getInstance(app).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM horoscope WHERE Date = ?", arrayOf(key)).use { it.moveToFirst(); it.getInt(0) }
    }.get()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port. The base URL must be set before the view model
        // makes any request.
        server = StubServer.start(0)
        RetrofitClient.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun emptyCacheFetchesAndStoresThenTheCacheAnswersWithoutRequest() {
        // Each tab-separated line gives a period, a language code and, in column 3, one prediction
        // text. The expected lists are those texts in file order.
        val lines = File("stubs/server/predictions.tsv").readLines().map { it.split("\t") }
        val before = StubServer.horoscopeRequests.get()

        val first = viewModel().getDailyHoroscope("2026-12-20", "GU")!!.await()!!
        assertEquals(lines.filter { it[0] == "day" && it[1] == "GU" }.map { it[3] }, first.withArrayList("GU"))
        assertEquals(lines.filter { it[0] == "day" && it[1] == "EN" }.map { it[3] }, first.withArrayList("EN"))
        assertEquals(1, StubServer.horoscopeRequests.get() - before)
        assertEquals(1, rows("2026-12-20"))

        // A new view model finds the row in the cache, so the request count stays at one and the
        // result equals the first.
        val second = viewModel().getDailyHoroscope("2026-12-20", "GU")!!.await()!!
        assertEquals(first, second)
        assertEquals(1, StubServer.horoscopeRequests.get() - before)
    }

    @Test
    fun serverErrorStoresNothing() {
        val before = StubServer.horoscopeRequests.get()
        val live = viewModel().getYearlyHoroscope("2031", "KN")!!
        // First waits until the stub has received the request. The next wait runs the full 500 ms
        // with a check that never holds, so a late value would still be seen.
        live.await { StubServer.horoscopeRequests.get() > before }
        assertNull(live.await(500) { false })
        assertEquals(1, StubServer.horoscopeRequests.get() - before)
        assertEquals(0, rows("2031"))
    }
}
