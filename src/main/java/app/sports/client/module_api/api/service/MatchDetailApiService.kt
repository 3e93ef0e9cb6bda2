/*
 * Declares the match-detail endpoints as suspending Retrofit calls; MatchDetailApiServiceImpl
 * wraps them, and Backend swaps in a mock-server proxy. Almost every call POSTs a JSON RequestBody
 * built by the wrapper, so the field names are fixed there and not here; the GET calls take query
 * parameters instead. Most replies are typed BaseResponse<Any>, which Gson fills with maps, lists,
 * Doubles and strings, so callers must read them by key. Tab info, head-to-head statistics, live
 * videos, room info and recommendations have typed payloads.
 */
package app.sports.client.module_api.api.service

import app.shared.core.data.model.live.WebLive
import app.sports.client.module_api.bean.BaseResponse
import app.sports.client.module_api.bean.data.match.HandToHandStatistics
import h.f.a.e.b.l.RecommendPage
import h.f.a.e.b.l.g.MatchTabInfo
import h.f.a.e.b.l.g.RoomInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MatchDetailApiService {
    @POST("match/optionDetail")
    suspend fun getOptionDetail(@Body body: RequestBody): BaseResponse<Any>

    /**
     * seriesIds travels as one comma-joined string, e.g. "3,4" becomes seriesIds=3,4. A null value
     * leaves the parameter out of the query.
     */
    @GET("match/seriesAlert")
    suspend fun getSeriesAlert(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("seriesIds") seriesIds: String?
    ): BaseResponse<Any>

    @POST("basketball/pointRank")
    suspend fun getBasketballIntelligencePointRank(@Body body: RequestBody): BaseResponse<Any>

    @POST("match/tableData")
    suspend fun getTableData(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Following and cancelling both post here; the body's operation field, 1 or 2 in the test,
     * tells them apart.
     */
    @POST("team/follow")
    suspend fun followTeams(@Body body: RequestBody): BaseResponse<Any>

    @POST("team/search")
    suspend fun getSearchTeams(@Body body: RequestBody): BaseResponse<Any>

    @POST("team/user")
    suspend fun getUserTeams(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/matchData")
    suspend fun getFootballMatchData2(@Body body: RequestBody): BaseResponse<Any>

    @POST("basketball/teamOverview")
    suspend fun getBasketballTeamOverview(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/playerList")
    suspend fun getFootballPlayerList(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/keyEvents")
    suspend fun getKeyEvents(@Body body: RequestBody): BaseResponse<Any>

    @POST("match/optionCurve")
    suspend fun getOptionCurveData(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Every parameter is required. The wrapper's three-argument form supplies the rest, which
     * gives type=-1 and pageSize=20 in the test. The payload is a bare JSON array of WebLive.
     */
    @GET("live/videos")
    suspend fun getLiveVideoV113(
        @Query("type") type: Int,
        @Query("gameId") gameId: Int,
        @Query("seriesId") seriesId: Long,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int,
        @Query("status") status: Int
    ): BaseResponse<List<WebLive>>

    @POST("match/tabInfo")
    suspend fun getMatchTabInfo(@Body body: RequestBody): BaseResponse<MatchTabInfo>

    @POST("match/info")
    suspend fun getMatchInfo(@Body body: RequestBody): BaseResponse<Any>

    @POST("match/exponTitle")
    suspend fun getExponTitle(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/pointRank")
    suspend fun getFootballIntelligencePointRank(@Body body: RequestBody): BaseResponse<Any>

    /**
     * The only call with neither a body nor parameters.
     */
    @GET("team/normal")
    suspend fun getNormalTeamsList(): BaseResponse<Any>

    @POST("basketball/recentRecords")
    suspend fun getBasketballRecentRecords(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/recentRecords")
    suspend fun getFootballRecentRecords(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Shares its reply type with the basketball path below, so one wrapper can route by game id:
     * the test expects 101 to reach football and 102 to reach basketball.
     */
    @POST("football/handToHand")
    suspend fun getFootballHandToHandStatistics(@Body body: RequestBody): BaseResponse<HandToHandStatistics>

    @POST("basketball/handToHand")
    suspend fun getBasketballHandToHandStatistics(@Body body: RequestBody): BaseResponse<HandToHandStatistics>

    @POST("football/knockout")
    suspend fun getFootballKnockout(@Body body: RequestBody): BaseResponse<Any>

    @POST("basketball/knockout")
    suspend fun getBasketballKnockoutGraph(@Body body: RequestBody): BaseResponse<Any>

    @POST("basketball/teamData")
    suspend fun getBasketballTeamData(@Body body: RequestBody): BaseResponse<Any>

    @POST("basketball/statistics")
    suspend fun getBasketballTeamAndPlayerDataStatistics2(@Body body: RequestBody): BaseResponse<Any>

    @POST("football/playerInfo")
    suspend fun getFootballPlayerInfo(@Body body: RequestBody): BaseResponse<Any>

    @POST("basketball/titleAndScore")
    suspend fun getBasketballTitleAndScore(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Returns a typed RoomInfo with the room id and type, unlike the untyped match calls.
     */
    @POST("match/roomInfo")
    suspend fun getRoomInfo(@Body body: RequestBody): BaseResponse<RoomInfo>

    @POST("anchor/recommend")
    suspend fun getRecommendAnchors(@Body body: RequestBody): BaseResponse<RecommendPage>
}
