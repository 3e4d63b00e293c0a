/*
 * Defines the closed set of events the cart screen can raise: taps, bottom-sheet opens and closes,
 * and sends that carry item, offer, loyalty, address and payment data. Each case is either a
 * singleton object with no payload or a data class whose constructor fields are the payload.
 * Because the class is sealed, a `when` over CartScreenEvent can be checked for exhaustiveness, so
 * adding a case makes every exhaustive `when` fail to compile until it handles the new case. No
 * state is held here.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.domain.ApplicableItemRow
import com.Bralenor.nextGenCart.domain.CartOfferSelection

/**
 * All subclasses are nested in this sealed class, so this body is the complete list of events.
 */
sealed class CartScreenEvent {
    /**
     * Takes an ArrayList of cart rows, while the single-item case below takes one CartItemModel.
     * The list is mutable, and data-class equals and hashCode read its current contents, so
     * changing the list after sending changes how the event compares.
     */
    data class AddNewCustomizationForEdvItem(val cartItemsInDb: ArrayList<CartItemModel>, val validItem: ValidItem) :
        CartScreenEvent()

    data class AddNewCustomizationForSingleItem(val cartItemInDb: CartItemModel, val validItem: ValidItem) :
        CartScreenEvent()

    /**
     * itemType is nullable here and in the other sheet events that carry it, so whatever consumes
     * them must accept a missing type.
     */
    data class CancelLastCustomizedItemConfirmationBottomSheet(val itemType: String?) :
        CartScreenEvent()

    data class CloseRepeatCustomizationBottomSheet(val itemType: String?) : CartScreenEvent()
    data class CrossTapRemoveLastCustomizedItemConfirmationBottomSheet(val itemType: String?) :
        CartScreenEvent()

    /**
     * Both the removed offer and the reason may be null.
     */
    data class OnOfferRemovedFromMoreDetailsBottomSheet(val offerRemoved: String?, val invalidReason: String?) :
        CartScreenEvent()

    /**
     * An object is a single instance, so two sends of it are equal and carry nothing to tell them
     * apart.
     */
    object ReturnToCartEvent : CartScreenEvent()
    // Address call-to-action taps on the cart screen.
    object AddAddressEvent : CartScreenEvent()
    object SetLocationAddAddressEvent : CartScreenEvent()
    object AddNewAddressEvent : CartScreenEvent()

    data class RemoveItemConfirmationDialogLaunchEvent(val itemType: String?) : CartScreenEvent()
    object ProceedToCheckoutEvent : CartScreenEvent()

    object ShowEmptyCartEvent : CartScreenEvent()

    object RefreshCartEvent : CartScreenEvent()
    /**
     * Shares its five fields with the impression event below. position is always present, but
     * deficitAmount and noOfItemsAvailable may be null.
     */
    data class SendAddLoyaltyNudgeAddItemsEvent(
        val rewardMessage: String,
        val deficitAmount: String?,
        val product: Product,
        val position: Int,
        val noOfItemsAvailable: Int?
    ) : CartScreenEvent()

    /**
     * As a data class, two impressions with equal fields compare equal. For example, the same
     * product at position 2 with the same message gives equal events.
     */
    data class SendAddLoyaltyNudgeItemImpressionEvent(
        val rewardMessage: String,
        val deficitAmount: String?,
        val product: Product,
        val position: Int,
        val noOfItemsAvailable: Int?
    ) : CartScreenEvent()

    object ClearCartEvent : CartScreenEvent()
    object OpenPaymentOptionsEvent : CartScreenEvent()
    data class SendCalculationDropdownEvent(val isOpened: Boolean, val calculation: Calculation) :
        CartScreenEvent()

