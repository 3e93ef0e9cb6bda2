/*
 * Process-wide wrapper over LiveApiService, reached through the synchronized lazy instance. Calls
 * return null on any failure, or while api is null. The rank and gift-list calls forward their
 * arguments unchanged, while sendGift assembles a JSON body.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.BaseApiService
import app.sports.client.module_api.api.service.LiveApiService

class LiveApiServiceImpl : BaseApiService() {
    var api: LiveApiService? =
        RetrofitManager.getInstance().create(LiveApiService::class.java, "https://api.sports.example")

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveApiServiceImpl()
        }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    suspend fun getGiftList() = request {
        api?.getGiftList()
    }

    suspend fun getRankList(type: Int, userStreamerId: Long, liveId: Long) = request {
        api?.getRankList(type, userStreamerId, liveId)
    }

    suspend fun sendGift(
        liveId: Long,
        streamerId: Long,
        streamerName: String,
        giftId: Int,
        giftName: String,
        nums: Int
    ) = request {
        // Each argument becomes a key of the same name, e.g. giftId 5 and nums 3 give
        // {"giftId":5,"nums":3,...}. HashMap order does not matter in a JSON object.
        api?.sendGift(toRequestBody(HashMap<String, Any>().apply {
            put("liveId", liveId)
            put("streamerId", streamerId)
            put("streamerName", streamerName)
            put("giftId", giftId)
            put("giftName", giftName)
            put("nums", nums)
        }))
    }
}
