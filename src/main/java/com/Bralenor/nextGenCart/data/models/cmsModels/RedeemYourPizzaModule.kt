/*
 * Module flagging whether the redeem view shows, with a free item count defaulting to zero.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

data class RedeemYourPizzaModule(var showRedeemYourPizzaView : Boolean = false, var freeItemsCount : Int = 0) : Module()
