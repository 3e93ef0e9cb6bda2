/*
 * Declares the chat endpoints as suspending Retrofit calls. banSendMsg posts a BanSendMsgParam,
 * which the Gson converter serializes to JSON. The other two are GET calls, and only the room info
 * takes a query parameter.
 */
package app.sports.client.module_api.api.service

import app.sports.client.module_api.bean.BaseResponse
import h.f.a.e.b.h.BannedReason
import h.f.a.e.b.h.ChatRoomInfo
import h.f.a.e.b.h.i.BanSendMsgParam
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatApiService {
    @POST("chat/ban")
    suspend fun banSendMsg(@Body param: BanSendMsgParam): BaseResponse<Any>

    @GET("chat/bannedReasons")
    suspend fun getBannedReasons(): BaseResponse<ArrayList<BannedReason>>

    @GET("chat/roomInfo")
    suspend fun getChatRoomInfo(@Query("groupId") groupId: Long): BaseResponse<ChatRoomInfo>
}
