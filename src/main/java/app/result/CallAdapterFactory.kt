/*
 * Gives Retrofit an adapter for any parameterized return type. For
 * LiveData<ApiResponse<Horoscope>>, the argument ApiResponse<Horoscope> must itself be
 * parameterized, and its argument Horoscope becomes the body type; otherwise get throws.
 */
package app.result

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType) as? ParameterizedType
            ?: throw IllegalArgumentException("resource must be parameterized")
        val rawObservableType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any>(rawObservableType)
    }
}
