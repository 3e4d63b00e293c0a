package com.Bralenor.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.dynamiccombo.utils.MarginLineHeightSpan
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.RuleModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.PotpEnrollResponse
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

// Top-level helpers in UtilKt: margin layout for modules,
// pizza category and section cache updates, span styling, and delivery and XLabs state checks.
private val gson = Gson()

fun isLegacyFlowEnabled(): Boolean {
    return false
}

fun buildItemKey2(
    skuId: String?,
    crustId: String?,
    sizeId: String?,
    addedToppings: ArrayList<BaseToppings>?,
    replacedToppings: ArrayList<BaseToppings>?,
    removedToppings: ArrayList<BaseToppings>?,
    isEdvItem: Boolean
): String {
    val list = ArrayList<String>()
    // Size comes before crust in the key, unlike the parameter order.
    list.add(skuId ?: "")
    list.add(sizeId ?: "")
    list.add(crustId ?: "")

    // The key is built from tokens that are all joined by commas. For sku "S1", size "M", crust
    // "C" and added ids 5 and 7, the key is "S1,M,C,a:,5,7,:". Topping order changes the key, and
    // an empty topping list adds nothing.
    if (addedToppings != null && addedToppings.size > 0) {
        list.add("a:")
        val temp = ArrayList<String>()
        for (top in addedToppings) {
            temp.add("${top.id}")
        }
        list.add(TextUtils.join(",", temp))
        list.add(":")
    }

    if (replacedToppings != null && replacedToppings.size > 0) {
        list.add("r:")
        val temp = ArrayList<String>()
        for (top in replacedToppings) {
            temp.add("${top.id}")
        }
        list.add(TextUtils.join(",", temp))
        list.add(":")
    }

    if (removedToppings != null && removedToppings.size > 0) {
        list.add("d:")
        val temp = ArrayList<String>()
        for (top in removedToppings) {
            temp.add("${top.id}")
        }
        list.add(TextUtils.join(",", temp))
        list.add(":")
    }

    if (isEdvItem) {
        list.add("edv")
    }

    return TextUtils.join(",", list)
}

fun applyModuleMargins(moduleProps: ModuleProps?, view: View) {
    val context =
        MyApplication.getInstance()
    // Non-empty values must parse as floats, or toFloat throws.
    var leftMargin =
        if (moduleProps?.leftMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin5)
        else Util.dpToPx(moduleProps?.leftMargin!!.toFloat(), context)

    var rightMargin =
        if (moduleProps?.rightMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin5)
        else Util.dpToPx(moduleProps?.rightMargin!!.toFloat(), context)

    // Only null falls back to 0 here, while the other sides also treat an empty string as unset.
    val topMargin = moduleProps?.topMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin16) else
        Util.dpToPx(moduleProps?.bottomMargin!!.toFloat(), context)

    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
}

fun getDynamicComboMenuCategory2(): String {
    var menuLabelName = ""
    // Outside the NGH_DYNAMIC_COMBO variant, or when the variable is unset, the result is an empty
    // string.
    if (XLabsImplementation.instance.getDynamicComboVariant() == XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO) {
        menuLabelName =
            XLabsImplementation.instance.getVariableValue(
                "Dynamic_combo_experiment",
                "dynamicComboMenuCategoryNew"
            ) ?: ""
    }
    return menuLabelName
}

fun getSavedLatLng(): Pair<Double, Double> {
    var lat = PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0)
    var long = PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0)
    // A saved location counts when either coordinate is positive. Otherwise the IP-derived pair is
    // returned, which is 0.0, 0.0 if none is stored.
    if (lat > 0.0 || long > 0.0) {
        return Pair(lat, long)
    }
    lat = PrefUtil.getDouble(MyApplication.getInstance(), "ip_latitude", 0.0)
    long = PrefUtil.getDouble(MyApplication.getInstance(), "ip_longitude", 0.0)
    return Pair(lat, long)
}

fun isSavedLocationDisabled(): Boolean {
    return false
}

fun clearPizzaCategorySectionEvents() {
    DominosPreferences.getInstance().putString("pref_pizza_category_section_events", "")
}

fun saveRuleApiCache(data: ArrayList<RuleModel>?) {
    // Null and empty lists are both stored as an empty string.
    if (data == null || data.isEmpty()) {
        DominosPreferences.getInstance().putString("pref_rule_api_cache", "")
    } else {
        val dataString = Gson().toJson(data)
        DominosPreferences.getInstance().putString("pref_rule_api_cache", dataString)
    }
}

