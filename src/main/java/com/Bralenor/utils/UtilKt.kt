package com.Bralenor.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.alias.LauncherChristmasAlias
import com.Bralenor.activity.alias.LauncherDefaultAlias
import com.Bralenor.activity.alias.LauncherDiwaliAlias
import com.Bralenor.activity.alias.LauncherEidAlias
import com.Bralenor.activity.alias.LauncherHoliAlias
import com.Bralenor.activity.alias.LauncherNewYearAlias
import com.Bralenor.activity.alias.LauncherRepublicAlias
import com.Bralenor.activity.alias.LauncherValentineAlias
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.utils.extension.isNotBlankString
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.singular.sdk.Singular
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.internal.Ref

object UtilKt {

    private var yesNoValue: String = "no"

    // Number of failed FCM token fetches before giving up on retrying
    private var fcmRetryCount: Int = 0

    private var isEnabledFirst: Boolean = true

    private var isEnabledSecond: Boolean = true

    private var isEnabledThird: Boolean = true

    private var isDoneFirst: Boolean = false

    private var isDoneSecond: Boolean = false

    private var textValue: String = ""

    private var nullableTextValue: String? = null

    private var productRatings: ArrayList<NextGenProductRatings> = ArrayList()

    // Deserializes maps so that whole numbers stay integers instead of doubles
    private val gsonBuilder: GsonBuilder = GsonBuilder().apply {
        registerTypeAdapter(
            object : TypeToken<Map<String, Any>>() {}.type,
            MapDeserializerDoubleAsIntFix()
        )
    }

    /**
     * Built from gsonBuilder, so reads of Map<String, Any> go through
     * MapDeserializerDoubleAsIntFix.
     */
    private var gson: Gson = gsonBuilder.create()

    /**
     * Formats an integer to a two-digit string. Numbers with fewer than two digits will have a leading zero.
     *
     * @param value The integer value to be formatted.
     * @return A string representation of the integer formatted to two digits.
     */
    private fun formatTwoDigits(value: Int): String {
        // The width counts a minus sign and is a minimum, so -5 gives "-5" and 123 stays "123".
        return String.format("%02d", value) // Format to two digits (e.g., "05" for 5)
    }

    private fun sendSectionClickEvent(sectionName: String) {
            // Position "-1" is sent because this event has no position within a list.
            JFlEvents.getInstance().generalEvents
                .setEventType("Click")
                .setSectionName(sectionName)
                .setPosition("-1")
                .setLabel(sectionName)
                .setScreen("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Click")
    }

