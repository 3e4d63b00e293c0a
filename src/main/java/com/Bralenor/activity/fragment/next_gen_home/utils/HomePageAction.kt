/*
 * A sealed set of action types for the next-gen home screen, covering clicks, navigation requests,
 * cart and combo updates, filter and sort choices, and analytics payloads. Each action is either a
 * payload-free singleton object or a data class whose constructor fields carry what the receiver
 * needs. Because the hierarchy is sealed, a `when` over HomePageAction can be exhaustive without
 * an else branch. Data classes get value-based equals, hashCode and copy, so two actions built
 * with the same fields compare equal.
 */
package com.Bralenor.activity.fragment.next_gen_home.utils

import android.content.Context
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants
import com.Bralenor.models.Link
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PMCoreUpgradeEventsAddToCart
import com.Bralenor.models.orders.TrackOrderResponse
import java.io.Serializable

/**
 * All subtypes are nested here, so adding one makes every exhaustive `when` on HomePageAction fail
 * to compile until it handles the new case.
 */
sealed class HomePageAction {
    /**
     * A single shared instance with no payload, so receivers match it with `is` or by identity.
     */
    object ActionIdle: HomePageAction()

    /**
     * viewId is nullable, so receivers must handle a missing view id.
     */
    data class ActionCheesyReward(val viewId: Int?,
                                 val isFreePizzaVisible : Boolean) : HomePageAction()

    /**
     * isEnrolled is nullable, which allows a third, unknown state besides true and false.
     */
    data class ActionLoyaltyCheesy(val viewId: Int?,
                                   val isEnrolled : Boolean?) : HomePageAction()

    data class ActionOnCrossSellTouch(
        val enableSwipeForViewPager: Boolean
    ) : HomePageAction()

    data class ActionReserved(val position: Int) : HomePageAction()

    data class ActionPlaceholder(val position: Int) : HomePageAction()

    data class ActionMessage(val title: String?, val message: String?) : HomePageAction()


    /**
     * actionWidgetType is a var, so it can be reassigned after construction, and since data-class
     * equality includes it, reassigning it changes equals and hashCode.
     */
    data class ActionViewMore(
        val menuItem: MenuItemModel,
        val sectionName: String?,
        val sectionPos: String,
        val posWithinSection : String,
        val currentScreenName : String?,
        var actionWidgetType :String
    ) : HomePageAction()

    /**
     * The defaults let callers pass only the item; a plain update then carries showUpgradeDialog =
     * false.
     */
    data class ActionNotifyUpdatedProduct(val menuItem: MenuItemModel, val showUpgradeDialog:Boolean = false,val updateType: String = "") : HomePageAction()
    /**
     * Holds a Context, which stays reachable as long as this action object is, and which also
     * takes part in equals and toString.
     */
    data class ActionNotifyUpdatedProductComboReorder(
        val comboData: DynamicComboReorder.Data,
        val sectionPos: String,
        val posWithInSection: String,
        val pushEcomEvent: Boolean,
        val subCategory: String,
        val ctx: Context,
        val sectionName : String?
    ) : HomePageAction()

    /**
     * Has exactly the same fields as the combo-reorder update above, so receivers can tell the two
     * apart only by type.
     */
    data class ActionRemoveFromCartComboReorder(
        val comboData: DynamicComboReorder.Data,
        val sectionPos: String,
        val posWithInSection: String,
        val pushEcomEvent: Boolean,
        val subCategory: String,
        val ctx: Context,
        val sectionName : String?
    ) : HomePageAction()

    /**
     * Unlike sectionPos, posWithInSection is an Int here; the optional analytics parts default to
     * null or false, and menuType is a var that can be set after construction.
     */
    data class ActionProductCartEvent(
        val menuItem: MenuItemModel, val sectionName : String?, val subCategory: String,
        val sectionPos: String,
        val posWithInSection:Int,
        val pushEcomEvent: Boolean = false,
        val actionWidgetType: String = "",
        val tripleStrikeEvents: Triple<String, String, String>? = null,
        val pmCoreUpgradeAddToCartEvents : PMCoreUpgradeEventsAddToCart?=null,
        var menuType :String? = null
    ) :
        HomePageAction()


