/*
 * Defines the closed set of actions that cart modules can emit, each either a payload-free
 * singleton or a data class holding the values the receiver needs, such as cart items, coupons,
 * tip values or event fields. Code that builds an action fills its fields; code that receives a
 * ModuleAction branches on its subtype. There is no shared state, and
 * ShowAppliedCouponDetailsBottomSheet is the only subtype with mutable fields.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.content.Context
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.Properties
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartLoyaltyModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartWalletModule
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.domain.CartCouponCarouselItem
import com.Bralenor.nextGenCart.domain.models.PizzaUpgradeItem

/**
 * Because the class is sealed, every subtype is declared below, so a when expression over a
 * ModuleAction must name each one or add an else branch; adding a subtype makes such exhaustive
 * when expressions fail to compile until they handle it.
 */
sealed class ModuleAction {
    /**
     * Both fields are var with null defaults, so ShowAppliedCouponDetailsBottomSheet() is valid
     * and either field can be set later; equals and hashCode read the current values, so a change
     * after creation alters both.
     */
    data class ShowAppliedCouponDetailsBottomSheet(
        var invalidReason: String? = null,
        var coupon: String? = null
    ) : ModuleAction()
    /**
     * Only couponType is required; invalidReason may be null when there is no reason to pass
     * along.
     */
    data class RemoveOffer(val couponType: String, val invalidReason: String?) : ModuleAction()
    /**
     * Objects such as BackPressed have exactly one instance and no payload, so matching with is or
     * with == gives the same result.
     */
    object BackPressed : ModuleAction()
    data class SendCartCrossSellLaunchEvent(val filtersSize: Int?, val productsSize: Int?) : ModuleAction()
    data class SetIsTipRemoved(val isTipRemoved: Boolean) : ModuleAction()
    object RefreshCart  : ModuleAction()
    object RefreshOffers : ModuleAction()
    object NavigateBack : ModuleAction()
    object NavigateToMenu : ModuleAction()
    object NavigateToOffers : ModuleAction()
    object OnLoyaltyInfoClick : ModuleAction()
    /**
     * ExpandCombo and ContractCombo hold the same two fields but are distinct types, so an
     * ExpandCombo never equals a ContractCombo with the same comboId.
     */
    data class ExpandCombo(val comboId: String, val comboName: String?) : ModuleAction()
    data class ContractCombo(val comboId: String, val comboName: String?) : ModuleAction()
    object HideComboSelection : ModuleAction()
    object OnOffersClick : ModuleAction()
    // Sent by the coupon widget's line of the items the applied coupon covers.
    object ShowCouponApplicableItems : ModuleAction()
    /**
     * Equality covers all eleven fields, so two adds of the same itemSku at different itemPosition
     * values are different actions; discountPercentage may be null independently of the
     * isDiscountedItem flag.
     */
    data class OnCrossSellItemAddAction(
        val category: String?,
        val categoryPosition: Int,
        val itemName: String?,
        val itemsCountInCategory: Int,
        val itemSku: String?,
        val itemPrice: String?,
        val itemPosition: Int,
        val isPopularItem: Boolean,
        val isDiscountedItem: Boolean,
        val discountPercentage: Int?,
        val isFreeItem : Boolean
    ) : ModuleAction()
    data class LoyaltyWidgetImpressionEvent(val isUserEnrolled: Boolean, val rewardsMsg: String) : ModuleAction()
    data class StoreOptionalChargesInPref(val optionalChargesKeyList: List<String>) : ModuleAction()
    data class ShowAllLoyaltyItemsRedeemedMessage(val rewardCount: String, val allItemsRedeemed: Boolean) : ModuleAction()
    data class OnWalletImpressionEvent(
        val isSelected: Boolean,
        val cartWalletModule: CartWalletModule
    ) : ModuleAction()
    data class OnWalletCheckBoxClickAction(
        val isSelected: Boolean,
        val cartWalletModule: CartWalletModule
    ) : ModuleAction()
    data class CloseCustomisationMessage(
        val validItem: ValidItem,
        val nudgeMessage: String
    ) : ModuleAction()
    object ResetTipSelection : ModuleAction()
    object RetryCartLoad : ModuleAction()
    data class OnDynamicComboEditAction(val validItem: ValidItem) : ModuleAction()
    data class OnDynamicComboQuantityDecreased(val validItem: ValidItem, val savingMessage:String?) : ModuleAction()
    data class OnDynamicComboQuantityIncreased(val validItem: ValidItem, val savingMessage:String?) : ModuleAction()
    data class OnRemoveTip(val isTipRemoved: Boolean) : ModuleAction()
    object SendTipCleared : ModuleAction()
    object ToggleTipInfo : ModuleAction()
    data class OnScheduleOrderCTAClickAction(
        val moduleProps : ModuleProps?,
        val orderFulfilmentTime : String?,
        val properties : Properties?
    ) : ModuleAction()

