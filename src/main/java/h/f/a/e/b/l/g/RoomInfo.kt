/*
 * A room's id and its type.
 */
package h.f.a.e.b.l.g

class RoomInfo(val roomId: Long, val roomType: Int)
