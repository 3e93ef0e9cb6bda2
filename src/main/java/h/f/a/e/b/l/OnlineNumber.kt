/*
 * Online viewer count; null when the reply omits it.
 */
package h.f.a.e.b.l

class OnlineNumber(val count: Int?)
