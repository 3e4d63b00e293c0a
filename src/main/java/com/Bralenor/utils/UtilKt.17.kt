package com.Bralenor.utils

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

object UtilKt {
  fun applyModuleMargins(moduleProps: ModuleProps?, rootView: ViewGroup) {
    val context = rootView.context

    // A missing side gets 0. Values must parse as floats, and layoutParams must be
    // MarginLayoutParams or the cast throws.
    val leftMargin = moduleProps?.leftMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0
    val rightMargin =
        moduleProps?.rightMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0

    val topMargin = moduleProps?.topMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0
    val bottomMargin =
        moduleProps?.bottomMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0

    (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
      this.topMargin = topMargin
      this.bottomMargin = bottomMargin
      this.leftMargin = leftMargin
      this.rightMargin = rightMargin
    }
  }


  fun getDiscoverySource(): String {
    val storedDiscoverySource =
        DominosPreferences.getInstance().getString("discovery_source_value", "default")

    // The match ignores case; null and any unlisted value give "default".
    return when (storedDiscoverySource?.uppercase()) {
      "IP" -> "ip"
      "GPS", "AUTO_GPS", "" -> "gps"
      else -> "default"
    }
  }

  // Builds the combo identifier from the order's sku and its sorted child items.
  fun getSectionNameIdentifierDC(orderItems: OrderItems): String {
    try {
      var modifiedKey = "${orderItems.skuId}$"
      if (orderItems.childItems.size > 1) {
        // Sorts and strips the caller's child items in place, so the key does not depend on child
        // order.
        orderItems.childItems.sortBy { it.skuId }
      }
      for (childItem in orderItems.childItems) {
        // Only the part before the first '#' is kept, and it is written back to the child item.
        if (childItem.skuId.contains("#")) {
          childItem.skuId = childItem.skuId.substring(0, childItem.skuId.indexOf('#'))
        }
        modifiedKey += buildOrderItemKey(childItem, "dyn_combo")
      }
      return modifiedKey
    } catch (e: Exception) {
      DominosLog.logError("UtilKt", e.message)
    }

    return ""
  }

  fun shouldSkipCategoryTracking(): Boolean {

    return false
  }

  private var flagD = true
  private var flagE = true
  private var flagF = true
  private var flagG = false
  private var flagH = false

  fun savePizzaCategorySections(cartItemModelList: List<Pair<CartItemModel, Boolean>>) {
    try {
      val pizzaCategoryEvents = loadPizzaCategorySectionEvents()
      val modifiedPizzaCategoryEvents = HashMap<String, PizzaCategoryAndSectionName>()


      for (i in cartItemModelList) {
        // Dynamic combo lines already carry their combo key in the checksum; other items rebuild
        // the key from the menu item and the flag.
        val key =
            if (i.first.checksum.contains("dyn_combo")) {
              i.first.checksum
            } else {
              UtilKt.buildItemKey(i.first.menuItemModel, i.second)
            }

        if (pizzaCategoryEvents[key] != null) {
          val lPair =
              pizzaCategoryEvents[key]
                  as LinkedTreeMap<String, Any>?

          val categoryNamesList =
              lPair?.get("categoryNameList") as ArrayList<String>
          val sectionsList = lPair.get("sectionNameList") as ArrayList<String>

          modifiedPizzaCategoryEvents[key] =
              PizzaCategoryAndSectionName(categoryNamesList, sectionsList)
        }
      }

      // Only entries for items still in the cart are written back; every other stored entry is
      // dropped. On any exception the stored value is left unchanged.
      val modifiedJsonString = Gson().toJson(modifiedPizzaCategoryEvents)
      (DominosPreferences.getInstance())
          .putString("pref_pizza_category_section_events", modifiedJsonString)
    } catch (e: Exception) {
      DominosLog.logError("UtilKt", e.message)
    }
  }

  fun applyHeaderMargins(
    moduleProps: ModuleProps?,
    rootView: ViewGroup,
    headerView: ViewGroup,
    isStickyHeader: Boolean,
    isBeforeSticky: Boolean

  ) {
    val context = rootView.context

    // Left and right go on headerView, top and bottom on rootView. An empty or missing side falls
    // back to margin12.
    val leftMargin = if (moduleProps?.leftMargin?.isNotEmpty() == true) {
      moduleProps.leftMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    } else {
      context.resources.getDimensionPixelSize(R.dimen.margin12)
    }

    val rightMargin = if (moduleProps?.rightMargin?.isNotEmpty() == true) {
      moduleProps.rightMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    } else {
      context.resources.getDimensionPixelSize(R.dimen.margin12)
    }
    val topMargin = moduleProps?.topMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0
      // Sticky headers and the header right before one get margin12 below; all others get
      // margin30.
      val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty()) {
          when {
              isStickyHeader -> context.resources.getDimensionPixelSize(R.dimen.margin12)
              isBeforeSticky -> context.resources.getDimensionPixelSize(R.dimen.margin12)
              else -> context.resources.getDimensionPixelSize(R.dimen.margin30)
          }
      } else {
          moduleProps?.bottomMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
      }
    (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
      this.topMargin = topMargin
      this.bottomMargin = bottomMargin
    }

