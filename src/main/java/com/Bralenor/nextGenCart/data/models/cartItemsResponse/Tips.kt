/*
 * Serializable tip state; every server-side field defaults to null, so any may be absent.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsResponse

import java.io.Serializable

data class Tips(
    val amount: String? = null,
    val autoApply: Boolean? = null,
    val removed: Boolean? = null,
    val metadata: TipsMetaData? = null,
    var showTipAnimation: Boolean = true,
    var localAutoTipChecked: Boolean? = false
) : Serializable {
}
