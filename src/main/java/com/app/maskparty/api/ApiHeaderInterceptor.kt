/*
 * Rewrites each request before it is sent. The body is read, turned into a JSON object if it was
 * form data, and given the stored session_key; for POSTs it is then sent as application/json.
 * Fixed device, channel and version headers are added, plus a device id when
 * SharedPrefs.allowProtocol is true. A non-empty next header replaces the URL for paging.
 */
package com.app.maskparty.api

import android.net.Uri
import android.os.Build
import com.app.maskparty.MaskApplication
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.utils.DeviceUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber

class ApiHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val buffer = Buffer()
        // A missing body leaves the buffer empty, which yields a JSON object holding only
        // session_key.
        original.body?.writeTo(buffer)
        val string = buffer.readUtf8()
        // A JSON body is kept as is; a form body is turned into a JSON object
        val json: JSONObject =
            if (Regex("\\{.*\\}").matches(string)) {
                JSONObject(string)
            } else {
                JSONObject().apply {
                    // Reading the form as a URI query decodes percent-escapes; for a repeated key
                    // only the first value is kept.
                    val params: Uri = Uri.Builder().encodedQuery(string).build()
                    for (key in params.queryParameterNames) {
                        if (key?.isNotEmpty() == true) put(key, params.getQueryParameter(key))
                    }
                }
            }

        json.put("session_key", SharedPrefs.instance.sessionKey)

        val body =
            json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())


        val requestBuilder: Request.Builder =
            original.newBuilder()
                .addHeader("Device-Model", Build.MODEL)
                .addHeader("Device-Platform", "android")
                .addHeader("Device-System", Build.VERSION.RELEASE)
                .addHeader("Dist-Channel", "vivo")
                .addHeader("App-Identifier", "com.app.maskparty")
                .addHeader("App-Version", "2.7.3")
                .addHeader("Client-Version", "2.7.3") //客户端版本
        if (SharedPrefs.instance.allowProtocol)
            requestBuilder.addHeader(
                "Device-Identifier",
                DeviceUtils.getUniqueId(MaskApplication.application)
            ) // 设备标识
        // A non-empty "next" header replaces the request URL (paging)
        original.header("next")?.let {
            if (it.isNotEmpty())
                requestBuilder.url(it)
        }
        // Only POSTs get the JSON body; other methods keep their original body but still get the
        // headers and the URL change.
        if (original.method == "POST")
            requestBuilder.method(original.method, body)
        Timber.i("$requestBuilder")
        return chain.proceed(requestBuilder.build())
    }
}
