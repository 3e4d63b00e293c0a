package com.Bralenor.utils

import android.widget.ImageView
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.data.Tax
import com.Bralenor.dynamiccombo.data.Variant
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.RuleModel
import com.Bralenor.models.WeatherApiModels
import com.Bralenor.models.next_gen_home.ExtraCheeseInfo
import com.Bralenor.utils.extension.isNotStringBlankOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralenor.srilanka.R
import com.google.gson.Gson

class UtilKt {

    /**
     * The preference is overwritten even when no exclude actions match, so an earlier list is
     * replaced by an empty one. Values are split on commas without trimming, so "a, b" stores "a"
     * and " b". On an exception nothing is written and false is returned.
     */
    private fun saveExcludeCategoryList(excludeList: List<RuleModel>) : Boolean {
        try {
            val categoryRulesList = excludeList.filter { it.ruleType.equals("category", ignoreCase = true) }
            val excludeCategoryList = mutableListOf<String>()
            categoryRulesList.forEach { rule ->
                rule.actions?.forEach { action ->
                    if (action.targetType.equals("exclude", ignoreCase = true)) {
                        action.targetValue?.forEach { value ->
                            excludeCategoryList.addAll(value.split(","))
                        }
                    }
                }
            }
            val excludeCategoryListJson = Gson().toJson(excludeCategoryList)
            DominosPreferences.getInstance().putString("excludeCategoryList", excludeCategoryListJson)

            // True when at least one entry was collected; an empty targetValue string still adds
            // one empty entry.
            return excludeCategoryList.isNotEmpty()
        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
            return false
        }
    }

    private fun trackEventInfo(eventInfo: WeatherApiModels.EventInfo) {
        try {
            // "NA" stands in for blank values, so both properties are always sent.
            JFlEvents.getInstance().userPropertyBuilder
                .setSignalRainMode(if (StringUtils.isValid(eventInfo.actionMode)) eventInfo.actionMode!! else "NA")
                .setSignalRainStatus(if (StringUtils.isValid(eventInfo.eventType)) eventInfo.eventType!! else "NA")
                .sendAmplitudeEvent()
        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    private fun trackSpikeVwoVariant(userInfo: WeatherApiModels.UserInfo) {
        try {
            // Nothing is sent when the variant is not valid.
            if (StringUtils.isValid(userInfo.spikeVwoVariant)) {
                JFlEvents.getInstance().userPropertyBuilder
                    .setAbExprRainPlaybook(userInfo.spikeVwoVariant!!)
                    .sendAmplitudeEvent()
            }

        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    /**
     * Tags are lowercased but not trimmed, and an empty preference gives an empty list.
     */
    private fun getVwoExcludedTags() : ArrayList<String> {
        val list = arrayListOf<String>()
        val tags = DominosPreferences.getInstance().getString("pref_vwo_excluded_tag_variable", "")
        if (tags.isNullOrEmpty().not()) {
            tags?.split(",")?.forEach {
                list.add(it.lowercase())
            }

        }

        return list
    }

    private fun buildExtraCheeseInfo(addon: Addon) : ExtraCheeseInfo {
        val mediaList = addon.mediaList.orEmpty()
        val backgroundUrl = mediaList
            .firstOrNull { it?.mediaUrls?.get("EXTRACHEESEBACKGROUND").isNotStringBlankOrNull() }
            ?.mediaUrls?.get("EXTRACHEESEBACKGROUND")
        val iconUrl = mediaList
            .firstOrNull { it?.mediaUrls?.get("EXTRACHEESEICON").isNotStringBlankOrNull() }
            ?.mediaUrls?.get("EXTRACHEESEICON")
        val metadataMap = addon.metadataMap

        // Each field takes the first entry of its values list. A null map or list gives null, but
        // an empty list makes get(0) throw, and nothing here catches it.
        return ExtraCheeseInfo(
            preTitle = metadataMap?.extraCheesePreTitle?.values?.get(0),
            preSubTitle = metadataMap?.extraCheesePreSubtitle?.values?.get(0),
            preCta = metadataMap?.extraCheesePreCta?.values?.get(0),
            postTitle = metadataMap?.extraCheesePostTitle?.values?.get(0),
            postSubTitle = metadataMap?.extraCheesePostSubtitle?.values?.get(0),
            postCta = metadataMap?.extraCheesePostCta?.values?.get(0),
            preTitleColor = metadataMap?.extraCheesePreTitleColor?.values?.get(0),
            preSubTitleColor = metadataMap?.extraCheesePostSubtitleColor?.values?.get(0),
            postTitleColor = metadataMap?.extraCheesePostTitleColor?.values?.get(0),
            ctaBgColor = metadataMap?.extraCheesePostSubtitleColor?.values?.get(0),
            ctaTextColor = metadataMap?.extraCheeseRemoveBtnColor?.values?.get(0),
            backgroundUrl = backgroundUrl,
            iconUrl = iconUrl
        )
    }

    /**
     * Both conditions must hold: the not-logged-in frequency is listed and is_login is false. Null
     * input gives false, and entries are not trimmed.
     */
    private fun isAllowedForLoggedOutUser(allowedUserFrequencies: String?): Boolean = allowedUserFrequencies?.let { freq ->
        freq.split(",").contains(MyApplication.getInstance().resources.getString(R.string.frequency_not_logged_in)) &&
                !DominosPreferences.getInstance().getBoolean("is_login",false)
    } ?: false

    /**
     * pref_is_delivery wins over order_type. CURBSIDE is checked against the "PICKUP" entry. An
     * empty order_type makes valueOf throw, so it gets the delivery check.
     */
    private fun isProductDefinitionDisabledForOrder(productDefinition: ProductDefinition?): Boolean {
        val disabledOrderTypes = productDefinition?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        return if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false))
            disabledOrderTypes.containsIgnoreCase("DELIVERY")
        else {
            try {
                when(DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type","") ?: "")) {
                    DeliveryType.PICKUP -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                    DeliveryType.DINEIN -> disabledOrderTypes.containsIgnoreCase("DINE_IN")
                    DeliveryType.CURBSIDE -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                }
            } catch (e: Exception) {
                // An unknown order type falls back to the delivery restriction
                disabledOrderTypes.containsIgnoreCase("DELIVERY")
            }
        }
    }

    private fun getComboCoachMarks(): HashMap<String, Boolean> {
        val pref = DominosPreferences.getInstance().getString("pref_combo_coach_mark", "")
        return if (pref.isNotStringBlankOrNull()) {
            // The cast is unchecked; entries are whatever types Gson produced for the stored JSON.
            Gson().fromJson(pref, HashMap::class.java) as HashMap<String, Boolean>
        } else {
            hashMapOf()
        }
    }

    /**
     * Returns the first case-insensitive name match, or 0.0 when the list is null or has no match.
     */
    private fun getTaxValueByName(taxationList: ArrayList<Tax>? , taxName : String) :Double{
        return taxationList?.firstOrNull { it.name.equals(taxName, true)}?.value ?: 0.0
    }

    /**
     * Same order-type rules as the product-definition check, applied to a product's list.
     */
    private fun isProductDisabledForOrder(product: Product?): Boolean {
        val disabledOrderTypes = product?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        return if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false))
            disabledOrderTypes.containsIgnoreCase("DELIVERY")
        else {
            try {
                when(DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type","") ?: "")) {
                    DeliveryType.PICKUP -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                    DeliveryType.DINEIN -> disabledOrderTypes.containsIgnoreCase("DINE_IN")
                    DeliveryType.CURBSIDE -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                }
            } catch (e: Exception) {
                // An unknown order type falls back to the delivery restriction
                disabledOrderTypes.containsIgnoreCase("DELIVERY")
            }
        }
    }

