package com.Bralenor.utils

import android.content.Context
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.SupportedExperiments
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavLoggedInData
import com.Bralenor.utils.extension.StringExtensions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import java.util.HashSet
import kotlin.math.roundToInt
import org.json.JSONObject

object UtilKt {
    private var count = 0
    private var flagG = false
    private var flagH = false
    private var cachedFcmToken: String? = null
    var defaultAnswer = "no"
    private var flagE = true
    private var flagF = true
    var cachedKey: String = ""
    private var productRatings: ArrayList<NextGenProductRatings> = ArrayList()

    fun loadWhiteBoxImage(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null || imageUrl == null) return

        // The bounds are reset before the blank check, so a blank URL still leaves the view at
        // zero size until the next layout pass.
        imageView.layout(0, 0, 0, 0)

        if (!StringExtensions.isNotBlankString(imageUrl)) return

        Glide.with(imageView.context)
            .load(imageUrl)
            .placeholder(com.bralenor.srilanka.R.drawable.white_box)
            .error(com.bralenor.srilanka.R.drawable.white_box)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadProductImage(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null || imageUrl == null || imageUrl.isEmpty()) return
        Glide.with(imageView.context)
            .load(imageUrl)
            .placeholder(com.bralenor.srilanka.R.drawable.place_holder_image_ngh)
            .error(com.bralenor.srilanka.R.drawable.place_holder_image_ngh)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    fun loadImageSafely(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null) return
        if (imageUrl == null) return

