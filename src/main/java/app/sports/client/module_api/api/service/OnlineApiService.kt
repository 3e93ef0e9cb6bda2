/*
 * Declares the online-count GET call; the group id goes out as a string query parameter.
 */
package app.sports.client.module_api.api.service

import app.sports.client.module_api.bean.BaseResponse
import h.f.a.e.b.l.OnlineNumber
import retrofit2.http.GET
import retrofit2.http.Query

interface OnlineApiService {
    @GET("online/number")
    suspend fun getOnlineUserNumber(@Query("groupId") groupId: String): BaseResponse<OnlineNumber>
}
