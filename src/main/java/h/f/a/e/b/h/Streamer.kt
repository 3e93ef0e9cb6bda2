/*
 * A streamer's user id and display name, both nullable.
 */
package h.f.a.e.b.h

class Streamer(val userId: Long?, val name: String?)
