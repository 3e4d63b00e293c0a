/*
 * Serializable bundle of payment inputs: a cart held either as ServerCartItem or as
 * CartItemsResponse with isNexGenCart saying which, plus location, address, user, delivery
 * options, wallet choice and cash-loader data.
 */
package com.Bralenor.paymentnexgen.data

import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import java.io.Serializable

/**
 * Only selectedAddress and userDetail must be supplied. Coordinates default to 0.0 and
 * isOpenedFrom to "payment_lp". Serializing it throws NotSerializableException if a non-null
 * field's runtime type is not Serializable.
 */
data class NexGenPaymentParam(
    var isOpenedFrom: String="payment_lp",
    var cartData: ServerCartItem? = null,
    var isNexGenCart: Boolean= false,
    var nexGenCartData: CartItemsResponse?=null,
    var userLatitude: Double=0.0,
    var userLongitude: Double=0.0,
    var selectedAddress: MyAddress,
    var userDetail: UserDetail,
    var advanceTime: String?="",
    var deliveryInstruction: String?="",
    var isContactLessDelivery: Boolean= false,
    var gpsStatus: Boolean= false,
    var isDominoWalletSelected: Boolean = false,
    var cashLoaderPaymentData: CashPaymentLoaderData?=null
):Serializable