    data class SendBillDropdownEvent(
        val isExpanded: Boolean,
        val category: String
    ) : ModuleAction()
    data class CustomizeItem(val validItem: ValidItem) : ModuleAction()
    data class CustomizeEDVItem(
        val childLineItem: ChildLineItem,
        val parentServerItem: ValidItem,
        val position: Int,
        val savingMessage: String?
    ) : ModuleAction()
    data class IsAutoTipAppliedApiCall(val autoTip: Boolean) : ModuleAction()
    object SubmitTip : ModuleAction()
    /**
     * refreshAbstractPricing defaults to false, so a caller that passes only the calculation gets
     * false.
     */
    data class OptionalChargesClickApiCall(
        val optionalCalculation:  Calculation,
        val refreshAbstractPricing: Boolean = false

    ) : ModuleAction()

    data class SendPromoBannerImpressionEvent(val eventLabel: String?) : ModuleAction()

    data class OnClickActionForCartDynamicComboWidget(
        val actionType: String,
        val savingsText: String?,
        val validItem: ValidItem
    ) : ModuleAction()
    data class SendTooltipEvent(val category: String, val subCategory: String) : ModuleAction()
    /**
     * promoCode is required, while the offer data and the description may both be null.
     */
    data class BestOfferApplied(
        val promoCode: String,
        val offersResponseData: OffersResponseData?,
        val bestOfferDescription: String?
    ) : ModuleAction()
    data class ApplyCartCarouselCoupon(
        val cartCouponCarouselItem: CartCouponCarouselItem,
        val couponRank: Int
    ) : ModuleAction()
    data class CarouselInApplicableCouponImpressionEvent(
        val couponRank: Int,
        val carouselItem: CartCouponCarouselItem
    ) : ModuleAction()
    data class CrossSellItemImpression(
        val position: Int,
        val skuId: String?,
        val category: String?,
        val itemPrice: String?,
        val itemName: String?,
        val savings: String?
    ) : ModuleAction()
    object CarouselDismissed : ModuleAction()
    data class SendBpgImpressionEvent(val isBpgVisible: String) : ModuleAction()
    /**
     * position is a String here, unlike the Int positions in other actions, so an index must be
     * turned into text before this action is built.
     */
    data class SelectedTipAmount(val tips: String?, val tipLabel: String?, val position: String) : ModuleAction()
    data class SendTipErrorMessage(val errorMessage: String,val customAmount: String) : ModuleAction()
    /**
     * chargeLabel is private and cannot be read from outside the instance, yet as a primary
     * constructor property it still takes part in equals, hashCode and toString.
     */
    data class SendOptionalChargesImpressionEvent(private val chargeLabel: String) : ModuleAction()
    data class PerformNavActionForHorizontalVerticalCoupon(
        val openMenuPage: Boolean,
        val carouselItem: CartCouponCarouselItem,
        val couponRank: Int

    ) : ModuleAction()
    object ShowAddTipSheet  : ModuleAction()
    /**
     * Unlike the decrease action below, which carries only the item, the increase action also
     * carries three optional texts, and any of them may be null.
     */
    data class OnEDVItemQuantityIncreasedClicked(val validItem: ValidItem,val topBannerTitle: String?,val bottomBannerTitle: String?, val savingText: String?) : ModuleAction()
    data class OnEDVItemQuantityDecreasedClicked(val validItem: ValidItem) : ModuleAction()
    class CustomizeItemUnavailable protected constructor() : ModuleAction() {
        // Holds no item; reading it always throws.
        val validItem: ValidItem
            get() = throw NullPointerException()
    }
    data class OnLoyaltyEnrollNowClick(val loyaltyModule : CartLoyaltyModule) : ModuleAction()
    data class OnLoyaltyAddItemClick(val eventLabel: String) : ModuleAction()
    object OnItemsUpdated : ModuleAction()
    object OnLoginClick : ModuleAction()

