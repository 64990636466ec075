package com.velrelix.epcube.network.util

import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.call
import java.io.File
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Gson JSON body of this object. */
fun Any.toRequestBody(): RequestBody = GsonUtils.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

@JvmName("toRequestBodyOf")
fun toRequestBody(any: Any): RequestBody = any.toRequestBody()

/** Each file as a "file" form part. */
fun List<File>.toMultipartBody(): List<MultipartBody.Part> =
    map { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())) }

fun File.toMultipartBody(): List<MultipartBody.Part> = listOf(this).toMultipartBody()

/** Runs the request; a failed status or a thrown error becomes a failure carrying its message. */
suspend fun <T> baseResult(block: suspend () -> BaseBean<T>): Result<T> = try {
    block().getResult()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(Exception(e.call(e).second, e))
}

object NetException {
    val UNKNOWN_ERROR: String get() = BaseApplication.context.getString(R.string.unknown_error)
}
