/*
 * Holds optional accessibility text: a content description that defaults to null.
 */
package com.moengage.campaigns.core.model

data class AccessibilityData(
    val contentDescription: String? = null
)
