/*
 * Models a rating widget as an in-app component with no content and no accessibility data,
 * carrying only a style and rating icons keyed by integer.
 */
package com.moengage.inapp.internal.model.components

import com.moengage.inapp.internal.model.customrating.CustomRatingIcon
import com.moengage.inapp.internal.model.style.Style

/**
 * Model for custom rating widget.
 */
internal class CustomRatingComponent(style: Style, val ratingIcons: Map<Int, CustomRatingIcon>) :
    InAppComponent(null, style, null) {
    override fun toString(): String {
        // The parent's whole string, including its null content and accessibility data, is printed
        // under the style label.
        return "CustomRatingComponent{" +
            "style=${super.toString()}," +
            "ratingIcons=$ratingIcons" +
            "}"
    }
}