    object OnRemoveNudge : ModuleAction()
    /**
     * Only validItem is required; savingMessage defaults to null and both flags default to false,
     * so OnDecreaseItemQuantityClicked(item) describes a plain item with no saving text.
     */
    data class OnDecreaseItemQuantityClicked(val validItem: ValidItem, val savingMessage: String? = null, val isFreeItem: Boolean = false, val isLoyaltyItem: Boolean = false) : ModuleAction()
    /**
     * This action has the same defaults as the decrease action, yet it is a separate type, so the
     * two never compare equal.
     */
    data class OnIncreaseItemQuantityClicked(val validItem: ValidItem, val savingMessage: String? = null, val isFreeItem: Boolean = false, val isLoyaltyItem: Boolean = false) : ModuleAction()
    /**
     * The list is private and nullable, but it still feeds equals, hashCode and toString; two
     * actions with equal lists, or both null, compare equal.
     */
    data class RemoveOutOfStockItemsAction(private val listInvalidItem: List<ValidItem>?) : ModuleAction()
    data class OnPizzaUpgradeSelected(
        val pizzaUpgradeItem : PizzaUpgradeItem,
        val validItem: ValidItem,
        val position: Int,
        val pizzaUpgradeTitle: String
    ) : ModuleAction()
    data class OnCrossSellCategorySelected(val category: String?, val categoryPosition: Int, val itemsCountInCategory: Int) : ModuleAction()

    data class SendCrustUpgradeScrollEndEvent(val crustUpgradeTitle: String, val upgradesListSize: Int) : ModuleAction()

    /**
     * This action has the same four fields as OnPizzaUpgradeSelected, but as a separate type it
     * never equals a selection built from the same values.
     */
    data class SendCrustUpgradeImpressionEvents(val pizzaUpgradeItem: PizzaUpgradeItem,
                                                val validItem: ValidItem,
                                                val position: Int,
                                                val pizzaUpgradeTitle: String
    ) : ModuleAction()
    /**
     * isFromLoyaltyNudge is a nullable Boolean, so it has three states: true, false and null.
     */
    data class OnCrossSellAddAction(val product: Product, val positionForEvent: Int, val isVeg: Boolean, val saving: String?, val isFromLoyaltyNudge: Boolean?) : ModuleAction()
    data class OnBannerNavClick(val navAction: String, val eventLabel : String?) : ModuleAction()
    class SendCrustUpgradeImpressionEvent protected constructor() : ModuleAction() {
        // Holds no value; reading it always throws.
        val impressionStrEvent: String
            get() = throw NullPointerException()
    }

    /**
     * All three fields default to null, so NavToBenefitsPage() is a valid action with no payload
     * values.
     */
    data class NavToBenefitsPage(
        val userAction: String? = null,
        val context: Context? = null,
        val bpgMessage: String? = null
    ) : ModuleAction()

    data class ScrollToEndOfCrossSell(val totalCount: Int) : ModuleAction()

    // Sent by the address, list, tip, calculation and free item widgets.
    object OpenLoyaltyPage : ModuleAction()
    object OpenOffers : ModuleAction()
    object OpenCartPage : ModuleAction()
    object ReturnToCart : ModuleAction()
    object ScrollToTop : ModuleAction()
    object SendAllTips : ModuleAction()
    object ShowTipSheet : ModuleAction()
    object SelectAllItems : ModuleAction()
    // Sent by a coupon carousel row when its exploding coupon's countdown ends.
    object CouponTimerExpired : ModuleAction()
    /**
     * The list position travels with the item, so a receiver gets both without looking the item up
     * again.
     */
    data class DeleteItem(val validItem: ValidItem, val position: Int) : ModuleAction()
    /**
     * This is a general event carrier, and either the name or the value may be null.
     */
    data class ModuleEvent(val eventName: String?, val eventValue: String?) : ModuleAction()
    /**
     * All three fields are non-null, so the old SKU, the new SKU and the portion index must all be
     * known before this action is built.
     */
    data class UpdateParentSku(val newParentSkuId: String, val oldParentSkuId: String, val portionIndex: Int) : ModuleAction()
}
