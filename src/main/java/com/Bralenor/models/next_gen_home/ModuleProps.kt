package com.Bralenor.models.next_gen_home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Display settings of a home, menu or post-order module, parsed from its "moduleProps" JSON. Every
 * value is optional; most arrive as text (colours as "#RRGGBB", sizes and margins in dp as
 * numbers in strings, flags such as isHeroBanner or isCheckoutVisible as "true"/"false"), and the
 * cta JSON string is parsed into ctaJsonObj by the screens that show it.
 */
@Parcelize
data class ModuleProps(
    @SerializedName("afterExclusionItemCount")
    val afterExclusionItemCount: String? = null,
    @SerializedName("animation")
    val animation: String? = null,
    @SerializedName("applicableCategories")
    val applicableCategories: String? = null,
    @SerializedName("arrived_before_bottom_txt")
    val arrived_before_bottom_txt: String? = null,
    @SerializedName("arrived_before_txt")
    val arrived_before_txt: String? = null,
    @SerializedName("arrived_bottom_txt")
    val arrived_bottom_txt: String? = null,
    @SerializedName("arrived_txt")
    val arrived_txt: String? = null,
    @SerializedName("arriving_in_txt")
    val arriving_in_txt: String? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: Float? = null,
    @SerializedName("autoScroll")
    val autoScroll: Long? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("backgroundImage")
    val backgroundImage: String? = null,
    @SerializedName("backgroundImageV2")
    val backgroundImageV2: String? = null,
    @SerializedName("badgeBackgroundColor")
    val badgeBackgroundColor: String? = null,
    @SerializedName("badgeId")
    val badgeId: String? = null,
    @SerializedName("badgeTextColor")
    val badgeTextColor: String? = null,
    @SerializedName("badgeValue")
    val badgeValue: String? = null,
    @SerializedName("baking_icon")
    val baking_icon: String? = null,
    @SerializedName("bannerUrl")
    val bannerUrl: String? = null,
    @SerializedName("bgGradientColor1")
    val bgGradientColor1: String? = null,
    @SerializedName("bgGradientColor2")
    val bgGradientColor2: String? = null,
    @SerializedName("bgGradientColor3")
    val bgGradientColor3: String? = null,
    @SerializedName("bgGradientOpacityColor1")
    val bgGradientOpacityColor1: String? = null,
    @SerializedName("bgGradientOpacityColor2")
    val bgGradientOpacityColor2: String? = null,
    @SerializedName("bgGradientOpacityColor3")
    val bgGradientOpacityColor3: String? = null,
    @SerializedName("borderColor")
    val borderColor: String? = null,
    @SerializedName("bottomBorder")
    val bottomBorder: String? = null,
    @SerializedName("bottomMargin")
    val bottomMargin: String? = null,
    @SerializedName("canceled_message")
    val canceled_message: String? = null,
    @SerializedName("canceled_refund_message")
    val canceled_refund_message: String? = null,
    @SerializedName("canceled_title")
    val canceled_title: String? = null,
    @SerializedName("categoryTagList")
    val categoryTagList: String? = null,
    @SerializedName("centerTitleContainerBottomMargin")
    val centerTitleContainerBottomMargin: String? = null,
    @SerializedName("centerTitleContainerTopMargin")
    val centerTitleContainerTopMargin: String? = null,
    @SerializedName("cheesyRewardsNotificationBgColor")
    val cheesyRewardsNotificationBgColor: String? = null,
    @SerializedName("cheesyRewardsNotificationTextColor")
    val cheesyRewardsNotificationTextColor: String? = null,
    @SerializedName("cheesyRewardsTextColor")
    val cheesyRewardsTextColor: String? = null,
    @SerializedName("collectionHeaderImage")
    val collectionHeaderImage: String? = null,
    @SerializedName("collectionMenuIcon")
    val collectionMenuIcon: String? = null,
    @SerializedName("collectionNodeNameColor")
    val collectionNodeNameColor: String? = null,
    @SerializedName("collectionsDefaultLabelVisibility")
    val collectionsDefaultLabelVisibility: String? = null,
    @SerializedName("collectionsDefaultMaxCount")
    val collectionsDefaultMaxCount: String? = null,
    @SerializedName("collectionsDefaultMediaVariant")
    val collectionsDefaultMediaVariant: String? = null,
    @SerializedName("collectionsDefaultViewType")
    val collectionsDefaultViewType: String? = null,
    @SerializedName("collectionsNewUserDefaultSorting")
    val collectionsNewUserDefaultSorting: String? = null,
    @SerializedName("collectionsRepeatUserDefaultSorting")
    val collectionsRepeatUserDefaultSorting: String? = null,
    @SerializedName("colorActive")
    val colorActive: String? = null,
    @SerializedName("colorInactive")
    val colorInactive: String? = null,
    @SerializedName("columnsInGrid")
    val columnsInGrid: Int? = null,
    @SerializedName("comboAbsoluteDiscountText")
    val comboAbsoluteDiscountText: String? = null,
    @SerializedName("comboBtnCta")
    val comboBtnCta: String? = null,
    @SerializedName("comboBuilderBtnBgColor")
    val comboBuilderBtnBgColor: String? = null,
    @SerializedName("comboBuilderBtnTextColor")
    val comboBuilderBtnTextColor: String? = null,
    @SerializedName("comboBuilderBtnTitle")
    val comboBuilderBtnTitle: String? = null,
    @SerializedName("comboBuilderDescriptionColor")
    val comboBuilderDescriptionColor: String? = null,
    @SerializedName("comboBuilderPriceColor")
    val comboBuilderPriceColor: String? = null,
    @SerializedName("comboBuilderServeBgColor")
    val comboBuilderServeBgColor: String? = null,
    @SerializedName("comboBuilderServeTitleColor")
    val comboBuilderServeTitleColor: String? = null,
    @SerializedName("comboBuilderTitleColor")
    val comboBuilderTitleColor: String? = null,
    @SerializedName("comboCategoryVisibility")
    val comboCategoryVisibility: String? = null,
    @SerializedName("comboCount")
    val comboCount: String? = null,
    @SerializedName("comboDefaultDiscountText")
    val comboDefaultDiscountText: String? = null,
    @SerializedName("comboExploreBtnImage")
    val comboExploreBtnImage: String? = null,
    @SerializedName("comboExploreBtnTitle")
    val comboExploreBtnTitle: String? = null,
    @SerializedName("comboExploreBtnTitleColor")
    val comboExploreBtnTitleColor: String? = null,
    @SerializedName("comboExploreBtnVisible")
    val comboExploreBtnVisible: Boolean? = null,
    @SerializedName("comboPercentageDiscountText")
    val comboPercentageDiscountText: String? = null,
    @SerializedName("comboType")
    val comboType: String? = null,
    @SerializedName("confirmed_icon")
    val confirmed_icon: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("ctaBackgroundColor")
    val ctaBackgroundColor: String? = null,
    @SerializedName("ctaLabel")
    val ctaLabel: String? = null,
    @SerializedName("ctaTextColor")
    val ctaTextColor: String? = null,
    @SerializedName("checkoutBackgroundColor")
    val checkoutBackgroundColor: String? = null,
    @SerializedName("checkoutTextColor")
    val checkoutTextColor: String? = null,
    @SerializedName("checkoutLabel")
    val checkoutLabel: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("defaultSubtitle")
    val defaultSubtitle: String? = null,
    @SerializedName("delivered_before_title")
    val delivered_before_title: String? = null,
    @SerializedName("delivered_icon")
    val delivered_icon: String? = null,
    @SerializedName("delivered_msg")
    val delivered_msg: String? = null,
    @SerializedName("delivered_sub_txt")
    val delivered_sub_txt: String? = null,
    @SerializedName("delivered_title")
    val delivered_title: String? = null,
    @SerializedName("deliveryGuaranteeMap")
    val deliveryGuaranteeMap: String? = null,
    @SerializedName("deliveryType")
    val deliveryType: String? = null,
    @SerializedName("disableForStores")
    val disableForStores: String? = null,
    @SerializedName("dispatch_lottie")
    val dispatch_lottie: String? = null,
    @SerializedName("experiments")
    val experiments: String? = null,
    @SerializedName("failed_message")
    val failed_message: String? = null,
    @SerializedName("failed_refund_message1")
    val failed_refund_message1: String? = null,
    @SerializedName("failed_refund_message2")
    val failed_refund_message2: String? = null,
    @SerializedName("failed_title")
    val failed_title: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("gridContainerLeftMargin")
    val gridContainerLeftMargin: String? = null,
    @SerializedName("gridContainerRightMargin")
    val gridContainerRightMargin: String? = null,
    @SerializedName("headerBgColor")
    val headerBgColor: String? = null,
    @SerializedName("headerBottomMargin")
    val headerBottomMargin: String? = null,
    @SerializedName("headerImageHeight")
    val headerImageHeight: String? = null,
    @SerializedName("headerImageWidth")
    val headerImageWidth: String? = null,
    @SerializedName("headerLeftMargin")
    val headerLeftMargin: String? = null,
    @SerializedName("headerRightMargin")
    val headerRightMargin: String? = null,
    @SerializedName("headerTopMargin")
    val headerTopMargin: String? = null,
    @SerializedName("iconHeight")
    val iconHeight: String? = null,
    @SerializedName("iconWidth")
    val iconWidth: String? = null,
    @SerializedName("indicatorDefaultColor")
    val indicatorDefaultColor: String? = null,
    @SerializedName("indicatorSelectedColor")
    val indicatorSelectedColor: String? = null,
    @SerializedName("indicatorVisibility")
    val indicatorVisibility: Boolean? = null,
    @SerializedName("isCheckoutVisible")
    val isCheckoutVisible: String? = null,
    @SerializedName("isHeroBanner")
    val isHeroBanner: String? = null,
    @SerializedName("isStatusBarColorDark")
    val isStatusBarColorDark: Boolean? = null,
    @SerializedName("isTopLeftTagDisabled")
    val isTopLeftTagDisabled: Boolean? = null,
    @SerializedName("isTopRightRibbonDisabled")
    val isTopRightRibbonDisabled: Boolean? = null,
    @SerializedName("itemsContainerBottomMargin")
    val itemsContainerBottomMargin: String? = null,
    @SerializedName("itemsContainerTopMargin")
    val itemsContainerTopMargin: String? = null,
    @SerializedName("itemsInScreen")
    val itemsInScreen: Float? = null,
    @SerializedName("leftMargin")
    val leftMargin: String? = null,
    @SerializedName("leftTitleContainerBottomMargin")
    val leftTitleContainerBottomMargin: String? = null,
    @SerializedName("leftTitleContainerTopMargin")
    val leftTitleContainerTopMargin: String? = null,
    @SerializedName("leftTitleDefaultMargin")
    val leftTitleDefaultMargin: String? = null,
    @SerializedName("limit")
    val limit: Int? = null,
    @SerializedName("locationIcon")
    val locationIcon: String? = null,
    @SerializedName("menuCategoryHeaderImage")
    val menuCategoryHeaderImage: String? = null,
    @SerializedName("messageStripBgColor")
    val messageStripBgColor: String? = null,
    @SerializedName("messageStripLeftIcon")
    val messageStripLeftIcon: String? = null,
    @SerializedName("messageTextColor")
    val messageTextColor: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("navigationHeaderImg")
    val navigationHeaderImg: String? = null,
    @SerializedName("noSgTextOnTab")
    val noSgTextOnTab: String? = null,
    @SerializedName("no_btn_txt")
    val no_btn_txt: String? = null,
    @SerializedName("nudgeBgColor")
    val nudgeBgColor: String? = null,
    @SerializedName("nudgeBtnText")
    val nudgeBtnText: String? = null,
    @SerializedName("nudgeBtnTextColor")
    val nudgeBtnTextColor: String? = null,
    @SerializedName("nudgeIcon")
    val nudgeIcon: String? = null,
    @SerializedName("nudgeTitle")
    val nudgeTitle: String? = null,
    @SerializedName("nudgeTitleColor")
    val nudgeTitleColor: String? = null,
    @SerializedName("offerLandingImageUrl")
    val offerLandingImageUrl: String? = null,
    @SerializedName("orderTypeSelectedSubTitleColor")
    val orderTypeSelectedSubTitleColor: String? = null,
    @SerializedName("orderTypeSelectedTitleColor")
    val orderTypeSelectedTitleColor: String? = null,
    @SerializedName("orderTypeTabSubtitleColor")
    val orderTypeTabSubtitleColor: String? = null,
    @SerializedName("orderTypeTabTitleColor")
    val orderTypeTabTitleColor: String? = null,
    @SerializedName("popularSearch")
    val popularSearch: String? = null,
    @SerializedName("preparing_icon")
    val preparing_icon: String? = null,
    @SerializedName("reached_gate_icon")
    val reached_gate_icon: String? = null,
    @SerializedName("reorderDynamicComboUrl")
    val reorderDynamicComboUrl: String? = null,
    @SerializedName("ribbonIcon")
    val ribbonIcon: String? = null,
    @SerializedName("ribbonIconBuilder")
    val ribbonIconBuilder: String? = null,
    @SerializedName("ribbonTitle1")
    val ribbonTitle1: String? = null,
    @SerializedName("ribbonTitle1Color")
    val ribbonTitle1Color: String? = null,
    @SerializedName("ribbonTitle2")
    val ribbonTitle2: String? = null,
    @SerializedName("ribbonTitle2Color")
    val ribbonTitle2Color: String? = null,
    @SerializedName("rightMargin")
    val rightMargin: String? = null,
    @SerializedName("searchPlaceholder")
    val searchPlaceholder: String? = null,
    @SerializedName("selectedOrderTypeTabColor")
    val selectedOrderTypeTabColor: String? = null,
    @SerializedName("showBadgeIcon")
    val showBadgeIcon: Boolean? = null,
    @SerializedName("showComboNudgeOnIds")
    val showComboNudgeOnIds: String? = null,
    @SerializedName("showFlatDiscount")
    val showFlatDiscount: Boolean? = null,
    @SerializedName("sortingComboSet")
    val sortingComboSet: String? = null,
    @SerializedName("statusBarColor")
    val statusBarColor: String? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("subTitleColor1")
    val subTitleColor1: String? = null,
    @SerializedName("subTitleColor2")
    val subTitleColor2: String? = null,
    @SerializedName("subTitleGradientColor1")
    val subTitleGradientColor1: String? = null,
    @SerializedName("subTitleGradientColor2")
    val subTitleGradientColor2: String? = null,
    @SerializedName("subTitleGradientColor3")
    val subTitleGradientColor3: String? = null,
    @SerializedName("subTitleGradientOpacityColor1")
    val subTitleGradientOpacityColor1: String? = null,
    @SerializedName("subTitleGradientOpacityColor2")
    val subTitleGradientOpacityColor2: String? = null,
    @SerializedName("subTitleGradientOpacityColor3")
    val subTitleGradientOpacityColor3: String? = null,
    @SerializedName("subType")
    val subType: String? = null,
    @SerializedName("subtitleBackgroundColor")
    val subtitleBackgroundColor: String? = null,
    @SerializedName("tagTextColor")
    val tagTextColor: String? = null,
    @SerializedName("tintColorForDropDown")
    val tintColorForDropDown: String? = null,
    @SerializedName("tintColorForLocationIcon")
    val tintColorForLocationIcon: String? = null,
    @SerializedName("tintColorForProfileIcon")
    val tintColorForProfileIcon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("titleAlignment")
    val titleAlignment: String? = null,
    @SerializedName("titleColor")
    val titleColor: String? = null,
    @SerializedName("titleColor1")
    val titleColor1: String? = null,
    @SerializedName("titleColor2")
    val titleColor2: String? = null,
    @SerializedName("titleIconLeft")
    val titleIconLeft: String? = null,
    @SerializedName("titleIconTop")
    val titleIconTop: String? = null,
    @SerializedName("titleImage")
    val titleImage: String? = null,
    @SerializedName("titleImageHeight")
    val titleImageHeight: String? = null,
    @SerializedName("titleImageWidth")
    val titleImageWidth: String? = null,
    @SerializedName("titleTagImageUrl")
    val titleTagImageUrl: String? = null,
    @SerializedName("titlev2")
    val titlev2: String? = null,
    @SerializedName("topBorder")
    val topBorder: String? = null,
    @SerializedName("topMargin")
    val topMargin: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("unselectedOrderTypeTabColor")
    val unselectedOrderTypeTabColor: String? = null,
    @SerializedName("upgradeCta")
    val upgradeCta: String? = null,
    @SerializedName("upgradeCtaBackgroundColor")
    val upgradeCtaBackgroundColor: String? = null,
    @SerializedName("upgradeCtaTextColor")
    val upgradeCtaTextColor: String? = null,
    @SerializedName("verticalMenuListingTagImageHeight")
    val verticalMenuListingTagImageHeight: String? = null,
    @SerializedName("verticalMenuListingTagImageUrl")
    val verticalMenuListingTagImageUrl: String? = null,
    @SerializedName("verticalMenuListingTagImageWidth")
    val verticalMenuListingTagImageWidth: String? = null,
    @SerializedName("yes_btn_txt")
    val yes_btn_txt: String? = null,
    @SerializedName("isEdvCombo")
    val edvCombo: String? = null
) : Parcelable, Serializable {
    /** cta parsed by the screens that show the module's call to action; not part of the JSON. */
    @IgnoredOnParcel
    var ctaJsonObj: Cta? = null

    /** "1" when the combos of this module are everyday-value (EDV) combos. */
    fun isEdvCombo(): String? = edvCombo
}
