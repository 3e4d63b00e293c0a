/*
 * Holds the server's display settings for one cart module, where each null means the setting was
 * not sent. Because every constructor parameter has a default, Kotlin also gives the class a
 * no-argument constructor. Gson can build an instance through that constructor and then set each
 * field it finds by name, so fields absent from the JSON keep null. As a data class, equality,
 * hashing and copy cover all fields. Parcelling goes through Java serialization of the whole
 * object rather than field-by-field writes, so a Bundle round trip returns a new instance equal to
 * the one written.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The CMS "moduleProps" of a cart module: texts, icons, colours and switches that the server sends
 * for each widget. Every field is optional; Gson fills them by field name. `type` names the widget
 * (CART_COUPON, MODULE_EMPTY_WIDGET...). It travels in a Bundle as a Parcelable that carries itself
 * as one Serializable.
 */
data class ModuleProps(
    var type: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var leftIcon: String? = null,
    var payTitle: String? = null,
    var expiryTextColorCode: String? = null,
    var tsgLabel: String? = null,
    var checkbox: String? = null,
    var checkboxSelected: String? = null,
    var taxesAndChargesLabel: String? = null,
    var isVerticalOrientationType: Boolean? = null,
    var bpgImageHeight: Int? = null,
    var bpgImageWidth: Int? = null,
    var themeToolbarCouponCtaText: String? = null,
    var themeToolbarCouponCtaIconUrl: String? = null,
    var payOnlineBtnTextForCODHandlingExp: String? = null,
    var payOnDeliveryBtnTextForCODHandlingExp: String? = null,
    var offerAppliedAnimation: String? = null,
    var savingStripTitle: String? = null,
    var savingStripIcon: String? = null,
    var bottomStripBackgroundColor: String? = null,
    var bottomStripIconLottieUrl: String? = null,
    // cart items
    var customiseText: String? = null,
    var customiseMessageText: String? = null,
    var disableCustomisationMessageNudge: Boolean? = null,
    var showSavingsForFlatPriceItems: Boolean? = null,
    var showSavingsForCombo: Boolean? = null,
    var crustUpgradeSectionTitle: String? = null,
    var disableCrustUpgradeOnCart: Boolean? = null,
    var blockedCrustUpgrade: String? = null,
    var addMoreItemsText: String? = null,
    var edvBannerText: String? = null,
    var edvBannerYouAreSavingText: String? = null,
    var redeemYourPizzaText: String? = null,
    var selectButtonText: String? = null,
    // cross sell
    var selectAllFilter: String? = null,
    var recentlyOrderedItemsCategoryTitle: String? = null,
    var recentlyOrderedItemsCategoryId: String? = null,
    var recentlyOrderedTabIndexPosition: String? = null,
    // address and delivery guarantee
    var newDeliveryGuaranteeIndicatorImage: String? = null,
    var deliveryGuaranteeFeaturesImage: String? = null,
    var deliveryGuaranteeNotApplicableForBulkOrderMessage: String? = null,
    var deliveryGuaranteeNotApplicableDefaultReason: String? = null,
    var irctcBannerText: String? = null,
    var irctcBannerTextColor: String? = null,
    var irctcBannerBgColor: String? = null,
    var irctcBannerImgUrl: String? = null,
    var irctcReadMoreText: String? = null,
    var irctcReadMoreTextColor: String? = null,
    var irctcChevronImgUrl: String? = null,
    var advanceOrderDeliveryLabel: String? = null,
    var advanceOrderDineInLabel: String? = null,
    var advanceOrderPickUpLabel: String? = null,
    var advanceOrderTakeawayLabel: String? = null,
    // loyalty
    var loyaltyTitle: String? = null,
    var loyaltySubTitle: String? = null,
    var loyaltyPointsInfo: String? = null,
    var loyaltyEnrollCTAtext: String? = null,
    var loyaltyAddItemCTAtext: String? = null,
    var loyaltyNavigation: Boolean? = null,
    var disableEnrolledUserCount: Boolean? = null,
    var maxDeficitToOpenLoyaltyNudge: String? = null,
    var loyaltyNudgeFeatureSwitch: Boolean? = null,
    var loyaltyNudgePreTitle: String? = null,
    var loyaltyNudgePreTitleCulminatingTransaction: String? = null,
    var loyaltyNudgePreSubTitle: String? = null,
    var loyaltyNudgePostTitle: String? = null,
    var loyaltyNudgePostTitleCulminatingTransaction: String? = null,
    var loyaltyStateProgressIconUrl: String? = null,
    var loyaltyPreMovProgressIconUrl: String? = null,
    var movFulfilledProgressBackgroundColor: String? = null,
    // coupons
    var couponTimerPrefixText: String? = null,
    var couponTimerTextColor: String? = null,
    var couponTimerLottieUrl: String? = null,
    var couponTimerLayoutFillColor: String? = null,
    var couponTimerLayoutStrokeColor: String? = null,
    var daysLimitToStartShowingCouponTimer: String? = null,
    var showOldTimerLayoutOnCouponPage: Boolean? = null,
    var exclusiveCouponUnlockingTitle: String? = null,
    var exclusiveCouponUnlockingBtnText: String? = null,
    var exclusiveCouponUnlockedTitle: String? = null,
    var exclusiveCouponLoadingDurationMillis: String? = null,
    // cash loader
    var payWithCashSuffixText: String? = null,
    var payPreTitle: String? = null,
    var payIcon: String? = null,
    var dominosWalletIcon: String? = null,
    var locationDeliveryPreTitle: String? = null,
    var locationDeliveryIcon: String? = null,
    var locationNonDeliveryPreTitle: String? = null,
    var locationNonDeliveryIcon: String? = null,
    var locationCurbsidePostTitle: String? = null,
    var etaDeliveryPreTitle: String? = null,
    var etaDeliveryPreTitleAdvanceOrder: String? = null,
    var etaDeliveryIcon: String? = null,
    var etaDinePreTitle: String? = null,
    var etaDineInPreTitleAdvanceOrder: String? = null,
    var etaDineInIcon: String? = null,
    var etaPickupPreTitle: String? = null,
    var etaTakeawayPreTitleAdvanceOrder: String? = null,
    var etaPickupIcon: String? = null,
    var etaCurbsidePreTitle: String? = null,
    var etaCurbsidePreTitleAdvanceOrder: String? = null,
    var etaCurbsideSubtitle: String? = null,
    var defaultDineInEtaDisplay: String? = null,
    var defaultPickupEtaDisplay: String? = null,
    var defaultCurbsideEtaDisplay: String? = null,
    var newCashDistanceLimitInKm: String? = null,
    var newCashDistanceLimitColor: String? = null,
    var newCashLoaderDurationInSecond: String? = null,
) : Parcelable, Serializable {

    // flags is ignored. Every field is a String, Boolean or Int, all of them serializable, so no
    // field needs parcel code of its own.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Adding a field needs no change here. Since no serialVersionUID is declared, Java
        // serialization derives one from the class shape, and any new or renamed field changes
        // that value.
        parcel.writeSerializable(this)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int = 0

    // Named CREATOR so Android finds the static CREATOR field that Parcelable requires; Kotlin
    // exposes a named companion object as a static field under its name.
    companion object CREATOR : Parcelable.Creator<ModuleProps> {
        /**
         * Reads back exactly one Serializable value, so it pairs only with writeToParcel above;
         * the cast throws if the value read is null or of another type.
         */
        override fun createFromParcel(parcel: Parcel): ModuleProps =
            parcel.readSerializable() as ModuleProps

        /**
         * Supplies the array Parcel needs when reading a typed array; the slots start null and are
         * filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<ModuleProps?> = arrayOfNulls(size)
    }
}
