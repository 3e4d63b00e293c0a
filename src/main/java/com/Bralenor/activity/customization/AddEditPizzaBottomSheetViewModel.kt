package com.Bralenor.activity.customization

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.toCardName
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddEditPizzaBottomSheetViewModel : NetworkingBaseViewModel() {
    /**
     * Tag for both catch blocks below, so analytics failures from either method are logged under
     * this class's simple name.
     */
    val logTag: String = AddEditPizzaBottomSheetViewModel::class.java.simpleName
    /**
     * Builds one general analytics event from the item and its placement, then fires it as an add
     * or a removal. Any exception during building or firing is caught and logged, so a failure
     * here never reaches the caller.
     */
    private fun sendCartAnalytics(
        menuItem: MenuItemModel,
        eventName: String,
        sectionName: String,
        sectionPosition: String,
        positionWithinSection: String,
        collectionSet: String?,
        collectionCategory: String?
    ) {
        try {
            val prefs = DominosPreferences.getInstance()
            val cohortId = prefs.getString("pref_cohort_id", "")
            // The cast fails if the stored value is null; the catch block below logs that, and no
            // event is fired.
            val userFreq = prefs.getString("pref_user_frequency", "") as String

            val jflEvents = JFlEvents.getInstance().generalEvents.apply{
                // The match ignores case and looks for the substring anywhere, so "ADD+" and
                // "quick add+" count as adds, while "add" without the plus counts as a removal.
                // addToCart always passes "add+".
                if (eventName.contains("add+", true))
                    setEventName("Add To Cart")
                else
                    setEventName("Remove Item From Cart")
                setEventCategory("ecommerce")
                setSectionName(sectionName.toCardName())
                setProductName(
                    menuItem.name.lowercase()
                )
                setPopupType("repeat last customisation pop up")
                setPreviousScreenName(
                    MyApplication.getInstance().previousScreenName.lowercase()
                )
                setProductId(menuItem.id)
                setProductTitle(menuItem.name)
                // Always one unit, matching the quantity "1" that addToCart writes to the cart.
                setQuantity("1")
                setPrice(menuItem.getTotalPrice(menuItem).toString())
                setCartId(
                    PrefUtil.getString(
                        MyApplication.getInstance(),
                        "pref_cart_id",
                        ""
                    )
                )
                setSize(
                    menuItem.getSelectedSizeName(
                        menuItem.selectedSizeId
                    )
                )
                setCrust(
                    menuItem.getSelectedCrutName(
                        menuItem.selectedCrustId
                    )
                )
                // The same sectionPosition value fills both the section index and the section
                // position.
                setSectionIndex(sectionPosition)
                setSectionPosition(sectionPosition)
                positionWithinSection.let {
                    setPositionWithinSection(it)
                }
                val priceSaving = UtilKt.getPriceSaving(menuItem)
                // getPriceSaving yields a flag and a savings value. The price fields below are set
                // only when the flag is true; otherwise this event does not set them.
                val (hasSaving, savings) = priceSaving
                if (hasSaving) {
                    val price = menuItem.getTotalPrice(
                        menuItem
                    ).toString()
                    // Pizzas report their formatted old pizza price as the original price. Other
                    // items report originalPrice exactly as stored.
                    val originalPrice = if (menuItem.isItemPizza) {
                        UtilKt.formatPrice(menuItem.mOldPriceOfPizza)
                    } else {
                        menuItem.originalPrice
                    }
                    val (oldPrice, total, saving) = Triple(
                        originalPrice,
                        price,
                        savings
                    )

                    setItemOriginalPrice(oldPrice.nonBlankOrEmpty())
                    setTotalPrice(total.nonBlankOrEmpty())
                    setSavings(saving.nonBlankOrEmpty())
                }
                setCohortId(cohortId)
                setUserFrequency(userFreq)
                setCollectionSet(collectionSet)
                setCollectionCategory(collectionCategory)
            }

            // The add/remove choice uses the same test as the event-name choice above, so the name
            // set on the event and the name fired always agree.
            if (eventName.contains("add+", true)) {
                jflEvents.fireEventByName("Add To Cart")

                val cardName = sectionName.toCardName()
                // The toppings list is read back from the event object just built, so TikTok
                // receives whatever toppings that object holds.
                val toppingsList: ArrayList<String>? = jflEvents.getToppingsList()

                // Only adds reach TikTok and the generic "add_to_cart" event. A removal fires only
                // the JFl event.
                TikTokEventHandler.trackAddToCart(
                    menuItem = menuItem,
                    itemPosition = sectionPosition,
                    sectionName = cardName,
                    sectionPosition = sectionPosition,
                    positionWithinSection = positionWithinSection,
                    toppingsList = toppingsList,
                    customization = "repeat last customisation pop up",
                    currentScreenName = MyApplication.getInstance().previousScreenName.lowercase()
                )
                Util.sendAnalyticsEvent(MyApplication.getInstance().applicationContext, "add_to_cart",
                    Util.buildAnalyticsParams(menuItem,
                        menuItem.totalToppings,
                        menuItem.getTotalPrice(menuItem).toString()
                    ))
            } else {
                jflEvents.fireEventByName("Remove Item From Cart")
            }

        } catch (e: Exception) {
            DominosLog.logError(logTag, e.message)
        }
    }

    /**
     * Writes the item to the cart first, then sends the add analytics. Because sendCartAnalytics
     * swallows its own exceptions, an analytics failure does not undo or block the cart write.
     */
    fun addToCart(
        ctx: Activity,
        menuItem: MenuItemModel,
        sectionName: String,
        sectionPosition: String,
        posWithInSection: String,
        collectionSet: String?,
        collectionCategory: String?
    ) {
        // The whole item is stored as Gson JSON, keyed by its id and by an item key built with an
        // empty second argument. The quantity is fixed at "1".
        CartORM.addItem(
            ctx,
            null,
            Util.createGson().toJson(menuItem),
            menuItem.id,
            Util.buildItemKey(menuItem, ""),
            "1",
            "",
            "",
            menuItem.qtyModifiable,
            false
        )
        // The literal "add+" makes sendCartAnalytics take its add path, which fires the JFl,
        // TikTok and generic add-to-cart events.
        sendCartAnalytics(
            menuItem = menuItem,
            eventName = "add+",
            sectionName = sectionName,
            sectionPosition = sectionPosition,
            positionWithinSection = posWithInSection,
            collectionSet = collectionSet,
            collectionCategory = collectionCategory
        )
    }

    /**
     * Records a "Click" on the add/edit pizza popup. The flag picks which popup is named and which
     * customization-type field is filled. The search fields are sent only for search sections.
     */
    fun pushCustomizationAmpEvent(showCustomization: Boolean, menuItem: MenuItemModel, sectionName: String, sectionPosition: String,
        posWithInSection: String, subCategory: String, customizationType: String, query: String?,
        topResult: String?, resultCount: Int, customisedCount: Int,
        collectionSet: String?,
        collectionCategory: String?
    ) {
        // Work runs on the Default dispatcher inside viewModelScope, so it stops if the ViewModel
        // is cleared before it finishes. The caller returns at once, without waiting for the
        // event.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // true marks the repeat-customisation popup and false the add/edit popup. The same
                // flag decides, further down, whether customizationType goes to
                // setCustomizationType or setEditCustomizationType.
                val popupName = if (showCustomization) {
                    "repeat last customisation pop up"
                } else {
                    "add edit last pizza pop up"
                }
                // "1" only when the list exists and has at least one entry. A null or empty list
                // gives "0".
                val replaceToppingsStatus = if (menuItem.replaceToppings != null && menuItem.replaceToppings.isNotEmpty()) "1" else "0"

                val jflEvents = JFlEvents.getInstance().generalEvents.apply {
                    setUserAction("Click")
                    setSectionName(sectionName.toCardName())
                    setSectionPosition(sectionPosition)
                    setPositionWithinSection(posWithInSection)

                    // Same saving logic as in sendCartAnalytics. The price fields are set only
                    // when a saving exists, and pizzas use their formatted old price.
                    UtilKt.getPriceSaving(menuItem).let { (hasSaving, savings) ->
                        if (hasSaving) {
                            val totalPrice = menuItem.getTotalPrice(menuItem).toString()
                            val originalPrice = if (menuItem.isItemPizza) {
                                UtilKt.formatPrice(menuItem.mOldPriceOfPizza)
                            } else {
                                menuItem.originalPrice
                            }
                            Triple(originalPrice, totalPrice, savings).let { (oldPrice, total, saving) ->

                                setItemOriginalPrice(oldPrice.nonBlankOrEmpty())
                                setTotalPrice(total.nonBlankOrEmpty())
                                setSavings(saving.nonBlankOrEmpty())
                            }
                        }
                    }

                    setItemName(menuItem.name.lowercase())
                    setSubCategory(subCategory.lowercase())
                    // Falls back to 0 when the quantities map is null or has no entry for this id,
                    // so an item not yet in the cart reports "0".
                    val quantity = MyApplication.getInstance().productQuantities?.get(menuItem.id) ?: 0
                    setQuantityInCart(quantity.toString())
                    setSelectedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase())
                    setSelectedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase())
                    // Both topping fields are built from addToppings. Each list is turned into its
                    // string form and lowercased before it is set.
                    setFilteredToppings(Util.getFilteredToppingNames(menuItem.addToppings).toString().lowercase())
                    setToppingNames(Util.getToppingNames(menuItem.addToppings).toString().lowercase())
                    setToppingReplaced(replaceToppingsStatus)

                    if (showCustomization) {
                        setCustomizationType(customizationType)
                    } else {
                        setEditCustomizationType(customizationType)
                    }

                    setPopupType(popupName.lowercase())
                    setCollectionSet(collectionSet)
                    setCollectionCategory(collectionCategory)

                    setPreviousScreenName(
                        MyApplication.getInstance().previousScreenName.lowercase())

                    // The check is case-sensitive: "Search Results" matches, but "search results"
                    // does not, and then none of the search fields are set.
                    if (sectionName.contains("Search")) {
                        setSearchSource("search bar")
                        setSearchQuery(query?.lowercase())
                        setTopResult(topResult)
                        // resultCount and customisedCount are always stringified, even when zero.
                        // The query may be null, and a null query stays null.
                        setResultCount(resultCount.toString())
                        setCustomisedCount(customisedCount.toString())
                    }
                }

                // The event is fired only after the apply block has set every field. An exception
                // in any setter skips the fire and goes to the log.
                jflEvents.fireEventByName("Click")

            } catch (e: Exception) {
                DominosLog.logError(logTag, e.message)
            }
        }
    }
}
