/*
 * Declares the live-room endpoints for gifts and ranks as suspending Retrofit calls. The rank list
 * is selected by type, streamer id and live id, all sent as query parameters. sendGift posts a
 * JSON body built by the caller and is answered with a GiftResult.
 */
package app.sports.client.module_api.api.service

import app.sports.client.module_api.bean.BaseResponse
import h.f.a.e.b.l.g.GiftList
import h.f.a.e.b.l.g.GiftResult
import h.f.a.e.b.l.g.RankList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApiService {
    @GET("live/gifts")
    suspend fun getGiftList(): BaseResponse<GiftList>

    @GET("live/rank")
    suspend fun getRankList(
        @Query("type") type: Int,
        @Query("userStreamerId") userStreamerId: Long,
        @Query("liveId") liveId: Long
    ): BaseResponse<RankList>

    @POST("live/sendGift")
    suspend fun sendGift(@Body body: RequestBody): BaseResponse<GiftResult>
}
