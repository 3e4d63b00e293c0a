/*
 * Mutable card state whose fields all default to null or false, so it can be built with no
 * arguments.
 */
package com.Bralenor.edv.data.models

import com.Bralenor.models.MenuItemModel

data class BottomCardModel(
    var pizzaItem: MenuItemModel? = null,
    var toShowShimmer: Boolean = false,
    var position : String? = null,
    var deleteIconUrl : String?= null,
    var unSelectedPizzaURL : String? = null
)
