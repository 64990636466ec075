/*
 * Wraps a request outcome as Success carrying data, Error carrying status and message, or an empty
 * InitResult.
 */
package com.velrelix.epcube.network

/**
 * @Description: 网络数据处理
 *
 */
sealed class NetworkResult<T>(
    val data: T? = null,
    val status: Int? = 0,
    val message: String? = null,
    val timestamp: String? = null,
    val pattern: String? = null
) {
    class Success<T>(data: T? = null) : NetworkResult<T>(data)
    /**
     * Error sets no timestamp or pattern.
     */
    class Error<T>(data: T? = null, status: Int?, message: String?) :
        NetworkResult<T>(data, status, message)

    class InitResult<T> : NetworkResult<T>()
}