    /**
     * Implements java.io.Serializable, so it can be placed in a Bundle; writing it succeeds only
     * if every field value at runtime, including the MenuItemModel, is serializable too.
     * posWithInSection defaults to -1.
     */
    data class NavToAddEditFragment(val showCustomization: Boolean, val itemPosition : Int, val menuItem: MenuItemModel,
    val sectionName : String?, val subCategory: String?, val sectionPos : String , val posWithInSection : Int =  -1,
    val actionWidgetType: String = "") : HomePageAction(), Serializable

    /**
     * Same fields as NavToAddEditFragment minus showCustomization, but sectionName comes before
     * menuItem, so positional calls must follow this order. It is not Serializable.
     */
    data class NavToCustomization(val itemPosition : Int , val sectionName : String?
                                  , val menuItem: MenuItemModel, val subCategory: String?, val sectionPos : String ,
                                  val posWithInSection : Int =  -1, val actionWidgetType: String = "") : HomePageAction()

    /**
     * crossSellPos defaults to -1, and itemPos is a var that can be changed after construction.
     */
    data class NavToNonCustomizableDetailPage(
        var itemPos: Int,
        val product: MenuItemModel, val crossSellPos: Int = -1,
        val sectionName : String,
        val subCategory : String,
        val sectionPos: String,
        val posWithInSection : String,
        val actionWidgetType: String = ""
    ) : HomePageAction()

    data class NavToSearch(val moduleProps: ModuleProps?) : HomePageAction()

    /**
     * menuCode and categoryName are nullable, while itemId is required.
     */
    data class PopulateCrossSell(val itemId: String, val menuCode: String?, val itemPosition: Int,
                                 val categoryName : String?) : HomePageAction()


    /**
     * Carries both the list position and the widget id; widgetId may be null.
     */
    data class DismissFeedbackWidget(val position: Int, val widgetId: String?, val type: InHouseFeedbackConstants) :
        HomePageAction()

    data class NgPostOrderClickAction(val position: Int, val result : String?) : HomePageAction()
    data class SgOneCLickAction(val position: Int, val result : String?) : HomePageAction()
    data class NgPostOrderRemoveOrderClickAction(val position: Int) : HomePageAction()
    /**
     * Called with no argument, pos is null, so receivers must handle a missing position.
     */
    data class UpdateItemPosition(val pos: Int? = null) : HomePageAction()

    /**
     * filter is nullable, so a sort can be requested without a filter.
     */
    data class ActionSorting(val filter: FilterTypeResponse?, val sortType: SortingBottomSheet.SortType) : HomePageAction()

    /**
     * Unlike ActionSorting, the filter is required here, and both the module and the filter
     * positions travel with it.
     */
    data class ActionFilter(val filter: FilterTypeResponse, val modulePos: Int, val filterPos: Int,
                       val sectionPos: String
    ) : HomePageAction()

    /**
     * Only menuItem, sectionPos and posWithinSection are required; the rest use defaults, so
     * callers usually pass named arguments.
     */
    data class ActionIngredientsScroll(val menuItem: MenuItemModel,
                                  val pos : Int? = null,
                                  val scrollSection : String? =null,
                                  val currentScreenName: String? = null,
                                  val sectionPos: String,
                                  val posWithinSection: String,
                                  val sectionName:String? =null,
                                  var actionWidgetType : String = ""
                                ) : HomePageAction()
    /**
     * A payload-free singleton, matched with `is` or by identity like ActionIdle and ActionReset.
     */
    object ActionDefault : HomePageAction()

    /**
     * actionLabel defaults to an empty string and links may be null, so receivers must handle an
     * absent list.
     */
    data class ActionDynamicCTA(val links: ArrayList<Link>?, val actionLabel: String? = "") : HomePageAction()
    object ActionReset : HomePageAction()

    /**
     * categoryTitle defaults to an empty string, while categoryId must always be given.
     */
    data class ActionScrollToCategory(val categoryId: String, val categoryTitle: String? = "") : HomePageAction()

