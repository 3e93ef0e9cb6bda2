/*
 * One live stream entry: group id and title, both possibly null.
 */
package app.shared.core.data.model.live

class WebLive(val groupId: Long?, val title: String?)
