package com.Bralenor.dynamiccombo.utils

/**
 * Combo helpers used outside the combo screens.
 */
object DynamicComboUtils {

    /** Click on the combo nudge strip of the menu screen, e.g. "cross tap" or "explore". */
    fun sendNudgeClickEvent(action: String) {
        ComboAnalytics.sendBottomStripEvent(action)
    }
}
