/*
 * Callback for a list item click, receiving the item's position and data.
 */
package app.shared.core.tools.listener

interface OnItemClickListener<T> {
    fun onItemClick(position: Int, data: T)
}
