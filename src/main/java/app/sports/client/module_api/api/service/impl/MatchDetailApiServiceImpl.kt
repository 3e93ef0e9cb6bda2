/*
 * Exposes the match-detail endpoints of a Retrofit service as suspend functions. Most functions
 * pack their arguments into a string-keyed HashMap, turn it into a body with the inherited
 * toRequestBody, and make the call inside either the inherited request or requestResult wrapper,
 * which decides the returned type. A few pass their arguments straight to the service instead of
 * building a body. All calls share one nullable api proxy held by a lazily built singleton, and no
 * call depends on another having run first.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.api.network.RetrofitManager
import app.sports.client.module_api.api.service.BaseApiService
import app.sports.client.module_api.api.service.MatchDetailApiService
import app.sports.client.module_api.bean.BaseResponse
import app.sports.client.module_api.bean.data.match.HandToHandStatistics
import app.sports.client.module_api.bean.data.match.TeamInfo

class MatchDetailApiServiceImpl : BaseApiService() {
    /**
     * Built once per instance from RetrofitManager against a fixed base address. Because it is a
     * nullable var, every call goes through api?., so a null proxy makes the lambda yield null
     * rather than throw.
     */
    var api: MatchDetailApiService? =
        RetrofitManager.getInstance().create(MatchDetailApiService::class.java, "https://api.sports.example")

    companion object {
        // SYNCHRONIZED lazy means the first thread to read instance builds the single object and
        // its Retrofit proxy. Concurrent first readers wait and receive that same object.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MatchDetailApiServiceImpl()
        }

        // Java callers see this accessor as sharedInstance(), which keeps it from clashing with
        // the getInstance() getter already generated for the instance property.
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }

    /**
     * 盘口
     */
    suspend fun getOptionDetail(marketDetailId: Long, marketId: Long, gameId: Int, trend: String) =
        request {
            // The map is HashMap<String, Any>, so no value may be null. The non-null parameters
            // guarantee that, and an empty trend string is sent as it is.
            api?.getOptionDetail(toRequestBody(HashMap<String, Any>().apply {
                put("marketDetailId", marketDetailId)
                put("marketId", marketId)
                put("gameId", gameId)
                put("trend", trend)
            }))
        }

    /**
     * Unlike the body-based calls, this passes the paging values and series ids as separate
     * service arguments. seriesIds is the only nullable argument and is forwarded unchanged.
     */
    suspend fun getSeriesAlert(pageNumber: Int, pageSize: Int, seriesIds: String?) = request {
        api?.getSeriesAlert(pageNumber, pageSize, seriesIds)
    }

    /**
     * 篮球 积分排名
     */
    suspend fun getBasketballIntelligencePointRank(seriesId: Long) = request {
        api?.getBasketballIntelligencePointRank(toRequestBody(HashMap<String, Any>().apply {
            put("seriesId", seriesId)
        }))
    }

    /**
     * Uses requestResult rather than request, so its result type follows that wrapper. The search,
     * followed-list, football match data, key events, expon title, team list and player info calls
     * do the same.
     */
    suspend fun getTableData(
        code: String,
        sourceId: Long,
        sourceType: Int,
        seriesId: Long,
        stage: Int
    ) = requestResult {
        api?.getTableData(toRequestBody(HashMap<String, Any>().apply {
            put("code", code)
            put("sourceId", sourceId)
            put("sourceType", sourceType)
            put("seriesId", seriesId)
            put("stage", stage)
        }))
    }

    /**
     * Adding and cancelling follows share the followTeams endpoint. Only operation differs: 1 here
     * and 2 in cancelFollowTeams, with target passed as the same list of id lists in both.
     */
    suspend fun addFollowTeams(target: List<List<Long>>): BaseResponse<Any>? {
        return request {
            api?.followTeams(toRequestBody(hashMapOf<String, Any>().apply {
                put("operation", 1)
                put("target", target)
            }))
        }
    }

    suspend fun getSearchTeams(q: String) = requestResult {
        api?.getSearchTeams(toRequestBody(hashMapOf<String, Any>().apply {
            put("q", q)
        }))
    }

    /**
     * 已关注列表
     */
    suspend fun getUserTeams(userId: String, guestId: String) = requestResult {
        api?.getUserTeams(toRequestBody(hashMapOf<String, Any>().apply {
            put("userId", userId)
            put("guestId", guestId)
        }))
    }

    /**
     * Same body as addFollowTeams except that operation is 2. Keep both in step if the target
     * format changes.
     */
    suspend fun cancelFollowTeams(target: List<List<Long>>): BaseResponse<Any>? {
        return request {
            api?.followTeams(toRequestBody(hashMapOf<String, Any>().apply {
                put("operation", 2)
                put("target", target)
            }))
        }
    }

    suspend fun getFootballMatchData2(matchId: Long) = requestResult {
        api?.getFootballMatchData2(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
        }))
    }

    /**
     * 篮球 对阵
     */
    suspend fun getBasketballTeamOverview(matchId: Long, seriesId: Long, leagueId: Long) = request {
        api?.getBasketballTeamOverview(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
            put("seriesId", seriesId)
            put("leagueId", leagueId)
        }))
    }

    /**
     * 足球 阵容
     */
    suspend fun getFootballPlayerList(matchId: Long) = request {
        api?.getFootballPlayerList(toRequestBody(hashMapOf<String, Any>().apply {
            put("matchId", matchId)
        }))
    }

    /**
     * 关键事件
     */
    suspend fun getKeyEvents(matchId: Long, teamInfo: List<TeamInfo>) = requestResult {
        api?.getKeyEvents(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
            put("teamInfo", teamInfo)
        }))
    }

    /**
     * 盘面赔率
     */
    suspend fun getOptionCurveData(trend: String, marketId: Long, gameId: Int) = request {
        api?.getOptionCurveData(toRequestBody(hashMapOf<String, Any>().apply {
            put(
                "trend",
                trend
            )
            put("marketId", marketId) //盘口 id
            put("gameId", gameId)
        }))
    }

    suspend fun getLiveVideoV113(gameId: Int, seriesId: Long, pageNumber: Int) = request {
        // Only gameId, seriesId and pageNumber come from the caller. The other three arguments are
        // fixed at -1, 20 and 1 on every call.
        api?.getLiveVideoV113(-1, gameId, seriesId, pageNumber, 20, 1)
    }

    /**
     * 获取对阵tab信息
     */
    suspend fun getMatchTabInfo(seriesId: Long) = request {
        api?.getMatchTabInfo(toRequestBody(HashMap<String, Any>().apply {
            put("seriesId", seriesId)
        }))
    }

    suspend fun getRoomInfo(seriesId: Long) = request {
        api?.getRoomInfo(toRequestBody(HashMap<String, Any>().apply {
            put("seriesId", seriesId)
        }))
    }

    suspend fun getRecommendAnchors(gameId: Int, seriesId: Long, roomType: Int) = request {
        api?.getRecommendAnchors(toRequestBody(HashMap<String, Any>().apply {
            put("gameId", gameId)
            put("seriesId", seriesId)
            put("roomType", roomType)
        }))
    }

    /**
     * 对阵头部信息
     */
    suspend fun getMatchInfo(seriesId: Long) = request {
        api?.getMatchInfo(toRequestBody(HashMap<String, Any>().apply {
            put("seriesId", seriesId)
        }))
    }

    /**
     * Sends the same single seriesId body as the tab, room and header calls, but goes through
     * requestResult instead of request.
     */
    suspend fun getExponTitle(seriesId: Long) = requestResult {
        api?.getExponTitle(toRequestBody(HashMap<String, Any>().apply {
            put("seriesId", seriesId)
        }))
    }

    /**
     * 足球 积分排名
     */
    suspend fun getFootballIntelligencePointRank(leagueId: Long, seasonId: Long) = request {
        // Keyed by league and season, whereas the basketball ranking needs only seriesId.
        api?.getFootballIntelligencePointRank(toRequestBody(HashMap<String, Any>().apply {
            put("leagueId", leagueId)
            put("seasonId", seasonId)
        }))
    }

    /**
     * 获取球队列表
     */
    suspend fun getNormalTeamsList() = requestResult {
        api?.getNormalTeamsList()
    }

    /**
     * 篮球 近期战绩
     */
    suspend fun getBasketballRecentRecords(
        homeAndAway: Int,
        internalLeagueId: Long,
        seriesId: Long,
        sameRace: Int,
        type: Int,
        teamInfo: List<TeamInfo>
    ) = request {
        // Sends the same keys as the football version in a different put order. A HashMap keeps no
        // insertion order, so the order of puts does not change which entries are sent.
        api?.getBasketballRecentRecords(toRequestBody(HashMap<String, Any>().apply {
            put("homeAndAway", homeAndAway)  //是否同客场
            put("internalLeagueId", internalLeagueId)  //同联赛id
            put("seriesId", seriesId)
            put("type", type)   //比赛类型
            put("sameRace", sameRace)
            put("teamInfo", teamInfo)
        }))
    }

    /**
     * 足球 近期战绩
     */
    suspend fun getFootballRecentRecords(
        homeAndAway: Int,
        internalLeagueId: Long,
        seriesId: Long,
        sameRace: Int,
        type: Int,
        teamInfo: List<TeamInfo>
    ) = request {
        api?.getFootballRecentRecords(toRequestBody(HashMap<String, Any>().apply {
            put("homeAndAway", homeAndAway)  //是否同客场
            put("internalLeagueId", internalLeagueId)  //同联赛id
            put("seriesId", seriesId)
            put("sameRace", sameRace)
            put("type", type)   //比赛类型
            put("teamInfo", teamInfo)
        }))
    }

    /**
     * 交手统计
     */
    suspend fun getHandToHandStatistics(
        gameId: Int,
        sameHomeAndAway: Int,
        internalLeagueId: Long,
        seriesId: Long,
        sameRace: Int,
        teamInfo: List<TeamInfo>
    ): BaseResponse<HandToHandStatistics>? {
        // Built once before request so that both endpoint branches send the identical map. The key
        // here is sameHomeAndAway, not homeAndAway as in the recent-record calls.
        val params = HashMap<String, Any>().apply {
            put("sameHomeAndAway", sameHomeAndAway)  //是否同客场
            put("internalLeagueId", internalLeagueId)  //同联赛id
            put("seriesId", seriesId)
            put("sameRace", sameRace)
            put("teamInfo", teamInfo)
        }
        return request {
            // 按 gameId 选择对应的接口
            if (gameId == 101) {
                // For example, gameId 101 goes to the football endpoint, while any other value,
                // including 0 or a negative number, falls through to the basketball one.
                api?.getFootballHandToHandStatistics(toRequestBody(params))
            } else {
                api?.getBasketballHandToHandStatistics(toRequestBody(params))
            }
        }
    }

    /**
     * 淘汰赛表格
     */
    suspend fun getFootballKnockout(competitionId: Long, seasonId: Long) = request {
        // Takes competitionId first, whereas getBasketballKnockoutGraph takes seasonId first.
        // Positional callers must therefore match each signature, although both send the same two
        // keys.
        api?.getFootballKnockout(toRequestBody(HashMap<String, Any>().apply {
            put("seasonId", seasonId)
            put("competitionId", competitionId)
        }))
    }

    /**
     * 篮球 淘汰赛表格
     */
    suspend fun getBasketballKnockoutGraph(seasonId: Long, competitionId: Long) = request {
        api?.getBasketballKnockoutGraph(toRequestBody(HashMap<String, Any>().apply {
            put("seasonId", seasonId)
            put("competitionId", competitionId)
        }))
    }

    /**
     * 篮球 球队数据
     */
    suspend fun getBasketballTeamData(matchId: Long) = request {
        api?.getBasketballTeamData(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
        }))
    }

    /**
     *  篮球 球队及球员技术统计
     */
    suspend fun getBasketballTeamAndPlayerDataStatistics2(matchId: Long) = request {
        // Same single matchId body as getBasketballTeamData; only the endpoint differs.
        api?.getBasketballTeamAndPlayerDataStatistics2(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
        }))
    }

    /**
     *  足球 球员信息
     */
    suspend fun getFootballPlayerInfo(matchId: Long, playerId: Long) = requestResult {
        api?.getFootballPlayerInfo(toRequestBody(HashMap<String, Any>().apply {
            put("matchId", matchId)
            put("playerId", playerId)
        }))
    }

    /**
     * 篮球 标题及比分
     */
    suspend fun getBasketballTitleAndScore(matchId: Long) = request {
        // hashMapOf builds the same HashMap type as the constructor used elsewhere, so this body
        // has the same shape as the other matchId-only calls.
        api?.getBasketballTitleAndScore(toRequestBody(hashMapOf<String, Any>().apply {
            put("matchId", matchId)
        }))
    }
}
