/*
 * Builds the query for the next-gen home request from store settings and saved preferences, then
 * suspends on the repository call and returns its response. The category is chosen first. The map
 * of store, user frequency, language, category and delivery type is filled next. A train-delivery
 * flag then overrides the delivery type and store, so that block must stay after the defaults are
 * set.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString

suspend fun fetchHomeResponseCoroutine(): HomeResponseV2 {
    // Pick the menu category: NXG category, dynamic combo category or plain menu category,
    // each falling back to a default when blank or "NA".
    var category: String
    if (UtilKt.isNxgEnabledForStore()) {
        category = UtilKt.getNxgCategory() ?: ""
        if (category.length == 0) {
            category = "menu-ngc-apps"
        }
    } else {
        if (UtilKt.isEnableDynamicCombo()) {
            // The newer value wins only when it is non-blank and not "NA" in any letter case; for
            // example, "na" falls through to the older getter.
            category = if (isNotBlankString(UtilKt.getDynamicComboMenuCategoryNew()) &&
                !UtilKt.getDynamicComboMenuCategoryNew().equals("NA", true)
            ) {
                UtilKt.getDynamicComboMenuCategoryNew()
            } else {
                UtilKt.getDynamicComboMenuCategory()
            }
            // An empty category from either getter ends up as the fixed dynamic-combo default.
            if (StringUtils.isNullOrEmpty(category)) {
                category = "menu-dynamic-combo"
            }
        } else {
            category = if (isNotBlankString(UtilKt.getMenuCategoryNew()) &&
                !UtilKt.getMenuCategoryNew().equals("NA", true)
            ) {
                UtilKt.getMenuCategoryNew()
            } else {
                UtilKt.getMenuCategory()
            }
            if (StringUtils.isNullOrEmpty(category)) {
                category = "menu"
            }
        }
    }

    val map = HashMap<String, String>()
    map["storeId"] = DominosPreferences.getInstance()
        .getString("pref_store_id", StoreConfig.getDefaultStoreId()) as String
    map["userFrequency"] = DominosPreferences.getInstance()
        .getString("pref_user_frequency", "") as String
    map["lang"] = DominosPreferences.getInstance()
        .getString("selected_language_code", "en") as String
    map["category"] = category
    map["deliveryType"] = UtilKt.getDeliveryCode()
    // Runs after the defaults so train delivery overwrites both deliveryType and storeId; a
    // missing train store id is sent as an empty string.
    if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
        map["deliveryType"] = "IRCTC"
        map["storeId"] = DominosPreferences.getInstance()
            .getString("irctc_store_id", "") as String
    }
    return HomeNextGenRepository.nextGenHomeInfoAPI(map)
}
