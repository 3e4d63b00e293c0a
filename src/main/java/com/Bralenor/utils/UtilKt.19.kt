package com.Bralenor.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeFragment
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboSelectedData
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.Bralenor.models.RuleModel
import com.Bralenor.models.next_gen_home.Experiments
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.extension.StringExtensions
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10

object UtilKt {

    private var cachedValue: String? = null

    private var defaultAnswer: String = "no"

    var productRatings = ArrayList<NextGenProductRatings>()

    var gson: Gson? =null


    /**
     * Returns the service type label for the current delivery state:
     * - SheetAction.OpenSheet   -> "Delivery"
     * - SheetAction.CloseSheet  -> "Dine-In"
     * - SheetAction.ShowError   -> "Drive-N-Pick"
     * - SheetAction.RetrySheet  -> "Takeaway"
     */
    fun getServiceTypeLabel(): String {
        // The when is used as an expression with no else branch, so every SheetAction case needs a
        // label here.
        return when (getDeliveryState()) {
            SheetAction.OpenSheet   -> "Delivery"
            SheetAction.CloseSheet  -> "Dine-In"
            SheetAction.ShowError-> "Drive-N-Pick"
            SheetAction.RetrySheet          -> "Takeaway"
        }
    }

    fun isLegacyMode(): Boolean {
        return false
    }

    /**
     * Replaces every placeholder of the form {:key#} in [text] with the string form of [value].
     */
    fun replacePlaceholders(text: String, value: Any?): String {
        // The key inside the braces is ignored, so every placeholder gets the same value. For
        // example, "Get {:a#} and {:b#}" with 2 gives "Get 2 and 2".
        val pattern = Pattern.compile("\\{:(.*?)#\\}")
        val matcher = pattern.matcher(text)
        val buffer = StringBuffer()
        while (matcher.find()) {
            // A null value is written as "null". appendReplacement reads '$' and '\' in the value
            // as group references and escapes.
            matcher.appendReplacement(buffer, value.toString())
        }
        matcher.appendTail(buffer)
        return buffer.toString()
    }
    /**
     * Compares the currently active class with the one derived from [apiResponse]
     * and switches to the new one when they differ.
     */
    fun updateClassIfChanged(context: Context, apiResponse: String) {
        val currentClassName = getActiveLauncherAlias(context)
        val newClassName = getLauncherAliasForType(apiResponse)
        // The alias is switched only when it differs, so an unchanged response leaves the
        // components untouched.
        if (currentClassName != newClassName) {
            switchLauncherAlias(context, currentClassName, newClassName)
        }
    }

    fun getJflCmsKey(): String {
        val base = "jflcms"
        // Lab and non-lab hosts of the same server share a suffix. Any other base URL gives plain
        // "jflcms".
        val suffix = when (Util.getBaseUrl2()) {
            "https://s1.shop.example" -> "-s1"
            "https://s1-labs.shop.example" -> "-s1"
            "https://s2.shop.example" -> "-s2"
            "https://s2-labs.shop.example" -> "-s2"
            "https://s6.shop.example" -> "-s6"
            "https://s6-labs.shop.example" -> "-s6"
            "https://s7-labs.shop.example" -> "-s7"
            "https://s8-labs.shop.example" -> "-s8"
            "https://s9-labs.shop.example" -> "-s9"
            else -> ""
        }
        return base + suffix
    }

    fun isTestingMode(): Boolean {
        return false
    }

    fun parseColorOrDefault(context: Context, modulePropsColor: String?, @ColorRes defaultColor: Int): Int {
        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse.
        // Only null or empty falls back to the resource.
        return if(!modulePropsColor.isNullOrEmpty()) {
            Color.parseColor(modulePropsColor)
        } else {
            ContextCompat.getColor(context, defaultColor)
        }
    }

    /**
     * Checks whether the menu bottom sheet should be shown for the current user.
     * This is based on:
     * 1. The user's assigned x-labs variant
     * 2. User frequency
     * 3. Order type
     * 4. UTM source / channel type
     */
    fun shouldShowForUser(): Boolean {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        // NA and CONTROL return before any preference is read.
        if (variant == XLabsState.MenuBottomSheetVariant.NA ||
                variant == XLabsState.MenuBottomSheetVariant.CONTROL) {
            return false
        }

        val prefs = DominosPreferences.getInstance()
        val userFrequency = prefs.getString("pref_user_frequency","")
        val orderType = getDeliveryCode()
        val utmSource = prefs.getString("pref_utm_source","")

        val configuredUserFrequency = getMenuPopupUserFrequency()
        val configuredOrderType = getMenuPopupOrderType()
        val configuredChannelType = getMenuPopupChannelType()
        // An empty configured value puts no restriction on that dimension. All three checks must
        // pass.
        val isUserAllowed = configuredUserFrequency.isNullOrEmpty() ||
            isAllowedForLoggedOutUser(configuredUserFrequency) ||
            containsCommaSeparatedValue(userFrequency, configuredUserFrequency)
        val isOrderTypeAllowed = configuredOrderType.isNullOrEmpty() ||
            containsCommaSeparatedValue(orderType, configuredOrderType)
        val isChannelAllowed = configuredChannelType.isNullOrEmpty() ||
            allowsAllChannelTypes(configuredChannelType) ||
            containsCommaSeparatedValue(utmSource, configuredChannelType)
        return isUserAllowed && isChannelAllowed && isOrderTypeAllowed
    }

