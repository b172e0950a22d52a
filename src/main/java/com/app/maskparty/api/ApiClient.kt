/*
 * Builds the one Retrofit instance that every API interface is created from, with OkHttp running
 * ApiHeaderInterceptor and RxJava3 adapters.
 */
package com.app.maskparty.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ApiClient {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ApiHeaderInterceptor())
            .build()
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("maskparty.api.url", "https://api.app.example"))
        .client(client)
        .addConverterFactory(CustomGsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()


    fun <T> create(clz: Class<T>): T {
        return retrofit.create(clz)
    }
}
