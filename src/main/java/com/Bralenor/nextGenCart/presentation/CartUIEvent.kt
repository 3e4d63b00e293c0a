/*
 * Defines every event the cart screen can be asked to react to, as one sealed hierarchy. Events
 * with nothing to carry are singleton objects, and events with data are data classes holding
 * exactly the values the handler needs. Because the parent is sealed and all subtypes are nested
 * here, a `when` expression over a CartUIEvent must cover each subtype or add an else branch.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MyAddress
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.data.models.CrossSellBottomSheetData
import com.Bralenor.nextGenCart.data.models.LoyaltyNudgeUseCaseData
import com.Bralenor.nextGenCart.data.models.Properties
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartCalculationModule
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.data.models.cmsModels.PreloadCartResources
import com.Bralenor.nextGenCart.domain.CartServerItemDataForCombo
import com.Bralenor.nextGenCart.domain.CartServerItemForSingleItem
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderData
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderItem
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem

/**
 * Adding a subtype here breaks every exhaustive `when` over this type until it gains a branch.
 * Data-class subtypes get equals, hashCode and copy from their constructor properties, so two
 * events built from equal values compare equal. Object subtypes are single instances compared by
 * identity.
 */
sealed class CartUIEvent {

    object CloseCartScreen : CartUIEvent()

    object DismissLoader : CartUIEvent()

    data class ShowCrustUpgradeSnackBar(
        val upgradedCrust: String?,
        val validItem: ValidItem
    ) : CartUIEvent()

    /**
     * The type does no range check, so the receiver must handle an index outside its list of
     * modules.
     */
    data class ScrollToAModule(
        val index: Int
    ) : CartUIEvent()

    object HideStickyPromoBanner : CartUIEvent()

    /**
     * All three arguments have defaults, so `ShowErrorBottomSheet()` yields empty title and
     * message with isNoNetworkError false. Title and message are still nullable, so a caller can
     * pass null explicitly and the handler must allow for it.
     */
    data class ShowErrorBottomSheet(
        val title: String? = "",
        val message: String? = "",
        val isNoNetworkError: Boolean = false
    ) : CartUIEvent()

    /**
     * Show and hide are separate types carrying the same ToolbarState, so the event type alone
     * decides visibility.
     */
    data class ShowStickyAddressWidget(
        val toolbarState: ToolbarState
    ) : CartUIEvent()

    data class HideStickyAddressWidget(
        val toolbarState: ToolbarState
    ) : CartUIEvent()

    data class OpenAdvanceOrderBottomSheet(
        val selectedAddress: MyAddress?,
        val moduleProps: ModuleProps?,
        val orderFulfilmentTime: String?,
        val properties: Properties?
    ) : CartUIEvent()

    data class ShowNonEDVRepeatItemCustomizationBottomSheet(
        val cartItemInDb: CartItemModel,
        val cartServerItemData: CartServerItemForSingleItem,
        val validItem: ValidItem
    ) : CartUIEvent()

    data class ShowRepeatCustomizationBottomSheetForCombo(
        val listComboItems: List<CartItemModel>,
        val cartServerItemDataForCombo: CartServerItemDataForCombo,
        val topBannerTitle: String?,
        val bottomBannerTitle: String?,
        val validItem: ValidItem
    ) : CartUIEvent()

    data class ShowAppliedOfferDetails(
        val offersResponseData: OffersResponseData,
        val invalidReason: String?
    ) : CartUIEvent()

    data class ShowMenuDetailPage(
        val cartItemInDb: CartItemModel
    ) : CartUIEvent()
    /**
     * edvItemsInDb is a mutable ArrayList held by reference, so changing that list after the event
     * is built also changes this event's contents and its equality.
     */
    data class ShowMenuDetailPageForEDVItems(
        val edvItemsInDb: ArrayList<CartItemModel>,
        val position: Int,
        val isSameItem: Boolean
    ) : CartUIEvent()

    data class PreLoadResourcesOnCmsResponse(
        val preloadCartResources: PreloadCartResources
    ) : CartUIEvent()

    object OpenCouponsPage : CartUIEvent()

    object OpenHomePage : CartUIEvent()

    object OpenLocationSettings : CartUIEvent()

    /**
     * This is the only `var` property in the hierarchy. Reassigning it after construction changes
     * the event's equals and hashCode results.
     */
    data class ShowDeliveryGuaranteeBottomSheet(
        var module: List<Module>?
    ) : CartUIEvent()

    data class ShowRemoveLastItemConfirmationBottomSheetForSingleItem(
        val cartItemInDb: CartItemModel,
        val validItem: ValidItem,
        val itemType: String?
    ) : CartUIEvent()

    data class ShowRemoveLastItemConfirmationBottomSheetForDynamicCombo(
        val validItem: ValidItem,
        val itemType: String?
    ) : CartUIEvent()

    data class ShowRemoveLastItemConfirmationBottomSheetForEDV(
        val validItem: ValidItem,
        val productType: String?
    ) : CartUIEvent()

    /**
     * A single flag selects between two navigation outcomes for the coupon action.
     */
    data class PerformNavActionForHorizontalVerticalCoupon(
        val openMenuPage: Boolean
    ) : CartUIEvent()

