/*
 * Robolectric tests of AnchorLiveViewModel against the fake Backend. Each test sets answers per
 * path, calls a model method, awaits the LiveData it posts to, and then checks the recorded query
 * or body. A non-zero answer code makes the request fail, and the model then posts "m" followed by
 * that code to errorMessage (code 1 gives m1, code 3 gives m3). Some results also land in the
 * shared TLiveData and TagHelper singletons, which outlive a single model.
 */
package com.prinorix.bola.module_matches.vm

import com.prinorix.bola.Backend
import com.prinorix.bola.await
import com.prinorix.bola.awaitUntil
import com.prinorix.bola.json
import com.prinorix.bola.module_base.livedata.TLiveData
import h.f.a.e.b.h.i.BanSendMsgParam
import h.f.a.e.e.TagHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnchorLiveViewModelTest {
    private val backend = Backend()

    @After
    fun close() = backend.close()

    @Test
    fun followAndUnfollow() {
        // No answer is queued for /anchor/subscribe, yet the result is true. The followed id 5 is
        // also posted to the shared "match_anchor_follow" key.
        assertEquals(true, AnchorLiveViewModel().apply { subscribeAnchor(5) }.subscribeResult.await())
        assertEquals(5L, TLiveData["match_anchor_follow"].await())
        assertEquals("""{"streamerId":5}""", backend.sent("/anchor/subscribe"))
        assertEquals(true, AnchorLiveViewModel().apply { unsubscribeAnchor(6) }.unsubscribeResult.await())
        assertEquals("""{"streamerId":6}""", backend.sent("/anchor/unsubscribe"))
        // From here on unsubscribe answers with code 1, so the third model reports m1 instead of a
        // result.
        backend.answer("/anchor/unsubscribe", "null", 1)
        assertEquals("m1", AnchorLiveViewModel().apply { unsubscribeAnchor(6) }.errorMessage.await())

        // User 5 has no subscribe field and user 6 has subscribe 1. Asking for 5 gives false, so
        // the entry matching the id is used and a missing field counts as not followed.
        backend.answer("/anchor/streamers", """{"listData":[{"userId":5},{"userId":6,"subscribe":1}]}""")
        assertEquals(false, AnchorLiveViewModel().apply { requestAnchorInfo(5) }.isFollowed.await())
        assertEquals("userId=5", backend.sent("/anchor/streamers"))
    }

    @Test
    fun getDataLoadsGiftsChatRoomAndFirstAnchor() {
        backend.answer("/live/gifts", """{"list":[{"giftId":1,"giftName":"rose"}]}""")
        backend.answer("/chat/roomInfo", """{"chatRoomNo":"r9","roomType":2}""")
        // The second anchor entry is empty. Only the first one is used: its name, its userId 6 for
        // the follow lookup, and its "hot" tag, which is added to TagHelper.tags.
        backend.answer("/anchor/list", """{"listData":[{"streamer":{"userId":6,"name":"Ana"},"tagList":[{"tag":"hot"}]},{}]}""")
        backend.answer("/anchor/streamers", """{"listData":[{"userId":6,"subscribe":1}]}""")
        val model = AnchorLiveViewModel().apply { getData(8) }
        assertEquals("rose", model.giftListLiveData.await()?.list?.get(0)?.giftName)
        assertEquals(2, model.chatRoomInfo.await()?.roomType)
        // currentChatRoomNo is a plain property, read only after chatRoomInfo has been awaited so
        // it is already set.
        assertEquals("r9", model.currentChatRoomNo)
        assertEquals("Ana", model.anchorInfoLiveData.await()?.streamer?.name)
        assertEquals(6L, model.streamer.await()?.userId)
        assertEquals(true, model.isFollowed.await())
        assertTrue("hot" in TagHelper.tags)
        assertEquals("groupId=8", backend.sent("/anchor/list"))

        // An empty listData gives null from anchorInfoLiveData rather than a first anchor.
        backend.answer("/anchor/list", """{"listData":[]}""")
        assertNull(AnchorLiveViewModel().apply { getData(8) }.anchorInfoLiveData.await())
        val none = AnchorLiveViewModel().apply { getData(null) }
        // awaitUntil { true } only lets pending work run once. Loading never gets a value, so
        // getData(null) starts no load.
        awaitUntil { true }
        assertNull(none.loading.value)
    }

    @Test
    fun giftsRankAndBans() {
        val model = AnchorLiveViewModel()
        model.getGiftList()
        assertNotNull(model.giftListLiveData.await())
        backend.answer("/live/sendGift", """{"balance":90}""")
        // The arguments map in order to liveId 1, streamerId 5, streamerName, giftId 2, giftName
        // and nums 3. Both sides go through json(), so key order in the body does not matter.
        model.sendGift(1, 5, "Ana", 2, "rose", 3)
        assertEquals(90L, model.giftResult.await()?.balance)
        assertEquals(
            json("""{"liveId":1,"streamerId":5,"streamerName":"Ana","giftId":2,"giftName":"rose","nums":3}"""),
            json(backend.sent("/live/sendGift"))
        )
        backend.answer("/live/rank", """{"list":[{"name":"Bo","score":9}]}""")
        model.getRankList(1, 5, 7)
        assertEquals("Bo", model.rankListLiveData.await()?.list?.get(0)?.name)
        // getRankList(1, 5, 7) becomes type=1, userStreamerId=5 and liveId=7.
        assertEquals("type=1&userStreamerId=5&liveId=7", backend.sent("/live/rank"))
        backend.answer("/chat/ban", "null", 3)
        model.banSendMsg(BanSendMsgParam("msg1", 2))
        assertEquals("m3", model.errorMessage.await())
        assertEquals("""{"msgId":"msg1","reasonId":2}""", backend.sent("/chat/ban"))

        val reasons = """[{"id":1,"reason":"spam"}]"""
        backend.answer("/chat/bannedReasons", reasons, 1)
        model.getBannedReason()
        // The sleep and the extra poll give the failing request time to finish. The null check
        // then shows that a failure posts nothing to bannedReasons, while the same call with code
        // 0 fills it.
        Thread.sleep(300)
        awaitUntil { true }
        assertNull(model.bannedReasons.value)
        backend.answer("/chat/bannedReasons", reasons)
        model.getBannedReason()
        assertEquals("spam", model.bannedReasons.await()?.get(0)?.reason)
    }

    @Test
    fun matchTabsAndRecommendedAnchors() {
        backend.answer("/match/roomInfo", """{"roomId":4,"roomType":1}""")
        backend.answer("/match/tabInfo", """{"tabs":["chat"]}""")
        // One call fetches both /match/roomInfo, stored in roomInfo (roomId 4), and
        // /match/tabInfo. The same tab info is also put in TagHelper.matchTabInfo.
        val model = AnchorLiveViewModel().apply { getMatchTabInfo(3) }
        assertEquals(listOf("chat"), model.matchTabInfoLiveData.await()?.tabs)
        assertEquals(4L, model.roomInfo?.roomId)
        assertEquals(model.matchTabInfoLiveData.value, TagHelper.matchTabInfo)

        backend.answer("/anchor/recommend", """{"content":[{"groupId":2,"title":"t"}]}""")
        model.getRecommendAnchorList(null, 102, 3)
        assertEquals(2L, model.recommendList.await()?.get(0)?.groupId)
        // The null first argument is sent as roomType 0 next to gameId 102 and seriesId 3.
        assertEquals(json("""{"gameId":102,"seriesId":3,"roomType":0}"""), json(backend.sent("/anchor/recommend")))
        backend.answer("/anchor/recommend", """{"content":[]}""")
        val empty = AnchorLiveViewModel().apply { getRecommendAnchorList(null, 102, 3) }
        // Loading turning false marks the finished request. An empty content list leaves
        // recommendList without a value.
        awaitUntil { empty.loading.value == false }
        assertNull(empty.recommendList.value)
    }

    @Test
    fun onlineCountAndVideoReload() {
        backend.answer("/online/number", """{"count":42}""")
        val model = AnchorLiveViewModel().apply { getLiveStudioOnlineUserNumber(8) }
        assertEquals(42, model.onlineUserNumber.await())
        assertEquals("groupId=8", backend.sent("/online/number"))
        val start = System.currentTimeMillis()
        model.reLoadVideo()
        // videoReloadState turns true only after at least 5000 ms of wall time, so this test takes
        // five seconds.
        assertEquals(true, model.videoReloadState.await())
        assertTrue(System.currentTimeMillis() - start >= 5000)
    }
}
