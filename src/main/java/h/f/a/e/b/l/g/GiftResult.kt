/*
 * Reply to sendGift, carrying a single balance value.
 */
package h.f.a.e.b.l.g

class GiftResult(val balance: Long)
