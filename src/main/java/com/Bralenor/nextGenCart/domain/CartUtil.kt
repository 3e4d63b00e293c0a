/*
 * Holds the stateless cart helpers that turn cart line items from the server (valid items, child
 * line items, calculations) and locally stored cart items into SKU ids, add-on lists, display
 * text, analytics payloads and request headers. Topping ids are mapped to size-specific SKU ids
 * through the application-wide topping map, and those SKUs feed the add, replace and swap add-on
 * builders. Matching helpers compare server items with stored menu models by crust, size and
 * topping sets. Other methods read shared preferences and saved JSON for store, order type,
 * payment mode and wallets. Nothing is cached between calls, so each result reflects the
 * preferences and singletons at call time.
 */
package com.Bralenor.nextGenCart.domain

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.WalletDataModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.CustomizedAddOn
import com.Bralenor.nextGenCart.data.models.cartItemsApiModels.Variants
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildLineItem
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ProductAttributes
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.events.CartEdvMetaData
import com.Bralenor.nextGenCart.events.OutOfStockItemInfo
import com.Bralenor.nextGenCart.events.VegType
import com.Bralenor.nextGenCart.presentation.TimerData
import com.Bralenor.nextGenCart.util.toSingleItemCartItem
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * Singleton with no mutable fields, so its methods can be called from any screen without setup.
 */
object CartUtil {

    /**
     * Log tag used by the UPI check and the old wallet summary. Other methods log under their own
     * literal tags.
     */
    private const val TAG = "CartUtil"
    /**
     * Looks up the SKU of a topping for the size currently selected on the stored item, by
     * scanning the application's topping map. The first entry whose toppingId equals codeId
     * decides the result. That entry returns null when it has no size map or no entry for the
     * size, and the search never continues to later entries.
     */
    private fun getToppingSkuId(
        itemModel: CartItemModel,
        codeId: String
    ): String? {
        // The topping map is read from the application instance on every call, so it must already
        // be loaded. While it is null, every topping resolves to null.
        val toppingModel: BaseToppingMapResponse? = MyApplication.getInstance().toppingMap
        val selectedSizeId: String = itemModel.menuItemModel.selectedSizeId
        if (toppingModel != null) {
            for (option in toppingModel.data) {
                if (option.toppingId == codeId) {
                    if (option.toppingsSizeSkuIdMap == null) return null
                    if (option.toppingsSizeSkuIdMap != null) {
                        return option.toppingsSizeSkuIdMap
                            .get(selectedSizeId)
                    }

                }
            }
        }
        return null
    }

    /**
     * Same lookup as getToppingSkuId, but it takes the size id directly so it can be used for
     * combo items and raw size ids as well as stored cart items.
     */
    private fun getToppingSkuIdBySize(selectedSizeId: String, codeId: String): String? {
        val toppingModel: BaseToppingMapResponse? = MyApplication.getInstance().toppingMap
        if (toppingModel != null) {
            for (option in toppingModel.data) {
                if (option.toppingId == codeId) {
                    if (option.toppingsSizeSkuIdMap == null) return null
                    if (option.toppingsSizeSkuIdMap != null) {
                        return option.toppingsSizeSkuIdMap
                            .get(selectedSizeId)
                    }

                }
            }
        }
        return null
    }

    /**
     * Treats the lists as sets, so order and duplicates do not matter. Two empty sides (a null
     * stored list counts as empty) match. Otherwise the stored list must be non-null and each list
     * must contain every element of the other. Examples: server [a,b] and stored [b,a] give true;
     * server [] and stored null give true; server [a] and stored null give false.
     */
    private fun toppingListsMatch(
        toppingListInServerItem: ArrayList<String>,
        toppingListInDbItem: ArrayList<String>?
    ): Boolean {
        // The first group is true when either side has entries; only then does the second group
        // decide. The second group fails the match when the stored list is null or the two lists
        // are not mutual subsets.
        return if ((toppingListInDbItem != null && !toppingListInDbItem.isEmpty() || !toppingListInServerItem.isEmpty()) && (toppingListInDbItem == null || !(toppingListInServerItem.containsAll(
                toppingListInDbItem
            ) && toppingListInDbItem.containsAll(toppingListInServerItem)))
        ) false else true
    }

    /**
     * Rebuilds add, replace and delete topping lists from the server item's customised add-ons,
     * then requires all three to match the stored menu model's lists. It is used by
     * isCurrentSelection to decide whether a server line is the same customised pizza as the
     * stored one.
     */
    private fun hasMatchingToppings(
        validItem: ValidItem,
        menuItemModelOfItemInDb: MenuItemModel
    ): Boolean {
        // An add-on without a replaceAddOn is a plain addition. An add-on with one goes to the
        // replace list, and the topping it replaces goes to the delete list. For example, add-on X
        // replacing Y puts X in replace and Y in delete.
        val addToppingsSelected = ArrayList<String>()
        val replaceToppingsSelected = ArrayList<String>()
        val deleteToppingsSelected = ArrayList<String>()
        val productMetadata = validItem.productMetadata
        if (productMetadata != null) {
            val customisedAddOns = productMetadata.customisedAddOns
            if (customisedAddOns != null) {
                for (customisedAddOn in customisedAddOns) {
                    if (customisedAddOn.replaceAddOn == null) {
                        addToppingsSelected.add(customisedAddOn.toppingId)
                    } else {
                        replaceToppingsSelected.add(customisedAddOn.toppingId)
                    }
                    customisedAddOn.replaceAddOn?.let {
                        deleteToppingsSelected.add(it.toppingId)
                    }
                }
            }
        }
        return toppingListsMatch(
            addToppingsSelected,
            menuItemModelOfItemInDb.addToppings
        ) &&
                toppingListsMatch(
                    replaceToppingsSelected,
                    menuItemModelOfItemInDb.replaceToppings
                ) &&
                toppingListsMatch(deleteToppingsSelected, menuItemModelOfItemInDb.deleteToppings)
    }

