package app.discover.config

import android.graphics.Typeface

/**
 * Looks of the discover tab bar (new class): the normal and selected typefaces, the lines shown
 * while folded (tabMode) and the tabs per line (maxVisibleTabs).
 */
class HomeTabConfig {
    var typeface: Typeface? = null
    var selectedTypeface: Typeface? = null
    var tabMode = 1
    var maxVisibleTabs = 4

    val line: Int
        get() = tabMode
    val spanSize: Int
        get() = maxVisibleTabs
}
