/*
 * Declares the anchor endpoints as suspending Retrofit calls. Subscribe and unsubscribe post a
 * JSON body built by the caller. The two lists are GET calls with one query parameter, and their
 * payloads arrive as ListData inside BaseResponse.
 */
package app.sports.client.module_api.api.service

import app.sports.client.module_api.bean.BaseResponse
import h.f.a.e.b.h.AnchorInfo
import h.f.a.e.b.h.ListData
import h.f.a.e.b.h.Subscription
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AnchorApiService {
    @POST("anchor/subscribe")
    suspend fun subscribe(@Body body: RequestBody): BaseResponse<Any>

    @POST("anchor/unsubscribe")
    suspend fun unsubscribe(@Body body: RequestBody): BaseResponse<Any>

    @GET("anchor/list")
    suspend fun getAnchorList(@Query("groupId") groupId: Long): BaseResponse<ListData<AnchorInfo>>

    @GET("anchor/streamers")
    suspend fun getStreamerList(@Query("userId") userId: String): BaseResponse<ListData<Subscription>>
}
