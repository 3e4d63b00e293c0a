/*
 * Holds an optional mutable display name, icon URL and text, all null by default.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Properties(
    var displayName: String? = null,
    var iconUrl: String? = null,
    var text: String? = null

):Serializable
