/*
 * Turns user actions on the EDV product list screen into analytics events, one public method per
 * action such as adding to cart, picking a pizza, customizing, deleting, sorting, filtering or
 * changing a category. Most methods send the same action twice: once through AnalyticsTracker and
 * once through the JFlEvents general-event builder. Both use the fixed screen name "EDV Product
 * list screen", and AnalyticsTracker also gets the address id held by MyApplication. Callers reach
 * the methods through the companion's getInstance, and the class keeps no state between calls.
 * Each tracking method and the label helper wraps its work in try/catch and logs any exception
 * through AppLogger under the class tag, so a tracking failure is not thrown back to the caller.
 */
package com.Bralenor.edv.events

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.edv.data.models.BottomCardModel
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet.EdvSort
import com.Bralenor.models.MenuItemModel
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.AnalyticsLogger
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.MoengageUtils
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import org.json.JSONArray
import java.util.ArrayList
import java.util.HashMap

/**
 * Has no instance fields, so the one shared instance returned by getInstance behaves the same for
 * every caller.
 */
class EdvEventManager {

    companion object {
        /**
         * Holds the shared instance once getInstance has created it; as a lateinit property it
         * must not be read before that, which is why getInstance checks isInitialized first.
         */
        private lateinit var mEventManager: EdvEventManager

        /**
         * The simple class name, passed to AppLogger by every catch block so logged errors point
         * back to this class.
         */
        private val tag: String = EdvEventManager::class.java.simpleName

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): EdvEventManager {
            if (!::mEventManager.isInitialized) {
                mEventManager = EdvEventManager()
            }
            return mEventManager
        }
    }

    /**
     * Formats R.string.space_selected with the position of each card that holds a pizzaItem,
     * replacing the previous value each time, so the result reflects the last filled card. For
     * example, cards at positions 1 and 2 that are both filled give the label for position 2.
     * Returns "" when the list has no filled card or when formatting throws.
     */
    private fun buildSelectedLabel(
        context: Context,
        selectedPizzaItems: java.util.ArrayList<BottomCardModel>
    ): String {
        var selectedLabel = ""
        try {
            for (pizzaItemCard in selectedPizzaItems) {
                if (pizzaItemCard.pizzaItem != null) {
                    selectedLabel =
                        context.resources.getString(R.string.space_selected, pizzaItemCard.position)
                }
            }
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
        return selectedLabel
    }

    fun trackAddToCart(
        context: Context,
        selectedPizzaItems: java.util.ArrayList<BottomCardModel>
    ) {
        try {
            // Both lists are declared outside the loop, so they grow with each card. The
            // trackBatchEvent call after the loop therefore carries every product once, in a
            // single event.
            val mAnalyticsList = java.util.ArrayList<Map<String, Any>?>()
            val list: ArrayList<Bundle?> = ArrayList()
            // Each card adds one product map and one item bundle to the batch lists, then fires
            // its own per-item events in the same pass.
            for (pizzaItemCard in selectedPizzaItems) {
                // Reset for every card so one pizza's toppings never carry over into the next
                // card's event.
                var toppings = ""
                mAnalyticsList.add(
                    AnalyticsTracker.buildProductMap(
                        context,
                        pizzaItemCard.pizzaItem?.id,
                        pizzaItemCard.pizzaItem?.name,
                        pizzaItemCard.pizzaItem?.productType.toString(), "",
                        "ExampleBrand",
                        pizzaItemCard.pizzaItem?.getSelectedSizeName(pizzaItemCard.pizzaItem?.selectedSizeId),
                        pizzaItemCard.pizzaItem?.getTotalPrice(pizzaItemCard.pizzaItem).toString(), "1",
                        pizzaItemCard.pizzaItem?.getSelectedCrutName(pizzaItemCard.pizzaItem?.selectedCrustId),
                        null, null, true
                    )
                )
                list.add(
                    (AnalyticsLogger.buildItemBundle(
                        context,
                        pizzaItemCard.pizzaItem?.id,
                        pizzaItemCard.pizzaItem?.name,
                        pizzaItemCard.pizzaItem?.productType.toString(), "",
                        "ExampleBrand",
                        pizzaItemCard.pizzaItem?.getSelectedSizeName(pizzaItemCard.pizzaItem?.selectedSizeId),
                        pizzaItemCard.pizzaItem?.getTotalPrice(pizzaItemCard.pizzaItem).toString(), "1",
                        pizzaItemCard.pizzaItem?.getSelectedCrutName(pizzaItemCard.pizzaItem?.selectedCrustId),
                        null, null, true
                    ))
                )
                // Comma-joins the card's totalToppings for the JFl event, so a list of Onion and
                // Corn is sent as "Onion,Corn". When totalToppings is null, the empty string set
                // at the top of the loop is sent instead.
                if (pizzaItemCard.pizzaItem?.totalToppings != null) {
                    pizzaItemCard.pizzaItem?.let { toppings = TextUtils.join(",", it.totalToppings) }
                }
                // The cart id is read from preferences with an empty default, so a missing id is
                // logged as an empty string; quantity is fixed at "1" because each card stands for
                // one pizza.
                JFlEvents.getInstance().getGeneralEvents()
                    .setCartId(PrefUtil.getString2(context, "pref_cart_id", ""))
                    .setQuantity("1")
                    .setPrice(pizzaItemCard.pizzaItem?.getTotalPrice(pizzaItemCard.pizzaItem).toString())
                    .setToppings(toppings).setCustomizedFlag(false).setUpsellFlag(false).setSection("EDV")
                    .setScreenName("EDV Product list screen").setProductId(pizzaItemCard.pizzaItem?.id)
                    .setSize(pizzaItemCard.pizzaItem?.getSelectedSizeName(pizzaItemCard.pizzaItem?.selectedSizeId))
                    .setPosition("").setProductName(pizzaItemCard.pizzaItem?.name).logEvent("Add To Cart")

                val map = HashMap<String, Any>()
                // Only productType 1 is labelled NON-VEG. Any other value, including a null
                // pizzaItem (null compared with 1 is false), is labelled VEG.
                if (pizzaItemCard.pizzaItem?.productType == 1) {
                    map["content_type"] = "NON-VEG"
                } else {
                    map["content_type"] = "VEG"
                }
                val pizzaItem = pizzaItemCard.pizzaItem
                // The events below need a non-null pizzaItem, so a card without one still reaches
                // the batch lists and the JFl event above but is skipped here.
                if (pizzaItem != null) {
                    map["content_id"] = pizzaItem.id
                    map["content"] = "EDV"
                    map["price"] = pizzaItem.getTotalPrice(pizzaItemCard.pizzaItem)
                    map["quantity"] = "1"
                    val produAppsFlyer = HashMap<String, Any>()
                    produAppsFlyer["Item_Name"] = pizzaItem.name
                    produAppsFlyer["Pizza_Size"] =
                        pizzaItem.getSelectedSizeName(pizzaItem.selectedSizeId)
                    // Prefers a non-empty totalToppings list, falls back to a non-empty
                    // defaultToppings list, and leaves out the Topping key when both are null or
                    // empty.
                    if (pizzaItem.totalToppings != null && pizzaItem.totalToppings.size > 0) {
                        produAppsFlyer["Topping"] =
                            TextUtils.join(",", pizzaItem.totalToppings)
                    } else if (pizzaItem.defaultToppings != null && pizzaItem.defaultToppings.size > 0) {
                        produAppsFlyer["Topping"] =
                            TextUtils.join(",", pizzaItem.defaultToppings)
                    }
                    // Sent once per card under the event name af_evd, carrying the item name, size
                    // name and, when present, the toppings.
                    Util.sendAnalyticsEvent(context, "af_evd", produAppsFlyer)
                    AnalyticsTracker.trackUserEvent(context, map, "add_to_cart")
                    TikTokEventHandler.trackAddToCart(
                        pizzaItem,
                        sectionName = "EDV",
                        toppingsList = pizzaItemCard.pizzaItem?.totalToppings,
                        currentScreenName = "EDV Product list screen"
                    )

                    // Reports the item id and its total price, as a string, under
                    // fb_mobile_content_view for each card that holds a pizzaItem.
                    AnalyticsTracker.logFacebookEvent(
                        context,
                        "fb_mobile_content_view",
                        pizzaItemCard.pizzaItem?.id,
                        pizzaItemCard.pizzaItem?.getTotalPrice(pizzaItemCard.pizzaItem).toString()
                    )
                }
            }
            // The batch is sent only if at least one card holds a pizzaItem, so an empty list or a
            // list of empty cards produces no add_to_cart batch event.
            if (selectedPizzaItems.any { it.pizzaItem != null }) {
                AnalyticsTracker.trackBatchEvent(
                    context,
                    "addToCart",
                    "add_to_cart",
                    "Ecommerce",
                    "add",
                    "Add To Cart",
                    "EDV",
                    mAnalyticsList,
                    list as ArrayList<Bundle>?,
                    null, null,
                    "EDV Product list screen",
                    MyApplication.getInstance().selectedAddressId,
                    null, null, null, null,
                    null
                )
            }
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Records the popup's dismiss action with the label "Ok Got it" under the event name
     * EDVProductList, through both trackers.
     */
    fun trackPopupOkGotIt(context: Context) {
        try {
            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVProductList", "EDV Product list", "popup", "Ok Got it",
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId, null
            )
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory("EDV Product list").setAction("popup").setLabel("Ok Got it")
                .setScreenName("EDV Product list screen").logEvent("EDVProductList")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Same event shape as the dismiss action, but labelled "Impression" to count how often the
     * popup is shown.
     */
    fun trackPopupImpression(context: Context) {
        try {
            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVProductList", "EDV Product list", "popup", "Impression",
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId, null
            )
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory("EDV Product list").setAction("popup").setLabel("Impression")
                .setScreenName("EDV Product list screen").logEvent("EDVProductList")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Reports a customization as a back-click event through AnalyticsTracker only. The action
     * names the last filled card, and the extra label names the filled card before it.
     */
    fun trackCustomizedPizza(
        context: Context,
        selectedPizzaItems: java.util.ArrayList<BottomCardModel>,
        isPhysical: Boolean
    ) {
        try {
            val action: String
            var position: String? = null
            // position of the pizza selected before the last one
            var missingPizza: String? = null
            // Walks cards in list order, shifting the previous filled position into missingPizza
            // before recording the current one. With filled cards at positions 1 and 2, position
            // ends as "2" and missingPizza as "1". With a single filled card, missingPizza stays
            // null.
            for (pizzaItem in selectedPizzaItems) {
                if (pizzaItem.pizzaItem != null) {
                    missingPizza = position
                    position = pizzaItem.position.toString()
                }
            }
            // When no card is filled, position stays null and the fixed text "First Pizza
            // customized" is used. Otherwise the resource is formatted with the last filled
            // position.
            if (position != null && position.isNotEmpty()) {
                action = context.resources.getString(R.string.space_customized, position)
            } else {
                action = "First Pizza customized"
            }
            // Wraps missingPizza only when it is non-blank. A null value is passed on to
            // trackBackClickWithExtras unchanged.
            if (StringExtensions.isNotBlankString(missingPizza)) {
                missingPizza = context.resources.getString(R.string.space_selected, missingPizza)
            }
            AnalyticsTracker.trackBackClickWithExtras(
                context,
                "EDV Product list screen", isPhysical,
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId,
                missingPizza, action
            )
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }


    /**
     * The caller's pizzaType becomes the event action and the deleted item's name the label, sent
     * to both trackers under edvoDelete.
     */
    fun trackItemDelete(
        context: Context,
        pizzaType: String,
        pizzaItem: MenuItemModel
    ) {
        try {
            AnalyticsTracker.trackEvent(
                context, "edvoDelete", "EDVO Delete", pizzaType,
                pizzaItem.name, "EDV Product list screen", MyApplication.getInstance()
                    .selectedAddressId
            )
            JFlEvents.getInstance().getGeneralEvents().setCategory("EDVO Delete").setAction(pizzaType)
                .setLabel(pizzaItem.name).setScreenName("EDV Product list screen").logEvent("edvoDelete")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Logs a category toggle with the chosen category as the label, or "" when it is null. The JFl
     * selection label is always sent as "".
     */
    fun trackCategoryToggled(
        context: Context,
        selectedPizzaItems: java.util.ArrayList<BottomCardModel>?,
        selectedCategory: String?
    ) {
        try {
            if (selectedPizzaItems != null && !selectedPizzaItems.isEmpty()) {
                buildSelectedLabel(context, selectedPizzaItems)
            }
            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVProductList",
                "EDV Product list", "Toggled",
                selectedCategory ?: "", "EDV Product list screen",
                MyApplication.getInstance().selectedAddressId, ""
            )
            JFlEvents.getInstance().getGeneralEvents().setCategory("EDV Product list")
                .setAction("Toggled").setLabel(selectedCategory ?: "")
                .setScreenName("EDV Product list screen").setSelectionLabel("").setSection("EDV")
                .logEvent("EDVProductList")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Sends a screen-view hit for the EDV product list to AnalyticsTracker, with the address id,
     * and a separate screen-view event through JFlEvents.
     */
    fun trackScreenView(context: Context) {
        try {
            AnalyticsTracker.trackScreenView(
                context,
                "EDV Product list screen",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance().getScreenViewEvents()
                .setScreenName("EDV Product list screen")
                .send()
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Reports the category the screen opened with, using the same event shape as a manual toggle
     * but with the action "Preselected".
     */
    fun trackPreselectedCategory(context: Context, selectedCategory: String?) {
        try {
            var selectedCategory: String? = selectedCategory
            // Replaces null with "" so both trackers always get a non-null label.
            if (selectedCategory == null) {
                selectedCategory = ""
            }
            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVProductList",
                "EDV Product list",
                "Preselected",
                selectedCategory,
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId, ""
            )
            // Because null was replaced with "" above, the !! assertion on the label cannot throw
            // here.
            JFlEvents.getInstance().getGeneralEvents().setCategory("EDV Product list")
                .setAction("Preselected").setLabel(selectedCategory!!)
                .setScreenName("EDV Product list screen").setSelectionLabel("").setSection("EDV")
                .logEvent("EDVProductList")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Reports a pizza being picked into a card and also emits an "EDV First Pizza Added" event
     * with the pizza's details. The card's position is the AnalyticsTracker label and the JFl
     * action, and the selection label is R.string.space_selected formatted with that position.
     */
    fun trackPizzaSelected(
        context: Context,
        pizzaItemCard: BottomCardModel,
        categoryName: String?,
        position: Int
    ) {
        try {
            AnalyticsTracker.trackGeneralEvent(
                context, "EDVProductList",
                "EDV Product list", "Pizza Selected",
                pizzaItemCard.position,
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId,
                context.resources.getString(R.string.space_selected, pizzaItemCard.position)
            )
            // Unlike the other JFl events here, the category is the caller's categoryName, and the
            // position field comes from the position parameter rather than from the card. For
            // example, position 3 is sent as "3".
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory(categoryName)
                .setPosition("" + position)
                .setAction(pizzaItemCard.position)
                .setLabel("First Pizza")
                .setScreenName("EDV Product list screen")
                .setSelectionLabel(context.resources.getString(R.string.space_selected, pizzaItemCard.position))
                .setSection("EDV")
                .logEvent("EDVProductList")
            // Toppings are split by type, with type 0 as veg and type 1 as non-veg, and each group
            // is sent twice as JSON arrays, once as names and once as ids. Size and crust are sent
            // as their selected ids, not names, and the image path is first resolved through
            // Util.resolveCdnUrl.
            EventBuilder.createNamed(
                "EDV First Pizza Added"
            ).withObjectAttribute(
                "First Pizza Added",
                true
            ).withObjectAttribute(
                "Item ID",
                pizzaItemCard.pizzaItem?.id
            ).withObjectAttribute(
                "Product Name",
                pizzaItemCard.pizzaItem?.name
            ).withObjectAttribute(
                "MRP",
                pizzaItemCard.pizzaItem?.getTotalPrice(pizzaItemCard.pizzaItem)
            ).withObjectAttribute(
                "Size",
                pizzaItemCard.pizzaItem?.selectedSizeId
            ).withObjectAttribute(
                "Crust",
                pizzaItemCard.pizzaItem?.selectedCrustId
            ).withObjectAttribute(
                "Extra Cheese",
                pizzaItemCard.pizzaItem?.isExtraCheeseAdded
            ).withObjectAttribute(
                "Veg Topping",
                JSONArray(
                    MoengageUtils.getModelToppingNamesType0(
                        pizzaItemCard.pizzaItem
                    )
                )
            ).withObjectAttribute(
                "Veg Topping ID",
                JSONArray(
                    MoengageUtils.getModelToppingIdsType0(
                        pizzaItemCard.pizzaItem
                    )
                )
            ).withObjectAttribute(
                "Non Veg Topping",
                JSONArray(
                    MoengageUtils.getModelToppingNamesType1(
                        pizzaItemCard.pizzaItem
                    )
                )
            ).withObjectAttribute(
                "Non Veg Topping ID",
                JSONArray(
                    MoengageUtils.getModelToppingIdsType1(
                        pizzaItemCard.pizzaItem
                    )
                )
            ).withObjectAttribute(
                "Product Image URL",
                Util.resolveCdnUrl(
                    pizzaItemCard.pizzaItem?.image,
                    context
                )
            ).withScreenName(
                "EDV Product list screen"
            ).build()
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Logs a filter choice. A null label is reported as "all_pizza", and the selection label comes
     * from buildSelectedLabel, or stays "" when there are no cards.
     */
    fun trackFilterSelected(
        context: Context,
        selectedPizzaItems: ArrayList<BottomCardModel>?,
        label: String?
    ) {
        try {
            var missingPizza = ""
            // Left as "" for a null or empty card list, so both trackers get an empty selection
            // label rather than null.
            if (selectedPizzaItems != null && !selectedPizzaItems.isEmpty()) {
                missingPizza = buildSelectedLabel(context, selectedPizzaItems)
            }
            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVFilter",
                "EDV Filter",
                "Select",
                label ?: "all_pizza",
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId,
                missingPizza
            )
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory("EDV Filter")
                .setAction("Select")
                .setLabel(label ?: "all_pizza")
                .setScreenName("EDV Product list screen")
                .setSelectionLabel(missingPizza)
                .logEvent("EDVFilter")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

    /**
     * Logs a sort choice as an EDVFilter event with the action "Sort options", plus the same
     * selection label that filter events carry.
     */
    fun trackSortOptions(
        context: Context,
        selectedPizzaItems: java.util.ArrayList<BottomCardModel>?,
        sortCategory: EdvSort
    ) {
        try {
            var missingPizza = ""
            if (selectedPizzaItems != null && !selectedPizzaItems.isEmpty()) {
                missingPizza = buildSelectedLabel(context, selectedPizzaItems)
            }

            // The four price and discount orderings map to their string resources. Any other
            // EdvSort value is reported as "Price - Reset".
            val sortSelected = when (sortCategory) {
                EdvSort.HighToLow ->
                    context.getString(R.string.lbl_high_to_low)
                EdvSort.LowToHigh ->
                    context.getString(R.string.lbl_low_to_high)
                EdvSort.HighToLowDiscount ->
                    context.getString(R.string.lbl_high_to_low_discount)
                EdvSort.LowToHighDiscount ->
                    context.getString(R.string.lbl_low_to_high_discount)
                else -> "Price - Reset"
            }

            AnalyticsTracker.trackGeneralEvent(
                context,
                "EDVFilter",
                "EDV Filter",
                "Sort options",
                sortSelected,
                "EDV Product list screen", MyApplication.getInstance().selectedAddressId,
                missingPizza
            )
            JFlEvents.getInstance().getGeneralEvents()
                .setCategory("EDV Filter")
                .setAction("Sort options")
                .setLabel(sortSelected)
                .setScreenName("EDV Product list screen")
                .setSelectionLabel(missingPizza).logEvent("EDVFilter")
        } catch (exception: Exception) {
            AppLogger.logError(tag, throwable = exception)
        }
    }

}
