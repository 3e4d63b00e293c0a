/*
 * Describes one cash-payment loader row's icon, title and subtitle texts and colors;
 * subtitleFontSizeDefault defaults to true.
 */
package com.Bralenor.nextGenCart.domain

import java.io.Serializable

data class CashPaymentLoaderItem(
    val iconUrl:String? = null,
    val title:String? = null,
    val titleColor:String? = null,
    val subTitle:String? = null,
    val subTitleColor:String? = null,
    val subtitleFontSizeDefault: Boolean = true
):Serializable