    /**
     * Passing disableAllow as false always reports enabled, whatever the variant lists.
     */
    private fun isVariantDisabledForOrder(variant: Variant?, disableAllow: Boolean = true): Boolean {
        if (!disableAllow) return false
        val disabledOrderTypes = variant?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        return if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false))
            disabledOrderTypes.containsIgnoreCase("DELIVERY")
        else {
            try {
                when(DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type","") ?: "")) {
                    DeliveryType.PICKUP -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                    DeliveryType.DINEIN -> disabledOrderTypes.containsIgnoreCase("DINE_IN")
                    DeliveryType.CURBSIDE -> disabledOrderTypes.containsIgnoreCase("PICKUP")
                }
            } catch (e: Exception) {
                // An unknown order type falls back to the delivery restriction
                disabledOrderTypes.containsIgnoreCase("DELIVERY")
            }
        }
    }

    /**
     * A null list counts as not containing the value.
     */
    private fun List<String>?.containsIgnoreCase(value: String): Boolean {
        return this?.any { it.equals(value, ignoreCase = true) } ?: false
    }

    /**
     * Gson reads untyped JSON numbers as Double, so callers get Double values here.
     */
    private fun getPizzaUpgradeMediumEvents() : HashMap<String, Any> {
        val upgradeMediums = DominosPreferences.getInstance().getString("pref_pizza_upgrade_medium_events", "")
        return if (upgradeMediums.isNotStringBlankOrNull()) {
            Gson().fromJson(upgradeMediums, HashMap::class.java) as HashMap<String, Any>
        } else {
            hashMapOf()
        }
    }

    /**
     * Each header value is appended in this fixed order with no separator, and a missing header or
     * null map appends the text "null". For example, deliveryType "D" alone gives "Dnull" followed
     * by six more "null".
     */
    fun buildHeadersCacheKey(headers: Map<String, String>?): String {
        var cacheKey = ""
        try {
            cacheKey += headers?.get("deliveryType")
            cacheKey += headers?.get("client_type")
            cacheKey += headers?.get("loggedInUser")
            cacheKey += headers?.get("storeId")
            cacheKey += headers?.get("userId")
            cacheKey += headers?.get("mobile")
            cacheKey += headers?.get("stationId")
            cacheKey += headers?.get("cartId")

        } catch (e: Exception) {
            DominosLog.logInfo("FetchHeadersForCaching", e.message)
        }
        return cacheKey
    }

    /**
     * Names follow the order of the given ids. An id matching several toppings adds each name, and
     * unknown ids add nothing. On an exception the names gathered so far are returned.
     */
    fun getToppingNamesFromIds(toppingsIdList: ArrayList<String>?): ArrayList<String> {
        val listToppingsName = arrayListOf<String>()
        try {
            if (toppingsIdList != null) {
                for (toppingsId in toppingsIdList) {
                    for (mToppings in MyApplication.getInstance().toppingMap.data) {
                        if (toppingsId.equals(mToppings.toppingId, ignoreCase = true)) {
                            listToppingsName.add(mToppings.name)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            DominosLog.logError("ToppingsFromIds", ex.message)

        }

        return listToppingsName
    }

    /**
     * A null url or view returns without loading. DiskCacheStrategy.ALL keeps both the source and
     * the transformed image on disk.
     */
    fun loadImageIntoView(url: String?, imageView: ImageView?) {
        if (imageView == null || url == null) return
        try {
            Glide.with(imageView.context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)

        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }
}
