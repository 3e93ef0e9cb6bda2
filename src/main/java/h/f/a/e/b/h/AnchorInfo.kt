/*
 * One anchor entry: streamer details and an optional tag list.
 */
package h.f.a.e.b.h

class AnchorInfo(val streamer: Streamer?, val tagList: List<Tag>?) {
    class Tag(val tag: String?)
}
