/*
 * A successful call that carried no body, or status 204.
 */
package app.result

class EmptyResponse<T>: ApiResponse<T>()