    /**
     * Returns false when delivering on train and the config excludes the cart loyalty module.
     */
    private fun isLoyaltyDisabled(): Boolean {
        // Any exception while reading preferences or config is logged and treated as true. The
        // header builder then still sends the loyalty card code.
        return try {
            val isDeliverOnTrain = DominosPreferences.getInstance().getBoolean("isDeliverOnTrain",false)
            var exModules: ArrayList<String?>? =  null
            if (isDeliverOnTrain) {
                val configResponse: BaseConfigResponse? = Util.loadConfigResponse()
                if (configResponse != null) {
                    exModules = configResponse.iExModules
                }
            }
            // The result is true unless all four conditions hold: delivering on train, a non-null
            // config, a non-empty exclusion list, and that list containing the cart loyalty
            // module.
            !(isDeliverOnTrain && exModules != null && !exModules.isEmpty() && exModules.contains("CART_LOYALTY"))

        } catch (e: Exception) {
            DominosLog.logError("NextGenCart", e.message)
            true
        }
    }

    /**
     * To filter enabled wallets from the list, for checking enable status and showing wallet summary
     */
    private fun filterEnabledWallets(list: ArrayList<WalletDataModel.Data>?): ArrayList<WalletDataModel.Data> {
        val walletSummaryModel = ArrayList<WalletDataModel.Data>()
        if (list != null && list.size > 0) {
            for (data in list) {
                if (data.enabled) {
                    walletSummaryModel.add(data)
                }
            }
        }
        return walletSummaryModel
    }

    /**
     * Returns the numeric amount of the first calculation keyed effective_unit_current_price. It
     * returns null when the list is null, has no such key, or the amount itself is null.
     */
    fun getEffectiveUnitCurrentPriceAmount(calculations: List<Calculation>?): Double? =
        calculations?.find { it.key == "effective_unit_current_price" }?.amount

    /**
     * Returns the string value of the same calculation, for display where the formatted text is
     * needed rather than the number.
     */
    fun getEffectiveUnitCurrentPrice(validItem: ValidItem): String? =
        validItem.calculations?.find { it.key == "effective_unit_current_price" }?.value

    /**
     * Builds "label t1, t2, t3". The replaced-toppings label comes first, coloured charcoal grey
     * and followed by a space, and the toppings are joined with comma and space. An empty list
     * yields an empty builder with no label.
     */
    fun buildReplacedToppingsText(context: Context, replacedToppings: ArrayList<String>): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // The label is added only on the first pass. The separator is skipped after the last
        // index, so there is never a trailing comma.
        repeat(replacedToppings.size) { index ->
            if (index == 0) {
                val replacedTop = context.getString(R.string.replaced_toppings_cart_item_wigdet_label)
                val addedTopColor = ContextCompat.getColor(context, R.color.charcoal_grey)
                val addedTopColorSpan = ForegroundColorSpan(addedTopColor)
                val c = ssb.length
                ssb.append(replacedTop)
                // The colour span covers only the label. INCLUSIVE_EXCLUSIVE means text inserted
                // at the label's start would take the colour, but the appended toppings do not.
                ssb.setSpan(addedTopColorSpan, c, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(" ")
            }
            ssb.append(replacedToppings[index])

            if (index != replacedToppings.size - 1) {
                ssb.append(", ")
            }
        }
        return ssb
    }

    /**
     * Pairs the comma-separated replace and delete topping ids of a combo item by position. Each
     * pair becomes a CustomizedAddOn of quantity 1 that carries the new SKU and the SKU it
     * replaces.
     */
    fun getReplaceToppingsAddOns(item: Item): ArrayList<CustomizedAddOn> {
        val replaceToppingsAddOns = ArrayList<CustomizedAddOn>()
        val toppingAddId = item.replaceToppingsArr?.split(",")
        val toppingDeleteId = item.deleteToppingsArr?.split(",")

        // When both strings are absent or split to nothing, the result is an empty list.
        if (toppingAddId.isNullOrEmpty() && toppingDeleteId.isNullOrEmpty()) return replaceToppingsAddOns

        // The two lists must have the same length because element i of one replaces element i of
        // the other. A mismatch, or one side missing, returns an empty list rather than a partial
        // one.
        if (toppingAddId == null || toppingDeleteId == null || toppingDeleteId.size != toppingAddId.size) return replaceToppingsAddOns

        for (i in toppingAddId.indices) {
            val replaceToppingId = toppingAddId[i]
            val deleteToppingId = toppingDeleteId[i]

            // Without a selected size no SKU can be resolved. The check sits inside the loop, so
            // every pair is skipped in that case.
            val selectedSizeId = item.selectedSizeId ?: continue
            val replaceToppingSkuId = getToppingSkuIdBySize(selectedSizeId, replaceToppingId)
            val deleteToppingSkuId = getToppingSkuIdBySize(selectedSizeId, deleteToppingId)

            // A pair is dropped when either side has no SKU for the size, so the result can be
            // shorter than the input lists.
            if (replaceToppingSkuId.isNullOrEmpty() || deleteToppingSkuId.isNullOrEmpty()) continue

            replaceToppingsAddOns.add(CustomizedAddOn(replaceToppingSkuId, 1, deleteToppingSkuId))
        }

        return replaceToppingsAddOns
    }

    /**
     * Takes the first calculation keyed savings or discount, whichever appears first in the list,
     * and returns its string value.
     */
    fun getSavingsOrDiscount(validItem: ValidItem): String? =
        validItem.calculations?.firstOrNull { it.key == "savings" || it.key == "discount" }?.value

    /**
     * Walks the child's product attributes to the crust attribute and returns the first value of
     * its crustId metadata. It returns from inside the nested lambdas on the first non-empty hit
     * and returns null when nothing matches.
     */
    fun getCrustId(comboChild: ChildLineItem): String? {
        comboChild.productMetadata?.productAttributes?.forEach { attribute ->
            if (attribute.key == "crust") {
                attribute.metadata?.forEach { data ->
                    if (data.name == "crustId") {
                        val values = data.values
                        if (!values.isNullOrEmpty()) return values[0]
                    }
                }
            }
        }
        return null
    }

