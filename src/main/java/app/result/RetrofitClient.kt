/*
 * Builds a Retrofit instance for the horoscope API, creating a fresh OkHttp client with 60-second
 * connect and read timeouts each time.
 */
package app.result

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class RetrofitClient {

    companion object {
        /** The horoscope API; runs and tests point it at the local stand-in (stubs/server). */
        var baseUrl = System.getProperty("horoscope.baseUrl", "https://api.service.example:3004/api/")!!
    }
    
    /**
     * Reads baseUrl at each call, so a value assigned beforehand applies; Retrofit rejects a base
     * URL without a trailing slash.
     */
    fun buildRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
          .connectTimeout(60, TimeUnit.SECONDS)
          .readTimeout(60, TimeUnit.SECONDS)
          .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .client(client)
            .build()
    }
}
