/*
 * Builds Retrofit service proxies over one shared OkHttpClient. Callers ask the single lazy
 * instance for a service interface at a base URL and get back a Gson-backed proxy; a fresh
 * Retrofit is built on every call.
 */
package app.sports.client.module_api.api.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager private constructor() {
    private val client = OkHttpClient()

    fun <T> create(service: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        private val manager by lazy { RetrofitManager() }

        fun getInstance() = manager
    }
}
