/*
 * Carries wallet details, a nullable checked flag and a sub-section name as a cart Module.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.nextGenCart.data.models.cartItemsResponse.WalletDetails

data class CartWalletModule(
    var walletDetail: WalletDetails?= null,
    var isWalletChecked:Boolean?=null,
    var subSectionName:String?=null
) : Module()