fun removePizzaCategorySection(id: String, categoryName: String, sectionName: String) {
    try {
        val database = loadPizzaCategorySectionEvents()
        // The stored entries come back from Gson as LinkedTreeMap holding ArrayList values, so
        // these casts depend on that shape.
        if (database[id] != null) {
            val product = database[id] as LinkedTreeMap<*, *>
            val categories = product["categoryNameList"] as ArrayList<String>
            val sections = product["sectionNameList"] as ArrayList<String>
            // If the name is absent, the last name is dropped instead. On an empty list,
            // removeLast throws, and the catch below logs it without saving. When id is missing,
            // the map is still written back unchanged.
            if (categories.contains(categoryName)) {
                categories.remove(categoryName)
            } else {
                categories.removeLast()
            }
            if (sections.contains(sectionName)) {
                sections.remove(sectionName)
            } else {
                sections.removeLast()
            }
        }
        val store = Gson().toJson(database)
        DominosPreferences.getInstance().putString("pref_pizza_category_section_events", store)
    } catch (ex: Exception) {
        DominosLog.logError("UtilKt", ex.message)
    }
}

fun migratePizzaCategorySection(oldChecksum: String, newCheckSum: String) {
    try {
        val categoryAndSection = getPizzaCategoryAndSectionName(oldChecksum)
        val database = loadPizzaCategorySectionEvents()
        // The old checksum is kept as a key, but Gson writes its value as an empty object. Its
        // names were already read above, before this overwrite.
        database[oldChecksum] = Any()

        // The old names are appended to an existing entry without removing duplicates.
        if (database[newCheckSum] != null) {
            val product = database[newCheckSum] as LinkedTreeMap<*, *>
            val categories = product["categoryNameList"] as ArrayList<String>
            val sections = product["sectionNameList"] as ArrayList<String>
            categoryAndSection?.categoryNameList?.let {
                for (str in it) {
                    categories.add(str)
                }
            }
            categoryAndSection?.sectionNameList?.let {
                for (str in it) {
                    sections.add(str)
                }
            }
        } else {
            val categories = ArrayList<String>()
            val sections = ArrayList<String>()
            categoryAndSection?.categoryNameList?.let {
                for (str in it) {
                    categories.add(str)
                }
            }
            categoryAndSection?.sectionNameList?.let {
                for (str in it) {
                    sections.add(str)
                }
            }
            val value = PizzaCategoryAndSectionName(categories, sections)
            database[newCheckSum] = value
        }
        val store = Gson().toJson(database)
        DominosPreferences.getInstance().putString("pref_pizza_category_section_events", store)
    } catch (ex: Exception) {
        DominosLog.logError("UtilKt", ex.message)
    }
}

fun applyRootAndHeaderMargins(moduleProps: ModuleProps?, rootView: ViewGroup, headerView: ViewGroup) {
    val context =
        rootView.context
    val topMargin = moduleProps?.topMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin16) else
        Util.dpToPx(moduleProps?.bottomMargin!!.toFloat(), context)

    // Vertical margins go on the root view and horizontal margins on the header. The header
    // defaults to margin12, where applyModuleMargins uses margin5.
    val rootParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
    rootParams.topMargin = topMargin
    rootParams.bottomMargin = bottomMargin

    val headerLeft =
        if (moduleProps?.leftMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin12)
        else
            Util.dpToPx(moduleProps?.leftMargin!!.toFloat(), context)

    val headerRight =
        if (moduleProps?.rightMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin12)
        else
            Util.dpToPx(moduleProps?.rightMargin!!.toFloat(), context)

    val headerParams = headerView.layoutParams as ViewGroup.MarginLayoutParams
    headerParams.leftMargin = headerLeft
    headerParams.rightMargin = headerRight

}

