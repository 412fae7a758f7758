package com.lorsalix.kannadapanchanga.models

/** The state of data a screen waits for. */
sealed class Resource<T>(val data: T? = null) {
    class Loading<T> : Resource<T>()
    class Success<T>(data: T?) : Resource<T>(data)
    class DataError<T>(val message: String?) : Resource<T>()
}