    /**
     * Same walk as getCrustId, but it reads the size attribute's sizeId metadata.
     */
    fun getSizeId(comboChild: ChildLineItem): String? {
        comboChild.productMetadata?.productAttributes?.forEach { attribute ->
            if (attribute.key == "size") {
                attribute.metadata?.forEach { data ->
                    if (data.name == "sizeId") {
                        val values = data.values
                        if (!values.isNullOrEmpty()) return values[0]
                    }
                }
            }
        }
        return null
    }

    /**
     * Splits a child line's customised add-ons into add, replace and delete id lists with the same
     * rule as hasMatchingToppings. A null product metadata or add-on list yields three empty
     * lists.
     */
    fun splitCustomizedAddOns(childLineItem: ChildLineItem): Triple<ArrayList<String>, ArrayList<String>, ArrayList<String>> {
        val add = arrayListOf<String>()
        val replace = arrayListOf<String>()
        val delete = arrayListOf<String>()
        childLineItem.productMetadata?.customisedAddOns?.forEach {
            if (it.replaceAddOn == null) add.add(it.toppingId)
            else replace.add(it.toppingId)
            it.replaceAddOn?.let { replaceAddOn -> delete.add(replaceAddOn.toppingId) }
        }
        // The lists are sorted so two children can be compared or keyed in a stable order.
        // toppingListsMatch itself does not depend on order.
        add.sort(); replace.sort(); delete.sort()
        return Triple(add, replace, delete)
    }

