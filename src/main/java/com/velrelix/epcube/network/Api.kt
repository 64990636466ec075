/*
 * Builds the Retrofit services the app calls and the OkHttp clients behind them. Each service
 * picks a JP, EU or US base URL from the BaseApplication region checks, and a stored "api_server"
 * value overrides all three. Callers reach a service through api(), xmlApi(), provideBodyApi() or
 * downloadApi, which differ in converter and client; each service is built lazily once and then
 * keeps its base URL and client. The okHttpClient, okhttpHeader and okhttpLogBody clients share
 * one interceptor path: add the stored token or a Basic header plus Accept-Language, then buffer
 * each successful response and, if it parses to a BaseBean with status 403, log the user out and
 * open LoginActivity. The xml client only prefixes URLs with the stored "web_server" value, and
 * the download client adds no interceptors.
 */
package com.velrelix.epcube.network

import android.content.Intent
import android.util.Base64
import com.brilevik.base.helper.ActivityStackManager
import com.brilevik.base.utils.LanguageUtil
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.push.clearNotifyAndCloseNotify
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.utils.LogUtil
import com.hjq.toast.ToastUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.charset
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object Api {
    /**
     * Reads "api_server" on every call and returns the given default only when that value is
     * empty. Once "api_server" holds anything, every region resolves to that same value, so the
     * JP, EU and US services all point at one server.
     */
    private fun server(url: String) = MMKVUtil.decodeString("api_server").ifEmpty { url }

    /**
     * The lazy delegate calls server() and the okHttpClient getter only on first access, so a
     * later change to "api_server" does not reach an instance that already exists.
     */
    private val apiJP: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://jp-test.energy-portal.example/app-api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)
    }

    private val apiEU: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://eu-test.energy-portal.example/app-api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)
    }

    /**
     * The US service, which is also the fallback for any region that is neither JP nor EU.
     */
    private val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://us-test.energy-portal.example/app-api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(ApiService::class.java)
    }

    /**
     * JP is tested before EU, so the JP instance wins if both checks are true; every other case
     * gets the US instance.
     */
    fun api() = if (BaseApplication.isJP()) apiJP else if (BaseApplication.isEU()) apiEU else api

    /**
     * Same three-region layout as api(), but with StringConverterFactory over xmlClient, which
     * sends no token or language header.
     */
    private val xmlApiJP: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://jp-test.energy-portal.example/app-api/"))
            .addConverterFactory(StringConverterFactory.create())
            .client(xmlClient)
            .build().create(ApiService::class.java)
    }

    private val xmlApiEU: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://eu-test.energy-portal.example/app-api/"))
            .addConverterFactory(StringConverterFactory.create())
            .client(xmlClient)
            .build().create(ApiService::class.java)
    }

    private val xmlApi: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://us-test.energy-portal.example/app-api/"))
            .addConverterFactory(StringConverterFactory.create())
            .client(xmlClient)
            .build().create(ApiService::class.java)
    }

    /**
     * Resolved on each call, but each of the three services is built only once, so switching
     * region later selects another existing instance rather than rebuilding one.
     */
    fun xmlApi() = if (BaseApplication.isJP()) xmlApiJP else if (BaseApplication.isEU()) xmlApiEU else xmlApi


    /**
     * Not region-switched: it always uses the US default (or the "api_server" value) with
     * StringConverterFactory over downLoadClient.
     */
    val downloadApi: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://us-test.energy-portal.example/app-api/"))
            .addConverterFactory(StringConverterFactory.create())
            .client(downLoadClient)
            .build().create(ApiService::class.java)
    }


    /**
     * Scalars is registered before Gson because Retrofit asks converter factories in order and
     * Gson accepts any type. With this order, String and primitive bodies are sent and read as raw
     * text, and every other type goes through Gson.
     */
    private val apiAPPJP: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://jp-test.energy-portal.example/app-api/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okhttpLogBody)
            .build().create(ApiService::class.java)
    }

    private val apiAPPEU: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://eu-test.energy-portal.example/app-api/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okhttpLogBody)
            .build().create(ApiService::class.java)
    }

    private val apiAPP: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(server("https://us-test.energy-portal.example/app-api/"))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okhttpLogBody)
            .build().create(ApiService::class.java)
    }

    /**
     * Uses the same JP, then EU, then US choice as api(), returning the services built over
     * okhttpLogBody.
     */
    fun provideBodyApi() = if (BaseApplication.isJP()) apiAPPJP else if (BaseApplication.isEU()) apiAPPEU else apiAPP


    /**
     * Header names. The interceptors below write the token header with their own string literals
     * and use currentLanguage only for Accept-Language.
     */
    val authorization = "Authorization"
    val currentLanguage = "Accept-Language"

    // 使用系统默认的 TrustManager
    private val trustManagers: Array<TrustManager> = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }.trustManagers

    /**
     * 创建一个 OkHttpClient 对象
     */

    private val okHttpClient: OkHttpClient
        get() {
            // This is a getter, not a stored value: every read builds a new SSLContext and
            // OkHttpClient, so each lazy service above gets its own client on first access. Any
            // failure while building, such as the cast of trustManagers[0] to X509TrustManager, is
            // rethrown as a RuntimeException.
            return try {
                // 创建 SSLContext，使用系统默认的 TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                // A null key-manager array means no client certificate is offered; trust comes
                // from the system defaults, which are loaded once into trustManagers.
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                // OkHttp needs the X509TrustManager together with the socket factory, and the cast
                // assumes that the first default manager is of that type.
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                // Only this client sets callTimeout, which caps the whole call at 20 seconds,
                // including the body; the other clients keep OkHttp's default of no overall call
                // limit.
                builder.callTimeout(20, TimeUnit.SECONDS)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.connectTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                // At Level.NONE this interceptor logs nothing; raising the level would log this
                // client's traffic.
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                // "web_server" setting: a prefix put before the outside services' URLs, such as the SIM service (a stand-in in tests)
                builder.addInterceptor { chain ->
                    val request = chain.request()
                    // Read on every request, so a change to "web_server" takes effect without
                    // rebuilding the client.
                    val to = MMKVUtil.decodeString("web_server")
                    // URLs that isContainsUrl accepts are left unchanged. Any other URL is joined
                    // as plain text: with "web_server" = P and request URL U, the new URL is P
                    // followed by U. Because this interceptor is added before the header one, the
                    // header logic sees the rewritten URL.
                    chain.proceed(if (to.isEmpty() || isContainsUrl(request.url.toString())) request else request.newBuilder().url(to + request.url).build())
                }
                // Chooses headers from the token state and target URL, then checks the response
                // for an expired session. The same body is repeated in okhttpHeader and
                // okhttpLogBody, so a change here usually has to be made in all three.
                builder.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Read per request, so a login or logout between calls changes the headers
                        // of the next call.
                        val token: String = MMKVUtil.decodeString("token")
                        val request = chain.request()
                        var newRequest = request
                        // There are three cases. A token with an app-api URL gets Authorization
                        // with the raw token plus Accept-Language. A token with any other URL gets
                        // only a Basic authorization header built from fixed credentials. No token
                        // gets only Accept-Language, whatever the URL.
                        if (token.isNotEmpty()) {
                            val builder = request.newBuilder()
                            val url = request.url.toUri().toString()
                            LogUtil.e("请求头unsafe url=${url},language:${localLanguage}")
                            if (isContainsUrl(url)) {
                                builder.addHeader("Authorization", token)
                                builder.addHeader(currentLanguage, localLanguage)
                            } else {
                                val authorization = "api-user@example.com:CHANGE_ME".toByteArray()
                                // NO_WRAP keeps the Base64 text on one line, because a line break
                                // inside a header value would make the header invalid.
                                val authorizationBase = Base64.encodeToString(authorization, Base64.NO_WRAP)
                                builder.addHeader("authorization", "Basic $authorizationBase")
                            }
                            newRequest = builder.build()
                        } else {
                            val builder = request.newBuilder()
                            builder.addHeader(currentLanguage, localLanguage)
                            newRequest = builder.build()
                        }
                        val response: Response = chain.proceed(newRequest)
                        val buffer: BufferedSource? = response.body?.source()
                        // Pulls the whole body into the source's buffer, holding it in memory. The
                        // clones below read copies of that buffer, so the body is not consumed and
                        // Retrofit's converter can still read it after this interceptor returns.
                        buffer?.request(Long.MAX_VALUE)
                        // Uses the charset from Content-Type and falls back to UTF-8 when the
                        // response has no content type.
                        val charset: Charset = response.body?.contentType().charset()
                        // Only 2xx responses are inspected. An HTTP 403 status passes through
                        // untouched; an expired session is recognised only by the status field
                        // inside a successful JSON body.
                        if (response.isSuccessful) {
                            try {
                                val result = buffer?.buffer?.clone()?.readString(charset) ?: ""
                                // A cheap guard against bodies that are not JSON: plain text or an
                                // empty body skips parsing. Any text that holds both braces goes
                                // to Gson, and a failure to parse it lands in the catch below.
                                if (result.contains("{") && result.contains("}")) {
                                    val json = buffer?.buffer?.clone()?.readString(charset)
                                    val baseBean = GsonUtils.fromJson(json, BaseBean::class.java)
                                    // Session-expiry path: disconnect all BLE devices, show the
                                    // timeout toast, clear notifications, log out, start
                                    // LoginActivity from the top activity, then finish the other
                                    // activities. The response is still returned to the caller
                                    // afterwards.
                                    if (baseBean.status == 403) {
                                        BleManager.getInstance().disconnectAllDevice()
                                        ToastUtils.show(BaseApplication.context.getString(R.string.token_time_out))
                                        ActivityStackManager.topActivity.clearNotifyAndCloseNotify()
                                        MMKVUtil.logout()
                                        ActivityStackManager.topActivity.apply { startActivity(Intent(this, LoginActivity::class.java)) }
                                        ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
                                    }
                                }

                            } catch (e: Exception) {
                                // A parse or UI failure here only shows a toast with the second
                                // value returned by call(e); the response is still returned below.
                                ToastUtils.show(call(e).second)
                            }
                        }
                        return response
                    }
                })
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

    /**
     * True when the URL contains any of the three fixed bases, or the current server() value for
     * the US default, which is the "api_server" override when one is set. This is a substring
     * test, so a base counts wherever it appears, including after a "web_server" prefix.
     */
    fun isContainsUrl(url: String): Boolean {
        return url.contains("https://us-test.energy-portal.example/app-api/")
                || url.contains("https://eu-test.energy-portal.example/app-api/")
                || url.contains("https://jp-test.energy-portal.example/app-api/")
                || url.contains(server("https://us-test.energy-portal.example/app-api/"))
    }

    /**
     * Re-evaluated on every read, unlike the lazy services, so it reflects the current region and
     * "api_server" value even after the services were created.
     */
    val url: String
        get() = if (BaseApplication.isJP()) server("https://jp-test.energy-portal.example/app-api/")
        else if (BaseApplication.isEU()) server("https://eu-test.energy-portal.example/app-api/")
        else server("https://us-test.energy-portal.example/app-api/")

    /**
     * Fetched from LanguageUtil on every read, so a language change reaches the Accept-Language
     * header of the next request.
     */
    val localLanguage: String
        get() {
            return LanguageUtil.getLanguage(BaseApplication.context)
        }

    /**
     * 创建一个 OkHttpClient 对象
     */
    val okhttpHeader: OkHttpClient
        get() {
            // Built the same way as okHttpClient but without callTimeout and the "web_server"
            // rewrite. It is public and rebuilt on every read, so each caller gets a new client.
            return try {
                // 创建 SSLContext，使用系统默认的 TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.connectTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                // Same header choice and 403 handling as okHttpClient's interceptor; only the log
                // text differs. With no rewrite step, isContainsUrl sees the URL exactly as the
                // caller built it.
                builder.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val token: String = MMKVUtil.decodeString("token")
                        val request = chain.request()
                        var newRequest = request
                        if (token.isNotEmpty()) {
                            val builder = request.newBuilder()
                            val url = request.url.toUri().toString()
                            LogUtil.e("请求头 heard url=${url},language:$localLanguage")
                            if (isContainsUrl(url)) {
                                builder.addHeader("Authorization", token)
                                builder.addHeader(Api.currentLanguage, localLanguage)
                            } else {
                                val authorization = "api-user@example.com:CHANGE_ME".toByteArray()
                                val authorizationBase = Base64.encodeToString(authorization, Base64.NO_WRAP)
                                builder.addHeader("authorization", "Basic $authorizationBase")
                            }
                            newRequest = builder.build()
                        } else {
                            val builder = request.newBuilder()
                            builder.addHeader(Api.currentLanguage, localLanguage)
                            newRequest = builder.build()
                        }
                        val response: Response = chain.proceed(newRequest)
                        val buffer: BufferedSource? = response.body?.source()
                        buffer?.request(Long.MAX_VALUE)
                        val charset: Charset = response.body?.contentType().charset()
                        if (response.isSuccessful) {
                            try {
                                val result = buffer?.buffer?.clone()?.readString(charset) ?: ""
                                if (result.contains("{") && result.contains("}")) {
                                    val json = buffer?.buffer?.clone()?.readString(charset)
                                    val baseBean = GsonUtils.fromJson(json, BaseBean::class.java)
                                    if (baseBean.status == 403) {
                                        BleManager.getInstance().disconnectAllDevice()
                                        ToastUtils.show(BaseApplication.context.getString(R.string.token_time_out))
                                        ActivityStackManager.topActivity.clearNotifyAndCloseNotify()
                                        MMKVUtil.logout()
                                        ActivityStackManager.topActivity.apply { startActivity(Intent(this, LoginActivity::class.java)) }
                                        ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
                                    }
                                }
                            } catch (e: Exception) {
                                ToastUtils.show(call(e).second)
                            }
                        }
                        return response
                    }
                })
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    /**
     * 创建一个 OkHttpClient 对象
     */
    val okhttpLogBody: OkHttpClient
        get() {
            // Same setup as okhttpHeader; it is the client behind the provideBodyApi() services.
            return try {
                // 创建 SSLContext，使用系统默认的 TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.connectTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                builder.addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val token: String = MMKVUtil.decodeString("token")
                        val request = chain.request()
                        var newRequest = request
                        if (token.isNotEmpty()) {
                            val builder = request.newBuilder()
                            val url = request.url.toUri().toString()
                            LogUtil.e("请求头body url=${url},language:$localLanguage")
                            if (isContainsUrl(url)) {
                                builder.addHeader("Authorization", token)
                                builder.addHeader(Api.currentLanguage, localLanguage)
                            } else {
                                val authorization = "api-user@example.com:CHANGE_ME".toByteArray()
                                val authorizationBase = Base64.encodeToString(authorization, Base64.NO_WRAP)
                                builder.addHeader("authorization", "Basic $authorizationBase")
                            }
                            newRequest = builder.build()
                        } else {
                            val builder = request.newBuilder()
                            builder.addHeader(Api.currentLanguage, localLanguage)
                            newRequest = builder.build()
                        }
                        val response: Response = chain.proceed(newRequest)
                        val buffer: BufferedSource? = response.body?.source()
                        buffer?.request(Long.MAX_VALUE)
                        val charset: Charset = response.body?.contentType().charset()
                        if (response.isSuccessful) {
                            try {
                                val result = buffer?.buffer?.clone()?.readString(charset) ?: ""
                                if (result.contains("{") && result.contains("}")) {
                                    val json = buffer?.buffer?.clone()?.readString(charset)
                                    val baseBean = GsonUtils.fromJson(json, BaseBean::class.java)
                                    if (baseBean.status == 403) {
                                        BleManager.getInstance().disconnectAllDevice()
                                        ToastUtils.show(BaseApplication.context.getString(R.string.token_time_out))
                                        ActivityStackManager.topActivity.clearNotifyAndCloseNotify()
                                        MMKVUtil.logout()
                                        ActivityStackManager.topActivity.apply { startActivity(Intent(this, LoginActivity::class.java)) }
                                        ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
                                    }
                                }
                            } catch (e: Exception) {
                                ToastUtils.show(call(e).second)
                            }
                        }
                        return response
                    }
                })
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

    /**
     * 创建一个 OkHttpClient 对象
     */
    private val xmlClient: OkHttpClient
        get() {
            // Client for the xmlApi services: default trust and 20-second timeouts, with no token,
            // language or 403 handling.
            return try {
                // 创建 SSLContext，使用系统默认的 TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.connectTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                // "web_server" setting: a prefix put before the external URLs (a stand-in in tests)
                builder.addInterceptor { chain ->
                    val request = chain.request()
                    val to = MMKVUtil.decodeString("web_server")
                    // Unlike the rewrite in okHttpClient, there is no isContainsUrl check, so once
                    // "web_server" is set every request gets the prefix, app-api ones included. An
                    // empty value leaves requests unchanged.
                    chain.proceed(if (to.isEmpty()) request else request.newBuilder().url(to + request.url).build())
                }
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    /**
     * 创建一个 OkHttpClient 对象
     */
    private val downLoadClient: OkHttpClient
        get() {
            // The plainest client, used by downloadApi: default trust and 20-second read, connect
            // and write timeouts only. No interceptor here buffers or inspects the body.
            return try {
                // 创建 SSLContext，使用系统默认的 TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustManagers, SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.connectTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
}