    /**
     * Every field defaults to null, so an instance can be built with just the fields an event
     * needs.
     */
    data class BpgHomeScreenEvents(
        val category: String? = null,
        val sectionName: String? = null,
        val bpgGroup: String? = null,
        val bpgMessage: String? = null,
        val sectionPos: String? = null,
        val positionWithinSection: String? = null,
        val userAction: String? = null,
        val eventName: String? = null
    ) : HomePageAction()

    /**
     * All fields are nullable; only currentScreenName has a non-null default, "nextgen home
     * screen".
     */
    data class CollectionsEvents(
        val userAction:String? = null,
        val sectionName:String? = null,
        val sectionPos:String? = null,
        val positionWithinSection:String? = null,
        val category:String? = null,
        val currentScreenName : String? = "nextgen home screen",
        val prevScreenName: String? = null,
        val eventName: String? = null,
        val redirectionTo: String? = null,
        val storeId: String? = null,
    ) : HomePageAction()

    data class ActionOrderType(val orderTypeViewId: Int) : HomePageAction()
    data class MilestoneTimerEnd(val position: Int) : HomePageAction()

    data class ActionLocationBar(val viewId: Int?) : HomePageAction()

    /**
     * A data object, so its toString prints the bare name and equality holds across instances,
     * e.g. after deserialization.
     */
    data object DeliveryGuaranteeBottomWidgetClick : HomePageAction()

    /**
     * Positions default to the string "-1" and userAction to "Click", so a bare instance still
     * carries these values.
     */
    data class DeliveryGuaranteeBottomSheetClicksEvent(
        val userAction:String? = "Click",
        val sectionName:String? = null,
        val sectionPos:String? = "-1",
        val positionWithinSection:String? = "-1",
        val category:String? = null,
        val subCategory:String? = null,
        val deliveryTime:String? = null,
        val refundAmount:String? = null,
        val cookingTime:String? = null,
        val sgTime: String? = null,
        val delTimeOverall:String? = null,
        val currentScreenName : String? = "nextgen home screen",
        val prevScreenName: String? = null,
        val eventName:String = "",
        val widgetName: String? = null,
        ) : HomePageAction()


    data class ChangeNGPostOrderWidgetBottomBarData(val position: Int) : HomePageAction()
    data class CheckAndFetchNGPostOrderData(val position: Int) : HomePageAction()


    /**
     * position defaults to -1 when the caller does not pass a list position.
     */
    data class ActionTrackBannerClear (val storeId: String, val orderId: String,
                                  val status: String, val position: Int = -1) : HomePageAction()
    data class ActionLaunchChatBot(val trackOrderResponse: TrackOrderResponse) : HomePageAction()

    data class NavToCartActivity(val menuItem: MenuItemModel, val position : Int,
                            val sectionName : String?) : HomePageAction()


    data class NavToCSATScreen(val orderId:String, val selectedRating : Int, val deliveryTypeCode : String): HomePageAction()

    data class NavToNPSScreen(val selectedScale:Int?, val orderId:String?):HomePageAction()
    /**
     * eventName defaults to "nghDeliveryTimeImpression", so a bare instance is already tagged as
     * an impression.
     */
    data class DeliveryGuaranteeWidgetImpression(
        val userAction:String? = null,
        val sectionName:String? = null,
        val sectionPos:String? = null,
        val currentScreenName : String? = "nextgen home screen",
        val prevScreenName: String? = null,
        val eventName:String = "nghDeliveryTimeImpression",
    ):HomePageAction()

    /**
     * All three fields are optional and default to null.
     */
    data class NavToBenefitsPage(val userAction : String?=null,val itemPosition: Int? = null,val bpgMessage:String? = null):HomePageAction()

    data class NavToCollectionsPage(val nodeId: String? = null,
                                    val hierarchyId : String? = null,
                                    val nodeName : String? = null,val collectionName : String?=null):HomePageAction()

    /**
     * All three fields are nullable but have no defaults, so every call site must pass each one,
     * even if only as null.
     */
    data class OpenWebRtcFlow(
        val orderId: String?,
        val orderTrackingId: String?,
        val mobile: String?,
    ): HomePageAction()
}