        // Failures are swallowed, such as Glide refusing a load for a destroyed activity, so
        // callers never see an exception from this method.
        try {
            imageView.layout(0, 0, 0, 0)
            Glide.with(imageView.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    fun sendOrderPurchaseEvents(mOrderSummary: OrderResponse, context: Context) {
        try {
            // The first-order event is sent before thresholds are read, so a later failure in the
            // threshold loop does not undo it.
            if (mOrderSummary.isFirstOrder) {
                val map = mutableMapOf<String, Any>()
                map["purchase_id"] = mOrderSummary.orderId
                AnalyticsTracker.trackSingularRevenue(context, map, "New_user_purchase", mOrderSummary.netPrice.toString())
            }
            val baseConfigResponse = Util.loadConfigResponse()
            if (baseConfigResponse != null) {
                val pAmtE = baseConfigResponse.pAmtE
                if (!pAmtE.isNullOrEmpty()) {
                    // Fire the configured event for every amount threshold the order exceeds
                    for ((key, value) in pAmtE) {
                        // Keys are parsed as floats and compared strictly against price, while
                        // revenue is reported as netPrice. With {"500": "e1", "1000": "e2"}, a
                        // price of 750 fires only e1, and a price of exactly 500 fires nothing. A
                        // non-numeric key throws, which skips any remaining thresholds.
                        if (mOrderSummary.price > key.toFloat()) {
                            AnalyticsTracker.trackSingularRevenue(
                                context,
                                mapOf<String, String?>("purchase_id" to mOrderSummary.orderId),
                                value,
                                mOrderSummary.netPrice.toString()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(OrderAnalytics::class.java.name, e.message)
        }
    }

    fun md5Hash(item: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(item.toByteArray())
        // Signum 1 keeps the digest non-negative. BigInteger drops leading zero digits, and
        // padStart restores the fixed 32-character hex length.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    fun buildExperimentsJson(): String {
        // This is declared outside the try so that a failure while merging store codes still
        // returns the experiments JSON without them. If serialization itself fails, the fallback
        // is the initial value.
        var originalJson = ""
        return try {
            val supportedExperiments = SupportedExperiments()
            supportedExperiments.Coupon_visible = AnalyticsTracker.getOfferVariant()
            supportedExperiments.DenyOptionType = AnalyticsTracker.getDenyOptionVariant()
            val wetherEvent = PrefUtil.getString(MyApplication.getInstance(), "pref_wether_event", "")
            // When nothing has been stored under this preference, the field keeps its default.
            // sendUserEvents and sendStoreEvents fill this preference from the spike variant.
            if (StringUtils.isNotEmpty(wetherEvent)) supportedExperiments.wether_event_exp = wetherEvent
            supportedExperiments.ab_expr_ngh_pm_core_upgrade_relaunch = VwoImplementation.getInstance().getPmCoreUpgradeRelaunchVariant().toString()
            supportedExperiments.vwo_cross_sell_hide_next_gen_cart = VwoImplementation.getInstance().getCrossSellHideNextGenCartVariant().toString()
            supportedExperiments.dynamic_menu_sorting = VwoImplementation.getInstance().getDynamicMenuSortingVariant().toString()
            supportedExperiments.vwo_pixel_reduction_next_gen_cart = VwoImplementation.getInstance().getPixelReductionNextGenCartVariant().toString()
            supportedExperiments.ab_expr_45min_cart = XLabsImplementation.getInstance().getVariant("ngc_45_mins_eta")
            supportedExperiments.ab_expr_ngh_product_tags_revamp = VwoImplementation.getInstance().getProductTagsRevampVariant()
            supportedExperiments.disable_otp_exp = VwoImplementation.getInstance().getDisableOtpVariant().toString()
            supportedExperiments.ng_post_order = XLabsImplementation.getInstance().getVariant("nxg_order_tracking")
            supportedExperiments.ng_post_order_delay_tag = XLabsImplementation.getInstance().getVariant("ot_delay_tag")
            supportedExperiments.excl_cpn_ng_cart = VwoImplementation.getInstance().getExclusiveCouponNgCartVariant().toString()
            supportedExperiments.ngcart_h_vt_coup_rev = VwoImplementation.getInstance().getNgCartCouponRevampVariant().toString()
            supportedExperiments.ngh_influencer = XLabsImplementation.getInstance().getVariant("social_media_offer_landing_page")
            supportedExperiments.ngh_ingredients = XLabsImplementation.getInstance().getVariant("ingredients_home")
            supportedExperiments.ngh_ratings = XLabsImplementation.getInstance().getVariant("Ratings_home")
            supportedExperiments.ngh_menu_sheet = XLabsImplementation.getInstance().getVariant("MenuPopup_Home")
            supportedExperiments.ngh_dc = XLabsImplementation.getInstance().getVariant("Dynamic_combo_experiment")
            supportedExperiments.ab_new_cashLoader = XLabsImplementation.getInstance().getVariant("ngc_cod_loader")
            supportedExperiments.ooda_case_exp = XLabsImplementation.getInstance().getVariant("takeaway_ooda_solve")
            supportedExperiments.drive_takeAway_cta_flip = XLabsImplementation.getInstance().getVariant("swap_drive_n_pick_cta")
            supportedExperiments.ngc_crust_upgrade = XLabsImplementation.getInstance().getVariant("NGC_Cheeseburst_Upsell")
            supportedExperiments.ngh_home = XLabsImplementation.getInstance().getVariant("Conversion_home")
            supportedExperiments.ngh_medium =
                XLabsImplementation.getInstance().getVariant(XLabsImplementation.getInstance().mediumUpgradeCampaignKey)
            supportedExperiments.ngh_collections = XLabsImplementation.getInstance().getVariant("collection_home")
            supportedExperiments.ngc_loyalty_nudge_at_checkout = XLabsImplementation.getInstance().getVariant("ngc_loyalty_layer")
            supportedExperiments.hide_cod = XLabsImplementation.getInstance().getVariant("hide_cod")
            supportedExperiments.ngh_bpg = XLabsImplementation.getInstance().getVariant("Best_Price_Guarantee")
            supportedExperiments.reorder_category_cross_sell = XLabsImplementation.getInstance().getVariant("ngc_recently_ordered_tab")
            supportedExperiments.ngh_customisation_revamp = XLabsImplementation.getInstance().getVariant("extra_cheese_customisation_revamp")
            supportedExperiments.ngh_flat_price_cohort = XLabsImplementation.getInstance().getVariant("Conversion_flat_price")
            supportedExperiments.n_ooda = XLabsImplementation.getInstance().getVariant("ooda_prevent_user_from_reaching_home")
            val gson = Gson()
            originalJson = gson.toJson(supportedExperiments)

            try {
                val jsonObject = JSONObject(originalJson)
                val storeCodeMap = MyApplication.getInstance().storeCodeMap
                // Store code entries are written after the experiment fields, so a store key with
                // the same name as an experiment field replaces it.
                if (storeCodeMap != null && storeCodeMap.isNotEmpty()) {
                    for ((key, value) in storeCodeMap) {
                        jsonObject.put(key, value)
                    }
                }
                jsonObject.toString()
            } catch (e: Exception) {
                Util.logCrash(e)
                originalJson
            }
        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
            originalJson
        }
    }

    fun removeComboSelection(comboIdPassed: String?) {
        val newComboSelectedDataMap = getComboSelectedDataMap()
        val iterator = newComboSelectedDataMap.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Keys are matched on their second "$" segment. Keys with fewer than two segments are
            // always kept, and a null combo id matches nothing.
            val split = key.split("$")
            if (split.size >= 2 && split[1] == comboIdPassed) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // keys are being walked.
                iterator.remove()
            }
        }
        // The map is written back even when nothing was removed.
        val json = Gson().toJson(newComboSelectedDataMap)
        DominosPreferences.getInstance().putString("pref_combo_selected_data", json)
    }

    fun getLoggedInNavData(): NextGenLeftNavLoggedInData {
        val userPhoneNumberNav = PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        val userNameNav = run {
            val firstNamePref = PrefUtil.getString(MyApplication.getInstance(), "pref_first_name", "")
            val lastNamePref = PrefUtil.getString(MyApplication.getInstance(), "pref_last_name", "")
            // The welcome text is used only when both names are empty. Trimming removes the
            // separating space when just one name is set.
            if (firstNamePref.isEmpty() && lastNamePref.isEmpty()) {
                MyApplication.getInstance().resources.getString(com.bralenor.srilanka.R.string.text_welcome_small)
            } else {
                "${PrefUtil.getString(MyApplication.getInstance(), "pref_first_name", "")} ${
                    PrefUtil.getString(
                        MyApplication.getInstance(),
                        "pref_last_name",
                        ""
                    )
                }".trim()
            }
        }
        return NextGenLeftNavLoggedInData(
            userNameNav,
            userPhoneNumberNav,
        )
    }

    fun dpToPx(dpValue: Int): Int {
        val displayMetrics = MyApplication.getInstance().resources.displayMetrics
        // Result is rounded to the nearest pixel. For example, 16 dp at density 2.625 gives 42 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), displayMetrics).roundToInt()
    }

    fun toSpannedHtml(text: String?): Spanned {
        // A null input yields an empty Spanned. Flag 0 is the legacy HTML parsing mode.
        val htmlText = text ?: ""
        return HtmlCompat.fromHtml(htmlText, 0)
    }

    fun setBottomMargin(view: View, bottomMarginDp: Int) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.bottomMargin = dpToPx(bottomMarginDp) // convert dp to px
            // Reassigning the params is what makes the view request a new layout with the new
            // margin.
            view.layoutParams = params
        }
    }

    fun getNxgCategory(): String? {
        return XLabsImplementation.getInstance().getVariable("nxg_cat_vs_old", "nxgMenuCatgory")
    }

    fun getMenuItemCount(menuItem: MenuItemModel): String {
        val toppingsSummary = getToppingsSummary(menuItem)
        return if (StringExtensions.isNotBlankString(toppingsSummary)) {
            // The count is the number of ", "-separated toppings, returned as text. "Onion, Corn"
            // gives "2", and a blank summary gives "".
            val toppings = toppingsSummary?.split(", ")
            toppings?.size.toString()
        } else ""
    }

    fun applyGridMargins(
        ctxActivity: Context,
        moduleProps: ModuleProps?,
        rvProducts: RecyclerView
    ) {
        // Margins are applied only while no item decoration is attached. Config values are dp
        // strings, and an empty or missing value falls back to margin12.
        if (rvProducts.itemDecorationCount == 0) {
            val gridContainerLeftMargin = moduleProps?.gridContainerLeftMargin
            val leftMargin =
                if (!gridContainerLeftMargin.isNullOrEmpty()) Util.dpToPx(gridContainerLeftMargin.toFloat(), ctxActivity)
                else
                    ctxActivity.resources.getDimensionPixelSize(com.bralenor.srilanka.R.dimen.margin12)

            val gridContainerRightMargin = moduleProps?.gridContainerRightMargin
            val rightMargin =
                if (!gridContainerRightMargin.isNullOrEmpty()) Util.dpToPx(gridContainerRightMargin.toFloat(), ctxActivity)
                else
                    ctxActivity.resources
                        .getDimensionPixelSize(com.bralenor.srilanka.R.dimen.margin12)

            (rvProducts.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = leftMargin
                this.rightMargin = rightMargin
            }
        }
    }

    fun getExcludedPizzaSet(): HashSet<String> {
        val excludedPizzaSet = hashSetOf<String>()
        val configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val mediumToRegularCoupon = configResponse?.MediumToRegularCoupon
        if (mediumToRegularCoupon != null) {
            val excludePizza = mediumToRegularCoupon.excludePizza
            if (excludePizza != null) {
                val excludePizzaList = excludePizza.split(",")
                // Entries are lowercased but not trimmed, so "A, B" yields "a" and " b". With no
                // config, the set is empty.
                for (item in excludePizzaList) excludedPizzaSet.add(item.lowercase())
            }
        }
        return excludedPizzaSet
    }

    /**
     * Entries look like "alias@first$second" or "alias@first$second#tag1$tag2"; the tagged form
     * only applies when the current user frequency is one of the tags.
     */
    fun findModuleAliasPair(moduleAliasName: String): Pair<String, String>? {
        val homeModuleAlias = getHomeModuleAlias()
        if (homeModuleAlias.isNullOrEmpty() || homeModuleAlias.equals("NA", ignoreCase = true)) {
            return null
        }
        // Logged-out users are matched as "nl" after lowercasing. For example, "cart@a$b#nl$new"
        // gives ("a", "b") for a logged-out user.
        val userType = if (!DominosPreferences.getInstance().getBoolean("is_login", false))
            "NL"
        else
            DominosPreferences.getInstance().getString("pref_user_frequency", "")

        val userFrequency = userType.lowercase()
        // The whole alias config is lowercased before matching, so the returned pair values are
        // always lowercase, whatever case the config used.
        val aliasList = homeModuleAlias.split(",").map { it.lowercase() }
        for (alias in aliasList) {
            val parts = alias.split("@")
            val namePart = parts.getOrNull(0)
            // Only the first entry whose name matches and has an "@" part decides the result. An
            // untagged entry returns its pair or null without looking further. A tagged entry is
            // skipped only when the user's frequency is not among its tags.
            if (namePart?.equals(moduleAliasName, ignoreCase = true) == true) {
                val configPart = parts.getOrNull(1) ?: continue
                val configParts = configPart.split("#")
                return if (configParts.size == 2) {
                    val userTags = configParts[1].split("$").map { it.lowercase() }
                    if (userFrequency in userTags) {
                        val answerString = configParts[0]
                        if (answerString.contains("$")) {
                            val answerList = answerString.split("$")
                            // "a$b$c" splits into three parts and yields no pair, so exactly one
                            // "$" is required.
                            if (answerList.size == 2) {
                                return Pair(answerList[0], answerList[1])
                            }
                        }
                        // A tagged entry that matches the user but whose answer is not exactly two
                        // "$"-separated values ends the search with null; later entries are not
                        // tried.
                        null
                    } else continue
                } else {
                    if (configPart.contains("$")) {
                        val answerList = configPart.split("$")
                        if (answerList.size == 2) {
                            return Pair(answerList[0], answerList[1])
                        }
                    }
                    null
                }
            }
        }
        return null
    }

    fun getNghCategory(): String {
        return when (XLabsImplementation.getInstance().homeVariant) {
            // Only these three variants read the campaign variable; if it is null, the store name
            // is used as it is for all other variants.
            XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
                val h = XLabsImplementation.getInstance()
                    .getVariable("Conversion_home", "nghCategory")
                h ?: StoreConfig.getStoreName()
            }

            else -> StoreConfig.getStoreName()
        }
    }

    fun sendUserEvents() {
        try {
            val cachedConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            if (cachedConfigResponse != null) {
                val userEventInfo = cachedConfigResponse.eventInfo
                if (userEventInfo != null) {
                    trackEventInfo(userEventInfo)
                } else {
                    // A placeholder "NA" event is sent so the user property is still set when the
                    // config carries no event info.
                    JFlEvents.getInstance().getUserPropertyBuilder().setEventName("NA")
                        .setEventValue("NA").send()
                }
                val userInfo = cachedConfigResponse.userInfo
                if (userInfo != null) {
                    trackSpikeVwoVariant(userInfo)
                    // The spike variant is persisted so buildExperimentsJson can report it as
                    // wether_event_exp.
                    if (userInfo.spikeVwoVariant != null) {
                        DominosPreferences.getInstance().putString(
                            "pref_wether_event",
                            userInfo.spikeVwoVariant
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            DominosLog.logError("UtilKt", exception.message)
        }
    }

    fun sendStoreEvents(baseStoreResponse: BaseStoreResponse?) {
        try {
            // A null response sends nothing at all, unlike a response without event info, which
            // sends the "NA" placeholder.
            baseStoreResponse?.let {
                val storeResponse = baseStoreResponse.data
                val userEventInfo = storeResponse?.eventInfo
                if (storeResponse != null && userEventInfo != null) {
                    trackEventInfo(userEventInfo)
                } else {
                    JFlEvents.getInstance().getUserPropertyBuilder().setEventName("NA")
                        .setEventValue("NA").send()
                }
                val userInfo = baseStoreResponse.userInfo
                if (userInfo != null) {
                    trackSpikeVwoVariant(userInfo)
                    if (userInfo.spikeVwoVariant != null) {
                        DominosPreferences.getInstance().putString(
                            "pref_wether_event",
                            userInfo.spikeVwoVariant
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            DominosLog.logError("UtilKt", exception.message)
        }
    }
}
