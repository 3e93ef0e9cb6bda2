/*
 * Shared mutable state. Tags only accumulate, with nulls and duplicates ignored, and each tab info
 * given replaces the earlier one.
 */
package h.f.a.e.e

import h.f.a.e.b.l.g.MatchTabInfo

/** Keeps the anchor's tags and the room's match tabs for the views. */
object TagHelper {
    val tags: MutableSet<String> = HashSet()
    var matchTabInfo: MatchTabInfo? = null

    fun handleTag(tag: String?) {
        tag?.let { tags.add(it) }
    }

    fun handleMatchTabInfo(info: MatchTabInfo?) {
        matchTabInfo = info
    }
}
