/*
 * One page of recommendations; content may be null.
 */
package h.f.a.e.b.l

class RecommendPage(val content: List<RecommendItem>?)
