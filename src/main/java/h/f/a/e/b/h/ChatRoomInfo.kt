/*
 * A chat room's number and type; BaseChatRoomViewModel reads the type.
 */
package h.f.a.e.b.h

class ChatRoomInfo(val chatRoomNo: String?, val roomType: Int)
