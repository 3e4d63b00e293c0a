/*
 * Describes one product attribute with an optional value and nested MetaData entries; all fields
 * default to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class ProductAttributes(
    val uid: String? = null,
    val name: String? = null,
    val key: String? = null,
    val displayName: String? = null,
    val description: String? = null,
    val value: String? = null,
    val metadata: List<MetaData>? = null
) : Serializable
