/*
 * Models a video component whose accessibility data is kept per static accessibility type instead
 * of in the single parent field, which is always passed as null.
 */
package com.moengage.inapp.internal.model.components

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.inapp.internal.model.enums.StaticAccessibilityType
import com.moengage.inapp.internal.model.style.Style

/**
 * Model class for Video in-app component.
 */
internal class VideoComponent(
    content: String?,
    style: Style,
    val staticAccessibilityData: Map<StaticAccessibilityType, AccessibilityData>
) : InAppComponent(content, style, null) {
    override fun toString(): String {
        // The parent's text comes last, so the base accessibility data there always prints as null
        // and the per-type map is printed first.
        return "VideoComponent(staticAccessibilityData=$staticAccessibilityData), ${super.toString()}"
    }
}
