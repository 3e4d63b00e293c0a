/*
 * Defines the closed set of actions the cart screen can send to its handler. Actions with no data
 * are singleton objects; the rest are data classes that carry items, list positions, flags or
 * labels. Because the class is sealed, a when over CartActionEvent can be exhaustive, so adding a
 * subtype forces every such when without an else branch to handle it. Objects compare by identity,
 * and data classes compare by their constructor values.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.PickUpStation
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem

sealed class CartActionEvent {
    /**
     * equals, hashCode and toString are written by hand here and use only paymentOptions. A null
     * value hashes to 0, so any two instances whose options are both null are equal and share a
     * hash.
     */
    class PaymentOfferApplied protected constructor(): CartActionEvent(){
        val paymentOptions: PaymentOptions? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentOfferApplied) return false
            return paymentOptions == other.paymentOptions
        }

        override fun hashCode(): Int = paymentOptions?.hashCode() ?: 0

        override fun toString(): String = "PaymentOfferApplied(paymentOptions=$paymentOptions)"
    }

    /**
     * Each of these objects is a single instance, so a when branch can match it with is or by ==,
     * and the result is the same.
     */
    object NoPayloadEventP: CartActionEvent()
    object NoPayloadEventQ: CartActionEvent()
    object NoPayloadEventR: CartActionEvent()
    object NoPayloadEventG: CartActionEvent()
    object NoPayloadEventI: CartActionEvent()
    object NoPayloadEventN: CartActionEvent()
    object NoPayloadEventL: CartActionEvent()
    object NoPayloadEventD: CartActionEvent()
    object NoPayloadEventE: CartActionEvent()
    object NoPayloadEventM: CartActionEvent()
    object NoPayloadEventV: CartActionEvent()
    data class SetReorderId(val reorderId: String): CartActionEvent()
    /**
     * Both flags default to false, so OpenNextPaymentPage() equals OpenNextPaymentPage(false,
     * false).
     */
    data class OpenNextPaymentPage(val placeOrder: Boolean = false, val isActionViaPayOnlineButton: Boolean = false) : CartActionEvent()
    data class AddCustomizedItemToCart(val cartItemModel: CartItemModel, val validItem: ValidItem): CartActionEvent()
    data class AddEDVItemsToCart(val edvItemsList: List<CartItemModel>, val validItem: ValidItem): CartActionEvent()
    data class SendPromoBannerClickEvent(val eventLabel: String?): CartActionEvent()
    data class CheckIfLoyaltyNudgeAllowedAtCheckout(val isOpenedThroughCashSelectedPayCta: Boolean, val isViaPayOnlineCta: Boolean): CartActionEvent()
    data class ListScrollFirstVisibleItemPositionChanged(val itemPosition: Int): CartActionEvent()
    data class ListScrollFirstCompletelyVisibleItemPositionChanged(val position: Int): CartActionEvent()
    data class ShownAllPizzaRedeemedMessage(val message : String) : CartActionEvent()
    data class AddNewPizzaWithoutCustomization(val cartItemInDb: CartItemModel, val validItem: ValidItem): CartActionEvent()
    data class RemoveCustomizedSingleItem(val cartItemModel: CartItemModel,val validItem: ValidItem): CartActionEvent()
    data class GetCurbsideStationList(val selectedStation: PickUpStation): CartActionEvent()
    /**
     * eventLabel is private, but the data class still uses it in its generated equals, hashCode
     * and toString.
     */
    data class SendCartToCouponEvent(private val eventLabel:String?): CartActionEvent()
    data class RemoveLastDynamicCombo(val validItem: ValidItem): CartActionEvent()
    data class RemoveLastEDVCombo(val validItem: ValidItem): CartActionEvent()
    // Sent by the cart screen and its error sheet.
    object RefreshCart : CartActionEvent()
    object AddressChanged : CartActionEvent()
    object ListScrolledToEnd : CartActionEvent()
    object RefreshCartForAdvanceOrder : CartActionEvent()
    object NoPayloadEvent : CartActionEvent()
    object AddressSheetDismissed : CartActionEvent()
    object AdvanceOrderTimeSelected : CartActionEvent()
    object OnMilestoneOfferDismissed : CartActionEvent()
    object RefreshAddress : CartActionEvent()
    object RefreshAfterRequest : CartActionEvent()
    object AddNewAddress : CartActionEvent()
    object SetLocationAddAddress : CartActionEvent()
    object ToolbarAddressClicked : CartActionEvent()
    object OnScreenDestroyed : CartActionEvent()
    object Reload : CartActionEvent()
    /**
     * Carries only a ValidItem, unlike the item events above that pair it with a CartItemModel or
     * a list of them.
     */
    data class ValidItemEvent(val validItem: ValidItem) : CartActionEvent()
}