    /**
     * Lists other crusts in the currently selected size that the item could be upgraded to,
     * excluding the SKU already in the cart. It returns null rather than an empty list whenever no
     * upgrade should be shown.
     */
    fun getCrustUpgradeVariants(
        item: CartItemModel,
        skuId: String,
        cartItemModuleProps: ModuleProps?
    ): ArrayList<Variants>? {
        val sameCrustDifferentSize = ArrayList<Variants>()
        // Upgrades are suppressed when the module properties disable them and for free loyalty
        // items.
        if (cartItemModuleProps?.disableCrustUpgradeOnCart == true || item.menuItemModel.potpFreeItem) {
            return null
        }
        // Crust upgrade variants are offered only while the default crust is selected, for the selected size.
        if (!item.menuItemModel.crust.isNullOrEmpty() && item.menuItemModel.selectedCrustId == item.menuItemModel.defaultselectedCrustId) {
            try {
                item.menuItemModel.crust?.forEach { crustSpinnerSizes->
                    val isBlocked = cartItemModuleProps?.blockedCrustUpgrade?.split(",")?.contains(crustSpinnerSizes.crustId) == true
                    if (!isBlocked) {
                        crustSpinnerSizes?.sizes?.forEach { sizes->
                            if (item.menuItemModel.selectedSizeId == sizes.sizeId && sizes.skuId != skuId) {
                                sameCrustDifferentSize.add(
                                    Variants(
                                        sizes.skuId ?: "",
                                        crustSpinnerSizes.crustId ?: "",
                                        sizes.price ?: "",
                                        sizes.code ?: "",
                                        item.menuItemModel.id ?: "",
                                        crustSpinnerSizes.name ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
            }
        } else return null
        // An empty result is turned into null, so callers only need a null check. If an exception
        // stops the loop, the variants collected so far are still returned.
        return sameCrustDifferentSize.ifEmpty { null }
    }

    /**
     * The allowed list is comma separated, and a match is a case-insensitive substring test of
     * each entry. For example, "NEW,REPEAT" with current "repeat" gives true.
     */
    fun isUserFrequencyAllowed(
        userFrequenciesAllowed: String?,
        currentUserFrequency: String
    ): Boolean {
        // A list that is present but not blank goes through the substring test. Otherwise the else
        // branch decides.
        return if (userFrequenciesAllowed.isNotBlankString()) {
            val userFrequenciesAllowedList = userFrequenciesAllowed?.split(",")
            var isFrequencyAllowed = false
            userFrequenciesAllowedList?.forEach {
                if (it.contains(currentUserFrequency, ignoreCase = true)) {
                    isFrequencyAllowed = true
                    // This returns only from the current lambda call, so the loop keeps running.
                    // The flag is already true and stays true.
                    return@forEach
                }
            }
            isFrequencyAllowed
        } else {
            // Only a missing list allows every frequency. A blank list allows none.
            userFrequenciesAllowed == null
        }
    }

    /**
     * Returns true as soon as any child has an is_customizable property whose first value is
     * exactly the upper-case string TRUE.
     */
    fun hasCustomizableChild(listChildItems: List<ChildLineItem>?): Boolean {
        listChildItems?.forEach { child ->
            child.productMetadata?.properties?.forEach { p ->
                if (p?.key == "is_customizable" && p?.values?.firstOrNull() == "TRUE") return true
            }
        }
        return false
    }

    /**
     * Only the first flat_price_item property that has a value decides the result. It returns true
     * only when that value is TRUE, and a missing property gives false.
     */
    fun isFlatPriceItem(validItem: ValidItem): Boolean {
        validItem.productMetadata?.properties?.forEach { p ->
            if (p?.key == "flat_price_item") p?.values?.firstOrNull()?.let { return it == "TRUE" }
        }
        return false
    }

    /**
     * Same test as hasCustomizableChild, applied to the item's own properties instead of its
     * children.
     */
    fun isCustomizable(validItem: ValidItem): Boolean {
        validItem.productMetadata?.properties?.forEach { p ->
            if (p?.key == "is_customizable" && p?.values?.firstOrNull() == "TRUE") return true
        }
        return false
    }

    /**
     * Builds the combo view data. Prices and savings come from the item's calculations, and one
     * single-item cart entry is built per child line. Missing current or regular prices become
     * empty strings, while savings stays nullable.
     */
    fun getCartServerItemDataForCombo(validItem: ValidItem): CartServerItemDataForCombo {
        val listCartServerItemForSingleItem = arrayListOf<CartServerItemForSingleItem>()
        var effectiveUnitCurrentPrice: String? = null
        var effectiveUnitRegularPrice: String? = null
        var savings: String? = null
        var comboType: String? = null

        // If a key appears more than once, the last non-null value wins.
        validItem.calculations?.forEach {
            if (it.key == "effective_unit_current_price") it.value?.let { effectiveUnitCurrentPrice = "$it" }
            if (it.key == "effective_unit_regular_price") it.value?.let { effectiveUnitRegularPrice = "$it" }
            if (it.key == "savings") it.value?.let { savings = "$it" }
        }

        // comboType is overwritten on each child, so it ends up as the last child's type.
        validItem.childLineItems?.forEach {
            val listCartItems = it.toSingleItemCartItem()
            comboType = it.productMetadata?.type
            listCartServerItemForSingleItem.add(listCartItems)
        }
        // A combo with exactly one child is padded by repeating that child, so the list then has
        // two entries. A combo with no children stays empty.
        if (listCartServerItemForSingleItem.size == 1) {
            listCartServerItemForSingleItem.add(listCartServerItemForSingleItem[0])
        }
        return CartServerItemDataForCombo(
            listCartServerItemForSingleItem,
            effectiveUnitCurrentPrice ?: "",
            effectiveUnitRegularPrice ?: "",
            savings,
            validItem.calculations,
            comboType
        )
    }

    /**
     * Turns the stored replace and delete topping ids into swap add-ons by position: element i of
     * replaceToppings replaces element i of deleteToppings. Both SKUs are resolved for the
     * selected size.
     */
    fun getToppingSwapAddOns(itemModel: CartItemModel): ArrayList<CustomizedAddOn> {
        val oldAndNewToppings = itemModel.menuItemModel
        val deleteExistingToppingList = oldAndNewToppings.deleteToppings
        val newToppingToPlace = oldAndNewToppings.replaceToppings

        val updatedChildItemForTopping = ArrayList<CustomizedAddOn>()

        if (deleteExistingToppingList != null && newToppingToPlace != null) {
            // The loop runs over the replace list's length. A pair is kept only when both SKUs
            // resolve, so unresolved pairs are dropped silently.
            repeat(newToppingToPlace.size) { count ->
                if (deleteExistingToppingList[count] != null) {
                    val toppingNewSkuId: String? = getToppingSkuIdBySize(
                        itemModel.menuItemModel.selectedSizeId,
                        newToppingToPlace[count]
                    )
                    val toppingOldSkuId: String? = getToppingSkuIdBySize(
                        itemModel.menuItemModel.selectedSizeId, deleteExistingToppingList[count]
                    )
                    if (toppingNewSkuId != null && toppingOldSkuId != null) {
                        updatedChildItemForTopping.add(
                            CustomizedAddOn(
                                toppingNewSkuId,
                                1,
                                toppingOldSkuId
                            )
                        )
                    }
                }
            }
        }
        return updatedChildItemForTopping
    }

    /**
     * Sets the subtitle view to "size | crust" and returns the same text. The view is cleared and
     * hidden when attributes are missing or either key is absent.
     */
    fun updateSubtitle(
        productAttributes: List<ProductAttributes>?,
        textViewSubtitle: TextView
    ): String {
        var crust: String? = null
        var size: String? = null
        if (productAttributes.isNullOrEmpty()) {
            textViewSubtitle.text = ""
            ViewUtils.hide(textViewSubtitle)
            return ""
        }
        productAttributes?.let {
            val cancellationReason = StringBuilder()
            for (myCancellableComboItemProperty in productAttributes) {
                if (myCancellableComboItemProperty.key == "crust") {
                    // The last crust attribute wins. A null value becomes an empty string, which
                    // still counts as present.
                    crust = myCancellableComboItemProperty.value ?: ""
                }
                if (myCancellableComboItemProperty.key == "size") {
                    size = myCancellableComboItemProperty.value ?: ""
                }
            }

            // Both keys must be present. An attribute list with only a size, for example, hides
            // the subtitle.
            if (crust == null || size == null) {
                textViewSubtitle.text = ""
                ViewUtils.hide(textViewSubtitle)
                return ""
            }
            // Size comes first. For example, size Medium and crust Hand Tossed give "Medium | Hand
            // Tossed".
            cancellationReason.append(size)
                .append(" | ")
                .append(crust)
            textViewSubtitle.text = cancellationReason
            textViewSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            ViewUtils.showView(textViewSubtitle)
            return cancellationReason.toString()
        }
        return ""
    }

    /**
     * True only when the experiment assigns the no-cross-sell variant and the user is new.
     * Existing users always get false.
     */
    fun isNoCrossSellVariant(isNewUser: Boolean): Boolean {
        val variant = VwoImplementation.getInstance().crossSellHideNgCartVariant
        return variant == VwoState.CrossSellHideNgCartVariant.VARIANT_NO_CROSS_SELL && isNewUser == true
    }

    /**
     * Converts each stored add-topping id into a CustomizedAddOn of quantity 1 using the SKU for
     * the item's selected size. Null ids and ids with no SKU are skipped.
     */
    fun getAddToppingAddOns(itemModel: CartItemModel): ArrayList<CustomizedAddOn> {
        val modal = itemModel.menuItemModel
        val addToppingList = modal?.addToppings
        val addToppingsAddOns: ArrayList<CustomizedAddOn> = ArrayList()
        addToppingList?.forEach {
            it?.let {
                val customizedAddOn = getToppingSkuId(itemModel, it)
                customizedAddOn?.let { addOn -> addToppingsAddOns.add(CustomizedAddOn(addOn, 1)) }
            }
        }
        return addToppingsAddOns
    }

        /**
         * Compares only the first two child lines, on SKU and on add, replace and delete topping
         * sets. Any further children are ignored.
         */
        fun areChildItemsIdentical(listChildItems: List<ChildLineItem>): Boolean {
        // Zero or one child is never reported as identical.
        if (listChildItems.size <= 1) return false

        val childItemOne = listChildItems[0]
        val childItemTwo = listChildItems[1]

        // Different SKUs are never identical, whatever their toppings.
        if (childItemOne.skuId != childItemTwo.skuId) return false

        // If both have no customized add-ons, they are identical
        if (childItemOne.productMetadata?.customisedAddOns == null &&
            childItemTwo.productMetadata?.customisedAddOns == null
        ) return true

        // Otherwise, check if all topping lists match
        val (addOne, replaceOne, deleteOne) = splitCustomizedAddOns(childItemOne)
        val (addTwo, replaceTwo, deleteTwo) = splitCustomizedAddOns(childItemTwo)

        // A child whose add-on list is null splits into empty lists, so it matches a child with an
        // empty add-on list but not one with toppings.
        return toppingListsMatch(addOne, addTwo) &&
                toppingListsMatch(replaceOne, replaceTwo) &&
                toppingListsMatch(deleteOne, deleteTwo)
    }


    fun isUpiAppInstalled(packageName: String): Boolean {
        return try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("upi://pay")
            }
            val activities = MyApplication.getInstance().packageManager
                .queryIntentActivities(intent, 0)
            // The test is a case-insensitive containment check on the passed string, not an
            // equality check against each handler package name.
            activities.any { packageName.contains(it.activityInfo.packageName, ignoreCase = true) }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            false
        }
    }

    /**
     * Splits the remaining seconds into days, hours, minutes and seconds.
     */
    fun toExpiryTime(expiryTimeLeftInSeconds: Long): TimerData {
        var seconds = expiryTimeLeftInSeconds
        // Example: 90061 seconds gives 1 day (86400), leaving 3661; that gives 1 hour, leaving 61;
        // that gives 1 minute and 1 second.
        val day = (seconds / 86400).toInt()
        seconds %= 86400
        val hour = (seconds / 3600).toInt()
        seconds %= 3600
        val minute = (seconds / 60).toInt()
        seconds %= 60
        val second = seconds.toInt()
        return TimerData(day, hour, minute, second)
    }

    /**
     * Finds the crust and size entry whose SKU equals the server item's SKU. It then checks that
     * this crust and size is the one chosen on the stored model and that the toppings match, so a
     * server line can be tied to its stored cart item.
     */
    fun isCurrentSelection(
        menuItemModel: MenuItemModel?,
        skuIdOfValidItem: String,
        validItem: ValidItem
    ): Boolean {
        return menuItemModel?.crust?.any { crustItem ->
            crustItem.sizes?.any { sizeItem ->
                if (sizeItem.skuId == skuIdOfValidItem) {
                    val crustId = crustItem.crustId
                    val sizeId = sizeItem.sizeId

                    // Loyalty lines are compared with the free crust and size and must be free
                    // items. All other lines are compared with the selected crust and size and
                    // must not be free items, so a paid and a free copy of the same pizza never
                    // match each other.
                    val isSameCrustSize = if (validItem.productMetadata?.productMenuMetadata?.menuType == "LOYALTY") {
                        menuItemModel.freeCrustId == crustId && menuItemModel.freeSizeId == sizeId && menuItemModel.potpFreeItem
                    } else {
                        menuItemModel.selectedCrustId == crustId && menuItemModel.selectedSizeId == sizeId && !menuItemModel.potpFreeItem
                    }

                    // The topping comparison runs only after crust and size agree.
                    isSameCrustSize && hasMatchingToppings(validItem, menuItemModel)
                } else false
            } ?: false
        } ?: false
    }

    /**
     * get skuId of a menu item
     */
    fun resolveSkuId(menuItemModel: MenuItemModel): String? {
        // Resolves the SKU in priority order. Free loyalty items first try the size under the free
        // crust and then the model SKU. After that comes the model SKU when there are no crusts,
        // then the server SKU, and finally the SKU of the selected crust and size.
        if (menuItemModel.potpFreeItem) {
            if (!menuItemModel.crust.isNullOrEmpty()) {
                for (crustModel in menuItemModel.crust) {
                    if (crustModel.crustId.equals(menuItemModel.freeCrustId)) {
                        for (sizeModel in crustModel.sizes) {
                            if (sizeModel.sizeId == menuItemModel.freeSizeId) {
                                (sizeModel.skuId ?: menuItemModel.skuId)?.let { return it }
                            }
                        }
                    }
                }
            }
            // A free item whose free crust and size are not found still falls back to the model's
            // own SKU when it has one.
            menuItemModel.skuId?.let { return it }
        }
        // Items without crust options, such as sides, are identified by their own SKU.
        if (menuItemModel.skuId != null && menuItemModel.crust.isNullOrEmpty()) return menuItemModel.skuId
        // A SKU already echoed from the server takes precedence over re-deriving it from crust and
        // size.
        menuItemModel.skuIdFromServer?.let { return it }
        var skuId: String? = null
        if (!menuItemModel.crust.isNullOrEmpty()) {
            val selectedCrustId = menuItemModel.selectedCrustId
            val selectedSizeId = menuItemModel.selectedSizeId
            // If several entries match the selected crust and size, the last one wins. When none
            // match, the result is null.
            for (crustModel in menuItemModel.crust) {
                if (crustModel.crustId.equals(selectedCrustId)) {
                    for (sizeModel in crustModel.sizes) {
                        if (sizeModel.sizeId == selectedSizeId) {
                            skuId = sizeModel.skuId
                        }
                    }
                }
            }
        }
        return skuId
    }

    /**
     * Resolves each comma-separated add-topping id of a combo item to its SKU for the item's
     * selected size, as a quantity-1 add-on. Ids without a SKU, and all ids when the size is
     * unknown, are skipped.
     */
    fun getAddToppingAddOnsFromItem(item: Item): ArrayList<CustomizedAddOn> {
        val addToppingsAddOns: ArrayList<CustomizedAddOn> = ArrayList()

        if (item.addToppingArr.isNullOrEmpty()) return addToppingsAddOns

        item.addToppingArr?.split(",")?.forEach { toppingId ->
            val selectedSizeId = item.selectedSizeId
            selectedSizeId?.let {
                val addToppingSkuId = getToppingSkuIdBySize(selectedSizeId, toppingId)
                if (addToppingSkuId != null) {
                    addToppingsAddOns.add(CustomizedAddOn(addToppingSkuId, 1))
                }
            }
        }

        return addToppingsAddOns
    }

    /**
     * Mirrors buildReplacedToppingsText, but with the added-toppings label. An empty list gives an
     * empty builder.
     */
    fun buildAddedToppingsText(context: Context, addedToppings: ArrayList<String>): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        repeat(addedToppings.size) { index ->

            if (index == 0) {
                val addedTop = context.getString(R.string.added_toppings_cart_item_widget)
                val addedTopColor = ContextCompat.getColor(context, R.color.charcoal_grey)
                val addedTopColorSpan = ForegroundColorSpan(addedTopColor)
                val c = ssb.length
                ssb.append(addedTop)
                ssb.setSpan(addedTopColorSpan, c, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(" ")
            }

            ssb.append(addedToppings[index])

            if (index != addedToppings.size - 1) {
                ssb.append(", ")
            }
        }
        return ssb
    }

    /**
     * Builds the address line: an optional logo, then the bold charcoal title, then either a
     * slate-grey subtitle or an optional chevron. The chevron is drawn only when there is no
     * subtitle.
     */
    fun buildAddressSpannable(
        context: Context,
        addressTitle: String,
        addressSubTitle: String?,
        isLogoAdded: Boolean,
        isChevronAddedWithAddressTitle: Boolean = false,
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        try {
            // The image span replaces only the first of two spaces, so the second space separates
            // the logo from the title.
            if (isLogoAdded) {
                val sb = SpannableStringBuilder()
                var drawable =
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_next_gen_cart_dominos_icon)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                val imageSpan: ImageSpan =
                    ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
                sb.append("  ")
                sb.setSpan(imageSpan, 0, 1, 0)
                ssb.append(sb)
            }

            val colorCharcoalGradient = androidx.core.content.ContextCompat.getColor(context, R.color.charcoal_grey)
            // With a subtitle, " - " is appended to the title and shares its bold style and
            // colour, and the subtitle follows right after it.
            if (addressSubTitle != null) {
                val titleText = SpannableStringBuilder("$addressTitle - ")
                val boldSpan = StyleSpan(Typeface.BOLD)
                titleText.setSpan(boldSpan, 0, "$addressTitle - ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val addressColorSpan = ForegroundColorSpan(colorCharcoalGradient)
                titleText.setSpan(addressColorSpan, 0, "$addressTitle - ".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(titleText)
            } else {
                val titleText = SpannableStringBuilder(addressTitle)
                val boldSpan = StyleSpan(Typeface.BOLD)
                titleText.setSpan(boldSpan, 0, addressTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val addressColorSpan = ForegroundColorSpan(colorCharcoalGradient)
                titleText.setSpan(addressColorSpan, 0, addressTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(titleText)
                if (isChevronAddedWithAddressTitle) {
                    val sb = SpannableStringBuilder()
                    val drawable =
                        androidx.core.content.ContextCompat.getDrawable(context, R.drawable.chevron_down_dark)
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val imageSpan: ImageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM)
                    sb.append("  ")
                    sb.setSpan(imageSpan, 0, 1, 0)
                    ssb.append(sb)
                }
            }

            if (addressSubTitle != null) {
                val colorSlateGradient = androidx.core.content.ContextCompat.getColor(context, R.color.slate_gray)
                val subTitleText = SpannableStringBuilder(addressSubTitle)
                val addressSubTitleColorSpan = ForegroundColorSpan(colorSlateGradient)
                subTitleText.setSpan(addressSubTitleColorSpan, 0, addressSubTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append(subTitleText)
            }
        } catch (e: Exception) {
            // On any failure, such as a missing drawable, the exception is logged and whatever was
            // appended so far is returned.
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", "Address spannable exception")
        }

        return ssb
    }

    /**
     * This method is created to return the crust And size pair of the PIZZA in the cart.
     *
     * @param productAttributes - this list contain the crust& size pair of the pizza.
     * @return - the function will return the pair of the crust & size of the provided product.
     */
    fun getCrustAndSizePair(productAttributes: List<ProductAttributes>?): Pair<String, String>? {
        var crust: String? = null
        var size: String? = null

        if (productAttributes.isNullOrEmpty()) {
            return null
        }
        productAttributes?.let {
            for (myCancellableComboItemProperty in productAttributes) {
                if (myCancellableComboItemProperty.key == "crust") {
                    crust = myCancellableComboItemProperty.value ?: ""
                }
                if (myCancellableComboItemProperty.key == "size") {
                    size = myCancellableComboItemProperty.value ?: ""
                }
            }

            if (crust == null || size == null) {
                return null
            }

            // Unlike the subtitle text, the pair puts crust first. Empty strings are kept when an
            // attribute has a null value.
            return Pair(crust!!, size!!)
        } ?: kotlin.run { return null }
    }

    /**
     * Builds the cart analytics payload. It collects the names and veg flags of child lines that
     * have a name, and the customised flag of each stored cart item.
     */
    fun buildCartEventData(
        childItems: List<ChildLineItem>,
        cartItems: List<CartItemModel>
    ): CartEdvMetaData {
        val itemsInCart = mutableListOf<String>()
        val vegTypeList = mutableListOf<Boolean>()
        val isItemCustomizedList = mutableSetOf<Boolean>()
        childItems.forEach {
            it.productMetadata?.apply {
                if (name != null) {
                    itemsInCart.add(name)
                    // A child counts as veg only when isNonVeg is exactly false, so a null flag
                    // counts as non-veg.
                    val isVeg = it.isNonVeg == false
                    // The list keeps only distinct flags, so it ends with zero, one or two
                    // entries.
                    if (!vegTypeList.contains(isVeg)) vegTypeList.add(isVeg)
                }
            }
        }
        // map is used here only for its side effect of adding to the set. The set keeps at most
        // the two distinct values, in first-seen order.
        cartItems.map { isItemCustomizedList.add(it.menuItemModel.isPizzaCustomized()) }
        // Zero or two distinct veg flags both report MixVeg. isCustomized is the first stored
        // item's flag, and it is false for an empty cart.
        return CartEdvMetaData(
            itemNames = ArrayList(itemsInCart),
            vegType = if (vegTypeList.size != 1) VegType.MixVeg else if (vegTypeList[0]) VegType.VegOnly else VegType.NonVegType,
            isCustomizedMix = isItemCustomizedList.size > 1,
            isCustomized = if (isItemCustomizedList.iterator().hasNext()) isItemCustomizedList.iterator().next() else false
        )
    }

    /**
     * Returns "size | crust" without touching any view. It returns an empty string when the list
     * is empty or either key is missing.
     */
    fun getCrustSizeText(productAttributes: List<ProductAttributes>?): String {
        var crust: String? = null
        var size: String? = null
        if (productAttributes.isNullOrEmpty()) return ""
        productAttributes?.let {
            val cancellationReason = StringBuilder()
            for (myCancellableComboItemProperty in productAttributes) {
                if (myCancellableComboItemProperty.key == "crust") {
                    crust = myCancellableComboItemProperty.value ?: ""
                }
                if (myCancellableComboItemProperty.key == "size") {
                    size = myCancellableComboItemProperty.value ?: ""
                }
            }

            return if (crust == null || size == null) {
                ""
            } else {
                cancellationReason.append(size).append(" | ").append(crust)
                cancellationReason.toString()
            }
        }.run { return "" }
    }

    /**
     * Produces a stable key for a topping selection. Each non-empty list is sorted and emitted as
     * a prefix, its joined ids and a colon, and then everything is joined with commas. Example:
     * add [b,a] and delete [c] give "a:,a,b,:,d:,c,:".
     */
    fun buildToppingsSummary(
        addToppings: ArrayList<String>?,
        replaceToppings: ArrayList<String>?,
        deleteToppings: ArrayList<String>?
    ): String {
        val summary = mutableListOf<String>()
        if (!addToppings.isNullOrEmpty()) {
            // The caller's lists are sorted in place, so their order changes after this call.
            addToppings.sort()
            summary.add("a:")
            summary.add(addToppings.joinToString(","))
            summary.add(":")
        }
        if (!replaceToppings.isNullOrEmpty()) {
            replaceToppings.sort()
            summary.add("r:")
            summary.add(replaceToppings.joinToString(","))
            summary.add(":")
        }
        if (!deleteToppings.isNullOrEmpty()) {
            deleteToppings.sort()
            summary.add("d:")
            summary.add(deleteToppings.joinToString(","))
            summary.add(":")
        }
        // No toppings at all give an empty string rather than a bare separator.
        return if (summary.isNotEmpty()) summary.joinToString(",") else ""
    }

    /**
     * Returns the numeric amount of the first discount or savings calculation, whichever appears
     * first in the list.
     */
    fun getDiscountOrSavingsAmount(calculations: List<Calculation>?): Double? =
        calculations?.firstOrNull { it.key == "discount" || it.key == "savings" }?.amount

    /**
     * To calculate discount percentage
     */
    fun calculateDiscountPercent(price: Double?, discount: Double?): Int? =
        if ((price ?: 0.0) > 0.0 && (discount ?: 0.0) > 0.0) (discount!! / price!! * 100).toInt() else null

    /**
     * Collects the cart request headers from preferences: store, channel, order type, loyalty
     * code, experiment variants and the saved payment mode. The map is then passed to the shared
     * header builder.
     */
    fun getRequestHeaders(context: Context): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["tenantKey"] = "YOUR_TENANT_KEY"
        headers["storeId"] = PrefUtil.getString2(context, "pref_store_id", "")
        // When delivering on train, the store id is overwritten with the store saved for that
        // mode.
        if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain",false)) {
            headers["storeId"] = PrefUtil.getString2(context, "irctc_store_id", "")
        }
        headers["channelId"] = Constants.HOST_NAME
        headers["orderType"] = getOrderType(context)
        // The loyalty card code is sent whenever isLoyaltyDisabled returns true, which includes
        // the case where reading the config fails.
        if (isLoyaltyDisabled()) {
            headers["loyaltyProgramCode"] = PrefUtil.getString2(context, "pref_loyality_card_code", "")
        }
        var paymentMode = ""
        // The saved payment option is JSON. Without one, the payment mode header is an empty
        // string.
        val paymentOptionsString = PrefUtil.getString2(context, "pref_selected_payment_option", null)
        if (!paymentOptionsString.isNullOrEmpty()) {
            val paymentOptions: PaymentOptions? =
                Util.createGson().fromJson(paymentOptionsString, PaymentOptions::class.java)
            paymentMode = paymentOptions?.paymentMode.toString()
        }
        headers["ab_test_variant"] = UtilKt.buildExperimentsJson()
        headers["payment_mode"] = paymentMode
        headers["isNxgCart"] = "true"
        return Util.buildRequestHeaders(
            headers, false
        )
    }

    /**
     * Classifies a stored cart item. It checks dynamic combo first, then EDV when both promo group
     * and deal ids are not blank, then loyalty for free items, and otherwise returns MAIN.
     */
    fun getItemType(cartItemInDB: CartItemModel): String {
        // Starts as MAIN and is overwritten only by the first branch that matches, so it is never
        // null at the return.
        var productId: String? = "MAIN"
        if (!cartItemInDB.promoGroupId.isNullOrEmpty() && !cartItemInDB.checksum.isNullOrEmpty() && cartItemInDB.checksum?.startsWith(
                "dyn_combo",
                true
            ) == true
        )
            // A dynamic combo needs a promo group id and a checksum starting with dyn_combo,
            // ignoring case.
            productId = "DYNAMIC_COMBO"
        else if (cartItemInDB.promoGroupId.isNotBlankString() && cartItemInDB.dealId.isNotBlankString()) {
            productId = "EDV"
        } else if (cartItemInDB.menuItemModel.potpFreeItem) {
            productId = "LOYALTY"
        }

        return productId!!
    }

    /**
     * it will return pickup ,delivery and other order type,it will depend on value saved in prefs
     */
    fun getOrderType(context: Context? = null): String {
        // The on-train flag wins over the delivery flag, which in turn wins over the stored order
        // type. The context argument is not read.
        if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain",false)) return "IRCTC"
        if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false)) {
            return "D"
        }
        try {
            val userSelectedOrderType = DominosPreferences.getInstance().getString("order_type","")
            // The stored name must match a DeliveryType constant exactly. An empty or unknown name
            // throws and is mapped to delivery.
            return when (DeliveryType.valueOf(userSelectedOrderType ?: "")) {
                DeliveryType.P -> "P"
                DeliveryType.CURBSIDE -> "CURBSIDE"
                DeliveryType.DINEIN -> "DINEIN"
            }

        } catch (e: IllegalArgumentException) {
            return "D"
        }
    }

    /**
     * Numeric counterpart of getEffectiveUnitRegularPrice, read from a bare calculation list.
     */
    fun getEffectiveUnitRegularPriceAmount(calculations: List<Calculation>?): Double? =
        calculations?.find { it.key == "effective_unit_regular_price" }?.amount

    fun getEffectiveUnitRegularPrice(validItem: ValidItem): String? =
        validItem.calculations?.find { it.key == "effective_unit_regular_price" }?.value

    /**
     * Builds the out-of-stock analytics payload from invalid items, collecting names, quantities,
     * SKUs, veg mix, customisation and free-item details.
     */
    fun buildInvalidItemsEvent(invalidItems: List<ValidItem>): OutOfStockItemInfo {
        val listName = mutableListOf<String>()
        val listQuantity = mutableListOf<String>()
        val listSkuId = mutableListOf<String>()
        val vegTypeList = mutableSetOf<Boolean>()
        var isItemCustomized = false
        var totalQty = 0
        var isLoyaltyItem = false
        var isNovartiesItem = false
        var isLoyaltyOrNovartiesPresent = false
        var itemName: String? = null
        invalidItems.forEach { item ->
            item.productMetadata?.name?.let { listName.add(it) }
            // Quantities are truncated to whole numbers. totalQty counts items that have a
            // quantity, not units: quantities 3 and 2 give a total of 2.
            item.quantity?.let { listQuantity.add(it.toInt().toString()); totalQty++ }
            item.skuId?.let { listSkuId.add(it) }
            // Any non-null add-on list on the item or on a child marks the payload customised,
            // even an empty list.
            item.productMetadata?.customisedAddOns?.let { isItemCustomized = true }
            item.childLineItems?.forEach {
                it.productMetadata?.customisedAddOns?.let { isItemCustomized = true }
            }
            // The free-item name is taken from the last effectively free item, and a LOYALTY menu
            // type or a FREE_ITEM type sets the matching flag.
            if (item.isEffectivelyFree == true) {
                isLoyaltyOrNovartiesPresent = true
                if (item.productMetadata?.productMenuMetadata?.menuType == "LOYALTY") isLoyaltyItem =
                    true
                if (item.itemType == "FREE_ITEM") isNovartiesItem = true
                itemName = item.productMetadata?.name
            }
            vegTypeList.add(item.isNonVeg == false)
        }

        // As in buildCartEventData, an empty list and a mixed list both report MixVeg.
        val vegType = when {
            vegTypeList.size != 1 -> VegType.MixVeg

            else -> {
                if (vegTypeList.iterator().next()) {
                    VegType.VegOnly
                } else {
                    VegType.NonVegType
                }
            }
        }
        return OutOfStockItemInfo(
            names = ArrayList(listName),
            quantity = ArrayList(listQuantity),
            skuId = ArrayList(listSkuId),
            vegType = vegType,
            isCustomized = isItemCustomized,
            totalQuantity = totalQty,
            freeItem = isLoyaltyOrNovartiesPresent,
            freeItemName = itemName,
            isFreeItemOfLoyalty = isLoyaltyItem,
            isFreeItemSurpriseGift = isNovartiesItem
        )
    }

    /**
     * Reads the wallet response saved in preferences and returns its enabled wallets as
     * "title:amount" pairs joined by commas. For example, two enabled wallets give "A:10,B:5".
     */
    fun getOldWalletSummary(): String {
        try {
            val oldResponse: String? =
                PrefUtil.getString2(MyApplication.getInstance(), "pref_old_wallet_response", "")
            if (!StringUtils.isEmpty(
                    oldResponse
                )
            ) {
                val walletDataModel: WalletDataModel? =
                    Util.createGson().fromJson(oldResponse, WalletDataModel::class.java)
                if (walletDataModel?.data != null && walletDataModel.data.size > 0) {
                    val tempNewSummaryModel = filterEnabledWallets(walletDataModel.data)
                    val temp = StringBuilder()
                    for (i in tempNewSummaryModel.indices) {
                        temp.append(tempNewSummaryModel[i].title + ":" + tempNewSummaryModel[i].amount + ",")
                    }
                    // Removes the trailing comma left by the loop.
                    temp.deleteCharAt(temp.length - 1)
                    return temp.toString()
                }
            }

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        // "0" is returned when nothing is saved, when the saved data has no wallets, or when
        // parsing throws.
        return "0"
    }
}
