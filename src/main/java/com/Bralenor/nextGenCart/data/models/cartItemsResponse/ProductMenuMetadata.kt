/*
 * Menu identifiers for a product; category code and option are typed Any.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class ProductMenuMetadata(
    val menuCategoryCode: Any,
    val menuCode: String,
    val menuOpt: Any,
    val menuType: String
) : Serializable
