/*
 * Names of a match's tabs, such as "chat" and "odds".
 */
package h.f.a.e.b.l.g

class MatchTabInfo(val tabs: List<String>?)
