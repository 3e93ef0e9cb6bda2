/*
 * Process-wide wrapper over ChatApiService. Each call goes through request, so a network, HTTP or
 * parse error returns null instead of throwing. banSendMsg hands its parameter object straight to
 * Retrofit, which serializes it with Gson.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.BaseApiService
import app.sports.client.module_api.api.service.ChatApiService
import h.f.a.e.b.h.i.BanSendMsgParam

class ChatApiServiceImpl : BaseApiService() {
    var api: ChatApiService? =
        RetrofitManager.getInstance().create(ChatApiService::class.java, "https://api.sports.example")

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatApiServiceImpl()
        }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    suspend fun banSendMsg(banSendMsgParam: BanSendMsgParam) = request {
        api?.banSendMsg(banSendMsgParam)
    }

    suspend fun getBannedReasons() = request {
        api?.getBannedReasons()
    }

    /**
     * videoGroupId is sent as the groupId query parameter.
     */
    suspend fun getChatRoomInfo(videoGroupId: Long) = request {
        api?.getChatRoomInfo(videoGroupId)
    }
}
