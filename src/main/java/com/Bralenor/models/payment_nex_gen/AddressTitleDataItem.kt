/*
 * Holds title, subtitle and icon texts, plus separate now and later titles and image URLs; only
 * titleIcon is mutable.
 */
package com.Bralenor.models.payment_nex_gen

data class AddressTitleDataItem(
    val title: String?,
    var titleIcon: String?,
    val subTitle: String?,
    val subIcon: String?,
    val nowTitle: String?,
    val laterTitle: String?,
    val imageUrlNow : String?,
    val imageUrlLater : String?
)
