/*
 * Uploads a local image inside one Observable: it fetches an upload token, PUTs the file to the
 * returned upload_url with its encoded name appended, and parses the JSON reply as an ApiResult
 * map. A reply at either step that is not ok becomes a BusinessException for the subscriber. The
 * whole chain is subscribed on io, where the blocking call runs.
 */
package com.app.maskparty.viewmodel

import androidx.lifecycle.ViewModel
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiResult
import com.app.maskparty.exception.BusinessException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder

class UploadViewModel : ViewModel() {
    /**
     * Created on the first upload and reused by later ones from this view model.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * Gets an upload token, PUTs the file's bytes to its upload_url and emits the public URL.
     */
    fun uploadImage(localPath: String): Observable<String> = Api.instance.getUploadToken().map {
        if (!it.isOk()) throw BusinessException(it.meta.code, it.meta.error_message)
        val file = File(localPath)
        val request = Request.Builder()
            .url("${it.data["upload_url"]}&name=${URLEncoder.encode(file.name, "UTF-8")}")
            .put(file.asRequestBody())
            .build()
        // execute blocks until the reply arrives, and use closes the response; a null body throws,
        // which reaches the subscriber as onError.
        val body = client.newCall(request).execute().use { res -> res.body!!.string() }
        val result: ApiResult<Map<String, String>> =
            Gson().fromJson(body, object : TypeToken<ApiResult<Map<String, String>>>() {}.type)
        if (!result.isOk()) throw BusinessException(result.meta.code, result.meta.error_message)
        // A reply without a url entry throws here and ends the stream with an error.
        result.data["url"]!!
    }.subscribeOn(Schedulers.io())
}
