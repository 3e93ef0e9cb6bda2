/*
 * A rank list: names paired with their scores.
 */
package h.f.a.e.b.l.g

class RankList(val list: List<Rank>?) {
    class Rank(val name: String?, val score: Long)
}
