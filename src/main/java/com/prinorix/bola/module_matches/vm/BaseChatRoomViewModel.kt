/*
 * Base for chat-room view models. It holds the latest ChatRoomInfo and a room number set by
 * callers; the room type reads 0 until info arrives.
 */
package com.prinorix.bola.module_matches.vm

import androidx.lifecycle.MutableLiveData
import com.prinorix.bola.module_base.vm.BaseViewModel
import h.f.a.e.b.h.ChatRoomInfo

open class BaseChatRoomViewModel : BaseViewModel() {
    val chatRoomInfo = MutableLiveData<ChatRoomInfo>()
    var currentChatRoomNo = ""
        private set

    fun setChatRoomNo(chatRoomNo: String) {
        currentChatRoomNo = chatRoomNo
    }

    fun getCurrentRoomType() = chatRoomInfo.value?.roomType ?: 0
}
