/*
 * A user id with an untyped subscribe value from the server.
 */
package h.f.a.e.b.h

class Subscription(val userId: Long?, val subscribe: Any?)