    object OpenLoginScreen : CartUIEvent()

    data class EditActionOnDynamicCombo(
        val comboDefinition: ComboDefinition,
        val cartItemInDb: CartItemModel
    ) : CartUIEvent()

    /**
     * The default argument builds a fresh CartPromoBannerModule each time the event is created
     * without one.
     */
    data class ShowStickyPromoBanner(
        val cartPromoBannerModule: CartPromoBannerModule = CartPromoBannerModule()
    ) : CartUIEvent()

    data class SetVisibilityOfAddressShimmer(
        val show: Boolean
    ) : CartUIEvent()

    object OpenMenuPage : CartUIEvent()
    /**
     * This has the same four fields as OnClickOfSetLocationAndAddNewAddress below. Only the type
     * tells a `when` which of the two flows triggered it.
     */
    data class OnClickOfAddNewAddress(
        val isLocationFromIP: Boolean,
        val currentLatitude: Double,
        val currentLongitude: Double,
        val address: String
    ) : CartUIEvent()

    /**
     * Unlike the click events, this one drops isLocationFromIP and carries only the coordinates
     * and address text.
     */
    data class OpenAddNewAddressScreen(
        val currentLatitude: Double,
        val currentLongitude: Double,
        val address: String
    ) : CartUIEvent()

    /**
     * rewardCount is carried as text, so any number formatting happens before the event is built.
     * allItemsRedeemed defaults to false when omitted.
     */
    data class ShowAllItemsRedeemedForLoyaltyToast(
        val rewardCount: String,
        val allItemsRedeemed: Boolean = false
    ) : CartUIEvent()

    data class PerformBannerNavigation(
        val navAction: String,
        val eventLabel: String
    ) : CartUIEvent()

    /**
     * promoCode and cartSavings are non-null, while confettiMessage may be null and needs handling
     * at the receiver.
     */
    data class ShowCouponAppliedConfettiAnimation(
        val confettiMessage: String?,
        val promoCode: String,
        val cartSavings: Double
    ) : CartUIEvent()

    data class UpdateLoyaltyNudgeBottomSheetData(
        val crossSellBottomSheetData: CrossSellBottomSheetData
    ) : CartUIEvent()

    /**
     * Two independent flags give four possible combinations, and the handler decides which of them
     * are meaningful.
     */
    data class PerformCheckoutAction(
        val openNextGenPaymentPage: Boolean,
        val isViaPayOnlineCTA: Boolean
    ) : CartUIEvent()

    data class ShowCouponApplicableItemsBottomSheet(
        val promoDiscountAllocationItem: PromoDiscountAllocationItem
    ) : CartUIEvent()

    /**
     * The two booleans record which entry point opened the sheet, alongside the nudge data itself.
     */
    data class OpenLoyaltyNudgeBottomSheet(
        val loyaltyNudgeUseCaseData: LoyaltyNudgeUseCaseData,
        val isThroughCodHandlingUi: Boolean,
        val isOpenedThroughCashSelectedPayCta: Boolean
    ) : CartUIEvent()

    data class OpenAddressesOnViewMoreIconFromSticky(
        val isDelivery: Boolean,
        val selectedPickUpStoreData: String?,
        val orderType: String
    ) : CartUIEvent()

    data class UpdateAbstractPricingBottomSheetData(
        val calculationModule: CartCalculationModule
    ) : CartUIEvent()

    object OpenOffersPage : CartUIEvent()

    data class ShowAbstractPricingBottomSheet(
        val cartCalculationModule: CartCalculationModule
    ) : CartUIEvent()

    /**
     * cashPaymentLoaderData is nullable, so the payment page must be reachable without loader
     * content.
     */
    data class OpenNextGenPaymentPage(
        val placeOrder: Boolean,
        val isActionViaPayOnlineButton: Boolean,
        val cashPaymentLoaderData: CashPaymentLoaderData?
    ) : CartUIEvent()
    object OpenTrackOrderPage : CartUIEvent()

    /**
     * Both the list reference and its contents are nullable-aware at the type level only for the
     * list itself. Items inside are non-null CashPaymentLoaderItem values.
     */
    data class PreLoadImages(
        val list: ArrayList<CashPaymentLoaderItem>?
    ) : CartUIEvent()
    data class OnClickOfSetLocationAndAddNewAddress(
        val isLocationFromIP: Boolean,
        val currentLatitude: Double,
        val currentLongitude: Double,
        val address: String
    ) : CartUIEvent()

    // Never instantiated; reading the value always throws.
    class ShowToast protected constructor() : CartUIEvent() {
        val message: String
            get() = throw NullPointerException()
    }

    // Never instantiated; reading the value always throws.
    class PerformNavigation protected constructor() : CartUIEvent() {
        val navAction: String
            get() = throw NullPointerException()
    }
    /**
     * These remaining objects carry no payload, so any data they need must come from state the
     * handler already holds.
     */
    object RefreshCart: CartUIEvent()

    object ShowAnimation : CartUIEvent()

    object ShowLoader : CartUIEvent()

    object ShowLoyaltyBottomSheet : CartUIEvent()

    object ShowShimmer : CartUIEvent()

    object ModuleEvent : CartUIEvent()
}
