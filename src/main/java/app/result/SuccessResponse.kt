/*
 * A successful call with its parsed body. Equality compares bodies; a null body, which
 * ApiResponse.create never passes, would hash to 0.
 */
package app.result

class SuccessResponse <T>(
    private val data: T
) : ApiResponse<T>() {
    fun getData() = data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResponse<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ApiSuccessResponse(body=$data)"
    }
}
