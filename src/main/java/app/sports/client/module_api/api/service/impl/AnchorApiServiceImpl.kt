/*
 * Process-wide wrapper over AnchorApiService whose calls return null on any failure. api is a
 * public var so that Backend can swap in a mock-server proxy; while it is null, every call returns
 * null without sending anything.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.AnchorApiService
import app.sports.client.module_api.api.service.BaseApiService

class AnchorApiServiceImpl : BaseApiService() {
    var api: AnchorApiService? =
        RetrofitManager.getInstance().create(AnchorApiService::class.java, "https://api.sports.example")

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AnchorApiServiceImpl()
        }

        // The instance property already compiles to a JVM getter named getInstance, so this
        // function needs another JVM name to avoid a clash. Kotlin callers still write
        // getInstance().
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    /**
     * Sends {"streamerId": n}; unsubscribe sends the same shape to its own path.
     */
    suspend fun subscribe(streamerId: Long) = request {
        api?.subscribe(toRequestBody(HashMap<String, Any>().apply {
            put("streamerId", streamerId)
        }))
    }

    suspend fun unsubscribe(streamerId: Long) = request {
        api?.unsubscribe(toRequestBody(HashMap<String, Any>().apply {
            put("streamerId", streamerId)
        }))
    }

    suspend fun getAnchorList(videoGroupId: Long) = request {
        api?.getAnchorList(videoGroupId)
    }

    suspend fun getStreamerList(userId: String) = request {
        api?.getStreamerList(userId)
    }
}