    @JvmStatic
    fun formatPrice(price: Double): String {
        // US symbols keep the decimal separator a dot whatever the device locale is.
        val usLocale = Locale.US
        // Check if the price is a whole number
        return if (price % 1 == 0.0) {
            // Return only the integral part
            price.toInt().toString()
        } else {
            // Format to keep decimal places up to 2
            val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(usLocale))
            // CEILING rounds any extra fraction up rather than to nearest, e.g. 12.341 gives
            // "12.35". "#.##" drops trailing zeros, so 12.5 gives "12.5", not "12.50".
            decimalFormat.roundingMode = RoundingMode.CEILING
            decimalFormat.format(price)
        }
    }

    @JvmStatic
    fun formatRating(rating: Double): String {
        // This uses the default locale, so the separator may be a comma. One decimal is always
        // shown, e.g. 4 gives "4.0". DecimalFormat rounds HALF_EVEN by default, so 4.25 gives
        // "4.2".
        return DecimalFormat("0.0").format(rating)
    }

    private fun getLauncherAliasForType(type: String): Class<*> {
        // Any unrecognised type falls back to the default launcher alias.
        return when (type) {
            "republic_day" -> LauncherRepublicAlias::class.java
            "diwali" -> LauncherDiwaliAlias::class.java
            "valentine" -> LauncherValentineAlias::class.java
            "christmas" -> LauncherChristmasAlias::class.java
            "eid" -> LauncherEidAlias::class.java
            "holi" -> LauncherHoliAlias::class.java
            "new_year" -> LauncherNewYearAlias::class.java
            else -> LauncherDefaultAlias::class.java
        }
    }

    private fun loadPizzaCategorySectionEvents(): HashMap<String, Any> {
        return try {
            val json = DominosPreferences.getInstance()
                .getString("pref_pizza_category_section_events", "")
            if (json.isNotBlankString()) {
                // This plain Gson lacks the map adapter used by gson, so whole numbers come back
                // as Double. Malformed or non-object JSON lands in the catch and yields an empty
                // map.
                Gson().fromJson(json, HashMap::class.java) as HashMap<String, Any>
            } else {
                HashMap()
            }
        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
            HashMap()
        }
    }

    // Disables the previous launcher alias and enables the current one while the previous one is
    // in its default or enabled state; otherwise the states are swapped the other way round.
    private fun switchLauncherAlias(
        context: Context, previousClassName: Class<*>, currentClassName: Class<*>
    ) {
        // This must be read before any setComponentEnabledSetting call, since both toggles depend
        // on the original state of the previous alias.
        val previousEnabled = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, previousClassName)
        )
        val packageManager = context.packageManager

        // Both writes branch on the state read before either write, so the second call is not
        // affected by the first. DEFAULT counts as enabled here because a component left at
        // DEFAULT takes its enabled flag from the manifest.
        packageManager.setComponentEnabledSetting(
            ComponentName(context, previousClassName),
            if (previousEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || previousEnabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            },
            PackageManager.DONT_KILL_APP,
        )
        packageManager.setComponentEnabledSetting(
            ComponentName(context, currentClassName),
            if (previousEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || previousEnabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP,
        )
    }

    /**
     * Find menu item with index in the list
     * @return Pair<Int, MenuItemModel?> - Index and MenuItemModel
     */
    private fun findMenuItemWithIndex(
        menuCode: String, sizeCode: String, menuHomeModules: ArrayList<HomeViewModule>
    ): Pair<Int, MenuItemModel?> {
        // The first module whose code and size code both match is returned. If none matches, the
        // result is -1 with null.
        menuHomeModules.forEachIndexed { index, module ->
            val menuItem = module.module as? MenuItemModel
            if (menuItem != null && menuItem.code == menuCode && menuItem.sizeCode == sizeCode) {
                return Pair(index, menuItem)
            }
        }
        return Pair(-1, null)
    }

    private fun getMenuPopupChannelType(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            // Only the NGH variant reads the remote variable. CONTROL and NA yield an empty
            // string.
            XLabsState.MenuBottomSheet.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "Channel_Type"
            )

            XLabsState.MenuBottomSheet.CONTROL -> ""
            XLabsState.MenuBottomSheet.NA -> ""
        }
    }

    // On failure the token fetch is retried while fewer than two attempts have failed,
    // after that the currently held token is sent on.
    private fun onFcmTokenFetched(
        fcmToken: Ref.ObjectRef<String?>,
        singular: Boolean,
        clevertap: Boolean,
        mContext: Context,
        task: Task<String>,
    ) {
        if (task.isSuccessful) {
            // A success resets the counter, so later failures get the full retry allowance again.
            fcmRetryCount = 0
            fcmToken.element = task.result
            AppLogger.logInfo(
                "FCM", "Fetch FCM Token: ${fcmToken.element}"
            )
            val lock = Any()
            synchronized(lock) {
                PrefUtil.setString(mContext, "fcm_token", fcmToken.element)
                FcmTokenApiUtil.saveFcmToken()
            }
            if (singular) {
                sendFcmTokenToSingular(fcmToken.element)
            }
            if (clevertap) {
                ignoreFcmToken(fcmToken.element)
            }
            // Returning here keeps the failure log below from running after a successful fetch.
            return // Early exit if token is successfully fetched
        } else if (fcmRetryCount < 2) {
            initMessaging(mContext, singular, clevertap)
        } else {
         if (singular) {
             sendFcmTokenToSingular(fcmToken.element)
         }

            if (clevertap) {
                ignoreFcmToken(fcmToken.element)
            }
        }

        AppLogger.logInfo(
            "FCM", "Fetching FCM Token failed: ${task.exception}"
        )
    }

    private fun getMenuPopupUserFrequency(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            XLabsState.MenuBottomSheet.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "User_Frequency"
            )

            XLabsState.MenuBottomSheet.CONTROL -> ""
            XLabsState.MenuBottomSheet.NA -> ""
        }
    }

    private fun getMenuPopupOrderType(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            XLabsState.MenuBottomSheet.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "Order_Type"
            )

            XLabsState.MenuBottomSheet.CONTROL ->""
            XLabsState.MenuBottomSheet.NA -> ""
        }
    }

    private fun handleModuleClick(
        props: ModuleProps,
        clickListener: (HomePageAction.ActionDynamicCTA) -> Unit,
        it: View,
    ) {
        // Two module types get fixed analytics names, and all others report their title.
        val sectionName = when (props.type) {
            "PAYMENT_OFFERS" -> "payment offer"
            "REORDER_ITEMS_WISE" -> "previously ordered items"
            else -> props.title
        }
        sendSectionClickEvent(sectionName)

        val cta = props.ctaJsonObj


        // A module without a CTA still fires the listener, with a null link and label.
        clickListener(
            HomePageAction.ActionDynamicCTA(
                cta?.linkItems, cta?.label
            )
        )
    }

    /**
     * Retrieve cart alias from X-Labs
     */
    private fun getCartAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            // All three known variants read the same variable, and a missing value becomes an
            // empty string.
            XLabsState.BestPriceGuarantee.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            XLabsState.BestPriceGuarantee.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            XLabsState.BestPriceGuarantee.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            else -> ""
        }
    }

    private fun getHomeModuleAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.BestPriceGuarantee.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            XLabsState.BestPriceGuarantee.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            XLabsState.BestPriceGuarantee.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            else -> ""
        }
    }

    private fun getLoginAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.BestPriceGuarantee.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            XLabsState.BestPriceGuarantee.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            XLabsState.BestPriceGuarantee.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            else -> ""
        }
    }

    private fun getMenuExperienceAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            // The three variants share one lookup. Any other state yields an empty string.
            XLabsState.BestPriceGuarantee.NGH_BPG,
            XLabsState.BestPriceGuarantee.CONTROL,
            XLabsState.BestPriceGuarantee.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Menu_experience"
            ) ?: ""

            else -> ""
        }
    }

    /**
     * A null token sends nothing to Singular.
     */
    private fun sendFcmTokenToSingular(fcmToken: String?) = fcmToken?.let {
        Singular.setFCMDeviceToken(it)
    }

    private fun ignoreFcmToken(fcmToken: String?) {
    }

    private fun isAddonDisabledForOrderType(addon: Addon?, disableAllow: Boolean): Boolean {
        // Addons are only ever disabled when the caller allows it and the addon lists at least one
        // disabled order type.
        return if (disableAllow && addon?.disabledOrderTypes?.isNotEmpty() == true) {
            // The delivery flag takes precedence over the stored order_type, which is not
            // consulted when it is set.
            if (DominosPreferences.getInstance()
                    .getBoolean("pref_is_delivery", false)
            ) {
                return addon?.disabledOrderTypes?.containsIgnoreCase("DELIVERY")
                    ?: false
            }
            try {
                // valueOf throws for a blank or unknown name, and the catch then treats the order
                // as delivery. Order types not listed below fall through to return false.
                when (DeliveryType.valueOf(
                    DominosPreferences.getInstance().getString("order_type", "") ?: ""
                )) {
                    DeliveryType.P, DeliveryType.CURBSIDE -> {
                        return addon?.disabledOrderTypes?.containsIgnoreCase("PICKUP")
                            ?: false
                    }

                    DeliveryType.DINEIN -> {
                        return addon?.disabledOrderTypes?.containsIgnoreCase("DINE_IN")
                            ?: false
                    }
                }

            } catch (e: Exception) {
                return addon?.disabledOrderTypes?.containsIgnoreCase("DELIVERY")
                    ?: false
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Whether the next gen category experience applies to the selected store.
     */
    @JvmStatic
    fun isNxgCategoryEnabledForStore(): Boolean {
        // Only the TEST variant can return true. Every other variant, or a blank store list, gives
        // false.
        val variant = XLabsImplementation.getInstance().nxgCategoryVsOldVariant
        when (variant) {
            XLabsState.NxgCategoryVsOld.TEST -> {
                val applicableStores = XLabsImplementation.getInstance().getVariableValue(
                    "nxg_cat_vs_old", "applicableStores"
                )
                if (applicableStores.isNotBlankString()) {
                    val storeId = DominosPreferences.getInstance().getString("pref_store_id", "")
                    // "all" anywhere in the variable enables every store. Otherwise the stored
                    // store id is matched as a case-insensitive substring of the list.
                    if (applicableStores!!.contains("all", true)) {
                        return true
                    }
                    if (storeId.isNotBlankString() && applicableStores.contains(storeId!!, true)) {
                        return true
                    }
                }
            }

            else -> {}
        }
        return false
    }

    /**
     * Builds a unique key for an order item.
     *
     * The result string includes:
     * - product id
     * - size id
     * - crust id
     * - any add toppings (prefixed with "a:" and followed by ":")
     * - any replacement toppings (prefixed with "r:" and followed by ":")
     * - any removal toppings (prefixed with "d:" and followed by ":")
     * - the key type, when it is not blank
     *
     * All the parts are separated by commas.
     *
     * @return The concatenated string key.
     */
    private fun buildOrderItemKey(orderItems: OrderItems, keyIdType: String):String {
        // Use a list to collect all key parts.

        val keyParts = mutableListOf<String?>()

        // Start with the unique product id.
        keyParts.add(orderItems.product.id)

        // Add a size id (nullable, so included as is).
        keyParts.add(orderItems.size?.id?.toString())

        // Add a crust id (nullable).
        keyParts.add(orderItems.crust?.id?.toString())

        // If there are add toppings, append a marker "a:" and their IDs separated by commas.
        orderItems.addTopngs?.let { addToppings ->
            if (addToppings.size > 0) {
              // Topping ids are joined by commas and then joined again with the other parts. For
              // product "P1", size 2, crust 3, add toppings 5 and 6 and a blank key type, the key
              // is "P1,2,3,a:,5,6,:". An empty or null topping list adds no marker.
              keyParts.add("a:")
              val addToppingIds = addToppings.map { it.id.toString() }
              keyParts.add(TextUtils.join(",", addToppingIds))
              keyParts.add(":")
            }
        }
        // If there are replacement toppings, append a marker "r:" and their IDs.

        orderItems.repTopngs?.let { replacementToppings ->
            if (replacementToppings.size > 0) {
              keyParts.add("r:")
              val replacementIds = replacementToppings.map { it.id.toString() }
              keyParts.add(TextUtils.join(",", replacementIds))
              keyParts.add(":")
            }
        }
        // If there are removal toppings, append a marker "d:" and their IDs.
        orderItems.remTopngs?.let {
            if (it.size > 0) {
                keyParts.add("d:")
                val removalIds = it.map { topping -> topping.id.toString() }
                keyParts.add(TextUtils.join(",", removalIds))
                keyParts.add(":")
            }
        }
        // A blank key type is left out, so such keys end right after the last topping section.
        if(!StringUtils.isBlankOrNull(keyIdType)){
            keyParts.add(keyIdType)
        }
        // Join all parts with a comma as the separator and return the final key.
        return TextUtils.join(",", keyParts)
    }

    /**
     * Parse errors are not caught here and propagate to the caller.
     */
    private fun parseJsonToMap(jsonString: String): Map<String, String> {
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    private fun getActiveLauncherAlias(context: Context): Class<*> {
        val isValentineActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherValentineAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isHoliActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherHoliAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isEidActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherEidAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isDiwaliActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherDiwaliAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isChritsmasActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherChristmasAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isNewYearActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherNewYearAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        val isRepublicActivated = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, LauncherRepublicAlias::class.java)
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

        // The first enabled alias in this order wins if several are enabled at once. Only an
        // explicit ENABLED state counts, so aliases still at DEFAULT fall through to
        // LauncherDefaultAlias.
        return when {
            isValentineActivated -> {
                LauncherValentineAlias::class.java
            }

            isHoliActivated -> {
                LauncherHoliAlias::class.java
            }

            isEidActivated -> {
                LauncherEidAlias::class.java
            }

            isDiwaliActivated -> {
                LauncherDiwaliAlias::class.java
            }

            isChritsmasActivated -> {
                LauncherChristmasAlias::class.java
            }

            isNewYearActivated -> {
                LauncherNewYearAlias::class.java
            }

            isRepublicActivated -> {
                LauncherRepublicAlias::class.java
            }

            else -> LauncherDefaultAlias::class.java
        }
    }
}
