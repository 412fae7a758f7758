/*
 * Wraps a call's outcome in one of three subtypes. create sends a success with a null body or
 * status 204 to EmptyResponse, and a success with a body to SuccessResponse; any other status
 * gives ErrorResponse with the error body text, or the status message when there is none.
 */
package app.result

import android.util.Log
import retrofit2.Response

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
               val body= response.body()
                Log.e("ApiResponse", "create: $body", )
                if (body == null || response.code() == 204) {
                    EmptyResponse()
                } else {
                    SuccessResponse(body)
                }
            } else {
                val errorCode = response.code()
                val errorMessage = response.errorBody()?.string() ?: response.message()
                ErrorResponse(errorCode, errorMessage)
            }
        }

        /**
         * For thrown failures with no HTTP response; a null message becomes a fixed text.
         */
        fun <T> error(code: Int, error: Throwable): ErrorResponse<T> {
            val errorMsg = error.message ?: "Unknown Error!"
            return ErrorResponse(code, errorMsg)
        }
    }
}
