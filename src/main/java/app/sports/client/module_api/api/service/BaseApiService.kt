/*
 * Base for the service wrappers. request turns any exception into null, and requestResult turns
 * exceptions and null replies into a failed Result. toRequestBody sends a map as Gson-written
 * JSON.
 */
package app.sports.client.module_api.api.service

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

abstract class BaseApiService {
    suspend fun <T> request(block: suspend () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        null
    }

    suspend fun <T> requestResult(block: suspend () -> T?): Result<T> = runCatching {
        block() ?: throw IllegalStateException("no response")
    }

    fun toRequestBody(map: Map<String, Any>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
}
