/*
 * A failed call: the HTTP status, or a caller-chosen code such as -1 from CallLiveData, plus a
 * message. Only the message is exposed; equality and hashCode use both fields.
 */
package app.result

class ErrorResponse<T>(
    private val errorCode: Int,
    private val errorMessage: String
) : ApiResponse<T>() {

    fun getErrorMessage() = errorMessage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse<*>) return false

        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ApiErrorResponse(errorCode=$errorCode, errorMessage=$errorMessage)"
    }
}
