/*
 * Serializable tip metadata joining a main layout and a top layout.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class TipsMetaData(
    val tipMainLayout: TipMainLayout,
    val tipTopLayout: TipTopLayout
):Serializable
