package app.result

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallLiveData<R : Any>(
    private var call: Call<R>
): LiveData<ApiResponse<R>>() {

    /**
     * Set only after a response arrives. After a failure or a cancel, the next onActive calls
     * startCall again.
     */
    private var loaded = false

    override fun onActive() {
        super.onActive()
        if (!loaded) {
            startCall()
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Going inactive cancels an executed call.
        cancelCall()
    }

    private fun cancelCall() {
        if(call.isExecuted) {
            call.cancel()
        }
    }

    private fun startCall() {
        // A Call runs once; a retry after a failure or a cancel goes through a fresh copy.
        if (call.isExecuted) call = call.clone()
        call.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                postValue(ApiResponse.create(response))
                loaded = true
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // -1 marks a failure with no HTTP status. A call cancelled by onInactive is no
                // failure; it runs again on the next onActive.
                if (!call.isCanceled) postValue(ApiResponse.error<R>(-1, t))
            }
        })
    }
}
