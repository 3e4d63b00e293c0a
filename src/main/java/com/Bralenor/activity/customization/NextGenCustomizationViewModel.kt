/*
 * Backs an item customisation screen. It loads the topping catalogue, sorts the item's allowed and
 * default toppings into a LiveData map for the UI, and writes the customised MenuItemModel to the
 * cart and to the customisation store. initialize must run first because it sets the lateinit
 * menuItem, which topping grouping and several analytics methods read. Toppings come from the
 * application's cached topping map when there is one; otherwise they come from a repository
 * LiveData that stays observed until onCleared. The cart methods stamp flags onto the passed item
 * before serialising it, and the remaining methods build and send analytics events.
 */
package com.Bralenor.activity.customization

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.Bralenor.MyApplication
import com.Bralenor.activity.customization.toppings.ToppingsAdapter
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.collections.CollectionEvents
import com.Bralenor.collections.CollectionScreenViewData
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.Bralenor.models.SizeModel
import com.Bralenor.repository.MenuRepository
import com.Bralenor.tikTokEvent.TikTokEvents
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.formatPrice
import com.Bralenor.utils.extension.formatSectionName
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.bralenor.srilanka.R

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextGenCustomizationViewModel : NetworkingBaseViewModel() {

    /**
     * Set by initialize. categorizeToppings, sendCustomisationClickEvent and the app event in
     * pushCustomisationEvents read this property, so calling them before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuItem: MenuItemModel
    private val toppingRepository = MenuRepository(MyApplication.getInstance())
    /**
     * categorizeToppings posts a fresh map here each time it runs. Key 2 holds cheeses, 0 veg, 1
     * non-veg and 3 the default toppings shown as removable. A key is absent when its list is
     * empty or the item is not customisable.
     */
    private var toppingsByTypeLiveData = MutableLiveData<HashMap<Int, ArrayList<BaseToppings>>>()
    /**
     * Holds the last type-2 topping matched in categorizeToppings, because each match overwrites
     * the value. getCartItemCountLiveData exposes it.
     */
    private var selectedToppingLiveData = MutableLiveData<BaseToppings>()
    /**
     * Filled by initialize with the sizes offered for the currently selected crust.
     */
    private var sizes = ArrayList<SizeModel>()
    /**
     * Filled by initialize with the crusts offered for the currently selected size.
     */
    private var crusts = ArrayList<CrustModel>()
    /**
     * Topping catalogue from the latest load. findToppingName searches this list, so it is
     * assigned before categorizeToppings runs on both the cache path and the fetch path.
     */
    private var toppings = ArrayList<BaseToppings>()

    /**
     * Stores the item, fills the default crust and size from the current selection when no default
     * crust is set yet, and then starts topping loading.
     */
    fun initialize(menuItem: MenuItemModel, fromComboCustomisation: Boolean) {
        this.menuItem = menuItem
        // remember the current crust and size as the defaults when none are set yet
        if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
            menuItem?.defaultselectedCrustId = menuItem.selectedCrustId
            menuItem?.defaultselectedSizeId = menuItem.selectedSizeId
        }
        // Combo customisation skips loading, so toppingsByTypeLiveData is never posted on that
        // path. Otherwise the map is posted during this call on a cache hit, or later when the
        // fetch returns.
        if (!fromComboCustomisation) loadToppings()

        // Sizes are looked up by the selected crust's name and crusts by the selected size's name,
        // so each list matches the current crust and size pairing.
        sizes = menuItem.getSizebyCrust(menuItem?.getSelectedCrutName(menuItem.selectedCrustId),false)
        crusts = menuItem.getCrustbySize(menuItem?.getSelectedSizeName(menuItem.selectedSizeId))

    }

    /**
     * loadToppings replaces this with the repository's LiveData. onCleared detaches the observer
     * from whichever instance is held at that time.
     */
    private var toppingMapLiveData = MutableLiveData<BaseToppingMapResponse>()

    /**
     * Kept in a field so that onCleared can remove the same instance; observeForever is not tied
     * to a lifecycle, so nothing removes it automatically.
     */
    private val toppingMapObserver = Observer<BaseToppingMapResponse> { onToppingMapResponse(it) }

    /**
     * On a cache hit the toppings are grouped synchronously inside initialize. On a cache miss the
     * result of fetchToppings(false) is observed, and onToppingMapResponse groups the toppings
     * when a value arrives.
     */
    private fun loadToppings() {
        val toppingMap = MyApplication.getInstance().toppingMap
        if (toppingMap != null && toppingMap.data != null) {
            toppings = toppingMap.data
            categorizeToppings(toppingMap.data)
        } else {
            toppingMapLiveData = toppingRepository.fetchToppings(false)
            toppingMapLiveData.observeForever(toppingMapObserver)

        }
    }

    /**
     * Stamps the cheese, non-veg and checked flags onto the item and saves it only to the
     * customisation store, never to the cart. It returns the store's result. Missing default crust
     * and size are filled in the same way as in initialize.
     */
    fun saveCustomizedItem(
        context: Context,
        menuItem: MenuItemModel,
        isExtraCheeseAdded: Boolean,
        isNonVegToppingAdded: Boolean
    ): Boolean {
        if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
        }
        menuItem.isExtraCheeseAdded = isExtraCheeseAdded
        menuItem.isNonVegToppingAdded = isNonVegToppingAdded
        // isChecked is true when the item has any added or replaced topping. For example, one
        // entry in addToppings with empty replaceToppings gives true, while both lists null or
        // empty gives false.
        menuItem.isChecked = (!menuItem.addToppings.isNullOrEmpty() || !menuItem.replaceToppings.isNullOrEmpty())
        return CustomizedMenuItemORM.saveCustomized(context, menuItem)
    }

    /**
     * Adds the flagged item to the cart and the customisation store, and then records a pizza
     * upgrade event for it.
     */
    fun addItemToCart(
        context: Context,
        menuItem: MenuItemModel,
        isExtraCheeseAdded: Boolean,
        isNonVegToppingAdded: Boolean,
        fromScreen: String
    ) {
        if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
        }
        menuItem.isExtraCheeseAdded = isExtraCheeseAdded
        menuItem.isNonVegToppingAdded = isNonVegToppingAdded
        menuItem.isChecked = (!menuItem.addToppings.isNullOrEmpty() || !menuItem.replaceToppings.isNullOrEmpty())
        // The cart write is skipped only when fromScreen equals "Combo". The item is stored as
        // JSON with quantity "1" and a checksum computed from the flagged item, so the flags must
        // be set before this point.
        if (fromScreen.isEmpty() || fromScreen != "Combo") {
            val menuItemJson = Util.getGson().toJson(menuItem)
            CartORM.addItem(
                context,
                menuItem.itemId,
                menuItemJson,
                menuItem.id,
                Util.getItemCheckSum(menuItem, ""),
                "1", "", "", menuItem.qtyModifiable, false
            )
        }
        // Runs on every path, including combo, so the customisation store is updated even when the
        // cart is not. The upgrade event below uses "-1" when the id is null, and its title is the
        // module title, or else the category name, followed by " card". For example, category
        // "Pizza" with no module props gives "Pizza card".
        CustomizedMenuItemORM.saveCustomized(context, menuItem)

        //Medium pizza cart item add logic here
        UtilKt.savePizzaUpgradeMediumEvent(
            menuItem.id ?: "-1",
            PizzaUpgradeMediumEvents(
                menuItem?.categoryName ?: "",
                (menuItem?.moduleProps?.title
                    ?: menuItem?.categoryName ?: "") + " card"
            )
        )

    }

    /**
     * Returns selectedToppingLiveData, which holds the last cheese-type topping matched in
     * categorizeToppings.
     */
    fun getCartItemCountLiveData(): MutableLiveData<BaseToppings> {
        return selectedToppingLiveData
    }

    fun getToppingsByTypeLiveData(): MutableLiveData<HashMap<Int, ArrayList<BaseToppings>>> {
        return toppingsByTypeLiveData
    }

    /**
     * Swaps an edited item into the cart or a combo. Unlike addItemToCart, this method does not
     * fill the default crust and size.
     */
    fun replaceComboCartItem(context: Activity, menuItem: MenuItemModel,
                             originalMenuItemJson: String,
                             originalItemCheckSum: String, isExtraCheeseAdded: Boolean,
                             isNonVegToppingAdded: Boolean, comboId: String?) {
        menuItem.isExtraCheeseAdded = isExtraCheeseAdded
        menuItem.isNonVegToppingAdded = isNonVegToppingAdded
        menuItem.isChecked = (!menuItem.addToppings.isNullOrEmpty() || !menuItem.replaceToppings.isNullOrEmpty())
        // A non-null comboId stamps only comboId and saves to the customisation store, then
        // returns without touching the cart.
        comboId?.let {
            menuItem.comboId = it
            CustomizedMenuItemORM.saveCustomized(context, menuItem)
            return
        }
        // Without a comboId, the edited item is first added as a cart row with quantity "1" and
        // its new checksum. Then the row matching the original JSON and checksum is removed, and
        // finally the customisation store is updated.
        menuItem.let {
            val menuItemJson = Util.getGson().toJson(menuItem)
            CartORM.addItem(context, menuItem.itemId, menuItemJson, menuItem.id, Util.getItemCheckSum(menuItem, ""), "1", "", "", menuItem.qtyModifiable,false)
            CartORM.removeItem(context, menuItem.id, originalMenuItemJson, menuItem.id, originalItemCheckSum)
            CustomizedMenuItemORM.saveCustomized(context, menuItem)
        }

    }

    /**
     * Rewrites an edited cart item. The flags are stamped onto menuItem before the
     * unchanged-checksum check, so the caller's object is mutated even when nothing is written.
     */
    fun updateCartItem(context: Activity, menuItem: MenuItemModel, originalMenuItemJson: String,
                       originalItemCheckSum: String, isExtraCheeseAdded: Boolean,
                       isNonVegToppingAdded: Boolean) {
        menuItem.isExtraCheeseAdded = isExtraCheeseAdded
        menuItem.isNonVegToppingAdded = isNonVegToppingAdded
        menuItem.isChecked = (!menuItem.addToppings.isNullOrEmpty() || !menuItem.replaceToppings.isNullOrEmpty())
        // Reads the cart quantity under the edited item's checksum and under the original
        // checksum. itemqty falls back to "1" when no row matches the original checksum.
        val cartAvailablecount = CartORM.getQtyByChecksum(context,Util.getItemCheckSum(menuItem, ""))
        val count = CartORM.getQtyByChecksum(context,originalItemCheckSum)
        val itemqty = count?:"1"
        //if customization value not changed no need to add in cart
        if (originalItemCheckSum == Util.getItemCheckSum(menuItem, "")) return
        // Reached only when the checksum changed. If the original JSON has a different crust from
        // the edited item, upgradedOnCart is cleared. A parse failure is logged and the update
        // continues without that check.
        try {
            val originalItem = Util.getGson().fromJson(originalMenuItemJson,
                    MenuItemModel::class.java)
            if (originalItem.selectedCrustId != menuItem.selectedCrustId) {
                menuItem.upgradedOnCart = false
            }
        } catch (ex: Exception) {
            DominosLog.log("NextGenCustomizationActivity", ex.message ?: "json exception")
        }
        // Merge case, where a row with the edited checksum already exists. The original row is
        // decremented by its whole quantity, and addItem is called with that same quantity under
        // the new checksum. For example, an original quantity of "2" means decrementing by 2 and
        // adding "2".
        if (cartAvailablecount != null && Integer.parseInt(cartAvailablecount) > 0) {
            val menuItemJson = Util.getGson().toJson(menuItem)
            val cartItemId = menuItem.id
            CartORM.decrementCartItem(context, menuItem.id,
                    originalMenuItemJson, cartItemId,
                    originalItemCheckSum,Integer.parseInt(itemqty))
            CartORM.addItem(context, menuItem.itemId, menuItemJson, menuItem.id,
                    Util.getItemCheckSum(menuItem, ""),  itemqty,"","", menuItem.qtyModifiable,false)
        }else{
            // No row exists under the new checksum, so the original row is updated with the new
            // JSON and checksum and keeps its quantity, or 1 when the lookup returns null.
            val updatedMenuItemJson = Util.getGson().toJson(menuItem)
            val oldqty = CartORM.getQtyByChecksum(context,originalItemCheckSum)
            CartORM.updateItemWithoutDeal(context,menuItem.itemId,updatedMenuItemJson, menuItem.id, originalItemCheckSum,Util.getItemCheckSum(menuItem, ""), oldqty?.toInt() ?: 1)
        }
        // Skipped when the checksum was unchanged, because of the early return above.
        CustomizedMenuItemORM.saveCustomized(context,menuItem)

    }

    /**
     * A null response or null data leaves toppings as an empty list. categorizeToppings then posts
     * a map with no keys.
     */
    private fun onToppingMapResponse(response: BaseToppingMapResponse?) {
        toppings = response?.data ?: ArrayList()
        categorizeToppings(response?.data)
    }

    /**
     * Builds the type-keyed topping map from menuItem's allowedToppings and defaultToppings,
     * matched by id against allToppings, and posts it. A null allToppings yields an empty map.
     */
    private fun categorizeToppings(allToppings: ArrayList<BaseToppings>?) {
        val toppingsByType = HashMap<Int, ArrayList<BaseToppings>>()
        val cheeses = ArrayList<BaseToppings>()
        val veg = ArrayList<BaseToppings>()
        val nonVeg = ArrayList<BaseToppings>()
        val removedToppings = ArrayList<BaseToppings>()


        // fill toppings types by their id and type (cheese/veg/Non-veg)
        menuItem.allowedToppings?.let {
            // The outer loop runs over the allowed ids and the inner loop scans the whole
            // catalogue, so the work is allowed count times catalogue size. A duplicated allowed
            // id adds the same topping twice, and list order follows allowedToppings.
            for (toppingId in it) {
                allToppings?.let {
                    for (topping in it) {
                        if (toppingId == topping.toppingId) {
                            // Marks the topping selected when addToppings contains its id. This
                            // mutates the catalogue objects themselves, which on the cache path
                            // are the entries of the application's toppingMap.
                            topping.isSelected = menuItem.addToppings?.contains(topping.toppingId)
                                    ?: false
                            // Type 2 goes to cheeses, 0 to veg and 1 to non-veg. A matched topping
                            // of any other type is placed in no list.
                            when (topping.type) {
                                2 -> {
                                    // Assigning value must happen on the main thread. Each cheese
                                    // overwrites the previous one, so the LiveData ends with the
                                    // last cheese in allowedToppings order.
                                    selectedToppingLiveData.value = topping
                                    cheeses.add(topping)
                                }
                                0 -> veg.add(topping)
                                1 -> nonVeg.add(topping)
                            }
                        }
                    }
                }
            }
        }

        //fill default toppings and remove toppings by default deletes/replaces
        menuItem.defaultToppings?.run {
            // Every default topping found in the catalogue is listed as removed. Only the one
            // equal to the first deleteToppings entry gets replacedWith, set to the name of the
            // first replaceToppings entry, which may be null when the name is not found. That same
            // topping also switches on customisation in ToppingsAdapter.
            if (isNotEmpty()) {
                for (removeToppingId in menuItem.defaultToppings) {
                    allToppings?.let {
                        for (topping in it) {
                            if (removeToppingId == topping.toppingId) {
                                if (!menuItem.deleteToppings.isNullOrEmpty() &&
                                    removeToppingId == menuItem.deleteToppings?.get(0)
                                ) {
                                    topping.replacedWith =
                                        findToppingName(menuItem.replaceToppings?.let {
                                            it.firstOrNull()
                                        } ?: "")
                                    ToppingsAdapter.setCustomizationEnabled(true)
                                    removedToppings.add(topping)
                                } else {
                                    removedToppings.add(topping)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Lists are published only for customisable items, and empty lists are left out. For
        // example, a customisable item with 2 veg, 0 non-veg and 1 cheese gets only keys 0 and 2.
        if (cheeses.size > 0 && menuItem.isCustomizable)
            toppingsByType[2] = cheeses
        if (veg.size > 0 && menuItem.isCustomizable)
            toppingsByType[0] = veg
        if (nonVeg.size > 0 && menuItem.isCustomizable)
            toppingsByType[1] = nonVeg
        // Removed defaults also require isReplaceable to be exactly true, a null value counting as
        // false, and at least one veg or non-veg option to swap in. Cheese options alone do not
        // qualify.
        if (removedToppings.size > 0 && menuItem.isCustomizable &&
            menuItem.isReplaceable == true &&
            (nonVeg.size > 0 || veg.size > 0)
        )
            toppingsByType[3] = removedToppings
        toppingsByTypeLiveData.value = toppingsByType
    }


    /**
     * Removes the forever observer so the repository LiveData stops referencing this ViewModel. On
     * the cache path no observer was added, so the hasObservers check skips removal.
     */
    override fun onCleared() {
        if (toppingMapLiveData.hasObservers()) toppingMapLiveData.removeObserver(
            toppingMapObserver
        )
        super.onCleared()
    }

    /**
     * Linear search of toppings that returns the first name whose id matches, or null when none
     * does.
     */
    private fun findToppingName(replacedId: String): String? {
        for (topping in toppings) {
            if (topping.toppingId == replacedId) {
                return topping.name
            }
        }
        return null
    }

    /**
     * Sends the Click_customisation event on Dispatchers.Default. The selected topping is resolved
     * by id or name to a pair whose second element picks the field: 0 fills veg toppings, 1 fills
     * non-veg, and any other value fills neither. Extra cheese is reported as "true" only when the
     * pair's first element contains the extra_cheese string, ignoring case. It is "false"
     * otherwise, including when no topping is given.
     */
    fun sendCustomisationClickEvent(
        selectedSize: String?,
        selectedCrust: String?,
        selectedTopping: String?,
        defaultSize: String,
        defaultCrust: String,
        currentScreenName: String,
        userAction: String="Select"
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val toppingWithType = selectedTopping?.let { UtilKt.findToppingByIdOrName(it) }
            try {
                JFlEvents.factory().generalEvents
                    .setUserAction(userAction)
                    .setSelectedSize(selectedSize)
                    .setSelectedCrust(selectedCrust)
                    .setVegToppings(toppingWithType?.takeIf { it.second == 0 }?.first)
                    .setNonVegToppings(toppingWithType?.takeIf { it.second == 1 }?.first)
                    .setDefaultSize(defaultSize)
                    .setDefaultCrust(defaultCrust)
                    .setDefaultToppings(Util.getDefaultToppingNames(menuItem.defaultToppings) ?: ArrayList())
                    .setItemName(menuItem.name?.lowercase(Locale.ROOT))
                    .setExtraCheeseSelected((toppingWithType?.first?.contains(MyApplication.getInstance().resources.getString(R.string.extra_cheese),true) ?: false).toString())
                    .setScreenName(currentScreenName)
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                    .sendEvent("Click_customisation")
            } catch (e: Exception) {
                // Any failure while building or sending the event is only logged, under
                // NextGenHomeViewModel's tag.
                DominosLog.log(NextGenHomeViewModel.TAG, e.message)
            }
        }
    }

    /**
     * Builds the add-to-cart or remove-from-cart ecommerce event for the item passed as it, with
     * placement, price, coupon, topping and collection details.
     */
    private fun pushCustomisationEvents(
        it: MenuItemModel,
        action: String,
        moduleTitle: String?,
        module_position: String,
        item_position: String,
        screenName: String,
        mediumRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
        isCouponApplied: Boolean,
        isEligibleToCoupon: Boolean,
        ingredientsList: ArrayList<String>?,
        toppingsList: ArrayList<String>?,
        cheeseAndSauceList: ArrayList<String>?,
        setName: String?, setCategory: String?,
    ) {
        // For example, bogoItemLebal "B1" with name "Veg Pizza" gives "B1: veg pizza", and with no
        // label the result is "veg pizza". The label itself is not lowercased.
        val itemName =
            if (it.bogoItemLebal!= null) "${it.bogoItemLebal}: ${it.name.lowercase(Locale.ROOT)}"
        else it.name.lowercase(Locale.ROOT)
        // Cohort and frequency are read from preferences before the try, with empty-string
        // defaults.
        val cohortId = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        try {
            JFlEvents.factory().generalEvents.apply {
                // Any action starting with "add+", ignoring case, counts as an add. Every other
                // action, including "add-", is reported as a removal.
                if (action.startsWith("add+",true))
                    setEventAction("Add To Cart")
                else setEventAction("Remove Item From Cart")
                setEventCategory("ecommerce")
                setEventLabel(itemName)
                // Screen names starting with "Search" and the collection landing screen keep the
                // lowercased module title as the section name and get their own customisation
                // screen name. All other screens use formatSectionName and "nextgen customisation
                // screen".
                if (screenName.startsWith("Search"))
                    setSectionName(moduleTitle.toString().lowercase(Locale.ROOT))
                    .setScreenName("nextgen search customisation screen")
                else if
                 (screenName == "nextgen collection landing screen")  {
                 setSectionName(moduleTitle.toString().lowercase(Locale.ROOT))
                    .setScreenName("nextgen collection customisation screen")
            } else setSectionName(moduleTitle.formatSectionName()).setScreenName("nextgen customisation screen")
                setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                setProductId(it.id)
                setProductName(it.name)
                setBogoItemLabel(it.bogoItemLebal)
                setQuantity("1")
                setPrice(it.getTotalPrice(it).toString())
                setCartId(
                    PrefUtil.getString2(
                        MyApplication.getInstance(),
                        "pref_cart_id", ""
                    )
                )
                setItemSize(it.getSelectedSizeName(it.selectedSizeId))
                setItemCrust(it.getSelectedCrutName(it.selectedCrustId))
                setAddVegToppings(Util.getVegToppingNames(it.addToppings)?.toString()?.lowercase(Locale.ROOT) ?: "")
                setAddNonVegToppings(Util.getNonVegToppingNames(it.addToppings)?.toString()?.lowercase(Locale.ROOT) ?: "")
                setAddToppingsText(UtilKt.getAddedToppingsText(it) ?: "")
                // The count is the number of veg names plus non-veg names resolved from
                // addToppings; for example, 2 veg and 1 non-veg give "3".
                setAddedToppingsCount((Util.getVegToppingNames(it.addToppings).size + Util.getNonVegToppingNames(it.addToppings).size).toString())
                setDefaultToppings(Util.getDefaultToppingNames(it.defaultToppings) ?: ArrayList())
                setDefaultToppingsCount(Util.getDefaultToppingNames(it.defaultToppings).size.toString())
                setItemVariantText(UtilKt.getItemVariantText(it) ?: "")
                setItemVariant(UtilKt.getItemVariant(it))
                setModulePosition(module_position)
                setSectionPosition(module_position)
                setPositionWithinSection(item_position)
                // getPriceSaving returns a flag and a saving amount. Original price, current price
                // and saving are added only when the flag is true. For pizzas the original price
                // is the formatted mOldPriceOfPizza, and for other items it is originalPrice.
                val offerInfo = UtilKt.getPriceSaving(it)
                if (offerInfo.first){
                    val totalPrice = it.getTotalPrice(it).toString()
                    val params = Triple(
                        if (it.isItemPizza()) UtilKt.formatPrice(it.mOldPriceOfPizza) else it.originalPrice,
                        totalPrice, offerInfo.second)
                    setItemOriginalPrice(params.first.formatPrice())
                    setCurrentPrice(params.second.formatPrice())
                    setSavings(params.third.formatPrice())
                }
                // Coupon fields are filled only for eligible items, with empty strings when no
                // config is given. The eligibility flag is always sent as "yes" or "no".
                if (isEligibleToCoupon) {
                    setCouponTitle(mediumRegularCouponConfig?.couponTitle ?: "")
                    setCouponDescription(mediumRegularCouponConfig?.couponDescription ?: "")
                    setCouponCode(mediumRegularCouponConfig?.couponCode ?: "")
                    setNghCustomisationCouponEligible("yes")
                } else setNghCustomisationCouponEligible("no")
                setCouponStatus(if (isCouponApplied) "applied" else "not applied")
                setProductRating(it.productRating ?: "")
                setProductRatingType(it.productRatingType ?: "")
                setIngredients(ingredientsList)
                setToppings(toppingsList?.toString())
                setCheeseAndSauce(cheeseAndSauceList)
                setCohortId(cohortId)
                setUserFrequency(userFrequency)
                setCollectionSet(setName)
                setCollectionCategory(setCategory)
                // An add is also sent to TikTok with the same section naming and logged as the
                // add_to_cart app event. A removal sends only the analytics event.
                if (action.startsWith("add+",true)) {
                    sendEvent("Add To Cart")
                    TikTokEvents.trackAddToCart(it,module_position,
                        if (screenName.startsWith("Search")) moduleTitle.toString().lowercase(Locale.ROOT)
                        else moduleTitle.formatSectionName(),
                        sectionPosition = module_position,
                        positionWithinSection = item_position,
                        ingredients = ingredientsList,
                        toppings = toppingsList, cheeseAndSauce = cheeseAndSauceList,
                        screenName = if (screenName.startsWith("Search")) "nextgen search customisation screen"
                        else ("nextgen customisation screen"))
                    Util.logAppEvent(MyApplication.getInstance().applicationContext, "add_to_cart",Util.getAddToCartEventParams(
                        menuItem,
                        it.totalToppings,"" + it.getTotalPrice(it)))
                } else
                    sendEvent("Remove Item From Cart")
            }
        } catch (e: Exception) {
            // Failures anywhere in building or sending are logged and swallowed.
            DominosLog.log(NextGenHomeViewModel.TAG, e.message)
        }
    }

    /**
     * Sends the customisation click event and, for add or remove actions, a follow-up cart event.
     * The toppings and ingredients are computed once before the try and shared by both events.
     */
    fun sendCustomisationEvent(
        sectionName: String, subCategory: String,
        query: String, actionType: String,
        customisedCount: Int, positionWithinSection: String,
        sectionPosition: String,
        isExtraCheeseAdded: Boolean,
        menuItem: MenuItemModel,
        fromScreen: String,
        mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
        isMediumCouponApplied: Boolean,
        isMediumCouponEligible: Boolean,
        collectionSet: String? = null,
        collectionCategory: String? = null
    ){
        // "1" when any replace topping exists, otherwise "0".
        val isToppingReplaced = if (!menuItem.replaceToppings.isNullOrEmpty()) "1" else "0"
        val ingredients = UtilKt.getHeroToppingNames(menuItem)
        val toppingLists = UtilKt.getToppingNamesByType(menuItem)
        val toppingsList = toppingLists?.first
        val cheeseAndSauceList = toppingLists?.second
        try {
        // Items reached from the combo selection screen send their click through ComboAnalytics
        // instead of the builder below.
        if (MyApplication.getInstance().previousScreenName.equals("nextgen combo selection screen"))
            ComboAnalytics.trackCustomisationClick(
                subCategory, query, actionType, customisedCount, positionWithinSection,
                sectionPosition, isExtraCheeseAdded, menuItem,
                fromScreen, mediumToRegularCouponConfig, isMediumCouponApplied,
                isMediumCouponEligible, sectionName
            )
        else {
            JFlEvents.factory().generalEvents.apply {
                setUserAction("Click")
                    .setSectionPosition(sectionPosition)
                    .setBogoItemLabel(menuItem.bogoItemLebal)
                    .setPositionWithinSection(positionWithinSection)
                val offerInfo = UtilKt.getPriceSaving(menuItem)
                if (offerInfo.first){
                    val totalPrice = menuItem.getTotalPrice(menuItem).toString()
                    val params = Triple(
                        if (menuItem.isItemPizza()) UtilKt.formatPrice(menuItem.mOldPriceOfPizza) else menuItem.originalPrice,
                        totalPrice, offerInfo.second)
                    setItemOriginalPrice(params.first.formatPrice())
                    setCurrentPrice(params.second.formatPrice())
                    setSavings(params.third.formatPrice())
                }
                // The screen name is set to the default here and overwritten below for search and
                // collection entry points, so this order matters.
                setScreenName("nextgen customisation screen")
                .setItemName(menuItem.name.lowercase(Locale.ROOT))
                .setSubCategory(subCategory.lowercase(Locale.ROOT))
                .setQuantityInCart((MyApplication.getInstance().menuItemCountMap?.get(menuItem.id) ?: 0).toString())
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .setSelectedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId)
                    .lowercase(Locale.ROOT))
                .setSelectedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId)
                    .lowercase(Locale.ROOT))
                .setVegToppings(Util.getVegToppingNames(menuItem.addToppings).toString()
                    .lowercase(Locale.ROOT))
                .setNonVegToppings(Util.getNonVegToppingNames(menuItem.addToppings).toString()
                    .lowercase(Locale.ROOT))
                .setToppingReplaced(isToppingReplaced)
                // Search entries also record the lowercased query with source "search bar". Search
                // and collection entries keep the lowercased section name, and all others use
                // formatSectionName.
                if (fromScreen.startsWith("Search"))
                    setSearchQuery(query.lowercase(Locale.ROOT)).
                    setSearchSource("search bar").setScreenName("nextgen search customisation screen")
                    .setSectionName(sectionName.toString().lowercase(Locale.ROOT))
                else if (fromScreen == "nextgen collection landing screen")
                    setScreenName("nextgen collection customisation screen")
                        .setSectionName(sectionName.toString().lowercase(Locale.ROOT))
                else setSectionName(sectionName.formatSectionName())
                setActionType(actionType.lowercase(Locale.ROOT))
                setItemSubCategory(subCategory.lowercase(Locale.ROOT))
                if (isMediumCouponEligible){
                    setCouponTitle(mediumToRegularCouponConfig?.couponTitle ?: "")
                    setCouponDescription(mediumToRegularCouponConfig?.couponDescription ?: "")
                    setCouponCode(mediumToRegularCouponConfig?.couponCode ?: "")
                    setNghCustomisationCouponEligible("yes")
                } else setNghCustomisationCouponEligible("no")
                setCouponStatus(if (isMediumCouponApplied) "applied" else "not applied")
                setProductRating(menuItem.productRating ?: "")
                setProductRatingType(menuItem.productRatingType ?: "")
                setIngredients(ingredients)
                setToppings(toppingsList?.toString())
                setCheeseAndSauce(cheeseAndSauceList)
                setCollectionSet(collectionSet)
                setCollectionCategory(collectionCategory)
                sendEvent("Click")
            }
        }
            // Only actions starting with add+ or add-, ignoring case, produce a cart event. That
            // event goes to ComboAnalytics from the combo selection screen and to
            // pushCustomisationEvents otherwise, where add- becomes a removal. Other action types
            // send only the click.
            if (actionType.startsWith("add+",true) || actionType.startsWith("add-",true))
                if (MyApplication.getInstance().previousScreenName.equals("nextgen combo selection screen")) {
                    ComboAnalytics.sendAddToCartEvent(
                        menuItem, actionType, sectionName,
                        sectionPosition, positionWithinSection,
                        "nextgen combo customisation screen", mediumToRegularCouponConfig,
                        isMediumCouponApplied, isMediumCouponEligible
                    )
                } else {
                    pushCustomisationEvents(menuItem, actionType, sectionName, sectionPosition,
                        positionWithinSection, fromScreen, mediumToRegularCouponConfig, isMediumCouponApplied,
                        isMediumCouponEligible, ingredients, toppingsList, cheeseAndSauceList, collectionSet, collectionCategory)
                }
    } catch (e: Exception) {
        DominosLog.log(NextGenHomeViewModel.TAG, e.message)
    }
}

/**
 * Sends the nghCustomisation event synchronously on the caller's thread, unlike the scroll and
 * offer events, which launch coroutines. Default size and crust come from the arguments, while the
 * selected ones come from the item's ids. price is sent unchanged as the total price and
 * fromScreen unchanged as the screen name.
 */
fun pushNghCustomisationEvent(
    sectionName: String, menuItem: MenuItemModel, size: String?, crust: String?,
    price: String?, fromScreen: String, collectionSet: String?, collectionCategory: String?,
){
    val ingredients = UtilKt.getHeroToppingNames(menuItem)
    val toppingLists = UtilKt.getToppingNamesByType(menuItem)
    try {
        JFlEvents.factory().generalEvents.apply {
            setEventName("nghCustomisation")
                .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .setAddVegToppings(Util.getVegToppingNames(menuItem.addToppings).toString().lowercase(Locale.ROOT))
                .setAddNonVegToppings(Util.getNonVegToppingNames(menuItem.addToppings).toString().lowercase(Locale.ROOT))
            setAddToppingsText(UtilKt.getAddedToppingsText(menuItem) ?: "")
                .setAddedToppingsCount((Util.getVegToppingNames(menuItem.addToppings).size + Util.getNonVegToppingNames(menuItem.addToppings).size).toString())
                .setSelectedSize(menuItem.getSelectedSizeName(menuItem.selectedSizeId).lowercase(Locale.ROOT))
                .setSelectedCrust(menuItem.getSelectedCrutName(menuItem.selectedCrustId).lowercase(Locale.ROOT))
                .setDefaultSize(size)
                .setDefaultCrust(crust)
            // Same saving rule as in the other events: the price fields are added only when
            // getPriceSaving's flag is true.
            val offerInfo = UtilKt.getPriceSaving(menuItem)
            if (offerInfo.first){
                val totalPrice = menuItem.getTotalPrice(menuItem).toString()
                val params = Triple(
                    if (menuItem.isItemPizza()) UtilKt.formatPrice(menuItem.mOldPriceOfPizza) else menuItem.originalPrice,
                    totalPrice, offerInfo.second)
                setItemOriginalPrice(params.first.formatPrice())
                setCurrentPrice(params.second.formatPrice())
                setSavings(params.third.formatPrice())
            }
            setMenuItemName(menuItem.name)
            setVegToppingList(Util.getAddedVegToppings(menuItem.addToppings).toString().lowercase(Locale.ROOT))
            setNonVegToppingList(Util.getAddedNonVegToppings(menuItem.addToppings).toString().lowercase(Locale.ROOT))
            setDefaultToppings(Util.getDefaultToppingNames(menuItem.defaultToppings) ?: ArrayList())
            setDefaultToppingsCount(Util.getDefaultToppingNames(menuItem.defaultToppings).size.toString())
            setItemVariantText(UtilKt.getItemVariantText(menuItem) ?: "")
            setItemVariant(UtilKt.getItemVariant(menuItem))
            setScreenName(fromScreen)
            setTotalPrice(price)
            setProductRating(menuItem.productRating ?: "")
            setProductRatingType(menuItem.productRatingType ?: "")
            setIngredients(ingredients)
            setToppings(toppingLists?.first?.toString())
            setCheeseAndSauce(toppingLists?.second)
            setSectionName(sectionName.formatSectionName())
            setCollectionSet(collectionSet)
            setCollectionCategory(collectionCategory)
            sendEvent("nghCustomisation")
        }
    } catch (e: Exception) {
        DominosLog.log(NextGenHomeViewModel.TAG, e.message)
    }
    }

/**
 * Launched on Dispatchers.Default. A null product leaves the item name null, and pos is sent as
 * text for the scroll end position.
 */
fun pushIngredientsScrollEvent(product: MenuItemModel?, pos: Int, scrollSection: String, currentScreenName: String, posWithinSection: String) {
    viewModelScope.launch(Dispatchers.Default) {
        try {
            JFlEvents.factory().generalEvents.setUserAction("nghCardScroll").apply {
                setSectionName(product?.categoryName.formatSectionName())
                setItemName(product?.name?.lowercase(Locale.ROOT))
                setScrollEndPosition("$pos")
                setPositionWithinSection(posWithinSection)
                setScrollSection(scrollSection)
                setScreenName(currentScreenName)
                setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                sendEvent("nghCardScroll")
            }
        } catch (e: Exception) {
            DominosLog.log(NextGenHomeViewModel.TAG, e.message)
        }
    }
}

/**
 * Runs on Dispatchers.IO. The section name gets a " card" suffix, so "pizzas" becomes "pizzas
 * card", and the coupon fields default to empty strings when no config is given.
 */
fun pushMediumSizeClickEvent(
    menuItem: MenuItemModel,
    sectionName: String,
    sectionPosition: String,
    posWithInSection: String,
    mediumToRegularCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig?,
    subCategory: String
) {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            JFlEvents.factory().generalEvents.apply {
                setUserAction("nghCustomisationOffer")
                setSectionName("$sectionName card")
                setSectionPosition(sectionPosition)
                setPositionWithinSection(posWithInSection)
                setItemName(menuItem.name.lowercase(Locale.ROOT))
                setOfferSubCategory(subCategory.lowercase(Locale.ROOT))
                setCouponTitle(mediumToRegularCouponConfig?.couponTitle ?: "")
                setCouponDescription(mediumToRegularCouponConfig?.couponDescription ?: "")
                setCouponCode(mediumToRegularCouponConfig?.couponCode ?: "")
                setScreenName("nextgen customisation screen")
                setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                sendEvent("nghCustomisationOffer")
            }
        } catch (e: Exception) {
            DominosLog.log(NextGenHomeViewModel.TAG, e.message)
        }
    }
}

/**
 * viewModelScope runs on the main dispatcher by default and cancels the launch if the ViewModel is
 * cleared first.
 */
fun pushCollectionScreenView(collectionScreenViewData: CollectionScreenViewData){
    viewModelScope.launch {
        CollectionEvents.sendScreenView(collectionScreenViewData)
    }
}

}