    /**
     * Returns a new list of combos where those whose skuId is listed in moduleProps.sortingComboSet
     * come first (in that order); the remaining combos follow in their original order.
     */
    fun sortCombosBySkuOrder(comboDefinition: ArrayList<ComboDefinition>?, moduleProps: ModuleProps?): ArrayList<ComboDefinition>? {
        if (StringExtensions.isNotBlankString(moduleProps?.sortingComboSet) && !comboDefinition.isNullOrEmpty()) {
            // Ids are not trimmed, so " 12" does not match "12". A repeated id adds the same combo
            // once per repetition.
            val ids: List<String>? = moduleProps?.sortingComboSet?.split(",")
            val matched = ArrayList<ComboDefinition>()
            ids?.forEach { id ->
                comboDefinition.firstOrNull { it.skuId == id }?.let { matched.add(it) }
            }
            // Only the first combo for each listed skuId is moved forward. Any later combo with a
            // listed skuId is left out. For example, set "B,A" with [A,B,C] gives [B,A,C].
            comboDefinition?.forEach { combo ->
                if (ids == null || combo.skuId !in ids) {
                    matched.add(combo)
                }
            }
            return matched
        }
        // With a blank sort set or an empty list, the same list instance is returned, not a copy.
        return comboDefinition
    }

    fun isAddOpenCustomisationRegular(): Boolean {
        return XLabsImplementation.getInstance().mediumUpgradeVariant ==
                XLabsState.CustomisationRegularVariant.ADD_OPEN_CUSTOMISATION_REGULAR
    }

    fun saveComboCoachMarkState(coachMarkNumber: String, shown: Boolean) {
        val comboCoachMarks = getComboCoachMarks()
        comboCoachMarks[coachMarkNumber] = shown
        val json = Gson().toJson(comboCoachMarks)
        DominosPreferences.getInstance().putString("pref_combo_coach_mark", json)
    }

    fun checkModuleExperimentsVisibility(data: ModuleProps?): Boolean {
        val moduleExperimentsJson = data?.experiments
        // A module with no experiments is always visible. Otherwise one matching experiment is
        // enough, and an empty parsed list hides it.
        if (moduleExperimentsJson.isNullOrEmpty()) return true
        val requiredExperiments: ArrayList<Experiments?>? =
            Gson().fromJson(moduleExperimentsJson, object : TypeToken<ArrayList<Experiments?>>() {}.type)
        return requiredExperiments?.any { experiment ->
            val key = experiment?.key
            // An experiment the user is not enrolled in never matches, whatever its variations.
            if (key !in XLabsImplementation.getInstance().enabledExperiments) return@any false

            val variationId = XLabsImplementation.getInstance().getVariationId(StringExtensions.nonBlankOrEmpty(key))
                .let { if (it.isNullOrEmpty()) "NA" else it }
            val allowedVariations: ArrayList<String?>? = experiment?.variations?.split(",")?.map { it.trim() } as ArrayList<String?>?
            allowedVariations.isNullOrEmpty() || allowedVariations.any { it.equals(variationId, ignoreCase = true) }
        } ?: false
    }

    /**
     * Returns the current flag and resets it to "no".
     */
    fun getPendingFlag(): String {
        // The flag is read and reset in one call, so a second call returns "no".
        val flag = defaultAnswer
        defaultAnswer = "no"
        return flag
    }


