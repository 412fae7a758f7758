/*
 * Checks how the Retrofit service from RetrofitClient turns replies of a StubServer on a free port
 * into ApiResponse values: success, empty and error. It also checks that a call whose only
 * observer went away runs again when observed later. Each test points RetrofitClient.baseUrl at
 * its server before building the service.
 */
package app.result

import androidx.lifecycle.Observer
import app.horoscope2.await
import com.lanmevo.horoscope.data.model.Horoscope
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ApiResponseTest {
    private lateinit var server: HttpServer

    private fun service() = RetrofitClient().buildRetrofit().create(HoroscopeService::class.java)

    @Before
    fun startServer() {
        server = StubServer.start(0)
        RetrofitClient.baseUrl = "http://127.0.0.1:${server.address.port}/api/"
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun createGivesSuccessForABodyEmptyFor204AndTheErrorBodyOnError() {
        val success = service().fetchDailyHoroscope("2026-12-16", "GU").await() as SuccessResponse
        assertEquals("2026-12-16", success.getData().Date)

        // An empty date for the monthly call is expected to reach the server's body-less 204
        // reply, which maps to EmptyResponse.
        assertTrue(service().fetchMonthlyHoroscope("", "GU").await() is EmptyResponse)

        val error = service().fetchWeeklyHoroscope("2026-W51", "KN").await()
        // ErrorResponse is compared by equality, carrying the status code and the raw error body
        // text.
        assertEquals(ErrorResponse<Horoscope>(404, "{\"error\":\"no predictions for language KN\"}"), error)
    }

    @Test
    fun aCallCancelledByItsLastObserverRunsAgainWhenObservedAgain() {
        val live = service().fetchDailyHoroscope("2026-12-16", "GU")
        val observer = Observer<ApiResponse<Horoscope>> { }
        live.observeForever(observer)
        // Removing the only observer cancels the running call.
        live.removeObserver(observer)

        // The predicate passes only once a SuccessResponse arrives, which needs the call to start
        // again after that cancel.
        assertTrue(live.await { live.value is SuccessResponse } is SuccessResponse)
    }
}
