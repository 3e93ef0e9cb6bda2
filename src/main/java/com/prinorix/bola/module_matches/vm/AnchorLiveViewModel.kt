/*
 * Backs an anchor live room screen: each method calls an API singleton on Dispatchers.IO and posts
 * the results to MutableLiveData fields that the UI observes. Loading state, errorMessage,
 * chatRoomInfo and the chat room number come from BaseChatRoomViewModel. getData is the main entry
 * point: it loads gifts, chat room info and the group's first anchor, then chains into
 * requestAnchorInfo to fill isFollowed. Many calls post only when the response code is 0, but the
 * gift, rank, recommend and send-gift calls post whatever data arrives. Follow and unfollow are
 * also broadcast through TLiveData under "match_anchor_follow".
 */
package com.prinorix.bola.module_matches.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinorix.bola.module_base.livedata.TLiveData
import app.sports.client.module_api.api.service.impl.AnchorApiServiceImpl
import app.sports.client.module_api.api.service.impl.ChatApiServiceImpl
import app.sports.client.module_api.api.service.impl.LiveApiServiceImpl
import app.sports.client.module_api.api.service.impl.MatchDetailApiServiceImpl
import app.sports.client.module_api.api.service.impl.OnlineApiServiceImpl
import h.f.a.e.b.h.AnchorInfo
import h.f.a.e.b.h.BannedReason
import h.f.a.e.b.h.Streamer
import h.f.a.e.b.h.i.BanSendMsgParam
import h.f.a.e.b.l.RecommendItem
import h.f.a.e.b.l.g.GiftList
import h.f.a.e.b.l.g.GiftResult
import h.f.a.e.b.l.g.MatchTabInfo
import h.f.a.e.b.l.g.RankList
import h.f.a.e.b.l.g.RoomInfo
import h.f.a.e.e.TagHelper
import h.f.a.f.k.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnchorLiveViewModel : BaseChatRoomViewModel() {

    /**
     * Set by getMatchTabInfo and never posted to observers, so callers read it directly; it stays
     * null until a room info response with code 0 arrives.
     */
    var roomInfo: RoomInfo? = null
    val onlineUserNumber = MutableLiveData<Int>()
    val subscribeResult = MutableLiveData<Boolean>()
    val unsubscribeResult = MutableLiveData<Boolean>()

    val anchorInfoLiveData = MutableLiveData<AnchorInfo>()

    val streamer = MutableLiveData<Streamer>()

    val giftListLiveData = MutableLiveData<GiftList>()

    val giftResult: MutableLiveData<GiftResult> = MutableLiveData<GiftResult>()

    val rankListLiveData: MutableLiveData<RankList> = MutableLiveData<RankList>()

    val bannedFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val isFollowed = MutableLiveData<Boolean>()

    val videoReloadState = MutableLiveData<Boolean>()

    val bannedReasons = MutableLiveData<ArrayList<BannedReason>>()
    val matchTabInfoLiveData = MutableLiveData<MatchTabInfo>()

    val recommendList = MutableLiveData<List<RecommendItem>>()

    /**
     * On code 0 this posts true and broadcasts the streamer id; otherwise it posts the server
     * message, which is null when the whole response is null. Analytics.track runs right after
     * launch, so it fires before the request ends and whatever the outcome.
     */
    fun subscribeAnchor(streamerId: Long) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = AnchorApiServiceImpl.getInstance().subscribe(streamerId)
            if (result != null && result.code == 0) {
                subscribeResult.postValue(true)
                TLiveData["match_anchor_follow"].post(streamerId)
            } else {
                errorMessage.postValue(result?.message)
            }
            // Reached on both branches, so the loading state is cleared after a failed subscribe
            // as well.
            hideLoading()
        }
        Analytics.track("qskslt")
    }

    /**
     * Broadcasts on the same "match_anchor_follow" key as subscribeAnchor with the same streamer
     * id, so the payload alone does not tell follow from unfollow.
     */
    fun unsubscribeAnchor(streamerId: Long) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = AnchorApiServiceImpl.getInstance().unsubscribe(streamerId)
            if (result != null && result.code == 0) {
                unsubscribeResult.postValue(true)
                TLiveData["match_anchor_follow"].post(streamerId)
            } else {
                errorMessage.postValue(result?.message)
            }
            hideLoading()
        }
    }

    fun banSendMsg(banSendMsgParam: BanSendMsgParam) {
        viewModelScope.launch(Dispatchers.IO) {
            // Every non-null response posts its message to errorMessage, whatever its code.
            ChatApiServiceImpl.getInstance().banSendMsg(banSendMsgParam)?.run {
                errorMessage.postValue(message)
            }
        }
    }

    fun getBannedReason() {
        viewModelScope.launch(Dispatchers.IO) {
            ChatApiServiceImpl.getInstance().getBannedReasons()?.let {
                if (it.code == 0) {
                    bannedReasons.postValue(it.data)
                }
            }
        }
    }

    /**
     * Does nothing when videoGroupId is null. The three requests run in turn in one coroutine, so
     * a slow gift list delays the chat room and anchor data, and hideLoading waits for all three.
     */
    fun getData(videoGroupId: Long?) {
        if (videoGroupId != null) {
            showLoading()
            viewModelScope.launch(Dispatchers.IO) {
                LiveApiServiceImpl.getInstance().getGiftList()?.apply {
                    giftListLiveData.postValue(data)
                }

                ChatApiServiceImpl.getInstance().getChatRoomInfo(videoGroupId)?.let {
                    if (it.code == 0) {
                        it.data?.let { info ->
                            setChatRoomNo(info.chatRoomNo ?: "")
                            chatRoomInfo.postValue(info)
                        }
                    }
                }

                AnchorApiServiceImpl.getInstance().getAnchorList(videoGroupId)?.let {
                    if (it.code == 0 && it.data?.listData?.isNotEmpty() == true) {
                        // Only the first anchor is used; the isNotEmpty check above keeps index 0
                        // valid.
                        val anchorInfo = it.data.listData[0]
                        anchorInfo.tagList?.forEach { tag ->
                            TagHelper.handleTag(tag.tag)
                        }
                        anchorInfo.streamer?.let { streamer ->
                            this@AnchorLiveViewModel.streamer.postValue(streamer)
                            // requestAnchorInfo starts its own coroutine, so isFollowed may be
                            // posted after anchorInfoLiveData.
                            requestAnchorInfo(streamer.userId)
                        }
                        anchorInfoLiveData.postValue(anchorInfo)
                    } else {
                        // A bad code, an empty list and a null response (below) all post null, so
                        // observers must treat null as "no anchor".
                        anchorInfoLiveData.postValue(null)
                    }
                } ?: run { anchorInfoLiveData.postValue(null) }
                hideLoading()
            }
        }
    }

    // Polls the online user count every 10 seconds.
    fun getLiveStudioOnlineUserNumber(groupId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null groupId is sent as the string "null".
            val result = OnlineApiServiceImpl.getInstance().getOnlineUserNumber(groupId.toString())
            if (result != null && result.code == 0) {
                onlineUserNumber.postValue(result.data?.count ?: 0)
            }
            delay(10000)
            // Each round launches a new coroutine in viewModelScope, so polling stops only when
            // the scope is cancelled, and calling this twice starts two separate loops.
            getLiveStudioOnlineUserNumber(groupId)
        }
    }

    fun getGiftList() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            LiveApiServiceImpl.getInstance().getGiftList()?.let {
                giftListLiveData.postValue(it.data)
            }
            hideLoading()
        }
    }

    /**
     * The room info request finishes before the tab info is posted, so observers of
     * matchTabInfoLiveData can read roomInfo, provided that request returned code 0.
     */
    fun getMatchTabInfo(seriesId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            MatchDetailApiServiceImpl.getInstance().getRoomInfo(seriesId)?.let {
                if (it.code == 0) {
                    roomInfo = it.data
                }
            }
            MatchDetailApiServiceImpl.getInstance().getMatchTabInfo(seriesId)?.let {
                if (it.code == 0) {
                    TagHelper.handleMatchTabInfo(it.data)
                    matchTabInfoLiveData.postValue(it.data)
                }
            }
        }
    }

    fun getRankList(type: Int, userStreamerId: Long, liveId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            LiveApiServiceImpl.getInstance().getRankList(type, userStreamerId, liveId)?.let {
                rankListLiveData.postValue(it.data)
            }
        }
    }

    fun getRecommendAnchorList(id: Long?, gameId: Int, seriesId: Long) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            MatchDetailApiServiceImpl.getInstance().getRecommendAnchors(
                gameId,
                seriesId,
                getCurrentRoomType()
            )?.let {
                // Only non-empty lists are posted, so an empty result leaves earlier
                // recommendations in place.
                it.data?.content?.let { list ->
                    if (list.isNotEmpty()) {
                        recommendList.postValue(list)
                    }
                }
            }
            hideLoading()
        }
    }

    /**
     * Only ever posts true, after a 5-second wait, so each call delivers the same value again.
     */
    fun reLoadVideo() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(5000)
            videoReloadState.postValue(true)
        }
    }

    /**
     * isFollowed is true only if an entry whose userId equals id has a non-null subscribe. For id
     * 42 with entries [userId 42, subscribe null] and [userId 7, subscribe set], the result is
     * false. A null or empty list also gives false.
     */
    fun requestAnchorInfo(id: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            AnchorApiServiceImpl.getInstance().getStreamerList(id.toString())?.let {
                if (it.code == 0) {
                    var followed = false
                    it.data?.listData?.forEach { subscription ->
                        if (id == subscription.userId) {
                            if (subscription.subscribe != null) {
                                followed = true
                            }
                        }
                    }
                    isFollowed.postValue(followed)
                }
            }
        }
    }

    fun sendGift(
        liveId: Long,
        streamerId: Long,
        streamerName: String,
        giftId: Int,
        giftName: String,
        nums: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            LiveApiServiceImpl.getInstance().sendGift(
                liveId,
                streamerId,
                streamerName,
                giftId,
                giftName,
                nums
            )?.apply {
                // The data is posted without checking the response code. A null response posts
                // nothing, so observers get no signal that the send failed.
                giftResult.postValue(data)
            }
        }
    }
}
