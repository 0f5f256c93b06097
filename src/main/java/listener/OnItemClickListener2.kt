package listener

/**
 * Click on one item of a list, handed the item itself.
 */
interface OnItemClickListener2<T> {
    fun onItemClick(item: T)
}
