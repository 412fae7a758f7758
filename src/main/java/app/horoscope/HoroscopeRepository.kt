/*
 * Serves horoscopes for a day, week, month or year from a local store, and falls back to a remote
 * data source when the store has nothing. Each getter returns the local LiveData and observes it
 * with observeForever. A null emission starts a remote fetch, which is kept in the matching field
 * and watched by the matching stored observer. That observer writes successful results into the
 * local store through updateLocalRepo, then detaches itself from the fetch held in that field.
 */
package app.horoscope

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.result.ApiResponse
import app.result.ErrorResponse
import app.result.SuccessResponse
import com.lanmevo.horoscope.data.HoroscopeLocalReposity
import com.lanmevo.horoscope.data.model.Horoscope

class HoroscopeRepository(private val application: Application) {

    private val TAG = "HoroscopeRepository"

    /**
     * Remote source: a different class from this one despite the shared simple name, so it is
     * referenced by its full package.
     */
    val dataSource = app.result.HoroscopeRepository()
    private val localRepository = HoroscopeLocalReposity(application)

    /**
     * Latest remote LiveData for each period, kept so the result observer can later be removed
     * from it; a new fetch for the same period overwrites the previous one.
     */
    private var dailyLiveData2: LiveData<ApiResponse<Horoscope>>? = null
    private var monthlyLiveData2: LiveData<ApiResponse<Horoscope>>? = null
    private var yearlyLiveData2: LiveData<ApiResponse<Horoscope>>? = null
    private var weeklyLiveData2: LiveData<ApiResponse<Horoscope>>? = null

    /**
     * Held as fields because removeObserver needs the same instance that observeForever
     * registered.
     */
    val dailyResult2 = Observer<ApiResponse<Horoscope>> { onDailyResult(it) }
    val monthlyResult2 = Observer<ApiResponse<Horoscope>> { onMonthlyResult(it) }
    val yearlyResult2 = Observer<ApiResponse<Horoscope>> { onYearlyResult(it) }
    val weeklyResult2 = Observer<ApiResponse<Horoscope>> { onWeeklyResult(it) }

    /**
     * Caches before detaching, so the response is stored even though this observer receives
     * nothing more from that fetch.
     */
    private fun onDailyResult(it: ApiResponse<Horoscope>) {
        updateLocalRepo(it)
        updateDailyLiveData()
    }

    private fun onMonthlyResult(it: ApiResponse<Horoscope>) {
        updateLocalRepo(it)
        updateMonthlyLiveData()
    }

    private fun onWeeklyResult(it: ApiResponse<Horoscope>) {
        updateLocalRepo(it)
        updateWeeklyLiveData()
    }

    private fun onYearlyResult(it: ApiResponse<Horoscope>) {
        updateLocalRepo(it)
        updateYearlyLiveData()
    }

    /**
     * Errors are only logged and success data is inserted; any other response type gets only the
     * first log line.
     */
    private fun updateLocalRepo(response: ApiResponse<Horoscope>) {
        Log.e(TAG,"updateLocalRepo: updating local repository")
        if (response is ErrorResponse) {
            Log.e(TAG,"error ${response.getErrorMessage()}")
        }
        if (response is SuccessResponse) {
            localRepository.insertHoroscopeSuspend(response.getData())
        }
    }

    /**
     * Callers observe the returned local LiveData; if the local repository returns null, no fetch
     * is started and null is returned.
     */
    fun getYearlyHoroscope2(year: String, language: String): LiveData<Horoscope>? {
        val yearlyHoroscopeFor = localRepository.getYearlyHoroscopeFor(year, language)
        // nothing stored locally: fetch from the data source, the result gets cached
        yearlyHoroscopeFor?.observeForever { if (it == null) {
            yearlyLiveData2 = dataSource.getYearlyHoroscope(year, language)
            yearlyLiveData2?.observeForever(yearlyResult2)
        } }

        return yearlyHoroscopeFor
    }

    fun getDailyHoroscope2(date: String, language: String): LiveData<Horoscope>? {
        val dailyHoroscopeFor = localRepository.getDailyHoroscopeFor(date, language)
        // Logs null when the local LiveData has no value yet, since value is read immediately
        // rather than observed.
        Log.e(TAG,"getDailyHoroscopeFor: ${dailyHoroscopeFor?.value?.withArrayList("EN")?.size}" )
        // nothing stored locally: fetch from the data source, the result gets cached
        dailyHoroscopeFor?.observeForever { if (it == null) {
            dailyLiveData2 = dataSource.getDailyHoroscope(date, language)
            dailyLiveData2?.observeForever(dailyResult2)
        } }

        return dailyHoroscopeFor
    }

    fun getMonthlyHoroscope2(month: String, language: String): LiveData<Horoscope>? {
        val monthlyHoroscopeFor = localRepository.getMonthlyHoroscopeFor(month, language)
        // nothing stored locally: fetch from the data source, the result gets cached
        monthlyHoroscopeFor?.observeForever { if (it == null) {
            monthlyLiveData2 = dataSource.getMonthlyHoroscope(month, language)
            monthlyLiveData2?.observeForever(monthlyResult2)
        } }

        return monthlyHoroscopeFor
    }

    fun getWeeklyHoroscope2(week: String, language: String): LiveData<Horoscope>? {
        val weeklyHoroscopeFor = localRepository.getWeeklyHoroscopeFor(week, language)
        // nothing stored locally: fetch from the data source, the result gets cached
        weeklyHoroscopeFor?.observeForever { if (it == null) {
            weeklyLiveData2 = dataSource.getWeeklyHoroscope(week, language)
            weeklyLiveData2?.observeForever(weeklyResult2)
        } }

        return weeklyHoroscopeFor
    }


    /**
     * Only detaches the daily observer from the fetch currently stored in dailyLiveData2.
     */
    private fun updateDailyLiveData() {
        dailyLiveData2?.removeObserver(dailyResult2)
    }

    private fun updateMonthlyLiveData() {
        monthlyLiveData2?.removeObserver(monthlyResult2)
    }

    private fun updateWeeklyLiveData() {
        weeklyLiveData2?.removeObserver(weeklyResult2)
    }

    private fun updateYearlyLiveData() {
        yearlyLiveData2?.removeObserver(yearlyResult2)
    }



}
