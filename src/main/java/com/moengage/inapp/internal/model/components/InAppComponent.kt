/*
 * Base model shared by in-app components, holding optional text content, a required style and
 * optional accessibility data, which defaults to null.
 */
package com.moengage.inapp.internal.model.components

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.inapp.internal.model.style.Style

/**
 * Parent class for in-app components.
 */
internal open class InAppComponent(
    val content: String?,
    val style: Style,
    val accessibilityData: AccessibilityData? = null,
) {
    /**
     * Subclasses build their own strings on top of this one by calling super.
     */
    override fun toString(): String {
        return "InAppComponent(content=$content, style=$style, " +
            "accessibilityData=$accessibilityData)"
    }
}
