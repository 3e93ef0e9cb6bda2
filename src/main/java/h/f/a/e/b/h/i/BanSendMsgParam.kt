/*
 * Request body for banning a message: the message id and reason id.
 */
package h.f.a.e.b.h.i

class BanSendMsgParam(val msgId: String, val reasonId: Int)
