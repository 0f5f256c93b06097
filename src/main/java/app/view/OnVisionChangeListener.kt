package app.view

/**
 * Told when a bottom panel (gift panel, chat input) shows or hides.
 */
interface OnVisionChangeListener {
    fun onVisionChanged(visible: Boolean, imeVisible: Boolean, rootVisibility: Int)
}
