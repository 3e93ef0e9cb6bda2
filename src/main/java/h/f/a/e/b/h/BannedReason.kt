/*
 * A selectable ban reason: its id and its text.
 */
package h.f.a.e.b.h

class BannedReason(val id: Int, val reason: String?)
