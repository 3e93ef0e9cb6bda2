/*
 * Gifts on offer, each with an id and a display name.
 */
package h.f.a.e.b.l.g

class GiftList(val list: List<Gift>?) {
    class Gift(val giftId: Int, val giftName: String?)
}
