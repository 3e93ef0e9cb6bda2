/*
 * Loads a series' live videos for the anchor list. init stores the game, series and status, then
 * fetch calls the match-detail service on the IO dispatcher. A reply with code 0 posts its list to
 * anchorData. Anything else posts the reply's message to errorMessage, and that message is null
 * when the call failed outright.
 */
package com.prinorix.bola.module_matches.vm.match.basketball

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.shared.core.data.model.live.WebLive
import app.sports.client.module_api.api.service.impl.MatchDetailApiServiceImpl
import com.prinorix.bola.module_base.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BasketballAnchorViewModel : BaseViewModel() {
    val anchorData = MutableLiveData<List<WebLive>>()
    var isRefresh = true
    var gameId = 0
    var seriesId = 0L
    var seriesStatus = 0

    fun init(gameId: Int, seriesId: Long, seriesStatus: Int) {
        this.gameId = gameId
        this.seriesId = seriesId
        this.seriesStatus = seriesStatus
    }

    fun fetch() {
        isRefresh = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = MatchDetailApiServiceImpl.getInstance().getLiveVideoV113(gameId, seriesId, 1)
            if (result != null && result.code == 0) {
                anchorData.postValue(result.data)
            } else {
                errorMessage.postValue(result?.message)
            }
        }
    }
}
