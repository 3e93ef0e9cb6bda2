/*
 * Process-wide wrapper over OnlineApiService. getOnlineUserNumber returns the whole BaseResponse,
 * or null when the call fails or api is null, so callers must check for null before reading the
 * code and the count.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.BaseApiService
import app.sports.client.module_api.api.service.OnlineApiService

class OnlineApiServiceImpl : BaseApiService() {
    var api: OnlineApiService? =
        RetrofitManager.getInstance().create(OnlineApiService::class.java, "https://api.sports.example")

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OnlineApiServiceImpl()
        }

        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    suspend fun getOnlineUserNumber(groupId: String) = request {
        api?.getOnlineUserNumber(groupId)
    }
}