    object CloseAllSheetsEvent : CartScreenEvent()
    data class SendChangePaymentModeEvent(val lastPaymentData: PaymentOptions?) : CartScreenEvent()
    object DismissCrossSellEvent : CartScreenEvent()
    /**
     * The two lists use different element types, ApplicableItemRow and CartOfferSelection, so
     * items cannot move between them without conversion.
     */
    data class SendCouponApplicableItemsEvent(
        val applicableItems: List<ApplicableItemRow>,
        val nonApplicableItems: List<CartOfferSelection>
    ) : CartScreenEvent()

    data class SendCrossSellNudgeExpandCollapseEvent(
        val crossSellBottomSheetData: CrossSellBottomSheetData?,
        val rewardMessage: String,
        val isOpening: Boolean,
    ) : CartScreenEvent()

    data class SendCrustUpgradeSnackBarCloseEvent(val validItem: ValidItem, val nudgeText: String) :
        CartScreenEvent()

    object ApplyCouponEvent : CartScreenEvent()
    data class SendDialogBtnClickEvent(
        val message: String?,
        val btnText: String?,
        val action: String?
    ) : CartScreenEvent()

    object ShowCouponsEvent : CartScreenEvent()
    data class SendErrorDialogEvent(
        val title: String?,
        val message: String?,
        val primaryCta: String?,
        val secondaryCta: String?
    ) : CartScreenEvent()

    object OpenOfferDetailsEvent : CartScreenEvent()
    object CloseOfferDetailsEvent : CartScreenEvent()
    object ShowCrustUpgradeEvent : CartScreenEvent()
    object ShowLoyaltyNudgeEvent : CartScreenEvent()
    /**
     * isCancelled defaults to false, so SendLevel1StateEvent(true) equals
     * SendLevel1StateEvent(true, false).
     */
    data class SendLevel1StateEvent(val isOpened: Boolean, val isCancelled: Boolean = false) :
        CartScreenEvent()

    /**
     * productsAdded is a mutable ArrayList, so the equality note on the Edv customization event
     * applies here too.
     */
    data class SendLoyaltyAppliedSuccessfullyEvent(
        val rewardMessage: String,
        val crossSellBottomSheetData: CrossSellBottomSheetData?,
        val productsAdded: ArrayList<Product>
    ) : CartScreenEvent()

    data class SendLoyaltyNudgeCloseDismissEvent(
        val isCloseButtonPressed: Boolean,
        val deficitAmount: String?,
        val noOfItemsAvailable: Int?,
        val rewardMessage: String,
        val productsAdded: ArrayList<Product>
    ) : CartScreenEvent()

    /**
     * crossSellBottomSheetData is non-null here, unlike in the expand/collapse and loyalty-applied
     * events.
     */
    data class SendLoyaltyNudgeCrossSellImpressionEvent(
        val isRefreshed: Boolean,
        val crossSellBottomSheetData: CrossSellBottomSheetData,
        val rewardMessage: String,
        val size: Int
    ) : CartScreenEvent()

    data class SendLoyaltyNudgeCrossSellReachedEndEvent(
        val deficitAmount: String?,
        val noOfItemsAvailable: Int?,
        val rewardMessage: String
    ) : CartScreenEvent()

    object LoadLoyaltyRewardsEvent : CartScreenEvent()
    object RetryCartLoadEvent : CartScreenEvent()
    data class SendOfferConfettiEvent(val topMessage: String, val bottomMessage: String) :
        CartScreenEvent()

    data class SendOfferDetailsBottomSheetCloseEvent(val invalidReason: String?) : CartScreenEvent()
    object ShowBillSummaryEvent : CartScreenEvent()
    object EditAddressEvent : CartScreenEvent()
    object ShowDeliveryInfoEvent : CartScreenEvent()
    object ContinueShoppingEvent : CartScreenEvent()
    object ShowCrossSellEvent : CartScreenEvent()
    /**
     * Carries the same nullable itemType as the close and cross-tap sheet events above.
     */
    data class TouchOutsideCustomizationBottomSheet(val itemType: String?) : CartScreenEvent()
    data class TouchOutsideLastCustomizedItemConfirmationBottomSheet(val itemType: String?) :
        CartScreenEvent()

}
