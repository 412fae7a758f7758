/*
 * Gives Retrofit the body type to convert and wraps each call in a CallLiveData that sends it when
 * observed.
 */
package app.result

import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class LiveDataCallAdapter<R : Any>(
    private val responseType: Type
): CallAdapter<R, LiveData<ApiResponse<R>>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return CallLiveData(call)
    }
}