    fun formatRatingCount(productRatingCount: Double): String {
        // Counts below 50 give an empty string. Worked values: 345 -> "300+", 1250 -> "1.2K+",
        // 2000 -> "2K+", 15300 -> "15.3K+", 250000 -> "250K+", 1250000 -> "1.2M+".
        return when (productRatingCount) {
            in 50.0..99.0 -> productRatingCount.toInt().toString()
            in 100.0..999.0 -> (floor(productRatingCount / 100).toInt() * 100).toString() + "+"
            in 1000.0..9999.0 -> {
                // Flooring to tenths before formatting keeps %.1f from rounding up. 1999 gives
                // 1.9, not 2.0.
                val result = "%.1fK".format(floor(productRatingCount / 100) / 10)
                if (result.endsWith(".0K")) {
                    result.replace(".0K", "K+")
                } else {
                    "$result+"
                }
            }

            in 10000.0..99999.0 -> {
                val result = "%.1fK".format(floor(productRatingCount / 100) / 10)
                if (result.endsWith(".0K")) {
                    result.replace(".0K", "K+")
                } else {
                    "$result+"
                }
            }

            in 100000.0..999999.0 -> {
                val result = "%.1fK".format(floor(productRatingCount / 100) / 10)
                if (result.endsWith(".0K")) {
                    result.replace(".0K", "K+")
                } else {
                    "$result+"
                }
            }

            in 1000000.0..9999999.0 -> {
                val result = "%.1fM".format(floor(productRatingCount / 100000) / 10)
                if (result.endsWith(".0M")) {
                    result.replace(".0M", "M+")
                } else {
                    "$result+"
                }
            }

            in 10000000.0..Double.POSITIVE_INFINITY -> {
                val result = "%.1fM".format(floor(productRatingCount / 100000) / 10)
                if (result.endsWith(".0M")) {
                    result.replace(".0M", "M+")
                } else {
                    "$result+"
                }
            }

            else -> ""
        }
    }

    fun saveComboSelectedData(id: String?, comboSelectedData: ComboSelectedData) {
        if (id == null) return
        val comboSelectedDataMap = getComboSelectedDataMap()
        // Entries are read through this untyped view so that reading a LinkedTreeMap value does
        // not fail a cast to ComboSelectedData.
        val storedMap: Map<String, Any?> = comboSelectedDataMap
        for (key in comboSelectedDataMap.keys) {
            // Ids are compared on the part after their first '$'
            val idSuffix = id.substring(id.indexOf('$') + 1)
            val keySuffix = key.substring(key.indexOf('$') + 1)
            if (keySuffix == idSuffix) {
                // Entries read back through Gson are LinkedTreeMaps
                val savedData = storedMap[key] as LinkedTreeMap<String, Any?>?
                if (savedData != null) {
                    // Replacing the value of an existing key is not a structural change, so
                    // iterating the keys while doing this does not throw
                    // ConcurrentModificationException.
                    comboSelectedDataMap[key] = ComboSelectedData(
                        savedData["itemId"] as String?,
                        savedData["comboId"] as String?,
                        savedData["groupId"] as String?,
                        false,
                        savedData["selectedSizeId"] as String?,
                        savedData["selectedCrustId"] as String?,
                        savedData["defaultCrustId"] as String?
                    )
                }
            }
        }
        // The new entry is stored after the loop, so it always keeps the given value even when its
        // own key matched above.
        comboSelectedDataMap[id] = comboSelectedData
        val json = Gson().toJson(comboSelectedDataMap)
        DominosPreferences.getInstance().putString("pref_combo_selected_data", json)
    }

    fun clearReorderItemwiseData() {
        PrefUtil.removePreference(MyApplication.getInstance().applicationContext, "pref_ngm_reorder_itemwise_data")
    }

    fun applyRules(data: List<RuleModel>) {
        saveExcludeCategoryList(data)
    }

