/*
 * Checks each MatchDetailApiServiceImpl wrapper against a Backend mock server: the body or query
 * it sends, the path it picks and the reply it returns. JUnit creates a fresh instance for every
 * test, so each test gets its own Backend, which repoints the shared singleton's api; @After shuts
 * the server down.
 */
package app.sports.client.module_api.api.service.impl

import app.sports.client.module_api.bean.BaseResponse
import app.sports.client.module_api.bean.data.match.HandToHandStatistics
import app.sports.client.module_api.bean.data.match.TeamInfo
import com.prinorix.bola.Backend
import com.prinorix.bola.json
import h.f.a.e.b.l.g.MatchTabInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchDetailApiServiceImplTest {
    private val backend = Backend()
    private val service = MatchDetailApiServiceImpl.getInstance()
    private val teams = listOf(TeamInfo(11, "home"))
    private val teamsJson = """[{"teamId":11,"teamName":"home"}]"""

    @After
    fun close() = backend.close()

    /**
     * Runs one suspending wrapper on the singleton and blocks the test thread until it returns.
     */
    private fun <T> call(block: suspend MatchDetailApiServiceImpl.() -> T) = runBlocking { service.block() }

    /**
     * Accepts both wrapper styles. A Result is unwrapped with getOrThrow, so a failure fails the
     * test, while a null from request fails the cast to BaseResponse.
     */
    private fun check(path: String, sent: String, block: suspend MatchDetailApiServiceImpl.() -> Any?): BaseResponse<*> {
        val result = call(block)
        val response = (if (result is Result<*>) result.getOrThrow() else result) as BaseResponse<*>
        val actual = backend.sent(path)
        // JSON bodies are compared as parsed trees, so key order is ignored:
        // {"trend":"up","marketId":2} equals {"marketId":2,"trend":"up"}. Query strings and empty
        // bodies are compared as text.
        if (sent.startsWith("{")) assertEquals(json(sent), json(actual)) else assertEquals(sent, actual)
        // The default reply's {"id":7} comes back through Gson as a map holding the Double 7.0,
        // because untyped JSON numbers become doubles.
        if (backend.answers[path] == null) assertEquals(mapOf("id" to 7.0), response.data)
        return response
    }

    @Test
    fun odds() {
        check("/match/optionDetail", """{"marketDetailId":1,"marketId":2,"gameId":101,"trend":"up"}""") {
            getOptionDetail(1, 2, 101, "up")
        }
        check("/match/optionCurve", """{"trend":"up","marketId":2,"gameId":101}""") { getOptionCurveData("up", 2, 101) }
        check("/match/exponTitle", """{"seriesId":3}""") { getExponTitle(3) }
        check("/match/tableData", """{"code":"c","sourceId":4,"sourceType":5,"seriesId":3,"stage":6}""") {
            getTableData("c", 4, 5, 3, 6)
        }
    }

    @Test
    fun teamsFollowWithOperationOneAndCancelWithTwo() {
        // Follow and cancel share one path and differ only in operation; target is a list of id
        // pairs.
        check("/team/follow", """{"operation":1,"target":[[1,2]]}""") { addFollowTeams(listOf(listOf(1L, 2L))) }
        check("/team/follow", """{"operation":2,"target":[[1,2]]}""") { cancelFollowTeams(listOf(listOf(1L, 2L))) }
        check("/team/user", """{"userId":"u","guestId":"g"}""") { getUserTeams("u", "g") }
        check("/team/search", """{"q":"fc"}""") { getSearchTeams("fc") }
        // A GET with no parameters: sent finds an empty body and no query, so it yields the empty
        // string.
        check("/team/normal", "") { getNormalTeamsList() }
    }

    @Test
    fun matchHeaderTabsAndSeriesAlerts() {
        check("/match/info", """{"seriesId":3}""") { getMatchInfo(3) }
        // The answer must be in place before the call, because the dispatcher reads answers when
        // the request arrives.
        backend.answer("/match/tabInfo", """{"tabs":["chat","odds"]}""")
        val tabs = check("/match/tabInfo", """{"seriesId":3}""") { getMatchTabInfo(3) }
        assertEquals(listOf("chat", "odds"), (tabs.data as MatchTabInfo).tabs)
        check("/match/seriesAlert", "pageNumber=1&pageSize=10&seriesIds=3,4") { getSeriesAlert(1, 10, "3,4") }
    }

    @Test
    fun footballDetail() {
        check("/football/matchData", """{"matchId":5}""") { getFootballMatchData2(5) }
        check("/football/keyEvents", """{"matchId":5,"teamInfo":$teamsJson}""") { getKeyEvents(5, teams) }
        check("/football/playerList", """{"matchId":5}""") { getFootballPlayerList(5) }
        check("/football/playerInfo", """{"matchId":5,"playerId":9}""") { getFootballPlayerInfo(5, 9) }
    }

    @Test
    fun basketballDetail() {
        check("/basketball/teamOverview", """{"matchId":5,"seriesId":3,"leagueId":8}""") {
            getBasketballTeamOverview(5, 3, 8)
        }
        check("/basketball/teamData", """{"matchId":5}""") { getBasketballTeamData(5) }
        check("/basketball/statistics", """{"matchId":5}""") { getBasketballTeamAndPlayerDataStatistics2(5) }
        check("/basketball/titleAndScore", """{"matchId":5}""") { getBasketballTitleAndScore(5) }
    }

    @Test
    fun analysisHeadToHandGoesToFootballOnlyForGame101() {
        val records = """{"homeAndAway":1,"internalLeagueId":8,"seriesId":3,"sameRace":0,"type":2,"teamInfo":$teamsJson}"""
        check("/basketball/recentRecords", records) { getBasketballRecentRecords(1, 8, 3, 0, 2, teams) }
        check("/football/recentRecords", records) { getFootballRecentRecords(1, 8, 3, 0, 2, teams) }
        val h2h = """{"sameHomeAndAway":1,"internalLeagueId":8,"seriesId":3,"sameRace":0,"teamInfo":$teamsJson}"""
        backend.answer("/football/handToHand", """{"win":3,"draw":1,"lose":2}""")
        backend.answer("/basketball/handToHand", """{"win":4,"draw":0,"lose":1}""")
        // Different answers per path prove the routing: game 101 must reach football (win 3), and
        // 102 must reach basketball (win 4).
        val football = check("/football/handToHand", h2h) { getHandToHandStatistics(101, 1, 8, 3, 0, teams) }
        val basketball = check("/basketball/handToHand", h2h) { getHandToHandStatistics(102, 1, 8, 3, 0, teams) }
        assertEquals(listOf(3, 4), listOf(football, basketball).map { (it.data as HandToHandStatistics).win })
        check("/basketball/pointRank", """{"seriesId":3}""") { getBasketballIntelligencePointRank(3) }
        check("/football/pointRank", """{"leagueId":8,"seasonId":2026}""") { getFootballIntelligencePointRank(8, 2026) }
        // The two knockout wrappers take the competition and season ids in opposite orders, yet
        // both must send the same body.
        check("/football/knockout", """{"seasonId":2026,"competitionId":8}""") { getFootballKnockout(8, 2026) }
        check("/basketball/knockout", """{"seasonId":2026,"competitionId":8}""") { getBasketballKnockoutGraph(2026, 8) }
    }

    @Test
    fun liveVideos() {
        backend.answer("/live/videos", """[{"groupId":1,"title":"a"},{"groupId":2,"title":"b"}]""")
        // Only three values are passed; the recorded query shows the values the wrapper supplies
        // for every other parameter.
        val response = call { getLiveVideoV113(102, 3, 1) }
        assertEquals("type=-1&gameId=102&seriesId=3&pageNumber=1&pageSize=20&status=1", backend.sent("/live/videos"))
        // The groupIds come back as Longs because WebLive types them, unlike the Doubles of
        // untyped payloads.
        assertEquals(listOf(1L, 2L), response?.data?.map { it.groupId })
    }

    @Test
    fun failedCallGivesNullFromRequestAndFailureFromRequestResult() {
        // Unparseable bodies make the Gson converter throw inside the call. getMatchInfo, built on
        // request, returns null, while getExponTitle, built on requestResult, returns a failure.
        backend.answers["/match/info"] = "not json"
        backend.answers["/match/exponTitle"] = "not json"
        assertNull(call { getMatchInfo(3) })
        assertTrue(call { getExponTitle(3) }.isFailure)
        // With api null, the block yields null before any request is made, and requestResult turns
        // that into a failure. The next test's Backend restores api.
        service.api = null
        assertTrue(call { getNormalTeamsList() }.isFailure)
    }
}
