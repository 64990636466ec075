/*
 * Retrofit converter factory that returns the response body text for methods declared to return
 * String.
 */
package com.velrelix.epcube.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Returns String responses as the raw body text. */
class StringConverterFactory private constructor() : Converter.Factory() {

    /**
     * Returning null for other types lets Retrofit try the next registered factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

    companion object {
        fun create() = StringConverterFactory()
    }
}