    /**
     * Finds the topping name and type for the given topping ID from the locally cached topping map.
     *
     * @param toppingId The topping identifier (toppingId or name).
     * @return [Pair] of (toppingName, toppingType) or null if not found.
     */
    fun findToppingByIdOrName(toppingId: String): Pair<String, Int>? {
        try {
            val allToppings = MyApplication.getInstance().toppingMap.data
            // Name is matched before toppingId, and the first match wins. The return inside
            // forEach leaves the whole function, because forEach is inline.
            allToppings?.forEach { topping ->
                // Match by name or by toppingId
                if (toppingId.equals(topping.name, ignoreCase = true) ||
                    toppingId.equals(topping.toppingId, ignoreCase = true)
                ) {
                    return Pair(
                        topping.name,
                        topping.type
                    )
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(
                NextGenHomeFragment.TAG,
                e.message
            )
        }
        return null
    }

    /**
     * Returns the number of decimal digits of this value.
     */
    fun Long.countDigits(): Int {
        // log10(0) is negative infinity, so zero is handled here. For example, 999 -> 2.99 -> 3
        // digits, and 1000 -> 3 -> 4 digits.
        if (this == 0L) return 1
        return log10(abs(this.toDouble())).toInt() + 1
    }

    fun <T> trackAnalyticsResponse(response: T) {
        try {
            // Only BaseResponseModel responses are tracked. The user property is sent before the
            // variants are merged. Exceptions are logged, not rethrown.
            when (response) {
                is BaseResponseModel -> {
                    val baseResponse = response
                    JFlEvents.getInstance().userPropertyBuilder
                        .setAnalyticsResponse(baseResponse.analyticsResponse)
                        .send()
                    mergeAbVariants(baseResponse.analyticsResponse)

                }

                else -> {
                    return
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    fun toTitleCase(text: String): String {

        val words1 = ArrayList<String>()
        if (!text.contains(" ")) {
            words1.add(text)
        } else {
            // Consecutive spaces produce empty words that add nothing. For example, "hELLO  wORLD"
            // gives "Hello World".
            words1.addAll(text.split(" "))
        }

        val list = StringBuilder()
        for (x in 0 until words1.size) {
            var outPutWord = words1[x]
            if (outPutWord.isNotEmpty()) {
                outPutWord =
                    Character.toUpperCase(outPutWord[0]).toString() + outPutWord.substring(1)
                        .lowercase(Locale.getDefault()) + " "
            }
            list.append(outPutWord)
        }

        // Trimming removes the space added after the last word.
        return list.toString().trim()
    }

    fun savePizzaCategorySection(id: String, categoryName: String, sectionName: String) {
        try {
            val pizzaCategoryAndSectionNameMap = loadPizzaCategorySectionEvents()
            if (pizzaCategoryAndSectionNameMap[id] != null) {
                // Stored entries come back from Gson as LinkedTreeMaps. Their lists are changed in
                // place and the whole map is then written back. A category and section already
                // present are appended again.
                val pizzaCategoryAndSectionName = pizzaCategoryAndSectionNameMap[id] as LinkedTreeMap<String, Any>?
                val categoryNameList = pizzaCategoryAndSectionName?.get("categoryNameList") as ArrayList<String>
                val sectionNameList = pizzaCategoryAndSectionName["sectionNameList"] as ArrayList<String>
                categoryNameList.add(categoryName)
                sectionNameList.add(sectionName)
            } else {
                val categoryNameList = ArrayList<String>()
                val sectionNameList = ArrayList<String>()
                categoryNameList.add(categoryName)
                sectionNameList.add(sectionName)
                pizzaCategoryAndSectionNameMap[id] = PizzaCategoryAndSectionName(categoryNameList, sectionNameList)
            }
            val json = Gson().toJson(pizzaCategoryAndSectionNameMap)
            DominosPreferences.getInstance().putString("pref_pizza_category_section_events", json)
        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }


    fun getToppingsSummary(menuItem: MenuItemModel): String {
        val removeToppingNames =
            Util.toppingIdsToNames(menuItem.defaultToppings) ?: arrayListOf()
        val addToppingsText = getAddToppingsText(menuItem)
        if (StringExtensions.isNotBlankString(addToppingsText)) {
            val addToppingsList = addToppingsText?.split(", ").orEmpty()
            return (removeToppingNames + addToppingsList).joinToString(", ")
        } else {
            return if (removeToppingNames.isNotEmpty()) {
                removeToppingNames.toString()
            } else ""
        }
    }

    fun savePizzaUpgradeMediumEvent(id: String, pizzaUpgradeMediumEvents: PizzaUpgradeMediumEvents) {
        val pizzaUpgradeMediumEventsMap = getPizzaUpgradeMediumEvents()
        pizzaUpgradeMediumEventsMap[id] = pizzaUpgradeMediumEvents
        val json = Gson().toJson(pizzaUpgradeMediumEventsMap)
        DominosPreferences.getInstance().putString("pref_pizza_upgrade_medium_events", json)
    }

    fun getAddToppingsText(menuItem: MenuItemModel): String? {
        val paidToppings = Util.getFilteredToppingNames(menuItem.addToppings) ?: ArrayList()
        val freeToppings = Util.getToppingNames(menuItem.addToppings) ?: ArrayList()
        // Filtered names come before the others. Null, not an empty string, means no added
        // toppings.
        val allToppings = paidToppings + freeToppings
        if (allToppings.isNotEmpty()) {
            return allToppings.joinToString(", ")
        } else {
            return null
        }
    }

    fun getComboSelectedDataMap() : HashMap<String, ComboSelectedData?> {
        val comboCoachMarksString =
            DominosPreferences.getInstance().getString("pref_combo_selected_data", "")
        return if(StringExtensions.isNotBlankString(comboCoachMarksString)) {
            // Gson is given the raw HashMap class, so the values come back as LinkedTreeMap, not
            // ComboSelectedData, whatever the declared type says. Callers must not read them as
            // ComboSelectedData.
            Gson().fromJson(comboCoachMarksString, HashMap::class.java) as HashMap<String, ComboSelectedData?>
        } else {
            HashMap()
        }
    }

    fun getTncLink() : String {
        val config = Util.getCachedConfigResponse(MyApplication.getInstance())
        // A missing config or a blank link falls back to the fixed terms URL.
        return if (config != null && StringExtensions.isNotBlankString(config.tnclink)) config.tnclink
        else "https://tnc.shop.example/"
    }
}