    (headerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
      this.leftMargin = leftMargin
      this.rightMargin = rightMargin
    }
  }
  fun getDistanceLabel(distance: Double, isShowAddressView: Boolean): CharSequence {
    // 1000 and above is shown in km, e.g. 1500 uses formatDistanceKm, 999 uses meters.
    val formattedDistance = if (distance >= 1000) {
      formatDistanceKm(distance)
    } else {
      formatDistanceInMeters(distance)
    }
    val distanceDefaultText = MyApplication.getInstance().applicationContext.getString(R.string.your_location_is_away_from_your_current_location)
    val distanceDefaultShortText = MyApplication.getInstance().applicationContext.getString(R.string.this_address_is_away_from_your_current_location)
    val distanceDynamicText =
        MyApplication.getInstance().applicationContext.getString( R.string.distance_with_away, formattedDistance)
    // Every "x" in the resource text is replaced by the formatted distance.
    val dynamicShortText = distanceDefaultShortText.replace("x", formattedDistance)
    val distanceText = if(isShowAddressView) dynamicShortText else distanceDefaultText.replace("x",formattedDistance)

      // With the address view only the distance is bolded; otherwise the whole distance_with_away
      // phrase is.
      val distanceExtract = if(!isShowAddressView) distanceDynamicText else formattedDistance
      return StringExtensions.boldSubstring(distanceText , distanceExtract)

  }

  // Builds the combo identifier from the combo sku and its sorted menu items.
  fun getSectionNameIdentifierDC(comboSkuId: String?, menuArray: ArrayList<MenuItemModel>): String {
    try {
      // A null comboSkuId gives the prefix "null$".
      var modifiedKey = "$comboSkuId$"
      if (menuArray.size > 1) {
        menuArray.sortBy { it.id }
      }
      // The clone is shallow, so trimming ids still changes the MenuItemModel objects in
      // menuArray. The list itself is also sorted in place.
      for (item in menuArray.clone() as ArrayList<MenuItemModel>) {
        if (item.id.contains("$")) {
          item.id = item.id.substring(0, item.id.indexOf('$'))
        }
        modifiedKey += Util.buildItemKey(item, "dyn_combo")
      }
      return modifiedKey
    } catch (e: Exception) {
      DominosLog.logError("UtilKt", e.message)
    }
    return ""
  }
    fun isNghRatingsVariant(): Boolean {
        return XLabsImplementation.getInstance().ratingsVariant == XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS
    }
  fun removeLastComma(input: String): String {
    if (input.isEmpty()) return input

    // Only the last comma is removed, e.g. "a,b,c" becomes "a,bc".
    val commaIndex = input.lastIndexOf(',')
    return if (commaIndex != -1) {
      input.substring(0, commaIndex) + input.substring(commaIndex + 1)
    } else {
      input
    }
  }

  private var cachedKey: String = ""
  fun getDynamicComboCategory(): String {
    val dynamicComboVariant = XLabsImplementation.getInstance().dynamicComboVariant
    // Empty unless the user is in NGH_DYNAMIC_COMBO or the variable is unset.
    return when (dynamicComboVariant) {
      XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO -> {
        XLabsImplementation.getInstance().getVariableValue("Dynamic_combo_experiment", "dynamicComboCategory") ?:""
      }
      else -> ""
    }
  }
  fun getDynamicComboMenuCategory(): String {
    val dynamicComboVariant = XLabsImplementation.getInstance().dynamicComboVariant
    return when (dynamicComboVariant) {
      XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO -> {
        XLabsImplementation.getInstance().getVariableValue("Dynamic_combo_experiment", "dynamicComboMenuCategory") ?:""
      }
      else -> ""
    }
  }

  fun buildItemKeyFromParts(
    skuId: String?,
    crustId: String?,
    sizeId: String?,
    addedToppings: ArrayList<String>?,
    replacedToppings: ArrayList<String>?,
    removedToppings: ArrayList<String>?,
    isEdvItem: Boolean
  ): String {
    // Order is sku, size, crust. A null part becomes empty, e.g. "P1,,C".
    val keys = ArrayList<String>()
    keys.add(skuId ?: "")
    keys.add(sizeId ?: "")
    keys.add(crustId ?: "")

    // Sorting makes the key independent of selection order, and it reorders the caller's list.
    // Example: added [t2, t1] gives "P1,S,C,a:,t1,t2,:".
    if (addedToppings != null && addedToppings.size > 0) {
      addedToppings.sort()
      keys.add("a:")
      keys.add(TextUtils.join(",", addedToppings))
      keys.add(":")
    }
    if (replacedToppings != null && replacedToppings.size > 0) {
      replacedToppings.sort()
      keys.add("r:")
      keys.add(TextUtils.join(",", replacedToppings))
      keys.add(":")
    }
    if (removedToppings != null && removedToppings.size > 0) {
      removedToppings.sort()
      keys.add("d:")
      keys.add(TextUtils.join(",", removedToppings))
      keys.add(":")
    }
    // EDV and non-EDV versions of the same item get different keys.
    if (isEdvItem) {
      keys.add("edv")
    }

    return TextUtils.join(",", keys)
  }

  fun isControlGroup(): Boolean {
    val xLabs = XLabsImplementation.getInstance()
    return when (xLabs.homeVariant) {
      // NA is treated the same as the control group.
      XLabsState.HomeVariant.NA -> true
      XLabsState.HomeVariant.CONTROL -> true
      else -> false
    }
  }

  fun removeLastPlus(input: String): String {
    if (input.isEmpty()) return input

    // Only the last plus is removed, e.g. "1+2+3" becomes "1+23".
    val plusIndex = input.lastIndexOf('+')
    return if (plusIndex != -1) {
      input.substring(0, plusIndex) + input.substring(plusIndex + 1)
    } else {
      input
    }
  }

  // Clears the previous item's entry and carries its categories and sections over to the current item.
  fun mergePizzaCategorySections(
    previousItem: MenuItemModel,
    currentItem: MenuItemModel,
    isEdvItem: Boolean
  ) {
    try {
      val previousItemKey = buildItemKey(previousItem, isEdvItem)
      val currentItemKey = buildItemKey(currentItem, isEdvItem)
      // Read before the map is rewritten, so the previous item's lists are still available to
      // copy.
      val previousItemCategoryAndSectionName =
          getPizzaCategoryAndSectionName(previousItemKey)

      val pizzaCategoryEvents = loadPizzaCategorySectionEvents()
      // The previous key is overwritten with an empty object rather than removed, so the key stays
      // in the saved map.
      pizzaCategoryEvents[previousItemKey] = Any()

      // The stored value is a Gson LinkedTreeMap whose lists are appended in place, so the
      // additions are saved with the map. Duplicate names are kept.
      if (pizzaCategoryEvents[currentItemKey] != null) {
        val lPair =
            pizzaCategoryEvents[currentItemKey]
                as LinkedTreeMap<String, Any>?
        val categoryNamesList =
            lPair?.get("categoryNameList") as ArrayList<String>

        val sectionsList = lPair.get("sectionNameList") as ArrayList<String>

        previousItemCategoryAndSectionName?.categoryNameList?.forEach { categoryName ->
          categoryNamesList.add(categoryName)
        }
        previousItemCategoryAndSectionName?.sectionNameList?.forEach { sectionName ->
          sectionsList.add(sectionName)
        }
      } else {
        val categoryNameList = ArrayList<String>()
        val sectionNameList = ArrayList<String>()
        previousItemCategoryAndSectionName?.categoryNameList?.forEach { categoryName ->
          categoryNameList.add(categoryName)
        }
        previousItemCategoryAndSectionName?.sectionNameList?.forEach { sectionName ->
          sectionNameList.add(sectionName)
        }
        pizzaCategoryEvents[currentItemKey] =
            PizzaCategoryAndSectionName(categoryNameList, sectionNameList)
      }
      val modifiedJsonString = Gson().toJson(pizzaCategoryEvents)
      (DominosPreferences.getInstance())
          .putString("pref_pizza_category_section_events", modifiedJsonString)
    } catch (e: Exception) {
      DominosLog.logError("UtilKt", e.message)
    }
  }

  fun applyViewMargins(
    moduleProps: ModuleProps?,
    view: View
  ) {
    // Uses the application context, since no view context is needed for dimensions.
    val context = MyApplication.getInstance()

    val leftMargin = if (moduleProps?.leftMargin?.isNotEmpty() == true) {
      moduleProps.leftMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    } else {
      context.resources.getDimensionPixelSize(R.dimen.margin12)
    }

    val rightMargin = if (moduleProps?.rightMargin?.isNotEmpty() == true) {
      moduleProps.rightMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    } else {
      context.resources.getDimensionPixelSize(R.dimen.margin12)
    }

    val topMargin = moduleProps?.topMargin?.run { Util.dpToPx(toFloat(), context) } ?: 0

    // Unlike the header, the default bottom margin here is margin16.
    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty()) {
      context.resources.getDimensionPixelSize(R.dimen.margin16)
    } else {
      moduleProps?.bottomMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    }

    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {

      setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

    }
  }


}
