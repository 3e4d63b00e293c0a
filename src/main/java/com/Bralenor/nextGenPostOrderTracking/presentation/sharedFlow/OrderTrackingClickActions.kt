/*
 * Defines a closed set of user-action events for the order tracking screen. Each variant carries
 * only the payload its handler needs, such as a widget position, an optional untyped data object
 * or a flag. Because the parent is sealed, a `when` over these events can be exhaustive, so adding
 * a variant forces every such match to handle it. Variants without payload are data objects with
 * one shared instance, and the rest are data classes compared by field values.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderExtremeDelayWidget

/**
 * Marks the hierarchy as stable for Compose, which lets Compose compare event arguments with
 * equals when deciding whether to skip recomposition.
 */
@Stable
sealed class OrderTrackingClickActions {
    data object HelpButtonClick:OrderTrackingClickActions()
    /**
     * pos has no default and must always be given. data defaults to null and is typed Any?, so
     * handlers have to cast it before use.
     */
    data class ModifyAddress(val pos:Int,val data:Any?=null):OrderTrackingClickActions()
    data class OpenMapClick(val pos:Int,val data:Any?=null):OrderTrackingClickActions()

    data class OrderSummary(val pos:Int,val data:Any?=null):OrderTrackingClickActions()

    /**
     * type defaults to 0 when the caller passes nothing.
     */
    @Immutable
    data class ReorderClick(
        val type: Int=0
    ):OrderTrackingClickActions()

    @Immutable
    data class SaveNumberClick(
        val data:Any?=null
    ):OrderTrackingClickActions()

    @Immutable
    data class SaveAddressClick(val data:Any?=null,val updatedAddress:String?=null):OrderTrackingClickActions()

    @Immutable
    data class CallRiderClick(val pos:Int,val data: String? = null, val isFromHeroModule: Boolean = true):OrderTrackingClickActions()

    @Immutable
    data class AddAlternateNumberClick(val pos:Int,val data: Any?=null):OrderTrackingClickActions()

    @Immutable
    data object SGLandingPageClick:OrderTrackingClickActions()

    @Immutable
    data class  ChangeAlternateNumberClick(val pos:Int,val data:Any?=null):OrderTrackingClickActions()
    @Immutable
    data class CheesyRewardsViewClick(val pos:Int,val data:Any?=null):OrderTrackingClickActions()

    @Immutable
    data object RedeemFreePizzaClick:OrderTrackingClickActions()
    @Immutable
    data class EnrollCheesyRewardsClick(val pos:Int,val data: Any?=null):OrderTrackingClickActions()

    @Immutable
    data class DeliveryInstructionClick(val title:String?=null,val data: Any?=null):OrderTrackingClickActions()
    @Immutable
    data class DeliveryInstructionAudio(val title:String?=null,val data:Any?=null):OrderTrackingClickActions()

    /**
     * The impression and click variants carry the same fields, and adIndex defaults to 0. Two
     * impressions with equal pos, item and index compare equal.
     */
    @Immutable
    data class AdBannerImpression(val pos:Int,val data:BannerWidgetItem?=null, val adIndex: Int = 0):OrderTrackingClickActions()

    @Immutable
    data class AdBannerClick(val pos:Int,val data:BannerWidgetItem?=null, val adIndex: Int = 0): OrderTrackingClickActions()

    /**
     * Rating for the order displayed on rate order widget
     */
    @Immutable
    data class RateYourOrderViewClick(val rating:Int,val orderID:String?=null): OrderTrackingClickActions()

    /** Remove number click for extreme delay widget*/
    @Stable
    data object RemoveNumberClick: OrderTrackingClickActions()

    /** Dismiss Widget click extreme delay widget*/
    @Stable
    data class DismissExtremeDelayWidgetClick(val pos:Int,val data:PostOrderExtremeDelayWidget?= null): OrderTrackingClickActions()

    /** Extreme delay dialog don't Remove number click*/
    @Stable
    data object DontRemoveNumberClick: OrderTrackingClickActions()

    @Stable
    data object RemoveNumberConfirmClick: OrderTrackingClickActions()

    @Stable
    data object GetReceivedOrderClick:OrderTrackingClickActions()

    /**
     * closeActivity defaults to false, so CrossButtonClick() and CrossButtonClick(false) are equal
     * events.
     */
    @Stable
    data class CrossButtonClick(val closeActivity: Boolean = false):OrderTrackingClickActions()

    @Stable
    data object RemoveCarousel: OrderTrackingClickActions()

}
