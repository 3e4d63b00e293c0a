/*
 * Holds one metadata entry carrying a list of values; every field defaults to null.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class MetaData(

        val key: String? = null,

        val name: String? = null,

        val values: List<String>? = null,

        val groupName: String? = null
) : Serializable