fun applyPriceSpans(
    context: Context,
    spannable: Spannable,
    path: String,
    isOfferText: Boolean,
    showFlatPrice: Boolean
): Spannable {
    // The price text is matched case-sensitively. With "Now 199 only" and path "199", index is 4:
    // the prefix span covers [0,3) "Now", the price covers [4,7), and the suffix starts at 8
    // "only". The single character on each side of the price is left unstyled.
    val index = spannable.toString().indexOf(path, 0, false)
    if (index >= 0) {
        val typeFaceRoboto =
            Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_regular))
        val typeFaceRobotoMedium =
            Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_medium))
        val typeFaceRobotoBold =
            Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_bold))
        val typeFaceRobotoBlack =
            Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_black))
        val rs = Util.dpToPx(11f, context)
        val ds = Util.dpToPx(20f, context)
        // The prefix is styled only when at least three characters come before the price.
        if (index > 2) {
            spannable.setSpan(
                TypefaceStyleSpan("", if (isOfferText) typeFaceRobotoBold else typeFaceRoboto),
                0, index - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(AbsoluteSizeSpan(rs), 0, index - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(
                MarginLineHeightSpan(if (showFlatPrice) 16 else 2, if (showFlatPrice) 2 else 0), 0,
                index - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // This holds whenever path is non-empty.
        if ((index + path.length) > index) {
            spannable.setSpan(
                TypefaceStyleSpan("", if (!isOfferText) typeFaceRobotoBold else typeFaceRobotoBlack),
                index, index + path.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(AbsoluteSizeSpan(ds), index, index + path.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(MarginLineHeightSpan(0, if (isOfferText) 5 else 0), index, index + path.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // A suffix exists only if text follows the price. Its spans start one character past the
        // price end.
        if (spannable.toString().length > index + path.length) {
            spannable.setSpan(
                TypefaceStyleSpan("", if (isOfferText) typeFaceRobotoBold else typeFaceRoboto),
                index + path.length + 1, spannable.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(rs),
                index + path.length + 1, spannable.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(MarginLineHeightSpan(0, 0), index + path.length + 1,
                spannable.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
    return spannable
}

fun getDeliveryState(): SheetAction {
    // The delivery flag wins over any stored order type.
    if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
        return SheetAction.OpenSheet
    }
    return try {
        // An empty or unknown order_type makes enumValueOf throw IllegalArgumentException, which
        // falls back to OpenSheet.
        val deliveryType = enumValueOf<DeliveryType>(DominosPreferences.getInstance().getString("order_type", "") ?: "")
        when (deliveryType) {
            DeliveryType.P -> {
                SheetAction.RetrySheet
            }

            DeliveryType.DINEIN -> {
                SheetAction.CloseSheet
            }

            DeliveryType.CURBSIDE -> {
                SheetAction.ShowError
            }
        }
    } catch (e: IllegalArgumentException) {
        SheetAction.OpenSheet
    }
}

fun isRegularOnlyMode(): Boolean {
    // This is true for either of the two variants.
    return XLabsImplementation.instance.getMediumUpgradeVariant() ==
            XLabsState.CustomisationRegularVariant.ADD_OPEN_CUSTOMISATION_REGULAR
            || XLabsImplementation.instance.getMediumUpgradeVariant() ==
            XLabsState.CustomisationRegularVariant.DEFAULT_REGULAR_ONLY
}

fun resetRecyclerMargins(rv: RecyclerView) {
    val params = rv.layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = 0
    params.rightMargin = 0
}

fun applyInsetModuleMargins(moduleProps: ModuleProps?, view: View) {
    val context = MyApplication.getInstance()
    // Provided values are reduced by 6 dp before conversion, so "14" becomes 8 dp. Bottom is
    // reduced the same way; top is not.
    val leftMargin = if (moduleProps?.leftMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin8) else
        Util.dpToPx(moduleProps?.leftMargin!!.toFloat() - 6, context)

    val rightMargin = if (moduleProps?.rightMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin8) else
        Util.dpToPx(moduleProps?.rightMargin!!.toFloat() - 6, context)

    val topMargin = moduleProps?.topMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin12) else
        Util.dpToPx(moduleProps?.bottomMargin!!.toFloat() - 6, context)

    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
}

fun replaceLoyaltyPlaceholders(message: String): String {
    try {
        val storedResponse = DominosPreferences.getInstance().getString("pref_user_loyalty_response", "")
        // Parsing an empty stored response yields null, so every placeholder then becomes an empty
        // string.
        val boostWeekData = gson.fromJson(storedResponse, PotpEnrollResponse::class.java)

        // The lazy group makes "{:a#} and {:b#}" two matches, with keys "a" and "b".
        val regex = Regex("""\{:(.*?)#\}""")

        return regex.replace(message) { matchResult ->
            val key = matchResult.groupValues[1]  // captures the keyword
            // A key missing from boostWeek is replaced with an empty string, not left in place.
            boostWeekData?.boostWeek?.get(key) ?: ""
        }
    } catch (e: Exception) {
        DominosLog.logError("UtilKt", e.message)
        return message
    }
}
