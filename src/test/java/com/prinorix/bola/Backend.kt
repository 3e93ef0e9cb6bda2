/*
 * The constructor points every service singleton's api at the mock server. Creating a Backend
 * therefore redirects all wrappers, including those used by activities and view models, until the
 * next Backend replaces them. Paths with no answer get a code-0 envelope with data {"id":7}. The
 * top-level helpers parse JSON and wait on Robolectric's main looper.
 */
package com.prinorix.bola

import android.os.Looper
import androidx.lifecycle.LiveData
import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.*
import app.sports.client.module_api.api.service.impl.*
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.*
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The backend's stand-in: MockWebServer answering each path with answers[path] or a default. */
class Backend {
    val answers = ConcurrentHashMap<String, String>()
    /**
     * Keeps only the latest request per path, so after repeated calls to one path, sent reports
     * the most recent.
     */
    private val requests = ConcurrentHashMap<String, RecordedRequest>()
    private val server = MockWebServer()

    init {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Keyed by path without the query, so GET calls with different parameters share
                // one slot.
                val path = request.requestUrl.encodedPath()
                requests[path] = request
                return MockResponse().setBody(answers[path] ?: """{"code":0,"data":{"id":7}}""")
            }
        })
        val url = server.url("/").toString()
        val retrofit = RetrofitManager.getInstance()
        MatchDetailApiServiceImpl.instance.api = retrofit.create(MatchDetailApiService::class.java, url)
        AnchorApiServiceImpl.instance.api = retrofit.create(AnchorApiService::class.java, url)
        ChatApiServiceImpl.instance.api = retrofit.create(ChatApiService::class.java, url)
        LiveApiServiceImpl.instance.api = retrofit.create(LiveApiService::class.java, url)
        OnlineApiServiceImpl.instance.api = retrofit.create(OnlineApiService::class.java, url)
    }

    fun answer(path: String, data: String, code: Int = 0) {
        // Wraps data in the envelope, e.g. answer("/x", "[1]") stores
        // {"code":0,"message":"m0","data":[1]}.
        answers[path] = """{"code":$code,"message":"m$code","data":$data}"""
    }

    /**
     * Returns the body text, or for a bodiless request the query string, or an empty string when
     * neither exists. Reading the body consumes its buffer.
     */
    fun sent(path: String) = requests.getValue(path).run { body.readUtf8().ifEmpty { requestUrl.query() ?: "" } }

    fun close() = server.shutdown()
}

fun json(text: String): JsonElement = JsonParser().parse(text)

/** Runs the main looper at least once, then until condition holds (10 s at most). */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    do {
        // A timeout fails the test through an assertion rather than returning.
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    } while (!condition())
}

/** The first value that the LiveData holds or is given, null included. */
fun <T> LiveData<T>.await(): T? {
    val got = ArrayList<T?>()
    observeForever { got.add(it) }
    awaitUntil { got.isNotEmpty() }
    return got[0]
}
