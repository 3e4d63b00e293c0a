/*
 * Models each click or screen event of the next-gen coupons UI as a case of one sealed class, so a
 * when expression over it can be exhaustive. Eight cases carry an optional NextGenCouponsParams.
 * Offer-level cases carry NextGenOffersData, and the list cases add positions and a nullable
 * RecyclerView.
 */
package com.Bralenor.nexgencoupons.presentation.util

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.models.Link
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nexgencoupons.data.models.NextGenCouponCrossSellData
import com.Bralenor.nexgencoupons.data.models.NextGenCouponsParams
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData

sealed class NextGenCouponsClickAction{

    /**
     * The params default to null, so this case can be built with no arguments.
     */
    data class CallOffersApi(
        var nextGenCouponsParams: NextGenCouponsParams?=null):NextGenCouponsClickAction()
    data class ViewMoreDetailsClick(
        var offerData: NextGenOffersData,
        var nextGenCouponsParams: NextGenCouponsParams?
    ):NextGenCouponsClickAction()
    data class ApplyOfferClick(
        var offerData: NextGenOffersData,
        var nextGenCouponsParams: NextGenCouponsParams?
    ):NextGenCouponsClickAction()
    /**
     * Holds the offer's position inside its category and the category's own position, plus the
     * nested RecyclerView, which may be null.
     */
    data class AddItemsCTAClick(
        var offerData: NextGenOffersData,
        var nextGenCouponsParams: NextGenCouponsParams?,
        var offerPositionWithinCategory: Int,
        var categoryPosition: Int,
        var rvOffersWithinCategory: RecyclerView?
    ):NextGenCouponsClickAction()
    /**
     * Both fields default to null, and amountNeededToActivateCoupon is held as a String rather
     * than a number.
     */
    data class CrossSellCrossClick(
        var nextGenCouponsParams: NextGenCouponsParams?=null,
        var amountNeededToActivateCoupon: String?=null
    ):NextGenCouponsClickAction()
    data class ExploreMenuCLick(
        var nextGenCouponsParams: NextGenCouponsParams?=null):NextGenCouponsClickAction()
    data class BannerClick(
        var  actionMode: Link?,
        var nextGenCouponsParams: NextGenCouponsParams?,
        var bannerCount:Int):NextGenCouponsClickAction()
    data class StopLoaderOnCouponUnavailableFromResponse(
        var nextGenCouponsParams: NextGenCouponsParams?=null):NextGenCouponsClickAction()
    data class AddItemsClickedAgain(
        var offerData: NextGenOffersData):NextGenCouponsClickAction()
        data class SendCouponImpressionEvent(var nextGenOffersData: NextGenOffersData):NextGenCouponsClickAction()
    /**
     * Uses the same position-within-category, category-position and RecyclerView fields as
     * AddItemsCTAClick, and adds crossSellHeight.
     */
    data class PositionForOpenedCrossSell(
        var offerPositionWithinCategory: Int,
        var categoryPosition: Int,
        var rvOffersWithinCategory: RecyclerView?,
        var crossSellHeight: Int,
        var offerData: NextGenOffersData
    ):NextGenCouponsClickAction()
    /**
     * crossSellItemSelectedPosition defaults to -1, which lies outside any valid list index, when
     * no position is given.
     */
    data class AddCrossSellItemClick(
        var cartResponse: ServerCartItem?=null,
        var offerData: NextGenOffersData,
        var crossSellItemSelected: NextGenCouponCrossSellData,
        var crossSellItemSelectedPosition:Int=-1
    ):NextGenCouponsClickAction()

    /**
     * Unlike the earlier cases, this one and ScrollToEndOfCrossSell use val, so their fields
     * cannot be reassigned after creation.
     */
    data class CrossSellLaunchImpression(
        val position: Int,
        val skuId: String?,
        val itemName: String?,
        val crossSellData:ArrayList<NextGenCouponCrossSellData>?
    ):NextGenCouponsClickAction()

    data class ScrollToEndOfCrossSell(
        val totalCount: Int):NextGenCouponsClickAction()
}
