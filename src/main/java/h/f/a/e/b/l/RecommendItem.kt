/*
 * One recommended entry: its group id and title, both nullable.
 */
package h.f.a.e.b.l

class RecommendItem(val groupId: Long?, val title: String?)
