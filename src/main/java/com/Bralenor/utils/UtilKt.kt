package com.Bralenor.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.Bralenor.Constants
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
import com.Bralenor.utils.extension.normalizeCityName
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
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.Item
import com.Bralenor.dynamiccombo.data.MetadataMap
import com.Bralenor.models.PizzaGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import kotlin.math.roundToInt
import android.widget.ImageView
import com.Bralenor.dynamiccombo.data.Product
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.data.Tax
import com.Bralenor.dynamiccombo.data.Variant
import com.Bralenor.models.RuleModel
import com.Bralenor.models.WeatherApiModels
import com.Bralenor.models.next_gen_home.ExtraCheeseInfo
import com.Bralenor.utils.extension.isNotStringBlankOrNull
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralenor.srilanka.R
import android.text.Spanned
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.analytics.order.OrderAnalytics
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.SupportedExperiments
import com.Bralenor.models.orders.OrderResponse
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavLoggedInData
import com.Bralenor.utils.extension.StringExtensions
import java.math.BigInteger
import java.security.MessageDigest
import java.util.HashSet
import org.json.JSONObject
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.Bralenor.models.ProductRatings
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import android.app.Activity
import androidx.core.content.ContextCompat
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.Media
import com.Bralenor.models.CrustModel
import com.Bralenor.models.SizeModel
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ModuleCtaTitleBinding
import com.Bralenor.dynamiccombo.data.Group
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.Bralenor.utils.extension.getTranslated
import android.net.Uri
import com.Bralenor.ab.VwoState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.NextGenErrorDialogFragment.NextGenErrorDialogFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeFragment
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.Link
import com.Bralenor.models.StoreResponse
import com.Bralenor.models.next_gen_home.MenuSequenceResponse
import com.Bralenor.models.next_gen_home.PMCoreUpgradeTargetPizzaDetails
import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import java.text.SimpleDateFormat
import java.util.TimeZone
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.google.gson.internal.LinkedTreeMap
import java.util.ArrayList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatImageView
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.nextGenCart.util.formatWithFractionDigits
import com.Bralenor.nextGenCart.util.truncateToTwoDecimals
import com.bumptech.glide.Priority
import java.math.BigDecimal
import com.Bralenor.activity.fragment.next_gen_home.modules.product.Top10ProductsViewHolder
import com.Bralenor.activity.homenextgen.NextGenModuleAdapter
import com.Bralenor.activity.homenextgen.search.SearchNavAction
import com.Bralenor.databinding.NextGenHomeFragmentBinding
import com.Bralenor.dynamiccombo.data.ComboSelectedData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap
import android.Manifest
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DealOfferData
import java.lang.reflect.Type
import java.util.Date
import com.Bralenor.models.cart.CartItemModel
import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.dynamiccombo.utils.MarginLineHeightSpan
import com.Bralenor.models.reward.PotpEnrollResponse
import androidx.annotation.ColorRes
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.next_gen_home.Experiments
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10

object UtilKt {

    /** This object, for callers that reach the helpers through UtilKt.instance or UtilKt.Companion. */
    @JvmField
    val instance: UtilKt = this

    /**
     * A second field pointing at this same singleton; Java callers can reach the helpers through
     * UtilKt.Companion as well as UtilKt.instance, and both refer to one object.
     */
    @JvmField
    val Companion: UtilKt = this

    private var yesNoValue: String = "no"

    // Number of failed FCM token fetches before giving up on retrying
    private var fcmRetryCount: Int = 0

    // Home screen state the home view model sets through the setters below.
    private var cartSyncEnabled: Boolean = true

    private var locationPromptEnabled: Boolean = true

    private var addressValidationEnabled: Boolean = true

    private var topBannerEnabled: Boolean = false

    private var topBannerTimedOut: Boolean = false

    private var deliveryTabText: String = ""

    fun setCartSyncEnabled(enabled: Boolean) { cartSyncEnabled = enabled }

    fun setLocationPromptEnabled(enabled: Boolean) { locationPromptEnabled = enabled }

    fun setAddressValidationEnabled(enabled: Boolean) { addressValidationEnabled = enabled }

    fun setTopBannerEnabled(enabled: Boolean) { topBannerEnabled = enabled }

    fun setTopBannerTimedOut(timedOut: Boolean) { topBannerTimedOut = timedOut }

    fun setDeliveryTabText(text: String) { deliveryTabText = text }

    private var nullableTextValue: String? = null

    /**
     * Rating-range table used by interpolateRating; it starts empty and is filled the first time a
     * rating is interpolated, then kept for the rest of the process.
     */
    private var productRatings: ArrayList<NextGenProductRatings> = ArrayList()

    // Deserializes maps so that whole numbers stay integers instead of doubles
    private val gsonBuilder: GsonBuilder = GsonBuilder().apply {
        // The adapter is registered only for Map<String, Any>; every other target type, and every
        // plain Gson() created elsewhere in this object, keeps Gson's default handling, where
        // untyped JSON numbers arrive as Double.
        registerTypeAdapter(
            object : TypeToken<Map<String, Any>>() {}.type,
            MapDeserializerDoubleAsIntFix()
        )
    }

    /**
     * A var, so it can be swapped at run time; checkRulesFromCache (through getGson) and
     * replaceLoyaltyPlaceholders read whatever instance is current when they run, while most other
     * helpers here build their own plain Gson() instead.
     */
    @JvmField
    var gson: Gson = gsonBuilder.create()

    /**
     * Both accessors return the current value of the gson field at call time; the second carries
     * the Java-style getter name.
     */
    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * Formats an integer to a two-digit string. Numbers with fewer than two digits will have a leading zero.
     *
     * @param value The integer value to be formatted.
     * @return A string representation of the integer formatted to two digits.
     */
    private fun formatTwoDigits(value: Int): String {
        // %02d only sets a minimum width, so 123 stays "123" and -5 becomes "-5"; Java's Formatter
        // also uses the default locale's digits.
        return String.format("%02d", value) // Format to two digits (e.g., "05" for 5)
    }

    /**
     * Sends one "Click" event where the section name is also the label, the position is fixed at
     * "-1" and the previous screen name is lowercased; handleModuleClick is its only caller here.
     */
    private fun sendSectionClickEvent(sectionName: String) {
            JFlEvents.getInstance().generalEvents
                .setEventType("Click")
                .setSectionName(sectionName)
                .setPosition("-1")
                .setLabel(sectionName)
                .setScreen("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                .fireEventByName("Click")
    }

    /**
     * Whole values print without decimals: 12.0 gives "12". Otherwise at most two decimals are
     * kept with a US dot separator: 12.5 gives "12.5" and 12.341 gives "12.35".
     */
    @JvmStatic
    fun formatPrice(price: Double): String {
        val usLocale = Locale.US
        // Check if the price is a whole number
        return if (price % 1 == 0.0) {
            // Return only the integral part
            price.toInt().toString()
        } else {
            // Format to keep decimal places up to 2
            val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(usLocale))
            // CEILING rounds every dropped fraction up toward positive infinity, so 9.991 becomes
            // 10.00, which the # pattern prints as "10".
            decimalFormat.roundingMode = RoundingMode.CEILING
            decimalFormat.format(price)
        }
    }

    /**
     * Always one decimal with DecimalFormat's default half-even rounding and the default locale,
     * so 4.25 gives "4.2", 4.75 gives "4.8", and the -1.0 marker from getBestRating gives "-1.0";
     * some locales print a comma.
     */
    @JvmStatic
    fun formatRating(rating: Double): String {
        return DecimalFormat("0.0").format(rating)
    }

    /**
     * Maps the festive type string to its launcher alias class; any unknown or empty value selects
     * LauncherDefaultAlias, which updateClassIfChanged then compares with the active alias.
     */
    private fun getLauncherAliasForType(type: String): Class<*> {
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

    /**
     * Reads the stored map from cart-line key to its category and section name lists; a blank
     * preference or any parse failure returns a new empty map, never null.
     */
    private fun loadPizzaCategorySectionEvents(): HashMap<String, Any> {
        return try {
            val json = DominosPreferences.getInstance()
                .getString("pref_pizza_category_section_events", "")
            if (json.isNotBlankString()) {
                // The raw HashMap type makes Gson decode each nested object as a LinkedTreeMap,
                // which is why every reader below casts entries to LinkedTreeMap instead of
                // PizzaCategoryAndSectionName.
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
        // The previous alias's state is read once and decides both writes, so the pair ends with
        // one alias enabled and the other disabled: a previous DEFAULT or ENABLED state gives
        // previous DISABLED and current ENABLED.
        val previousEnabled = context.packageManager.getComponentEnabledSetting(
            ComponentName(context, previousClassName)
        )
        val packageManager = context.packageManager

        // DONT_KILL_APP asks the package manager not to stop the running app while the component
        // state changes.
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
        menuCode: String?, sizeCode: String?, menuHomeModules: ArrayList<HomeViewModule>
    ): Pair<Int, MenuItemModel?> {
        // Matches on both menu code and size code with ==, so null only matches null; modules that
        // are not MenuItemModel are skipped but still count toward the index, which is the
        // position in menuHomeModules. Nothing matching gives (-1, null).
        menuHomeModules.forEachIndexed { index, module ->
            val menuItem = module.module as? MenuItemModel
            if (menuItem != null && menuItem.code == menuCode && menuItem.sizeCode == sizeCode) {
                return Pair(index, menuItem)
            }
        }
        return Pair(-1, null)
    }

    /**
     * Only the bottom-sheet variant reads Channel_Type; control and NA give "", and
     * shouldShowForUser treats an empty configuration as allowing every channel.
     */
    private fun getMenuPopupChannelType(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            XLabsState.MenuBottomSheetVariant.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "Channel_Type"
            ) ?: ""

            XLabsState.MenuBottomSheetVariant.CONTROL -> ""
            XLabsState.MenuBottomSheetVariant.NA -> ""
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
        // On success the retry counter is reset and the token stored in preferences before it is
        // passed to the analytics SDKs.
        if (task.isSuccessful) {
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
            return // Early exit if token is successfully fetched
        } else if (fcmRetryCount < 2) {
            // A failed task starts a new token fetch through initMessaging, which registers its
            // own completion listener.
            initMessaging(mContext, singular, clevertap)
        } else {
         // Past the retry limit the token held in fcmToken.element, which may still be null, is
         // passed on; sendFcmTokenToSingular does nothing for null.
         if (singular) {
             sendFcmTokenToSingular(fcmToken.element)
         }

            if (clevertap) {
                ignoreFcmToken(fcmToken.element)
            }
        }

        // Reached only on the failure paths, since success returns early; task.exception can be
        // null, for example for a cancelled task.
        AppLogger.logInfo(
            "FCM", "Fetching FCM Token failed: ${task.exception}"
        )
    }

    /**
     * Same lookup as getMenuPopupChannelType for User_Frequency; an empty result lets every user
     * frequency through in shouldShowForUser.
     */
    private fun getMenuPopupUserFrequency(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            XLabsState.MenuBottomSheetVariant.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "User_Frequency"
            ) ?: ""

            XLabsState.MenuBottomSheetVariant.CONTROL -> ""
            XLabsState.MenuBottomSheetVariant.NA -> ""
        }
    }

    /**
     * Same lookup for Order_Type; the configured list is compared with getDeliveryCode's D, P,
     * DINEIN or CURB values.
     */
    private fun getMenuPopupOrderType(): String {
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
        return when (variant) {
            XLabsState.MenuBottomSheetVariant.NGH_MENU_BOTTOM_SHEET -> XLabsImplementation.getInstance().getVariableValue(
                "MenuPopup_Home",
                "Order_Type"
            ) ?: ""

            XLabsState.MenuBottomSheetVariant.CONTROL ->""
            XLabsState.MenuBottomSheetVariant.NA -> ""
        }
    }

    /**
     * Two module types get fixed analytics section names and any other uses the module title or
     * "". The CTA's link items and label are forwarded, both null when ctaJsonObj is absent, so
     * the listener has to accept null values.
     */
    private fun handleModuleClick(
        props: ModuleProps,
        clickListener: (HomePageAction.ActionDynamicCTA) -> Unit,
        it: View,
    ) {
        val sectionName = when (props.type) {
            "PAYMENT_OFFERS" -> "payment offer"
            "REORDER_ITEMS_WISE" -> "previously ordered items"
            else -> props.title.orEmpty()
        }
        sendSectionClickEvent(sectionName)

        val cta = props.ctaJsonObj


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
        // All three named variants read the same Best_Price_Guarantee variable, so the variant
        // only decides between that value and the "" of the else branch; getBpgPair parses the
        // result.
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.NghBpgVariant.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            XLabsState.NghBpgVariant.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            XLabsState.NghBpgVariant.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Cart_alias"
            ) ?: ""

            else -> ""
        }
    }

    /**
     * Same pattern for Home_Module_alias, which findModuleAliasPair parses into per-module pairs.
     */
    private fun getHomeModuleAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.NghBpgVariant.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            XLabsState.NghBpgVariant.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            XLabsState.NghBpgVariant.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee",
                "Home_Module_alias"
            ) ?: ""

            else -> ""
        }
    }

    /**
     * Same pattern for the Login variable, used by getBpgPair for the LOGIN screen.
     */
    private fun getLoginAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.NghBpgVariant.NGH_BPG -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            XLabsState.NghBpgVariant.CONTROL -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            XLabsState.NghBpgVariant.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Login"
            ) ?: ""

            else -> ""
        }
    }

    /**
     * Same lookup for Menu_experience, written as one combined branch; getBpgPair uses it for the
     * MENU screen.
     */
    private fun getMenuExperienceAlias(): String {
        val variant = XLabsImplementation.getInstance().bpgVariant
        return when (variant) {
            XLabsState.NghBpgVariant.NGH_BPG,
            XLabsState.NghBpgVariant.CONTROL,
            XLabsState.NghBpgVariant.NA -> XLabsImplementation.getInstance().getVariableValue(
                "Best_Price_Guarantee", "Menu_experience"
            ) ?: ""

            else -> ""
        }
    }

    /**
     * Calls the Singular SDK only for a non-null token; the expression yields Unit or null and
     * callers ignore it.
     */
    private fun sendFcmTokenToSingular(fcmToken: String?) = fcmToken?.let {
        Singular.setFCMDeviceToken(it)
    }

    private fun ignoreFcmToken(fcmToken: String?) {
    }

    /**
     * False unless disableAllow is true and the add-on lists disabled order types. A delivery
     * session checks "DELIVERY"; otherwise the stored order_type picks the name to look for.
     */
    private fun isAddonDisabledForOrderType(addon: Addon?, disableAllow: Boolean): Boolean {
        return if (disableAllow && addon?.disabledOrderTypes?.isNotEmpty() == true) {
            // Delivery is decided by the boolean preference first, so a stale order_type is
            // ignored while delivery is on.
            if (DominosPreferences.getInstance()
                    .getBoolean("pref_is_delivery", false)
            ) {
                return addon?.disabledOrderTypes?.containsIgnoreCase("DELIVERY")
                    ?: false
            }
            // valueOf throws for an empty or unknown order_type, and the catch then applies the
            // delivery rule; pickup and curbside both check "PICKUP", dine-in checks "DINE_IN",
            // all ignoring case.
            try {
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
        // Only the TEST variant can return true; every other variant, or a blank applicableStores
        // value, gives false.
        val variant = XLabsImplementation.getInstance().nextGenVsOldVariant
        when (variant) {
            XLabsState.TestVariant.TEST -> {
                val applicableStores = XLabsImplementation.getInstance().getVariableValue(
                    "nxg_cat_vs_old", "applicableStores"
                )
                if (applicableStores.isNotBlankString()) {
                    val storeId = DominosPreferences.getInstance().getString("pref_store_id", "")
                    // "all" anywhere in the value enables every store; otherwise the stored store
                    // id must appear inside the value by substring containment, ignoring case,
                    // e.g. "S1,S2" with store "s2".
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
              // Marker, ids and closing colon are separate list entries, so the final comma join
              // also puts commas around them: ids 5 and 7 add "a:,5,7,:" and a full key can read
              // "P1,2,null,a:,5,7,:,dyn_combo", a null size or crust id printing as "null".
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
            // Removed toppings follow the same pattern with the "d:" marker; ids keep the order
            // they have in the order item and are not sorted.
            if (it.size > 0) {
                keyParts.add("d:")
                val removalIds = it.map { topping -> topping.id.toString() }
                keyParts.add(TextUtils.join(",", removalIds))
                keyParts.add(":")
            }
        }
        // A blank or null type adds nothing; getSectionNameIdentifierDC passes "dyn_combo", which
        // ends every child key.
        if(!StringUtils.isBlankOrNull(keyIdType)){
            keyParts.add(keyIdType)
        }
        // Join all parts with a comma as the separator and return the final key.
        return TextUtils.join(",", keyParts)
    }

    /**
     * Parses a flat JSON object of string keys and values with a plain Gson; malformed text
     * throws, and an empty string makes Gson return null, so the caller's catch covers both.
     */
    private fun parseJsonToMap(jsonString: String): Map<String, String> {
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(jsonString, type)
    }

    /**
     * Only an explicit ENABLED state counts; an alias still in its manifest default state reads as
     * inactive.
     */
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

        // The checks run in this fixed order, so if several aliases are enabled the first listed
        // wins, and with none enabled the default alias is returned.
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


    private var flagH = false
    private var flagG = false
    /**
     * Holds the rating display scope cached by getRatingDisplayScope; it starts null, and while it
     * is blank the scope is recomputed on every call.
     */
    private var cachedFcmToken: String? = null

    /**
     * Checks whether a combo group is disabled for the user's current order type
     * (delivery, pickup/curbside or dine-in), mirroring the logic in [isItemDisabledForCurrentOrderType].
     */
    private fun isComboDisabledForCurrentOrderType(comboDef: ComboDefinition?): Boolean {
        // A null combo or a null or empty disabled list means the combo is available.
        val disabledTypes = comboDef?.disabledOrderTypes ?: return false
        if (disabledTypes.isEmpty()) return false

        val pref = DominosPreferences.getInstance()
        return if (pref.getBoolean("pref_is_delivery", false)) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        } else {
            try {
                // valueOf throws IllegalArgumentException for an empty or unknown order_type,
                // which the catch answers with the delivery rule.
                when (DeliveryType.valueOf(pref.getString("order_type", "") ?: "")) {
                    DeliveryType.P, DeliveryType.CURBSIDE -> disabledTypes.containsIgnoreCase("PICKUP")
                    DeliveryType.DINEIN -> disabledTypes.containsIgnoreCase("DINE_IN")
                }
            } catch (e: Exception) {
                disabledTypes.containsIgnoreCase("DELIVERY")
            }
        }
    }

    /**
     * Formats price after applying tax for MRP items.
     * For MRP items, the price should have tax added on top of the base price.
     * 
     * @param metadataMap The metadata map to check if item is MRP
     * @param taxPercentage The tax percentage to add (e.g., 5.0 for 5%)
     * @param price The base price of the item
     * @return Rounded price string with tax applied for MRP items
     */
    private fun formatPriceWithTax(metadataMap: MetadataMap?, taxPercentage: Double, price: Double?): String {
        // A null price gives "0" without touching the config; otherwise the price is optionally
        // taxed and rounded to a whole number string.
        return try {
            if (price == null) return "0"
            var finalPrice = price
            
            val baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            // Tax applies only when the cached config enables MRP checks and one of the metadata
            // tag values is exactly "mrpitem".
            val isMrpItem = baseConfigResponse?.isCheckmrpItem == true && 
                           metadataMap?.tags?.values?.contains("mrpitem") == true
            
            // For MRP items, add tax on top of the base price
            if (isMrpItem && taxPercentage > 0) {
                // Example: 199.0 at 5% on an MRP item gives 208.95, rounded to "209"; without MRP
                // the same price gives "199".
                finalPrice = price * (1.0 + taxPercentage / 100.0)
            }
            
            // roundToInt rounds halves up, so 99.5 gives "100", and it throws for NaN, which the
            // catch turns into "0".
            finalPrice.roundToInt().toString()
        } catch (ex: Exception) {
            AppLogger.logError("UtilKt", throwable = ex)
            "0"
        }
    }

    private fun getRatingThreshold():Double{
        return when (XLabsImplementation.getInstance().ratingsVariant) {
            // Outside the ratings variant, or with no variable, the threshold is 0.0, so every
            // rating of zero or more passes getBestRating's check.
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","Rating_Threshold_Value")?.toDouble()?:0.0
            else -> 0.0
        }
    }

    /**
     * Checks whether upgrading costs more than the current selection.
     * 
     * @param targetTotalPrice The total price of the target size/crust
     * @param sourceTotalPrice The total price of the current selection
     * @param pizzaGroup The pizza group carrying the coupon type and value
     * @param isPMCoreUpgradeWithDiscountExp Whether the discount experiment is active
     * @return true if upgrade price is higher, false otherwise
     */
    private fun isUpgradePriceHigher(
        targetTotalPrice: Double,
        sourceTotalPrice: Double,
        pizzaGroup: PizzaGroup?,
        isPMCoreUpgradeWithDiscountExp: Boolean
    ): Boolean {
        // A null pizza group returns false before any price is compared, whether or not the
        // discount experiment is on.
        if (pizzaGroup == null) return false
        val priceDifference = targetTotalPrice - sourceTotalPrice
        if (isPMCoreUpgradeWithDiscountExp) {
            try {
                // Example: target 500, source 400 gives a difference of 100; a 20 "percentage"
                // coupon leaves 80, so true, while a 150 "fixed" coupon leaves -50, so false.
                // Other coupon types fall through to the raw difference, and a non-numeric coupon
                // value returns false.
                when (pizzaGroup.couponType) {
                    "percentage" -> {
                        val couponValue = pizzaGroup.couponValue?.toDouble() ?: 0.0
                        return priceDifference - couponValue * priceDifference * 0.01 > 0.0
                    }
                    "fixed" -> {
                        val couponValue = pizzaGroup.couponValue?.toDouble() ?: 0.0
                        return priceDifference - couponValue > 0.0
                    }
                }
            } catch (e: Exception) {
                return false
            }
        }
        return priceDifference > 0.0
    }

    /**
     * Checks whether an item is disabled for the user's current order type.
     */
    private fun isItemDisabledForCurrentOrderType(item: Item?): Boolean {
        // Same order-type rule as isComboDisabledForCurrentOrderType, applied to one combo group
        // item; applyComboSelections uses it to move a group's default away from a disabled item.
        val disabledTypes = item?.disabledOrderTypes ?: return false
        if (disabledTypes.isEmpty()) return false
        val pref = DominosPreferences.getInstance()
        return if (pref.getBoolean("pref_is_delivery", false)) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        } else try {
            when (DeliveryType.valueOf(pref.getString("order_type", "") ?: "")) {
                DeliveryType.P, DeliveryType.CURBSIDE -> disabledTypes.containsIgnoreCase("PICKUP")
                DeliveryType.DINEIN -> disabledTypes.containsIgnoreCase("DINE_IN")
            }
        } catch (e: Exception) {
            disabledTypes.containsIgnoreCase("DELIVERY")
        }
    }

    /**
     * Gives "0" when the variant lacks the variable and "" outside the variant; parseRatingRanges
     * cannot parse either as a JSON object and yields an empty table.
     */
    private fun getRatingsRangeMapping(): String {
        return when (XLabsImplementation.getInstance().ratingsVariant) {
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","Ratings_Range_bump_mapping")?:"0"
            else -> ""
        }
    }

    /**
     * Runs from the composition task's listener; a null composition leaves the view untouched.
     * playFestiveBannerLottie passes the same view twice, so composition, fade-in and repeat count
     * all land on one LottieAnimationView.
     */
    private fun onFestiveLottieComposition(
        imgFestiveBanner: LottieAnimationView,
        playFestiveBannerLottie: LottieAnimationView, repeatCount: Int,
        composition: LottieComposition?
    ) {
        // Check if the composition is not null
        composition?.let {
            imgFestiveBanner.setComposition(composition)
            // Continue with further setup and play animation
            fadeInLottieAnimation(imgFestiveBanner)
            // Lottie's repeatCount counts repeats after the first play, so an argument of 3 yields
            // three plays in total.
            playFestiveBannerLottie.repeatCount = repeatCount - 1
        }
    }

    /**
     * Sets the spacing around a module's title and subtitle row: compact for centered titles
     * unless a subtitle gradient is set without a background image, default spacing otherwise.
     */
    private fun applySubtitleLayout(
        moduleProps: ModuleProps?,
        context: Context,
        tvTopTitleCenter: CustomTextView,
        llSubTitleCenterOuter: LinearLayout
    ) {
        try {
            // The cast requires LinearLayout params on the title; anything else throws
            // ClassCastException, which the catch logs without changing the layout.
            val params = tvTopTitleCenter.layoutParams
                    as LinearLayout.LayoutParams

            // Centered titles use compact spacing unless a subtitle gradient is set without a background image
            if (!moduleProps?.backgroundImage.isNullOrEmpty() ||
                (moduleProps?.subTitleGradientColor1.isNullOrEmpty() &&
                        moduleProps?.subTitleGradientColor2.isNullOrEmpty() &&
                        moduleProps?.subTitleGradientColor3.isNullOrEmpty())
            ) {
                // equals on a null alignment is false, so an unset alignment always gets the
                // default spacing.
                if (moduleProps?.titleAlignment.equals("center", true)) {
                    // Centered: no bottom margin on the title and 1 dp of vertical padding on the
                    // subtitle row; the return skips the default spacing below.
                    val dp1 = Util.dpToPx(1f, context)
                    params.bottomMargin = 0
                    llSubTitleCenterOuter.setPadding(
                        0,
                        dp1,
                        0,
                        dp1
                    )
                    return
                }
            }

            // Default: 2 dp below the title and 7 dp above and below the subtitle row. The params
            // are changed in place and take effect on the next layout pass.
            val dp2 = Util.dpToPx(2f, context)
            val dp7 = Util.dpToPx(7f, context)
            params.bottomMargin = dp2
            llSubTitleCenterOuter.setPadding(
                0,
                dp7,
                0,
                dp7
            )

        } catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    /**
     * May return null when the ratings variant has no such variable; getRatingDisplayScope maps
     * null, like any unknown value, to "".
     */
    private fun getRatingDisplayLevel(): String? {
        return when (XLabsImplementation.getInstance().ratingsVariant) {
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home", "rating_display_level")
            else -> ""
        }
    }

    /**
     * True when any comma entry of fullString, trimmed, equals substring ignoring case: ("d", "D,
     * P") is true. A null fullString is false, and a null substring never equals an entry.
     */
    private fun containsCommaSeparatedValue(substring: String?, fullString: String?): Boolean {
        // Split the full string by ","
        val elements = fullString?.split(",") ?: return false

        if (elements.isEmpty()) return false

        // Check for a match, ignoring case and trimming whitespace
        for (element in elements) {
            if (element.trim().equals(substring, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * True when any trimmed entry is "all" in any case, so "web, ALL" allows every channel in
     * shouldShowForUser.
     */
    private fun allowsAllChannelTypes(allowedChannelTypes: String?): Boolean {
        // Split the string by ","
        val elements = allowedChannelTypes?.split(",") ?: return false

        if (elements.isEmpty()) return false

        // Check for a match, ignoring case and trimming whitespace
        for (element in elements) {
            if (element.trim().equals("all", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * The alpha animation has zero duration, so the view appears at once; the end action still
     * runs after the animator finishes, and that is when playback starts.
     */
    private fun fadeInLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Set initial alpha to 0 to make the view fully transparent
        lottieAnimationView.alpha = 0f
        // Ensure the view is visible before starting the animation
        lottieAnimationView.visibility = View.VISIBLE
        // Start the fade-in animation, fully increasing alpha to 1
        lottieAnimationView.animate().alpha(1f).setDuration(0).withEndAction {
            // Play the Lottie animation after fade-in completes
            playLottieAnimation(lottieAnimationView)
        }.start()
    }

    /**
     * Mirror of the fade-in: alpha drops to 0 at once and hideLottieAnimation then pauses the
     * animation and removes the view from layout.
     */
    private fun fadeOutLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Start the fade-out animation, fading alpha to 0
        lottieAnimationView.animate().alpha(0f).setDuration(0).withEndAction {
            // Stop the animation and set visibility to GONE after fade-out completes
            hideLottieAnimation(lottieAnimationView)
        }.start()
    }

    private fun playLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Start playing the Lottie animation
        lottieAnimationView.playAnimation()
    }

    /**
     * pauseAnimation keeps the current frame instead of resetting progress, and GONE also frees
     * the view's space in the layout.
     */
    fun hideLottieAnimation(lottieAnimationView: LottieAnimationView) {
        // Stop the Lottie animation and hide the view (set to GONE)
        lottieAnimationView.pauseAnimation()

        lottieAnimationView.visibility = View.GONE
    }

    /**
     * Animates only when the value changed; otherwise the text is set directly. Both paths
     * zero-pad to two digits, so 7 shows "07".
     */
    fun updateCounterText(currentVale: Int, lastValue: Int, textViewValue: TextView) {
        if (currentVale != lastValue) {
            animateTextChange(textViewValue, "%02d".format(currentVale))
        } else textViewValue.text = "%02d".format(currentVale)
    }

    private fun animateTextChange(targetTextView: TextView, nextValue: String) {
        // Slide the current text down by its height
        val slideUp = ObjectAnimator.ofFloat(targetTextView, "translationY", 0f, targetTextView.height.toFloat()).apply {
            interpolator = AccelerateInterpolator()
        }
        
        // Fade-out animation for the current text
        val fadeOut = ObjectAnimator.ofFloat(targetTextView, "alpha", 1f, 0f).apply {
            // nextValue is only handed to TextSwapAnimatorListener; this method never sets the
            // text itself.
            addListener(TextSwapAnimatorListener(targetTextView, nextValue)) // Use custom listener
        }

        // Group animations in a set
        AnimatorSet().apply {
            playTogether(slideUp, fadeOut) // Play both animations simultaneously
            // Duration set on an AnimatorSet applies to each child animation, so both the slide
            // and the fade last 500 ms.
            duration = 500 // Adjust duration if needed
            start() // Start animations
        }
    }

    /**
     * Maps a system rating into its projected range linearly. Example: "3.5-4.0" mapped to
     * "4.0-4.5" turns 3.8 into 4.0 + 0.5 × 0.3 / 0.5 = 4.3.
     */
    private fun interpolateRating(productRating: Double): Double? {
        // Emptiness is the only "not loaded" marker, so a mapping that fails to parse is parsed
        // again on every call.
        if (productRatings.isEmpty()) {
            productRatings = parseRatingRanges(getRatingsRangeMapping())
        }

        var systemRatingStart = 0.0
        var systemRatingEnd = 0.0

        var projectedRatingStart = 0.0
        var projectedRatingEnd = 0.0
        // Every matching range overwrites the previous match, so when ranges share an endpoint,
        // such as 4.0 in "3.5-4.0" and "4.0-4.5", the last matching entry in JSON order is used.
        for (projectedRating in productRatings) {
            if (productRating in projectedRating.systemMin..projectedRating.systemMax) {
                systemRatingStart = projectedRating.systemMin
                systemRatingEnd = projectedRating.systemMax
                projectedRatingStart = projectedRating.projectedMin
                projectedRatingEnd = projectedRating.projectedMax
            }
        }
        val spanA = projectedRatingEnd - projectedRatingStart
        val spanB = systemRatingEnd - systemRatingStart
        // No matching range leaves both spans at zero, so the rating is returned unchanged, as it
        // is for a matched range of zero width.
        if (spanB == 0.0 || spanA == 0.0) {
            return productRating
        }
        val valueInA = projectedRatingStart + (spanA * (productRating - systemRatingStart) / spanB)

        // Rounded to one decimal half-even with a dot separator and parsed back, so 4.25 becomes
        // 4.2.
        return DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(valueInA).toDouble()
    }

    /**
     * Turns the experiment's rating_display_level into GLOBAL, STORE, CITY, ALL or "" for
     * getBestRating and getProductRatingText. A non-blank result is reused for the rest of the
     * process, so later changes to the variable are not picked up.
     */
    private fun getRatingDisplayScope(): String{
        if (cachedFcmToken.isNotBlankString()){
            return cachedFcmToken.orEmpty()
        }

        val token = getRatingDisplayLevel()
        val rtnValue = when (token) {
            "city" -> "CITY"
            "all" -> "ALL"
            "store" -> "STORE"
            "global" -> "GLOBAL"
            else -> ""
        }

        // An empty result is stored too, but the blank check above ignores it, so outside the
        // ratings variant the lookup repeats on each call.
        cachedFcmToken = rtnValue
        return rtnValue
    }

    /**
     * Logs only the throwable's message at info level; the view keeps whatever it showed before.
     */
    private fun logLottieFailure(result: Throwable) {
        DominosLog.logInfo("lotti_anim", "addFailureListener, " + result.message)
    }

    /**
     * Each JSON entry reads "systemMin-systemMax": "projectedMin-projectedMax". A side that does
     * not split into exactly two parts leaves those fields as the new object holds them, a
     * non-numeric part becomes 0.0, and the entry is still added.
     */
    private fun parseRatingRanges(bumpRangeMappingValue: String): ArrayList<NextGenProductRatings> {
        val rtn = ArrayList<NextGenProductRatings>()
        try {
            val ratingsRangeMapping = parseJsonToMap(bumpRangeMappingValue)
            for (item in ratingsRangeMapping.entries) {
                val ratings = NextGenProductRatings()
                // Example: key "3.5-4.0" splits into "3.5" and "4.0". Any exception stops the loop
                // and returns the entries already collected.
                val systemRatingsArr = item.key.trim().split("-")
                val projectedRatingsArr = item.value.trim().split("-")

                if (systemRatingsArr.size == 2){
                    ratings.systemMin = systemRatingsArr[0].trim().toDoubleOrNull() ?: 0.0
                    ratings.systemMax = systemRatingsArr[1].trim().toDoubleOrNull() ?: 0.0
                }

                if (projectedRatingsArr.size == 2){
                    ratings.projectedMin = projectedRatingsArr[0].trim().toDoubleOrNull() ?: 0.0
                    ratings.projectedMax = projectedRatingsArr[1].trim().toDoubleOrNull() ?: 0.0
                }

                rtn.add(ratings)
            }
        } catch (e: Exception){
            DominosLog.logInfo("Ratings Conversion", e.message)
        }

        return rtn
    }

    /**
     * Only the ratings variant reads the flag; Kotlin's toBoolean ignores case, so "TRUE" hides
     * counts and any other text or a missing variable shows them.
     */
    private fun shouldHideRatingCount(): Boolean{
        return when (XLabsImplementation.getInstance().ratingsVariant) {
            XLabsState.RatingsVariant.VARIANTS_NGH_RATINGS -> XLabsImplementation.getInstance().getVariableValue("Ratings_home","No_of_Ratings_Hide_or_show")?.toBoolean() ?:false
            else -> false
        }
    }


    /**
     * Builds pill labels as (text, code) pairs: a header with the count, each topping, and a
     * separator between toppings but not after the last. ["Onion", "Corn"] gives "Toppings (2): ",
     * "Onion", " • ", "Corn"; the codes go unchanged to NextGenModuleAdapter. Null or empty input
     * returns null.
     */
    private fun buildToppingLabels(
        data: ArrayList<String>?
    ): ArrayList<Pair<String, Int>>? {
        if (data.isNullOrEmpty()) return null

        val labels = ArrayList<Pair<String, Int>>()
        labels.add("Toppings (${data.size}): " to 202)

        data.forEachIndexed { index, topping ->
            labels.add(topping to 201)

            if (index < data.size - 1) {
                labels.add(" • " to 203)
            }
        }

        return labels
    }

    /**
     * Same layout as buildToppingLabels with a "Cheese & Sauce" header; getToppingNamesByType's
     * second list feeds it.
     */
    private fun buildCheeseAndSauceLabels(
        data: ArrayList<String>?
    ): ArrayList<Pair<String, Int>>? {
        if (data.isNullOrEmpty()) return null

        val labels = ArrayList<Pair<String, Int>>()
        labels.add("Cheese & Sauce (${data.size}): " to 202)

        data.forEachIndexed { index, option ->
            labels.add(option to 201)

            if (index < data.size - 1) {
                labels.add(" • " to 203)
            }
        }

        return labels
    }


    /**
     * Collects target values of every "exclude" action on "category" rules, both compared ignoring
     * case, splitting each value on commas without trimming, so "a, b" gives "a" and " b".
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
            // The list is written even when empty, replacing the previous one; an exception before
            // this point leaves the old list in place and returns false.
            DominosPreferences.getInstance().putString("excludeCategoryList", excludeCategoryListJson)

            return excludeCategoryList.isNotEmpty()
        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
            return false
        }
    }

    /**
     * Sends two user properties, using "NA" for any value StringUtils.isValid rejects; a failure
     * is only logged.
     */
    private fun trackEventInfo(eventInfo: WeatherApiModels.EventInfo) {
        try {
            JFlEvents.getInstance().userPropertyBuilder
                .setSignalRainMode(if (StringUtils.isValid(eventInfo.actionMode)) eventInfo.actionMode!! else "NA")
                .setSignalRainStatus(if (StringUtils.isValid(eventInfo.eventType)) eventInfo.eventType!! else "NA")
                .sendAmplitudeEvent()
        }catch (e: Exception) {
            DominosLog.logError("UtilKt", e.message)
        }
    }

    /**
     * The property is sent only when the variant passes StringUtils.isValid; otherwise nothing is
     * sent and the previous value stays.
     */
    private fun trackSpikeVwoVariant(userInfo: WeatherApiModels.UserInfo) {
        try {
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
     * Splits the stored comma list and lowercases each tag without trimming, so "Hot, New" gives
     * "hot" and " new".
     */
    private fun getVwoExcludedTags() : ArrayList<String> {
        val list = arrayListOf<String>()
        val tags = DominosPreferences.getInstance().getString("pref_vwo_excluded_tag_variable", "")
        if (tags.isNullOrEmpty().not()) {
            // getNextGenProductTag compares tag names against these exactly and case-sensitively,
            // so only lower-case tag names without spaces can be excluded.
            tags?.split(",")?.forEach {
                list.add(it.lowercase())
            }

        }

        return list
    }

    /**
     * Background and icon URLs are each the first non-blank value across the add-on's media
     * entries, so they may come from different entries.
     */
    private fun buildExtraCheeseInfo(addon: Addon) : ExtraCheeseInfo {
        val mediaList = addon.mediaList.orEmpty()
        val backgroundUrl = mediaList
            .firstOrNull { it?.mediaUrls?.get("EXTRACHEESEBACKGROUND").isNotStringBlankOrNull() }
            ?.mediaUrls?.get("EXTRACHEESEBACKGROUND")
        val iconUrl = mediaList
            .firstOrNull { it?.mediaUrls?.get("EXTRACHEESEICON").isNotStringBlankOrNull() }
            ?.mediaUrls?.get("EXTRACHEESEICON")
        val metadataMap = addon.metadataMap

        // Each text and color field takes the first value; a present but empty values list makes
        // get(0) throw, and the callers' try blocks then drop the whole item.
        return ExtraCheeseInfo(
            extraCheesePreTitle = metadataMap?.extraCheesePreTitle?.values?.get(0),
            extraCheesePreSubtitle = metadataMap?.extraCheesePreSubtitle?.values?.get(0),
            extraCheesePreCta = metadataMap?.extraCheesePreCta?.values?.get(0),
            extraCheesePostTitle = metadataMap?.extraCheesePostTitle?.values?.get(0),
            extraCheesePostSubtitle = metadataMap?.extraCheesePostSubtitle?.values?.get(0),
            extraCheesePostCta = metadataMap?.extraCheesePostCta?.values?.get(0),
            extraCheesePreTitleColor = metadataMap?.extraCheesePreTitleColor?.values?.get(0),
            extraCheesePreSubtitleColor = metadataMap?.extraCheesePreSubtitleColor?.values?.get(0),
            extraCheesePostTitleColor = metadataMap?.extraCheesePostTitleColor?.values?.get(0),
            extraCheesePostSubtitleColor = metadataMap?.extraCheesePostSubtitleColor?.values?.get(0),
            extraCheeseRemoveBtnColor = metadataMap?.extraCheeseRemoveBtnColor?.values?.get(0),
            extraCheeseBackgroundImage = backgroundUrl,
            extraCheeseIconImage = iconUrl
        )
    }

    /**
     * True only when the configured comma list contains the app's not-logged-in frequency string
     * exactly, without trimming or case folding, and the user is not logged in; a null
     * configuration is false.
     */
    private fun isAllowedForLoggedOutUser(allowedUserFrequencies: String?): Boolean = allowedUserFrequencies?.let { freq ->
        freq.split(",").contains(MyApplication.getInstance().resources.getString(R.string.frequency_not_logged_in)) &&
                !DominosPreferences.getInstance().getBoolean("is_login",false)
    } ?: false

    /**
     * Has no disableAllow switch of its own; createDynamicComboItem and buildMenuItem check
     * disableAllow before calling it, while toMenuItemModel always calls it.
     */
    private fun isProductDefinitionDisabledForOrder(productDefinition: ProductDefinition?): Boolean {
        val disabledOrderTypes = productDefinition?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        return if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false))
            disabledOrderTypes.containsIgnoreCase("DELIVERY")
        else {
            try {
                when(DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type","") ?: "")) {
                    DeliveryType.P -> disabledOrderTypes.containsIgnoreCase("PICKUP")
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
     * Coach-mark flags come back from Gson as Boolean; a blank preference gives an empty map, and
     * malformed JSON throws to saveComboCoachMarkState.
     */
    private fun getComboCoachMarks(): HashMap<String, Boolean> {
        val pref = DominosPreferences.getInstance().getString("pref_combo_coach_mark", "")
        return if (pref.isNotStringBlankOrNull()) {
            Gson().fromJson(pref, HashMap::class.java) as HashMap<String, Boolean>
        } else {
            hashMapOf()
        }
    }

    /**
     * First tax whose name equals taxName ignoring case; 0.0 for a null list or no match, which
     * makes formatPriceWithTax add nothing.
     */
    private fun getTaxValueByName(taxationList: ArrayList<Tax>? , taxName : String) :Double{
        return taxationList?.firstOrNull { it.name.equals(taxName, true)}?.value ?: 0.0
    }

    /**
     * Same rule for a single combo product; applyComboSelections uses it to move the default
     * product to the first enabled one.
     */
    private fun isProductDisabledForOrder(product: Product?): Boolean {
        val disabledOrderTypes = product?.disabledOrderTypes
        if (disabledOrderTypes.isNullOrEmpty()) return false
        return if (DominosPreferences.getInstance().getBoolean("pref_is_delivery",false))
            disabledOrderTypes.containsIgnoreCase("DELIVERY")
        else {
            try {
                when(DeliveryType.valueOf(DominosPreferences.getInstance().getString("order_type","") ?: "")) {
                    DeliveryType.P -> disabledOrderTypes.containsIgnoreCase("PICKUP")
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
     * disableAllow false always answers "enabled", which is what combo items get, since their
     * callers pass false.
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
                    DeliveryType.P -> disabledOrderTypes.containsIgnoreCase("PICKUP")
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
     * A null list is false, and null entries never match because a null receiver equals only null.
     */
    private fun List<String?>?.containsIgnoreCase(value: String): Boolean {
        return this?.any { it.equals(value, ignoreCase = true) } ?: false
    }

    /**
     * Same storage pattern as loadPizzaCategorySectionEvents but without a try, so malformed JSON
     * throws to the caller; values come back as LinkedTreeMap, which
     * getPizzaUpgradeMediumEvents(key) unpacks.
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
     * Appends eight header values in a fixed order with no separator; a null map or a missing
     * header adds the text "null". Example: deliveryType "D" and storeId "12" alone give
     * "Dnullnull12nullnullnullnull".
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
     * For each id the whole cached topping list is scanned and every toppingId match, ignoring
     * case, adds its name, so output follows the id order and repeats if ids repeat. A null list,
     * or a failure such as a missing topping map, returns what was gathered so far.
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
     * Null URL or view does nothing; DiskCacheStrategy.ALL caches both the source and the
     * transformed image. Glide.with throws for a destroyed activity, and the catch only logs it.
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

    private var count = 0
    /**
     * A "yes"/"no" flag: markSortingApplied sets "yes", and getPendingFlag returns the value and
     * resets it to "no", so each "yes" is seen by one reader.
     */
    var defaultAnswer = "no"
    private var flagE = true
    private var flagF = true


    /**
     * Written by setCachedKey and returned as is by getCachedStoreTime; it starts empty.
     */
    private var cachedKey : String = ""

    /**
     * Does nothing for a null view or URL; white_box is shown while loading and on error.
     */
    fun loadWhiteBoxImage(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null || imageUrl == null) return

        // Collapses the view's current bounds to zero before loading; the next layout pass gives
        // them back.
        imageView.layout(0, 0, 0, 0)

        // A blank URL returns after the collapse without starting a load, so the view keeps its
        // old drawable.
        if (!StringExtensions.isNotBlankString(imageUrl)) return

        Glide.with(imageView.context)
            .load(imageUrl)
            .placeholder(com.bralenor.srilanka.R.drawable.white_box)
            .error(com.bralenor.srilanka.R.drawable.white_box)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * A null or empty URL returns without touching the view, so a recycled view keeps its old
     * image; the product placeholder covers loading and errors.
     */
    fun loadProductImage(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null || imageUrl == null || imageUrl.isEmpty()) return
        Glide.with(imageView.context)
            .load(imageUrl)
            .placeholder(com.bralenor.srilanka.R.drawable.place_holder_image_ngh)
            .error(com.bralenor.srilanka.R.drawable.place_holder_image_ngh)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * Same load as loadImageIntoView, preceded by the bounds collapse; any exception is dropped
     * without logging.
     */
    fun loadImageSafely(imageUrl: String?, imageView: ImageView?) {
        if (imageView == null) return
        if (imageUrl == null) return

        try {
            imageView.layout(0, 0, 0, 0)
            Glide.with(imageView.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    /**
     * A first order sends one revenue event; then every config entry whose amount key is below the
     * order price fires its own named event, each with the net price as revenue.
     */
    fun sendOrderPurchaseEvents(mOrderSummary: OrderResponse, context: Context) {
        try {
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
                        // Example: keys "500" and "1000" with a price of 750 fire only the "500"
                        // entry. A non-numeric key throws, ending the loop, and the catch logs it.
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

    /**
     * Hex MD5 of the string's UTF-8 bytes.
     */
    fun md5Hash(item: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(item.toByteArray())
        // BigInteger drops leading zero bytes, so padStart restores the fixed 32-character length.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    /**
     * Fills a SupportedExperiments object with the current variant of each experiment, serializes
     * it, then merges extra keys; failure before serialization returns "".
     */
    fun buildExperimentsJson(): String {
        var originalJson = ""
        return try {
            val supportedExperiments = SupportedExperiments()
            supportedExperiments.Coupon_visible = AnalyticsTracker.getOfferVariant()
            supportedExperiments.DenyOptionType = AnalyticsTracker.getDenyOptionsTrackingValue()
            val wetherEvent = PrefUtil.getString(MyApplication.getInstance(), "pref_wether_event", "")
            // The weather field is set only when a non-empty value is stored; sendUserEvents and
            // sendStoreEvents write that value.
            if (StringUtils.isNotEmpty(wetherEvent)) supportedExperiments.wether_event_exp = wetherEvent
            supportedExperiments.ab_expr_ngh_pm_core_upgrade_relaunch = VwoImplementation.getInstance().getPmCoreUpgradeVariant().toString()
            supportedExperiments.vwo_cross_sell_hide_next_gen_cart = VwoImplementation.getInstance().crossSellHideNgCartVariant.toString()
            supportedExperiments.dynamic_menu_sorting = VwoImplementation.getInstance().getMenuCategoriesSortingVariant().toString()
            supportedExperiments.vwo_pixel_reduction_next_gen_cart = VwoImplementation.getInstance().getPixelReductionVariant().toString()
            supportedExperiments.ab_expr_45min_cart = XLabsImplementation.getInstance().getVariant("ngc_45_mins_eta")
            supportedExperiments.ab_expr_ngh_product_tags_revamp = VwoImplementation.getInstance().productTagAmplitudeName
            supportedExperiments.disable_otp_exp = VwoImplementation.getInstance().otpResendOnBackVariant.toString()
            supportedExperiments.ng_post_order = XLabsImplementation.getInstance().getVariant("nxg_order_tracking")
            supportedExperiments.ng_post_order_delay_tag = XLabsImplementation.getInstance().getVariant("ot_delay_tag")
            supportedExperiments.excl_cpn_ng_cart = VwoImplementation.getInstance().getExclusiveCouponVariant().toString()
            supportedExperiments.ngcart_h_vt_coup_rev = VwoImplementation.getInstance().getHorizontalCarouselV2Variant().toString()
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
            // This field reads the campaign key the experiment client supplies instead of a fixed
            // name.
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
                // Every storeCodeMap entry becomes a top-level key and overwrites a field of the
                // same name; if this step fails the plain serialized experiments are returned.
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

    /**
     * Keys have the form item$combo$group, so index 1 of the split is the combo id; every saved
     * selection of the given combo is removed and the whole map written back.
     */
    fun removeComboSelection(comboIdPassed: String?) {
        val newComboSelectedDataMap = getComboSelectedDataMap()
        val iterator = newComboSelectedDataMap.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Kotlin's split with a String delimiter is literal, so "$" needs no escaping;
            // removing through the key iterator keeps the loop valid while the map shrinks.
            val split = key.split("$")
            if (split.size >= 2 && split[1] == comboIdPassed) {
                iterator.remove()
            }
        }
        val json = Gson().toJson(newComboSelectedDataMap)
        DominosPreferences.getInstance().putString("pref_combo_selected_data", json)
    }

    /**
     * Builds the drawer header from the stored phone number and name; the phone number is passed
     * as stored, possibly empty.
     */
    fun getLoggedInNavData(): NextGenLeftNavLoggedInData {
        val userPhoneNumberNav = PrefUtil.getString(MyApplication.getInstance(), "pref_user_mobile", "")
        val userNameNav = run {
            val firstNamePref = PrefUtil.getString(MyApplication.getInstance(), "pref_first_name", "")
            val lastNamePref = PrefUtil.getString(MyApplication.getInstance(), "pref_last_name", "")
            // The localized welcome text is used only when both names are empty; otherwise they
            // are joined with a space and trimmed, so a missing last name leaves no trailing
            // space.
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

    /**
     * Uses the application's display metrics and rounds to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5, rounded to 28.
     */
    fun dpToPx(dpValue: Int): Int {
        val displayMetrics = MyApplication.getInstance().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), displayMetrics).roundToInt()
    }

    /**
     * Null text becomes an empty Spanned; flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
     */
    fun toSpannedHtml(text: String?): Spanned {
        val htmlText = text ?: ""
        return HtmlCompat.fromHtml(htmlText, 0)
    }

    /**
     * Does nothing when the view's params carry no margins.
     */
    fun setBottomMargin(view: View, bottomMarginDp: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.bottomMargin = dpToPx(bottomMarginDp) // convert dp to px
            // Reassigning layoutParams is what makes the view request a new layout with the
            // changed margin.
            view.layoutParams = params
        }
    }

    /**
     * Returns null when the experiment has no nxgMenuCatgory variable; the key's spelling must
     * match the experiment.
     */
    fun getNxgCategory(): String? {
        return XLabsImplementation.getInstance().getVariableValue("nxg_cat_vs_old", "nxgMenuCatgory")
    }

    /**
     * Counts entries of the toppings summary split on ", ": "Onion, Corn" gives "2"; a blank
     * summary gives "" rather than "0".
     */
    fun getMenuItemCount(menuItem: MenuItemModel): String {
        val toppingsSummary = getToppingsSummary(menuItem)
        return if (StringExtensions.isNotBlankString(toppingsSummary)) {
            val toppings = toppingsSummary?.split(", ")
            toppings?.size.toString()
        } else ""
    }

    /**
     * Configured margins are dp strings converted with Util.dpToPx; an unset side uses margin12.
     */
    fun applyGridMargins(
        ctxActivity: Context,
        moduleProps: ModuleProps?,
        rvProducts: RecyclerView
    ) {
        // Acts only while the list has no item decoration; once one is added, for example by
        // addGridSpacing, later calls leave the margins as they are.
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

    /**
     * Lowercased, untrimmed entries of the config's comma list; an empty set when the config,
     * coupon block or list is missing.
     */
    fun getExcludedPizzaSet(): HashSet<String> {
        val excludedPizzaSet = hashSetOf<String>()
        val configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val mediumToRegularCoupon = configResponse?.MediumToRegularCoupon
        if (mediumToRegularCoupon != null) {
            val excludePizza = mediumToRegularCoupon.excludePizza
            if (excludePizza != null) {
                val excludePizzaList = excludePizza.split(",")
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
        // Returns null when the alias variable is empty or "NA"; everything is lowercased before
        // matching, so the returned parts are lower case.
        val homeModuleAlias = getHomeModuleAlias()
        if (homeModuleAlias.isNullOrEmpty() || homeModuleAlias.equals("NA", ignoreCase = true)) {
            return null
        }
        // Logged-out users count as "NL"; logged-in users use the stored frequency, possibly
        // empty.
        val userType = if (!DominosPreferences.getInstance().getBoolean("is_login", false))
            "NL"
        else
            DominosPreferences.getInstance().getString("pref_user_frequency", "")

        val userFrequency = userType.orEmpty().lowercase()
        val aliasList = homeModuleAlias.split(",").map { it.lowercase() }
        for (alias in aliasList) {
            val parts = alias.split("@")
            val namePart = parts.getOrNull(0)
            // Example: "banner@a$b#nl$new" for a logged-out user gives Pair("a", "b"), while a
            // logged-in "old" user skips it and keeps looking. A matched entry whose answer is not
            // exactly two $-parts returns null at once.
            if (namePart?.equals(moduleAliasName, ignoreCase = true) == true) {
                val configPart = parts.getOrNull(1) ?: continue
                val configParts = configPart.split("#")
                return if (configParts.size == 2) {
                    val userTags = configParts[1].split("$").map { it.lowercase() }
                    if (userFrequency in userTags) {
                        val answerString = configParts[0]
                        if (answerString.contains("$")) {
                            val answerList = answerString.split("$")
                            if (answerList.size == 2) {
                                return Pair(answerList[0], answerList[1])
                            }
                        }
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

    /**
     * The three named variants read nghCategory and fall back to the store name when it is
     * missing; any other variant uses the store name directly.
     */
    fun getNghCategory(): String {
        return when (XLabsImplementation.getInstance().homeVariant) {
            XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
                val h = XLabsImplementation.getInstance()
                    .getVariableValue("Conversion_home", "nghCategory")
                h ?: StoreConfig.getStoreName()
            }

            else -> StoreConfig.getStoreName()
        }
    }

    /**
     * Does nothing without a cached config; otherwise sends the event-info properties, or an "NA"
     * pair when there are none, then the spike variant.
     */
    fun sendUserEvents() {
        try {
            val cachedConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            if (cachedConfigResponse != null) {
                val userEventInfo = cachedConfigResponse.eventInfo
                if (userEventInfo != null) {
                    trackEventInfo(userEventInfo)
                } else {
                    JFlEvents.getInstance().userPropertyBuilder.setEventName("NA")
                        .setEventValue("NA").send()
                }
                val userInfo = cachedConfigResponse.userInfo
                if (userInfo != null) {
                    trackSpikeVwoVariant(userInfo)
                    // A non-null spike variant is also stored as pref_wether_event, which
                    // buildExperimentsJson reports later.
                    userInfo.spikeVwoVariant?.let {
                        DominosPreferences.getInstance().putString("pref_wether_event", it)
                    }
                }
            }
        } catch (exception: Exception) {
            DominosLog.logError("UtilKt", exception.message)
        }
    }

    /**
     * Same steps as sendUserEvents, read from a store response; a null response does nothing.
     */
    fun sendStoreEvents(baseStoreResponse: BaseStoreResponse?) {
        try {
            baseStoreResponse?.let {
                val storeResponse = baseStoreResponse.data
                val userEventInfo = storeResponse?.eventInfo
                if (storeResponse != null && userEventInfo != null) {
                    trackEventInfo(userEventInfo)
                } else {
                    JFlEvents.getInstance().userPropertyBuilder.setEventName("NA")
                        .setEventValue("NA").send()
                }
                val userInfo = baseStoreResponse.userInfo
                if (userInfo != null) {
                    trackSpikeVwoVariant(userInfo)
                    userInfo.spikeVwoVariant?.let {
                        DominosPreferences.getInstance().putString("pref_wether_event", it)
                    }
                }
            }
        } catch (exception: Exception) {
            DominosLog.logError("UtilKt", exception.message)
        }
    }

    private var initMessagingCount = 0
    private var isFlagSet = false
    private var isFlagEnabled = true

    /**
     * Width is the screen width divided by itemsInScreen, less one decoration space; height is
     * width over aspectRatio. Example: 1080 px, 2.5 items and space 16 give 416 px wide, and
     * aspect 0.8 gives 520 px high; missing values default to 1.
     */
    fun setItemSize(params: ViewGroup.LayoutParams, ctx: Context,itemDecorationSpace: Int, it: ModuleProps?){
        val setItemCurrentWidthAndHeight: Float =
            (Util.getScreenSize(ctx).x).toFloat() / (it?.itemsInScreen?:1F) - itemDecorationSpace
        params.height =
            (setItemCurrentWidthAndHeight / (it?.aspectRatio ?: 1F)).toInt()
        params.width = setItemCurrentWidthAndHeight.toInt()
    }

    /**
     * Needs all three colors; otherwise the background is cleared. An unparseable color throws
     * inside Color.parseColor and the catch only logs, leaving the old background.
     */
    fun setGradientBackground(moduleProps: ModuleProps?, cardLayout: LinearLayout){
        try {
            if (!moduleProps?.bgGradientColor1.isNullOrEmpty() && !moduleProps?.bgGradientColor2.isNullOrEmpty() && !moduleProps?.bgGradientColor3.isNullOrEmpty()) {
                val gradient = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(moduleProps?.bgGradientColor1),
                        Color.parseColor(moduleProps?.bgGradientColor2),
                        Color.parseColor(moduleProps?.bgGradientColor3)
                    )
                )
                gradient.shape = GradientDrawable.RECTANGLE
                gradient.cornerRadius = 0f
                cardLayout.background = gradient
            } else {
                cardLayout.background = null
            }
        }
        catch (ex: Exception){
            DominosLog.logError("UtilKt", ex.message)
        }
    }

    /**
     * Prefers the three opacity colors, falls back to the regular three, and clears the background
     * when neither set is complete.
     */
    fun setOpacityGradientBackground(moduleProps: ModuleProps?, cardLayout: LinearLayout){
            try {
                if (!moduleProps?.bgGradientOpacityColor1.isNullOrEmpty() && !moduleProps?.bgGradientOpacityColor2.isNullOrEmpty() && !moduleProps?.bgGradientOpacityColor3.isNullOrEmpty()) {
                    val gradient = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(moduleProps?.bgGradientOpacityColor1),
                            Color.parseColor(moduleProps?.bgGradientOpacityColor2),
                            Color.parseColor(moduleProps?.bgGradientOpacityColor3)
                        )
                    )
                    gradient.shape = GradientDrawable.RECTANGLE
                    gradient.cornerRadius = 0f
                    cardLayout.background = gradient
                } else if (!moduleProps?.bgGradientColor1.isNullOrEmpty() && !moduleProps?.bgGradientColor2.isNullOrEmpty() && !moduleProps?.bgGradientColor3.isNullOrEmpty()) {
                    // Color.parseColor accepts #RRGGBB and #AARRGGBB, so the prefixed middle color
                    // parses only when the configured value has six digits.
                    val gradient = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(moduleProps?.bgGradientColor1),
                            // middle colour gets a 0x66 alpha prefix
                            Color.parseColor(moduleProps?.bgGradientColor2?.replace("#", "#66")),
                            Color.parseColor(moduleProps?.bgGradientColor3)
                        )
                    )
                    gradient.shape = GradientDrawable.RECTANGLE
                    gradient.cornerRadius = 0f
                    cardLayout.background = gradient
                } else {
                    cardLayout.background = null
                }
            }
            catch (ex: Exception){
                DominosLog.logError("UtilKt", ex.message)
            }
    }

    /**
     * Counts the call and asks Firebase for the token asynchronously; the listener runs later on
     * the main thread, and a failed task is ignored.
     */
    fun initMessaging(context: Context, initSingular: Boolean, initCleverTap: Boolean) {
        initMessagingCount++
        var fcmToken : String? = null
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task: Task<String> ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            fcmToken = task.result
            // The token is published only while Constants.FCM_TOKEN is still empty, so once a
            // token is set a later token is not sent again in this process.
            if (Constants.FCM_TOKEN.isNullOrEmpty()) {
                Constants.FCM_TOKEN = fcmToken
                if (initSingular) Singular.setDeviceCustomUserId(fcmToken)

                if (initCleverTap) {
                    CleverTapUtil.ct_pushFunc(
                        "device_token",
                        mapOf("token" to fcmToken)
                    )
                }
            }
        })
    }

    /**
     * Converts a combo into a MenuItemModel for the menu lists; returns null for a null or
     * order-type-disabled combo and for any exception.
     */
    fun toMenuItemModel(comboDefinition: ComboDefinition?): MenuItemModel? {
        return try{
            if (isComboDisabledForCurrentOrderType(comboDefinition)) return null
            if (comboDefinition == null) return null
            val imageList = arrayListOf<NextGenMediaType>()
            val videoList = arrayListOf<NextGenMediaType>()
            // GST comes from the first taxation block only; no block or no GST entry means no tax
            // on MRP items.
            val getTaxValueByName =
            getTaxValueByName(comboDefinition?.taxation?.getOrNull(0)?.taxes,"GST")
            // mediaType is compared exactly, so only "IMAGE" and "VIDEO" in upper case are used,
            // and every URL goes through Util.getCatalogImageUrl.
            comboDefinition?.mediaList?.forEach {media->
                if(media?.mediaType.equals("IMAGE")){
                    media?.mediaUrls?.forEach {
                        imageList.add(NextGenMediaType(Util.getCatalogImageUrl(it.value, MyApplication.getInstance()),it.key))
                    }

                }
                else if(media?.mediaType.equals("VIDEO")){
                    media?.mediaUrls?.forEach {
                        videoList.add(NextGenMediaType(Util.getCatalogImageUrl(it.value, MyApplication.getInstance()),it.key))
                    }
                }
            }
            val menuItemModel = MenuItemModel()
            val productRatings = ProductRatings()
            menuItemModel.id = comboDefinition?.skuId
            menuItemModel.skuId = comboDefinition?.skuId
            menuItemModel.name = comboDefinition?.displayName
            menuItemModel.description = comboDefinition?.description
            menuItemModel.code = comboDefinition?.menuCode
            menuItemModel.sizeCode = comboDefinition?.sizeCode
            menuItemModel.menuCode = comboDefinition?.metadataMap?.menuCategoryCode?.values?.firstOrNull()
            menuItemModel.isCustomizable = comboDefinition?.metadataMap?.isCustomizable?.values?.firstOrNull()?.lowercase() == "true"
            menuItemModel.isReplaceable = comboDefinition?.metadataMap?.isReplaceable?.values?.firstOrNull()?.lowercase() == "true"
            menuItemModel.productModel = comboDefinition?.metadataMap?.productModel?.values?.firstOrNull()
            menuItemModel.defaultPrice = formatPriceWithTax(comboDefinition?.metadataMap,getTaxValueByName,comboDefinition?.price?.currentPrice)
            menuItemModel.originalPrice = formatPriceWithTax(comboDefinition?.metadataMap,getTaxValueByName,comboDefinition?.price?.regularPrice)
            // Each rating map is walked to its end, so with several entries the last key is kept;
            // keys carry the rating and values the submission count.
            comboDefinition?.ratingAndSubCount?.city?.keys?.forEach {
                productRatings.city = it.toDouble()
            }
            comboDefinition?.ratingAndSubCount?.global?.keys?.forEach {
                productRatings.global = it.toDouble()
            }
            comboDefinition?.ratingAndSubCount?.store?.keys?.forEach {
                productRatings.store = it.toDouble()
            }
            comboDefinition?.ratingAndSubCount?.city?.values?.forEach {
                productRatings.ctRtgSub = it.toDouble()
            }
            comboDefinition?.ratingAndSubCount?.global?.values?.forEach {
                productRatings.gblRtgSub = it.toDouble()
            }
            comboDefinition?.ratingAndSubCount?.store?.values?.forEach {
                productRatings.strRtgSub = it.toDouble()
            }
            menuItemModel.ratings = productRatings
            menuItemModel.images = imageList
            // No food label means productType 0; a first label of "veg" in any case keeps 0, and
            // any other label gives 1.
            menuItemModel.productType = if(comboDefinition?.metadataMap?.foodLabel?.values.isNullOrEmpty()){
                0
            }else{
                if (comboDefinition.metadataMap?.foodLabel?.values?.get(0)?.lowercase() == "veg") 0 else 1
            }
            // videos is set only when at least one video exists, otherwise the model keeps its
            // default.
            if(videoList.isNotEmpty()){
                menuItemModel.videos = videoList
            }
            menuItemModel
        }
        catch (ex: Exception){
            null
        }
    }

    /**
     * Full screen width less both spaces; height follows aspectRatio: 1080 - (16 + 48) = 1016 px
     * wide, and aspect 2.0 gives 508 px high.
     */
    fun setItemSizeWithRightSpace(params: ViewGroup.LayoutParams, ctx: Context,itemDecorationSpace: Int,itemDecorationSpaceForRight: Int, it: ModuleProps?){
        val setItemCurrentWidthAndHeight: Int =
            (Util.getScreenSize(ctx).x) - (itemDecorationSpace + itemDecorationSpaceForRight)

        params.height =
            (setItemCurrentWidthAndHeight / (it?.aspectRatio ?: 1F)).toInt()
        params.width = setItemCurrentWidthAndHeight.toInt()
    }

    /**
     * Applies border color, top border, and bottom border visibility
     * based on the module props configuration.
     */
    fun applyModuleBorders(
        moduleProps: ModuleProps?,
        view1: View,
        view2: View,
        ctxActivity: Activity
    ) {
        // An unparseable border color throws inside parseColor, so the visibility updates below
        // are skipped too and the catch only logs.
        try {
            // ----- BORDER COLOR -----
            val borderColorFromApi = moduleProps?.borderColor

            if (borderColorFromApi.isNullOrEmpty()) {
                // API color is empty → use the default background color
                val default = ContextCompat.getColor(ctxActivity, R.color.dom_background)
                view1.setBackgroundColor(default)
                view2.setBackgroundColor(default)
            } else {
                // API color provided → apply it
                view1.setBackgroundColor(Color.parseColor(moduleProps?.borderColor))
                view2.setBackgroundColor(Color.parseColor(moduleProps?.borderColor))
            }

            // ----- TOP BORDER -----

            val topBorderVisibility = moduleProps?.topBorder.isNullOrEmpty() || moduleProps?.topBorder.equals("0")
            // The top border shows only when topBorder is set and not "0"; any other text, such as
            // "1", shows it.
            view1.visibility = if (topBorderVisibility) View.GONE else View.VISIBLE


            // ----- BOTTOM BORDER -----
            val bottomBorderVisibility = moduleProps?.bottomBorder.isNullOrEmpty() || moduleProps?.bottomBorder.equals("0")
            view2.visibility = if (bottomBorderVisibility) View.GONE else View.VISIBLE

        } catch (e: Exception) {
            DominosLog.logError("UtilKt",e.message)
        }
    }

    /**
     * For each category in the config's categories_for_singular map, sends one revenue event named
     * by its header when any order item has that category, matched ignoring case.
     */
    fun cacheOrderCategoryHeaders(items: ArrayList<OrderItems>, orderId: String, orderAmount: Float){

        try {
            val configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            val categoriesForHeader = configResponse?.categories_for_singular ?: return
            for ((categoryName, headerName) in categoriesForHeader) {
                // Report the category at most once, for the first item that contains it
                for(i in items){
                    // The whole order amount is the revenue of each event, so an order matching
                    // three categories reports its amount three times.
                    var matchedCategory = i.categoryInfo?.find{it?.categoryName.equals(categoryName, ignoreCase = true)}
                    if(matchedCategory!=null){
                        val map = HashMap<String, Any>()
                        map["purchase_id"] = orderId
                        AnalyticsTracker.trackSingularRevenue(
                            MyApplication.getInstance().applicationContext,
                            map,
                            headerName,
                            orderAmount.toString()
                        )
                        break
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logInfo("FetchHeadersForCaching",e.message)
        }
    }



    /**
     * Copies a reorder entry field by field; a null entry returns an empty model, never null. The
     * chosen crust and size become both the selection and the default selection.
     */
    fun toMenuItemModel(comboData: DynamicComboReorder.Data?): MenuItemModel {
        val item = MenuItemModel()

        if (comboData == null) return  item;

        item.id = comboData.id.toString()
        item.skuId = comboData.id.toString()
        item.name = comboData.name
        item.description = comboData.description
        item.defaultPrice = comboData.defaultPrice.toString()
        item.code = comboData.code
        item.sizeCode = comboData.sizeCode
        item.menuCode = comboData.menuCategoryCode
        item.crust = comboData.crust
        // The image prefers the "SearchProductV1" media path and falls back to the entry's main
        // image; both go through Util.resolveCdnUrl.
        var productImage = comboData.images?.find{image-> image.mediaSize=="SearchProductV1"}
        if(productImage?.mediaPath!=null){
            item.image = Util.resolveCdnUrl(productImage?.mediaPath.toString(), MyApplication.getInstance())
        }else{
            item.image = Util.resolveCdnUrl(comboData.image, MyApplication.getInstance())
        }
        item.selectedCrustId = comboData.selectedCrustId
        item.selectedSizeId = comboData.selectedSizeId
        item.isReplaceable = comboData.isReplaceable ?: false
        item.defaultselectedCrustId = comboData.selectedCrustId
        item.defaultselectedSizeId = comboData.selectedSizeId
        item.disableClick = comboData.disableClick ?: false
        item.buttonText = comboData.buttonText
        item.productModel = comboData.productModel
        item.originalPrice = comboData.originalPrice.toString()
        item.orderedCrustId = comboData.orderedCrustId
        item.orderedSizeId = comboData.orderedSizeId
        item.isCustomizable = comboData.isCustomizable ?: false
        item.allowedToppings = comboData.allowedToppings

        return item
    }

    /**
     * Screen width less both side margins and the column gaps, divided among the columns; height
     * follows aspectRatio. Example: 1080 px, margins 36 each, 3 columns with an 8 dp gap at
     * density 3: gaps are 48 px, (1080 - 120) / 3 = 320 px wide, and aspect 0.8 gives 400 px high.
     */
    fun setGridItemSize(moduleProps : ModuleProps?,ctx: Context,layoutParams: ViewGroup.LayoutParams, gapBetweenColumns : Int){
        val leftMarginValue = if (!moduleProps?.gridContainerLeftMargin.isNullOrEmpty()) {
            moduleProps?.gridContainerLeftMargin?.let { Util.dpToPx(it.toFloat(), ctx) } ?: 0
        } else {
            ctx.resources.getDimensionPixelSize(R.dimen.margin12)
        }

        val rightMarginValue = if (!moduleProps?.gridContainerRightMargin.isNullOrEmpty()) {
            moduleProps?.gridContainerRightMargin?.let { Util.dpToPx(it.toFloat(), ctx) } ?: 0
        } else {
            ctx.resources.getDimensionPixelSize(R.dimen.margin12)
        }

        var supportedColumns = moduleProps?.columnsInGrid ?: 3
        val totalHorizontalSpacing =
            leftMarginValue + rightMarginValue + dpToPx(gapBetweenColumns * (supportedColumns - 1))

        // The params are changed in place, not reassigned, so the new size applies on the next
        // layout pass.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val totalWidth = Util.getScreenSize(ctx).x
        val effectiveWidth = totalWidth - totalHorizontalSpacing
        val itemWidth = effectiveWidth / (moduleProps?.columnsInGrid ?: 3)
        val itemHeight = (itemWidth / (moduleProps?.aspectRatio ?: 1f)).toInt()
        params.height = itemHeight
        params.width = itemWidth

    }

    fun applyHeaderMargins(moduleProps: ModuleProps?, ivIcon: ImageView) {
        try {
            val lp = ivIcon.layoutParams as ViewGroup.MarginLayoutParams

            // Each margin is an integer dp string; a missing or non-integer value, "8.5" included,
            // becomes 0.
            val left = moduleProps?.headerLeftMargin?.toIntOrNull() ?: 0
            val right = moduleProps?.headerRightMargin?.toIntOrNull() ?: 0
            val top = moduleProps?.headerTopMargin?.toIntOrNull() ?: 0
            val bottom = moduleProps?.headerBottomMargin?.toIntOrNull() ?: 0

            // Convert DP → PX
            lp.leftMargin   = dpToPx(left)
            lp.rightMargin  = dpToPx(right)
            lp.topMargin    = dpToPx(top)
            lp.bottomMargin = dpToPx(bottom)

        } catch (e: Exception) {
            DominosLog.logError("UtilKt",e.message)
        }
    }



    /**
     * Meters are divided by 1000 and the Double goes to the distance_in_km format string, which
     * decides how many decimals show.
     */
    fun formatDistanceKm(distanceMeters: Double): String {
        return MyApplication.getInstance().applicationContext.getString(R.string.distance_in_km, distanceMeters/1000 )
    }


    private var defaultOffFlag :Boolean =false
    private var secondDefaultOffFlag : Boolean  =false
    private var defaultOnFlag=true
    private var secondDefaultOnFlag=true
    private var thirdDefaultOnFlag=true

    /**
     * Builds the menu item for one product inside a dynamic combo group. mapProducts holds the
     * products offered in that group keyed by sku, and only variants found in it contribute
     * crusts, sizes and prices; any exception returns null.
     */
    fun createDynamicComboItem(
        comboSkuId: String,
        productMasterId: String,
        skuId: String,
        mapProducts: Map<String, com.Bralenor.dynamiccombo.data.Product?>,
        comboGroupId: String,
        listProductDefinition: ArrayList<ProductDefinition>?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        listAddOn: ArrayList<Addon>?,
        listProductAttributes: ArrayList<Attribute>?,
        disableAllow: Boolean
    ): MenuItemModel? {
        try {
            val productDefinitionObj =
                listProductDefinition?.find { it.productMasterUID == productMasterId }
            val mapCrust = HashMap<String, CrustModel>()
            // Checked first and only when disableAllow is true; buildComboMenuItems and
            // applyComboSelections pass false, so combo items skip every order-type check,
            // including variants and add-ons.
            if (disableAllow && isProductDefinitionDisabledForOrder(productDefinitionObj))
                return null
            val menuItemModel = MenuItemModel()

            var defaultAddOnsGroupId: String? = null
            var addOnGroup: ArrayList<String?>? = null
            var mediaList: List<Media?>? = null
            var defaultCrustId: String? = null
            var defaultSizeId: String? = null



            productDefinitionObj?.variants?.let { variants ->
                variants.forEach {
                    it?.let { variant ->
                        if (mapProducts.containsKey(it.skuId) && !isVariantDisabledForOrder(it, disableAllow)) {
                            val crustAttribute =
                                variant?.attributes?.find { it?.name?.lowercase() == "crust" }
                            val sizeAttribute =
                                variant?.attributes?.find { it?.name?.lowercase() == "size" }
                            // The first contributing variant with a default add-on group fixes
                            // defaultAddOnsGroupId; later variants cannot change it.
                            if (defaultAddOnsGroupId == null) {
                                defaultAddOnsGroupId =
                                    if (it?.defaultAddOnGroup?.isNullOrEmpty() == false)
                                        it?.defaultAddOnGroup?.get(0)?.groupId
                                    else
                                        null
                            }
                            // The add-on groups of the first contributing variant that has any
                            // become the allowed-topping groups; the cast expects an ArrayList.
                            if (addOnGroup == null) {
                                it?.addOnGroups?.let {
                                    addOnGroup = variant?.addOnGroups as ArrayList<String?>
                                }
                            }
                            // Media come from the first contributing variant, or from the product
                            // definition when that variant has none, and are not revisited.
                            if (mediaList == null) {
                                val list = variant?.mediaList
                                mediaList =
                                    if (list.isNullOrEmpty()) productDefinitionObj.mediaList else variant?.mediaList
                            }
                            // Variants are grouped by crust; each crust collects the sizes it is offered in
                            crustAttribute?.let { it ->
                                val crustData =
                                    listProductAttributes?.find { it.productAttributeId == crustAttribute.uid }
                                val sizeData =
                                    listProductAttributes?.find { it.productAttributeId == sizeAttribute?.uid }
                                // The attribute's values are replaced by the shared
                                // product-attribute entry with the same uid, so the crust image
                                // lookup sees the full value list; this changes the attribute
                                // objects inside the passed definitions.
                                crustData?.let {
                                    crustAttribute.values = crustData.values
                                }

                                sizeData?.let {
                                    sizeAttribute?.values = sizeData.values
                                }

                                val crustId =
                                    crustAttribute.metadataMap?.crustId?.values?.getOrNull(0)
                                // The variant whose sku equals skuId supplies the default crust
                                // and size ids.
                                if (skuId == variant.skuId) {
                                    defaultCrustId = crustId
                                    defaultSizeId =
                                        sizeAttribute?.metadataMap?.sizeId?.values?.getOrNull(0)
                                }
                                // A new crust gets a CrustModel with this variant as its first
                                // size, its image being the first non-blank CrustV1 URL of the
                                // matching attribute value; a crust seen before only gains another
                                // size.
                                if (crustId != null && !mapCrust.containsKey(crustId)) {
                                    val crustModel = CrustModel().apply {
                                        this.image = (crustAttribute.values?.find {
                                            it.metadataMap?.crustId?.values?.getOrNull(0) == crustId
                                        }?.mediaList ?: listOf()).find {
                                            it?.mediaUrls?.get("CrustV1")?.isNotBlankString() == true
                                        }
                                            ?.mediaUrls?.get("CrustV1")
                                        this.crustId = crustId
                                        this.code = crustAttribute.metadataMap?.code?.values?.getOrNull(0)
                                        this.crustDescription =
                                            crustAttribute.metadataMap?.description?.values?.getOrNull(0)
                                        this.tags =
                                            crustAttribute.metadataMap?.tags?.values?.getOrNull(0)
                                        this.tagsBackground =
                                            crustAttribute.metadataMap?.tagsBackground?.values?.getOrNull(
                                                0
                                            )
                                        this.name = crustAttribute.value
                                        this.description = crustAttribute.description
                                        // isDisabled comes from the variant that introduced the
                                        // crust; later sizes of that crust do not change it.
                                        this.isDisabled = variant.isCartDisabled?:false
                                        this.sizes = ArrayList<SizeModel>().apply {
                                            this.add(SizeModel().apply {
                                                // sizeId uses get(0), so an empty values list throws
                                                // and the item becomes null; slices and description
                                                // use getOrNull.
                                                this.sizeId =
                                                    sizeAttribute?.metadataMap?.sizeId?.values?.get(
                                                        0
                                                    )
                                                this.slices =
                                                    sizeAttribute?.metadataMap?.slices?.values?.getOrNull(
                                                        0
                                                    )
                                                this.sizeDescription =
                                                    sizeAttribute?.metadataMap?.description?.values?.getOrNull(
                                                        0
                                                    )
                                                this.name =
                                                    sizeAttribute?.value
                                                this.description = sizeAttribute?.description
                                                // Prices come from the group's product entry for
                                                // this sku, not from the variant's own price.
                                                this.price =
                                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                                this.mrp =
                                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                                                this.skuId = variant.skuId
                                                this.code =
                                                    productDefinitionObj.metadataMap?.sizeCode?.values?.getOrNull(
                                                        0
                                                    )
                                            })
                                        }

                                    }
                                    mapCrust[crustId] = crustModel
                                } else if (crustId != null) {
                                    mapCrust[crustId]?.apply {
                                        this.sizes.add(
                                            SizeModel().apply {
                                                this.sizeId =
                                                    sizeAttribute?.metadataMap?.sizeId?.values?.get(
                                                        0
                                                    )
                                                this.slices =
                                                    sizeAttribute?.metadataMap?.slices?.values?.getOrNull(
                                                        0
                                                    )
                                                this.sizeDescription =
                                                    sizeAttribute?.metadataMap?.description?.values?.getOrNull(
                                                        0
                                                    )
                                                this.name =
                                                    sizeAttribute?.value
                                                this.description = sizeAttribute?.description
                                                this.price =
                                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                                this.mrp =
                                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                                                this.skuId = variant.skuId
                                                this.code =
                                                    productDefinitionObj.metadataMap?.sizeCode?.values?.getOrNull(
                                                        0
                                                    )
                                            }
                                        )
                                    }
                                }
                            } ?: run {
                                // Without a crust attribute the variant only supplies the item's prices
                                menuItemModel.defaultPrice =
                                    mapProducts[variant.skuId]?.price?.currentPrice?.toString()
                                menuItemModel.originalPrice =
                                    mapProducts[variant.skuId]?.price?.regularPrice?.toString()
                            }
                        }
                    }
                }
            }

            // Add-ons with blank item ids are left out; a repeated item id keeps the last add-on.
            val mapAddOn = HashMap<String, Addon>()
            listAddOn?.let {
                for (addOn in listAddOn) {
                    if (addOn.itemId.isNotBlankString())
                        mapAddOn[addOn.itemId ?: ""] = addOn
                }
            }

            val listCrust: ArrayList<CrustModel> = ArrayList<CrustModel>(mapCrust.values)

            val defaultAddOnDefinition =
                listAddOnGroupDefinition?.find { it.groupId == defaultAddOnsGroupId }

            val listDefaultToppingsFood = ArrayList<String>()
            // Default toppings come from the default add-on group; with a non-empty lookup each
            // entry is resolved there and skipped when missing, and with an empty add-on list the
            // group entry itself is read.
            for (i in defaultAddOnDefinition?.addons.orEmpty()) {


                if (mapAddOn.isNotEmpty()) {
                    val addOnData = mapAddOn[i?.itemId ?: ""]
                    if (!addOnData?.metadataMap?.toppingId?.values.isNullOrEmpty() && !isAddonDisabledForOrderType(
                            addOnData!!,
                            disableAllow
                        )
                    ) {
                        listDefaultToppingsFood.add(
                            addOnData?.metadataMap?.toppingId?.values?.getOrNull(0) ?: ""
                        )
                    }
                } else {
                    if (!i?.metadataMap?.toppingId?.values.isNullOrEmpty() && !isAddonDisabledForOrderType(
                            i!!,
                            disableAllow
                        )
                    ) {
                        listDefaultToppingsFood.add(
                            i?.metadataMap?.toppingId?.values?.getOrNull(
                                0
                            ) ?: ""
                        )
                    }
                }

            }
            val listAllowedToppingsFood = ArrayList<String>()
            // Allowed toppings walk every allowed group in order; a CHEESE food label in any case
            // replaces extraCheeseInfo, so the last cheese add-on wins.
            for (data in addOnGroup.orEmpty()) {
                val addOnGroupData =
                    listAddOnGroupDefinition?.find { it.groupId == data }

                for (addOn in addOnGroupData?.addons.orEmpty()) {

                    if (mapAddOn.isNotEmpty()) {
                        val addOnData = mapAddOn[addOn?.itemId ?: ""]
                        if (!addOnData?.metadataMap?.toppingId?.values.isNullOrEmpty()) {
                            if (!isAddonDisabledForOrderType(addOnData!!, disableAllow)) {
                                listAllowedToppingsFood.add(
                                    addOnData?.metadataMap?.toppingId?.values?.getOrNull(
                                        0
                                    ) ?: ""
                                )
                                val foodLabel =
                                    addOnData
                                        ?.metadataMap
                                        ?.foodLabel
                                        ?.values
                                        ?.getOrNull(0)

                                if (foodLabel.isNotBlankString() && foodLabel.equals(
                                        "CHEESE",
                                        ignoreCase = true
                                    )
                                ) {
                                    menuItemModel.extraCheeseInfo =
                                        buildExtraCheeseInfo(addOnData!!)
                                }
                            }

                        }
                    } else {
                        if (!addOn?.metadataMap?.toppingId?.values.isNullOrEmpty()) {
                            if (!isAddonDisabledForOrderType(addOn!!, disableAllow)) {
                                listAllowedToppingsFood.add(
                                    addOn?.metadataMap?.toppingId?.values?.getOrNull(
                                        0
                                    ) ?: ""
                                )
                                val foodLabel =
                                    addOn
                                        .metadataMap
                                        ?.foodLabel
                                        ?.values
                                        ?.getOrNull(0) ?: ""

                                if (foodLabel.isNotBlankString() && foodLabel.equals(
                                        "CHEESE",
                                        ignoreCase = true
                                    )
                                ) {
                                    menuItemModel.extraCheeseInfo =
                                        buildExtraCheeseInfo(addOn!!)
                                }
                            }

                        }
                    }

                }
            }
            // Every media URL key becomes an image entry whatever its mediaType, and URLs are used
            // as given, without Util.getCatalogImageUrl.
            val listProductImages = ArrayList<NextGenMediaType>()
            mediaList?.let {
                for (media in it) {
                    if (media != null) {
                        for (key in media.mediaUrls?.keys.orEmpty()) {
                            listProductImages.add(
                                NextGenMediaType(
                                    media.mediaUrls?.get(key),
                                    key
                                )
                            )
                        }
                    }
                }
            }
            val ratings= ProductRatings()
            // The id is parentSku$comboSku$groupId, the key used by the combo-selection map and
            // syncComboItemToppings; toString on a missing parent sku prints "null".
            menuItemModel.id =
                productDefinitionObj?.parentSkuId.toString() + "$" + comboSkuId + "$" + comboGroupId
            menuItemModel.skuId = productDefinitionObj?.parentSkuId.toString()
            menuItemModel.name = productDefinitionObj?.displayName
            menuItemModel.description = productDefinitionObj?.description
            menuItemModel.code = productDefinitionObj?.menuCode
            menuItemModel.sizeCode = productDefinitionObj?.sizeCode
            menuItemModel.menuCode = productDefinitionObj?.metadataMap?.menuCategoryCode?.values?.getOrNull(0)
            if(listCrust.isNotEmpty())
                menuItemModel.crust = listCrust
            menuItemModel.selectedCrustId = defaultCrustId
            menuItemModel.selectedSizeId = defaultSizeId
            menuItemModel.defaultselectedSizeId = defaultSizeId
            // A saved selection for this id only changes the default crust, not the selected crust
            // or size.
            val dataSelection=  getComboSelectedData(menuItemModel.id)
            menuItemModel.defaultselectedCrustId = dataSelection?.defaultCrustId ?: defaultCrustId

            menuItemModel.isCustomizable = productDefinitionObj?.metadataMap?.isCustomizable?.values?.getOrNull(
                0
            )?.lowercase() == "true"
            menuItemModel.isReplaceable = productDefinitionObj?.metadataMap?.isReplaceable?.values?.getOrNull(
                0
            )?.lowercase() == "true"
            menuItemModel.productModel = productDefinitionObj?.metadataMap?.productModel?.values?.getOrNull(
                0
            )
            menuItemModel.defaultToppings = listDefaultToppingsFood
            menuItemModel.allowedToppings = listAllowedToppingsFood
            // Rating maps hold the rating as key and the submission count as value
            productDefinitionObj?.ratingAndSubCount?.city?.forEach { key, value ->
                ratings.city= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.global?.forEach { key, value ->
                ratings.global= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.store?.forEach { key, value ->
                ratings.store= key.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.city?.forEach { key, value ->
                ratings.ctRtgSub= value.toDouble()
            }

            productDefinitionObj?.ratingAndSubCount?.global?.forEach { key, value ->
                ratings.gblRtgSub= value.toDouble()
            }
            productDefinitionObj?.ratingAndSubCount?.store?.forEach { key, value ->
                ratings.strRtgSub= value.toDouble()
            }
            menuItemModel.ratings= ratings
            menuItemModel.images = listProductImages

            val inputFoodLabelFormatted = productDefinitionObj?.metadataMap?.foodLabel?.values
            menuItemModel.productType =
                if (inputFoodLabelFormatted?.isNotEmpty() == true) {
                    if (inputFoodLabelFormatted[0]?.lowercase() == "veg") {
                        0
                    } else {
                        1
                    }
                } else {
                    0
                }
            menuItemModel.dynamicComboGroupId = comboGroupId
            // getBestRating reads the ratings set just above, so it has to run after
            // menuItemModel.ratings is assigned.
            val list=   getBestRating(menuItemModel)
            // When getBestRating has no rating, -1.0 is passed on.
            menuItemModel.productRating= formatRating(list.first?:-1.0)
            menuItemModel.productRatingType= list.second
            // These section titles use get(0), so a present but empty values list throws and the
            // whole item becomes null.
            menuItemModel.extraCheeseTitle =
                productDefinitionObj?.metadataMap?.extraCheeseSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.sizeCustomisationTitle =
                productDefinitionObj?.metadataMap?.sizeSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.crustCustomisationTitle =
                productDefinitionObj?.metadataMap?.crustSectionHeader?.values?.get(
                    0
                ) ?: ""
            menuItemModel.customiseTagTitle =
                productDefinitionObj?.metadataMap?.customiseTagTitle?.values?.get(
                    0
                ) ?: ""
            menuItemModel.customisedTagTitle =
                productDefinitionObj?.metadataMap?.customisedTagTitle?.values?.get(
                    0
                ) ?: ""
            return menuItemModel
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same first-bind rule as applyGridMargins, reading leftMargin and rightMargin instead of the
     * grid container margins.
     */
    fun applyProductListMargins(ctxActivity: Context, moduleProps: ModuleProps?, rvProducts: RecyclerView) {
        if (rvProducts.itemDecorationCount == 0) {
            val leftMargin = if (moduleProps?.leftMargin.isNullOrEmpty()) {
                ctxActivity.resources.getDimensionPixelSize(R.dimen.margin12)
            } else {
                moduleProps?.leftMargin?.let { Util.dpToPx(it.toFloat(), ctxActivity) } ?: 0
            }

            // Calculate right margin
            val rightMargin = if (moduleProps?.rightMargin.isNullOrEmpty()) {
                ctxActivity.resources.getDimensionPixelSize(R.dimen.margin12)
            } else {
                moduleProps?.rightMargin?.let { Util.dpToPx(it.toFloat(), ctxActivity) } ?: 0
            }

            val layoutParams = rvProducts.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = rightMargin
        }
    }

    /**
     * Prepares a combo for customisation: restores saved selections, picks each group's default
     * product, builds a customised model per product into menuItemArrayList, sums their prices
     * into the combo, and copies selections back. An error is logged and leaves what was built so
     * far.
     */
    fun applyComboSelections(
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>,
        addOnArrayList: ArrayList<Addon>,

        menuItemArrayList: ArrayList<MenuItemModel>,
        listProductAttributes: ArrayList<Attribute>?,
        menuItemModelCart: MenuItemModel?,
    ) {
        val arrayGroupName: ArrayList<String> =
            ArrayList()
        val arrayGroupItemCount =
            ArrayList<Int>()

        try {

            val hashGroupData: HashMap<String, Group?> =
                HashMap<String, Group?>()

            val skus = java.util.ArrayList<String>()

            // Runs first so eventDefault records each item's original default before saved
            // selections move the flag.
            fillEventDefaults(comboDefinition)

            val lastSelectedItemsMap = menuItemModelCart?.dynamicComboDefinition

            // Saved selections apply only when the saved map is non-empty and the cart item
            // carries a combo definition; a saved isDefault entry makes that item the only default
            // in its group, and the product whose sku is size#crust#parentSku becomes its only
            // default product.
            if (!getComboSelectedDataMap().isEmpty()) {
                if (lastSelectedItemsMap != null) {
                    comboDefinition?.groups?.forEach { group ->
                        group?.items?.forEach { item ->
                            val selectedData = getComboSelectedData("${item?.parentSkuId}\$" +
                                    "${comboDefinition.skuId}\$" +
                                    "${group.groupUID}")
                            if (selectedData?.isDefault == true) {
                                group.items?.forEach { it?.default = false }
                                item?.default = selectedData.isDefault
                                if (item != null) {
                                    item.products?.forEach { product ->
                                        if (product?.skuId == selectedData.selectedSizeId + "#" +
                                                selectedData.selectedCrustId + "#" + item.parentSkuId) {
                                            item.products?.forEach { it?.default = false }
                                            product?.default = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val groupToolsHashMap = HashMap<String?, HashMap<String, Product?>>()
            // Each group offers the default product of its default item; a disabled default hands
            // its flag to the first enabled sibling, and when no sibling is enabled the original
            // stays in use with its flag cleared.
            comboDefinition?.groups?.forEach { group ->
                var item = group?.items?.firstOrNull { it?.default == true }

                // If the default item is disabled, fall back to the first enabled item
                // and move the default flag to it.
                if (item?.default == true && isItemDisabledForCurrentOrderType(item)) {
                    item.default = false
                    val groupItems = group?.items ?: ArrayList()
                    val visibleIndex = groupItems.indexOfFirst { child ->
                        !isItemDisabledForCurrentOrderType(child)
                    }
                    if (visibleIndex != -1) {
                        val visibleItem = groupItems[visibleIndex]
                        visibleItem?.default = true
                        item = visibleItem
                    }
                }
                val productHM =
                    HashMap<String, Product?>()
                item?.products?.forEach { product ->
                    productHM[product?.skuId.orEmpty()] = product
                }
                var defaultProduct = item?.products?.firstOrNull { it?.default == true }
                // Same fallback for products, checked with isProductDisabledForOrder.
                if (defaultProduct?.default == true && isProductDisabledForOrder(defaultProduct)) {
                    defaultProduct.default = false
                    val itemProducts = item?.products ?: ArrayList()
                    val fallbackIndex = itemProducts.indexOfFirst { p ->
                        !isProductDisabledForOrder(p)
                    }
                    if (fallbackIndex != -1) {
                        val fallbackProduct = itemProducts[fallbackIndex]
                        fallbackProduct?.default = true
                        defaultProduct = fallbackProduct
                    }
                }



                // Keys are sku$groupUID, so one product in two groups stays separate, while
                // hashGroupData is keyed by sku alone and keeps the last group.
                defaultProduct?.let {
                    hashGroupData[it.skuId.orEmpty()] = group!!
                    skus.add("${it.skuId}\$${group.groupUID}")
                    groupToolsHashMap["${it.skuId}\$${group.groupUID}"] = productHM
                }
            }
            var regularPrice = 0.0
            var currentPrice = 0.0

            // For every key, every variant of every product definition is scanned; each match
            // builds the item with disableAllow false and the group's product map.
            skus.forEach { key ->
                productDefinitionArrayList.forEach {productDefinition->

                    productDefinition.variants?.forEach { pvd ->

                        val skuId = key.substring(0, key.indexOf('$'))
                        // The key splits at its first $: "P1$G2" gives sku P1 and group G2.
                        val groupId = key.substring(key.indexOf('$') + 1, key.length)

                        if (skuId == pvd?.skuId) {
                            val tempComboCloneItem =  createDynamicComboItem(
                                comboDefinition?.skuId ?: "", productDefinition.productMasterUID.orEmpty(), skuId,
                                groupToolsHashMap["$skuId\$$groupId"].takeIf { it != null } ?: HashMap(), groupId,
                                productDefinitionArrayList, addOnGroupDefinitionArrayList, addOnArrayList, listProductAttributes, false
                            )
                            if (tempComboCloneItem != null) {
                                val tempCID =
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        tempComboCloneItem,
                                        false
                                    )
                                currentPrice +=
                                    (if (tempCID.isItemPizza()) (tempCID.getTotalPrice(tempCID).toDouble()) else (tempCID.defaultPrice.toDouble()))

                                regularPrice +=
                                    (if (tempCID.isItemPizza()) tempCID.mOldPriceOfPizza.toDouble() else (tempCID.originalPrice.toDouble()))

                                menuItemArrayList.add(tempCID)

                                arrayGroupName.add(hashGroupData[skuId]?.groupName ?: "")
                                val count = (hashGroupData[skuId]?.items?.size)
                                arrayGroupItemCount.add(count ?: 0)
                            }
                        }
                    }
                }
            }
            // The summed prices overwrite the combo's own price fields, so the passed combo object
            // is changed.
            comboDefinition?.price?.regularPrice = regularPrice
            comboDefinition?.price?.currentPrice = currentPrice

            // Runs last so the combo items receive the size, crust and toppings of the models just
            // built.
            syncComboItemToppings(comboDefinition, menuItemArrayList)
        } catch (e: java.lang.Exception) {
            DominosLog.logMessage(
                "TAG",
                e.message
            )
        }
    }

    private var flagD: Boolean = true


    /**
     * The three named home variants read nghMenuCategory and fall back to "menu"; any other
     * variant gets "menu".
     */
    fun getMenuCategory(): String = when (XLabsImplementation.getInstance().homeVariant) {
        XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
            XLabsImplementation.getInstance()
                .getVariableValue(nghHomeExperiment, "nghMenuCategory")
                ?: menuKey

        }
        else -> menuKey
    }

    /**
     * Same lookup for nghMenuCategoryNew with "" as the fallback; isLocationValid treats "" and
     * "NA" as invalid.
     */
    fun getMenuCategoryNew(): String = when (XLabsImplementation.getInstance().homeVariant) {
        XLabsState.HomeVariant.CONTROL, XLabsState.HomeVariant.NA, XLabsState.HomeVariant.NGH_HOME_VARIANT -> {
            XLabsImplementation.getInstance()
                .getVariableValue(nghHomeExperiment, "nghMenuCategoryNew")
                ?: ""

        }
        else -> ""
    }

    /**
     * Matches models to combo items by the parentSku$comboSku$groupUID id that
     * createDynamicComboItem assigns; items without a match keep their values, and a repeated id
     * keeps the last model.
     */
    fun syncComboItemToppings(
        comboDefinition: ComboDefinition?,
        menuItemArrayList: ArrayList<MenuItemModel>
    ) {
        val modelMap = HashMap<String, MenuItemModel>()
        for (item in menuItemArrayList) {
            modelMap[item.id] = item
        }

        comboDefinition?.groups?.forEach { group ->
            group?.items?.forEach { item ->
                val key = "${item?.parentSkuId}\$${comboDefinition.skuId}\$${group.groupUID}"
                modelMap[key]?.let { src ->
                    item?.selectedSizeId = src.selectedSizeId
                    item?.selectedCrustId = src.selectedCrustId

                    // Each topping list is stored comma-joined, and an empty or null list is
                    // stored as null.
                    item?.addToppingArr = if (!src.addToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.addToppings)
                    } else {
                        null
                    }

                    item?.deleteToppingsArr = if (!src.deleteToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.deleteToppings)
                    } else {
                        null
                    }

                    item?.replaceToppingsArr = if (!src.replaceToppings.isNullOrEmpty()) {
                        android.text.TextUtils.join(",", src.replaceToppings)
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Fallback category for getMenuCategory when no experiment value applies.
     */
    private const val menuKey: String = "menu"

    private const val nghHomeExperiment: String = "Conversion_home"


    /**
     * Hides the whole header when the title is null or empty.
     */
    fun bindModuleHeader(
        moduleProps: ModuleProps?,
        binding: ModuleCtaTitleBinding,
        clickListener: (HomePageAction) -> Unit
    ) {
        if (moduleProps?.title == null || moduleProps.title.isNullOrEmpty()) {
            ViewUtils.hide(binding.root)
            return
        }

        ViewUtils.showView(binding.root)
        binding.tvModuleTitle.text = moduleProps.title

        // The CTA shows only when the cta string is non-empty; its text is the parsed label,
        // possibly null, and a tap sends a section click event before calling the listener.
        if (moduleProps.cta.isNullOrEmpty()) {
            ViewUtils.hide(binding.tvModuleCta)
        } else {
            ViewUtils.showView(binding.tvModuleCta)
            binding.tvModuleCta.text = moduleProps.ctaJsonObj?.label
            binding.tvModuleCta.setOnClickListener {
                handleModuleClick(moduleProps, clickListener, it)
            }
        }
    }

    /**
     * Two decimals in the default locale, so the separator may be a comma: 1234 m gives "1.23".
     */
    fun formatDistanceInKm(distanceMeters: Double): String =
        String.format("%.2f",  (distanceMeters / 1000))

    /**
     * The raw meter value goes to the distance_in_m format string, which decides the rounding.
     */
    fun formatDistanceInMeters(distanceMeters: Double): String =
        MyApplication.getInstance().applicationContext.getString(R.string.distance_in_m, distanceMeters)


    /**
     * Builds a MenuItemModel from a ProductDefinition, its variants, attributes and add-on groups.
     * Returns null when the product or all of its variants are disabled, or when anything fails.
     */
    fun toMenuItemModel(
        productDefinition: ProductDefinition?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        addOnList : ArrayList<Addon>?,
        listProductAttributes : ArrayList<Attribute>? = null,
    ): MenuItemModel? {
        // Any exception is logged and gives null.
        try {
            // Blocked: complete ProductDefinition is disabled for order type
            if ( isProductDefinitionDisabledForOrder(productDefinition)) return null
            if (productDefinition == null) return null
            val crustMap = HashMap<String, CrustModel>()
            var defaultAddOnGroupId: String? = null
            var selectedCrustId: String? = null
            var selectedSizeId: String? = null
            var listTopping: List<String>? = null
            val mediaObj = productDefinition.mediaList
            val heroTopping = ArrayList<String>()
            val menuItemModel = MenuItemModel()

            // Capture GST once per ProductDefinition
            val gstPercent = getTaxValueByName(productDefinition.taxation?.getOrNull(0)?.taxes, "GST")
            // A definition without a variants list returns null here.
            val variants = productDefinition.variants ?: return null
            // Loop over variants for building crust -> sizes grouping
            var hasVisibleVariant = false
            for (variant in variants) {
                // Variants are always checked against the order type (disableAllow true), unlike
                // combo items.
                if( isVariantDisabledForOrder(variant, true)) continue
                hasVisibleVariant = true
                val crustAttribute = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "crust" }
                val sizeAttribute = variant?.attributes?.firstOrNull { it?.name?.lowercase() == "size" }

                // set default addOn group ID
                if (defaultAddOnGroupId == null) {
                    defaultAddOnGroupId = variant?.defaultAddOnGroup?.firstOrNull()?.groupId
                }
                // Add-on group ids of the first variant that has them
                if (listTopping == null) {
                    variant?.addOnGroups?.let { listTopping = it }
                }
                // Formatted selling price and MRP of the variant
                val variantPrice = formatPriceWithTax(productDefinition.metadataMap, gstPercent, variant?.price?.currentPrice)
                val variantMRP = formatPriceWithTax(productDefinition.metadataMap, gstPercent, variant?.price?.regularPrice)

                if (crustAttribute != null) {
                    // Copy attribute values from listProductAttributes
                    val crustSlot = listProductAttributes?.firstOrNull { it.productAttributeId == crustAttribute.uid }
                    val sizeSlot = listProductAttributes?.firstOrNull { it.productAttributeId == sizeAttribute?.uid }
                    crustSlot?.let { crustAttribute.values = it.values }
                    sizeSlot?.let { sizeAttribute?.values = it.values }

                    // crustId uses get(0), so an empty values list throws and the method returns
                    // null.
                    val crustId = crustAttribute.metadataMap?.crustId?.values?.get(0)
                    // The first variant flagged defaultVariant with a crust sets the selected
                    // crust and size; with no flagged variant both stay null.
                    if ((selectedCrustId.isNullOrEmpty()
                                && variant?.defaultVariant == true )) {
                        selectedCrustId = crustId
                        selectedSizeId = sizeAttribute?.metadataMap?.sizeId?.values?.firstOrNull()
                    }
                    // The crust image is the first non-blank CrustV1 URL among the media of the
                    // attribute value whose crust id matches.
                    if (crustId != null && !crustMap.containsKey(crustId)) {
                        val tempCrustModel = CrustModel()
                        val valueSlot = crustAttribute.values?.firstOrNull { it.metadataMap?.crustId?.values?.firstOrNull() == crustId }
                        val crustMedia = valueSlot?.mediaList ?: ArrayList()
                        for (media in crustMedia) {
                            if (media?.mediaUrls?.get("CrustV1")?.isNotBlankString() == true) {
                                media.mediaUrls?.get("CrustV1")?.let { tempCrustModel.image = it }
                                break
                            }
                        }
                        tempCrustModel.crustId = crustId
                        tempCrustModel.code = crustAttribute.metadataMap?.code?.values?.firstOrNull()
                        tempCrustModel.crustDescription = crustAttribute.metadataMap?.description?.values?.firstOrNull()
                        tempCrustModel.tags = crustAttribute.metadataMap?.tags?.values?.firstOrNull()
                        tempCrustModel.tagsBackground = crustAttribute.metadataMap?.tagsBackground?.values?.firstOrNull()
                        tempCrustModel.name = crustAttribute.value
                        tempCrustModel.description = crustAttribute.description
                        tempCrustModel.isDisabled = variant?.isCartDisabled ?: false
                        val sizeModels = ArrayList<SizeModel>()
                        val tempSizeModel = SizeModel()
                        tempSizeModel.sizeId = sizeAttribute?.metadataMap?.sizeId?.values?.get(0)
                        tempSizeModel.slices = sizeAttribute?.metadataMap?.slices?.values?.firstOrNull()
                        tempSizeModel.sizeDescription = sizeAttribute?.metadataMap?.description?.values?.firstOrNull()
                        tempSizeModel.name = sizeAttribute?.value
                        tempSizeModel.description = sizeAttribute?.description
                        tempSizeModel.price = variantPrice
                        tempSizeModel.mrp = variantMRP
                        tempSizeModel.skuId = variant?.skuId
                        // Size code comes from the product-level metadata
                        tempSizeModel.code = productDefinition.metadataMap?.sizeCode?.values?.firstOrNull()
                        sizeModels.add(tempSizeModel)
                        tempCrustModel.sizes = sizeModels
                        crustMap[crustId] = tempCrustModel
                    } else {
                        // A repeated crust only gains this size; its image, tags and isDisabled
                        // stay from the first variant.
                        crustId?.let { crustMap[it]?.let { tempCrust ->
                            val sizes = tempCrust.sizes
                            val sz = SizeModel()
                            sz.sizeId = sizeAttribute?.metadataMap?.sizeId?.values?.get(0)
                            sz.slices = sizeAttribute?.metadataMap?.slices?.values?.firstOrNull()
                            sz.sizeDescription = sizeAttribute?.metadataMap?.description?.values?.firstOrNull()
                            sz.name = sizeAttribute?.value
                            sz.description = sizeAttribute?.description
                            sz.price = variantPrice
                            sz.mrp = variantMRP
                            sz.skuId = variant?.skuId
                            // Size code comes from the product-level metadata
                            sz.code = productDefinition.metadataMap?.sizeCode?.values?.firstOrNull()
                            sizes.add(sz)
                            tempCrust.sizes = sizes
                            crustMap[it] = tempCrust
                        } }
                    }
                } else {
                    // Fallback: no crust attribute present for this variant; populate model-level price
                    menuItemModel.defaultPrice = variantPrice
                    menuItemModel.originalPrice = variantMRP
                }
            }
            if (!hasVisibleVariant) return null

            val crustList = ArrayList(crustMap.values)

            // Default toppings from the default add-on group
            val addonGroup = listAddOnGroupDefinition?.firstOrNull { it.groupId == defaultAddOnGroupId }
            val addonList = ArrayList<String>()
            val localAddonLookup = HashMap<String, Addon>()
            addOnList?.forEach {
                if (it.itemId.isNotBlankString()) {
                    localAddonLookup[it.itemId ?: ""] = it
                }
            }
            // Only add-ons found in addOnList with a non-blank topping id count; prime add-ons
            // also become hero toppings, each id once.
            addonGroup?.addons?.forEach { addon ->
                val primeAddon = addon?.primeAddon ?: false
                val addOnItemId = addon?.itemId ?: ""
                val addOnTemp = localAddonLookup[addOnItemId]
                val toppingId = addOnTemp?.metadataMap?.toppingId?.values?.get(0)

                if (addOnTemp != null && toppingId != null && toppingId.isNotBlankString()) {
                    // Skip addon if blocked for this order type
                    if (isAddonDisabledForOrderType(addon, true)) return@forEach
                    addonList.add(toppingId)
                    if (primeAddon && !heroTopping.contains(toppingId)) {
                        heroTopping.add(toppingId)
                    }
                }
            }
            val addonListRoot = ArrayList<String>()
            // Allowed toppings walk every group id of the first variant's addOnGroups in order.
            listTopping?.forEach { toppingGroupId ->
                listAddOnGroupDefinition?.firstOrNull { it.groupId == toppingGroupId }?.addons?.forEach { addon ->
                    val primeAddon = addon?.primeAddon ?: false
                    val addOnItemId = addon?.itemId ?: ""
                    val addOnTemp = localAddonLookup[addOnItemId]
                    val toppingId = addOnTemp?.metadataMap?.toppingId?.values?.get(0)

                    if (addOnTemp != null && toppingId != null && toppingId.isNotBlankString()) {
                        // Skip addon if blocked for this order type
                        if (isAddonDisabledForOrderType(addon, true)) return@forEach
                        addonListRoot.add(toppingId)
                        if (primeAddon && !heroTopping.contains(toppingId)) {
                            heroTopping.add(toppingId)
                        }
                        // Extract extra cheese info if food label is CHEESE
                        val foodLabel = addOnTemp.metadataMap?.foodLabel?.values?.firstOrNull()
                        if (foodLabel.isNotBlankString() && foodLabel.equals("CHEESE", ignoreCase = true)) {
                            menuItemModel.extraCheeseInfo = buildExtraCheeseInfo(addOnTemp)
                        }
                    }
                }
            }

            // media models
            // image media
            val nextGenImageList = ArrayList<NextGenMediaType>()
            // video media
            val nextGenVideoList = ArrayList<NextGenMediaType>()

            mediaObj?.forEach {
                // mediaType is compared exactly, so "image" in lower case is neither an image nor
                // a video.
                if (it?.mediaType.equals("IMAGE")) {
                    it?.mediaUrls?.let { links ->
                        links.keys.forEach { key ->
                            nextGenImageList.add(NextGenMediaType(Util.getCatalogImageUrl(links[key], MyApplication.getInstance()), key))
                        }
                    }
                } else if (it?.mediaType.equals("VIDEO")) {
                    it?.mediaUrls?.let { links ->
                        links.keys.forEach { key ->
                            nextGenVideoList.add(NextGenMediaType(Util.getCatalogImageUrl(links[key], MyApplication.getInstance()), key))
                        }
                    }
                }
            }

            val productRatings = ProductRatings()

            menuItemModel.let {
                // id and skuId are both the parent sku, unlike combo items, whose id also carries
                // combo and group.
                it.id = productDefinition.parentSkuId
                it.skuId = productDefinition.parentSkuId
                it.name = productDefinition.displayName
                it.description = productDefinition.description
                it.code = productDefinition.menuCode
                it.sizeCode = productDefinition.sizeCode
                it.menuCode =
                    productDefinition.metadataMap?.menuCategoryCode?.values?.firstOrNull()
                if (crustList.isNotEmpty()) {
                    it.crust = crustList
                }
                it.selectedCrustId = selectedCrustId
                it.selectedSizeId = selectedSizeId
                it.isCustomizable =
                    productDefinition.metadataMap?.isCustomizable?.values?.firstOrNull()?.lowercase() == "true"
                it.isReplaceable =
                    productDefinition.metadataMap?.isReplaceable?.values?.firstOrNull()?.lowercase() == "true"
                it.productModel =
                    productDefinition.metadataMap?.productModel?.values?.firstOrNull()

                it.defaultToppings = addonList
                it.allowedToppings = addonListRoot

                productDefinition.ratingAndSubCount?.city?.forEach { ctRate ->
                    productRatings.city = ctRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.global?.forEach { glblRate ->
                    productRatings.global = glblRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.store?.forEach { strRate ->
                    productRatings.store = strRate.key.toDouble()
                }
                productDefinition.ratingAndSubCount?.city?.forEach { ctRateSub ->
                    productRatings.ctRtgSub = ctRateSub.value.toDouble()
                }
                productDefinition.ratingAndSubCount?.global?.forEach { gblRateSub ->
                    productRatings.gblRtgSub = gblRateSub.value.toDouble()
                }
                productDefinition.ratingAndSubCount?.store?.forEach { strRateSub ->
                    productRatings.strRtgSub = strRateSub.value.toDouble()
                }

                it.ratings = productRatings

                it.images = nextGenImageList
                val foodLabelValues = productDefinition.metadataMap?.foodLabel?.values
                // productType is 1 only for a first food label other than "veg" in any case; no
                // label gives 0.
                it.productType = if (!foodLabelValues.isNullOrEmpty() && foodLabelValues[0]?.lowercase() != "veg") 1 else 0
                if (heroTopping.isNotEmpty()) {
                    it.heroToppings = heroTopping
                }
                if (nextGenVideoList.isNotEmpty()) {
                    it.videos = nextGenVideoList
                }
                // Extract extra cheese section title from metadata
                it.extraCheeseTitle = productDefinition.metadataMap?.extraCheeseSectionHeader?.values?.get(0) ?: ""
                // Extract section titles from metadata
                it.sizeCustomisationTitle = productDefinition.metadataMap?.sizeSectionHeader?.values?.get(0) ?: ""
                it.crustCustomisationTitle = productDefinition.metadataMap?.crustSectionHeader?.values?.get(0) ?: ""
                it.customiseTagTitle = productDefinition.metadataMap?.customiseTagTitle?.values?.get(0) ?: ""
                it.customisedTagTitle = productDefinition.metadataMap?.customisedTagTitle?.values?.get(0) ?: ""
            }

            return menuItemModel
        } catch (e: Exception) {
            AppLogger.e("UtilKt", throwable = e)
            return null
        }
    }

private var paginationEnabled = false

/**
 * Adds a new TouchInterceptListener on every call, so two calls register two listeners.
 */
fun attachScrollListener(recyclerView: RecyclerView) {


    recyclerView.addOnItemTouchListener(TouchInterceptListener())


}


fun setPaginationEnabled(enable: Boolean) {
    paginationEnabled = enable
}

/**
 * This method contains logic to get information about added toppings, replaced toppings into a displayable format.
 *
 * */
@SuppressLint("SetTextI18n")
fun describeToppingChanges(menuItem: MenuItemModel, ctx: Context): Pair<SpannableStringBuilder, Boolean> {

    menuItem.isChecked = false // setting it false we may change at below code

    // Returns empty text and false unless isToppingUpdated reports a change.
    if (menuItem.isToppingUpdated()) {
        var containPaid = false
        val addedString = StringBuilder("")
        var replacedPizza: String? = ""
        var replacedTopping: String? = ""

        // Only the first removed and the first replacing topping ids are described; a null list
        // becomes null, which skips the replaced part.
        if(menuItem.deleteToppings!=null) {
            if (menuItem.deleteToppings!!.size > 0) {
                replacedPizza = menuItem.deleteToppings!![0]
            }
        } else {
            replacedPizza = null
        }
        if(menuItem.replaceToppings!=null) {
            if (menuItem.replaceToppings!!.size > 0) {
                replacedTopping = menuItem.replaceToppings!![0]
            }
        } else {
            replacedTopping = null
        }

        val toppingData = MyApplication.getInstance().toppingMap?.data
        if (toppingData != null) {
            // For each cached topping every matching added id appends its translated name, so
            // names follow the cached list, not the order added. isChecked becomes true for any
            // non-empty add list even when no id matches.
            for (list in toppingData) {
                if (menuItem.addToppings?.isNotEmpty() == true) {
                    menuItem.isChecked = true
                    for (id in menuItem.addToppings!!.iterator()) {
                        if (list?.toppingId != null && id != null && id == list.toppingId) {
                            if (list.type == 1) containPaid = true
                            addedString.append(list.name.getTranslated() + ", ")
                        }
                    }
                }
                // Once matched, replacedPizza holds a translated name, so later toppings are
                // compared with that name instead of an id.
                if (replacedPizza.equals(list.toppingId)) {
                    menuItem.isChecked = true
                    replacedPizza = list.name.getTranslated()
                }
                if (replacedTopping.equals(list.toppingId)) {
                    replacedTopping = list.name.getTranslated()
                }
            }
        }
        var applySpann = ""
        val description = SpannableStringBuilder("")
        if (addedString.isNotEmpty()) {
            // Removes the trailing ", " left by the loop.
            addedString.delete(addedString.length - 2, addedString.length)
            var stAdd = ctx.getString(R.string.text_added).getTranslated()
            val spanAdd = SpannableStringBuilder(stAdd)
            // Only the "Added" label gets the black span; the names appended after it keep the
            // text's normal color.
            spanAdd.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spanAdd.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanAdd.append(": $addedString")
            description.append(spanAdd)
        }


        // The replaced part needs a replacing topping, and a space separates it from an added
        // part.
        if (!replacedTopping.isNullOrEmpty()) {
            if (description.trim().isNotEmpty()) {
                applySpann = " "
            }
            var stReplaced = ctx.getString(R.string.text_replaced).getTranslated()
            val spanReplaced = SpannableStringBuilder(applySpann + stReplaced)
            spanReplaced.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spanReplaced.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The format takes the removed topping's name first and the replacing topping's name
            // second.
            var stWith = String.format(ctx.getString(R.string.text_replaced_with_toopings).getTranslated(), replacedPizza.getTranslated(), replacedTopping.getTranslated())

            spanReplaced.append(": $stWith")
            description.append(spanReplaced)
        }


        return Pair(description, containPaid) // first: description, second: whether a paid topping was added
    } else {
        return Pair(SpannableStringBuilder(""), false)
    }
}


    private var firstInitiallyOn = true
    private var secondInitiallyOn = true
    private var thirdInitiallyOn = true
    private var firstInitiallyOff = false
    private var secondInitiallyOff = false

    // Builds a MenuItemModel from the product definition matching itemId, its variants,
    // add-on groups and product attributes. Returns null when the product is disabled or on any error.
    fun buildMenuItem(
        itemId: String?,
        itemDefaultVariantId: String?,
        productDefinitionList: MutableList<ProductDefinition>?,
        listAddOnGroupDefinition: ArrayList<AddOnGroupDefinition>?,
        listAddOn: MutableList<Addon>?,
        listProductAttributes: MutableList<Attribute>?,
        disableAllow: Boolean
    ): MenuItemModel? {

        // Any exception returns null.
        return try {

            // The product is found by productMasterUID; with no match the method still builds a
            // mostly empty item instead of returning null.
            val productDefinition = productDefinitionList?.firstOrNull { it.productMasterUID == itemId }

            val crustList = hashMapOf<String, CrustModel>()
            if (disableAllow && isProductDefinitionDisabledForOrder(productDefinition)) return null
            val item = MenuItemModel()

            var defaultMeal: String? = null
            var otherCategoriesMeal: ArrayList<String?>? = null
            var productMediaList: List<Media?>? = null
            var defaultKeyForCrust: String? = null
            var selectedSizeValue: String? = null

            for (productVariant in productDefinition?.variants ?: mutableListOf()) {

                // With disableAllow false every variant is kept.
                if (isVariantDisabledForOrder(productVariant, disableAllow)) continue

                val crustVariantAttribute = productVariant?.attributes?.firstOrNull { it?.name?.lowercase() == "crust" }
                val sizeVariantAttribute = productVariant?.attributes?.firstOrNull { it?.name?.lowercase() == "size" }

                // The first variant with a default add-on group sets defaultMeal.
                if (defaultMeal == null && productVariant?.defaultAddOnGroup.isNullOrEmpty().not() && productVariant != null)
                    defaultMeal = productVariant.defaultAddOnGroup?.get(0)?.groupId
                // The check repeats while otherCategoriesMeal is null, so the first variant with a
                // non-null addOnGroups list sets it; the cast expects an ArrayList.
                if (otherCategoriesMeal == null && productVariant != null)
                    otherCategoriesMeal = productVariant.addOnGroups as ArrayList<String?>?
                if (productMediaList == null)
                    productMediaList = if (productVariant?.mediaList.isNullOrEmpty().not())
                                           productVariant?.mediaList
                                       else
                                           productDefinition?.mediaList


                if (crustVariantAttribute != null) {
                    val pAttribute = listProductAttributes?.firstOrNull { it.productAttributeId == crustVariantAttribute.uid }
                    val pAttributeForSize = listProductAttributes?.firstOrNull { it.productAttributeId == sizeVariantAttribute?.uid }
                    if (pAttribute != null) crustVariantAttribute.values = pAttribute.values
                    if (pAttributeForSize != null) sizeVariantAttribute?.values = pAttributeForSize.values

                    val keyForCrust = crustVariantAttribute.metadataMap?.crustId?.values?.get(0)


                    // With itemDefaultVariantId set, only the variant whose productUID matches
                    // picks the default crust and size; without it every defaultVariant-flagged
                    // variant assigns them, so the last flagged one wins.
                    if (itemDefaultVariantId.isNotBlankString()) {
                        if (itemDefaultVariantId == productVariant?.productUID) {
                            selectedSizeValue = sizeVariantAttribute?.metadataMap?.sizeId?.values?.let {
                                if (it.isNotEmpty()) it[0] else null
                            }
                            defaultKeyForCrust = keyForCrust
                        }
                    } else if (productVariant?.defaultVariant == true) {
                        selectedSizeValue = sizeVariantAttribute?.metadataMap?.sizeId?.values?.let {
                            if (it.isNotEmpty()) it[0] else null
                        }
                        defaultKeyForCrust = keyForCrust
                    }

                    // New crusts get a full size model; sizes added to an existing crust below
                    // carry no slices or size description.
                    if (keyForCrust != null && !crustList.containsKey(keyForCrust)) { //Key not present
                        val crustModel = CrustModel()

                        val crustImageUrl = crustVariantAttribute.values?.find { it.metadataMap?.crustId?.values?.getOrNull(0) == keyForCrust }?.mediaList ?: arrayListOf()

                        for (crustImage in crustImageUrl) {
                            val imageURL = crustImage?.mediaUrls?.get("CrustV1")
                            if (imageURL != null && imageURL.isNotBlankString()) {
                                crustModel.image = imageURL
                                break
                            }
                        }

                        crustModel.crustId = keyForCrust
                        crustModel.code = crustVariantAttribute.metadataMap?.code?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.crustDescription = crustVariantAttribute.metadataMap?.description?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.tags = crustVariantAttribute.metadataMap?.tags?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.tagsBackground = crustVariantAttribute.metadataMap?.tagsBackground?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        crustModel.name = crustVariantAttribute.value
                        crustModel.description = crustVariantAttribute.description
                        crustModel.isDisabled = productVariant?.isCartDisabled ?: false

                        val sizeVariants = ArrayList<SizeModel>()
                        val sizeModel = SizeModel()
                        sizeModel.sizeId = sizeVariantAttribute?.metadataMap?.sizeId?.values?.get(0)
                        sizeModel.slices = sizeVariantAttribute?.metadataMap?.slices?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeModel.sizeDescription = sizeVariantAttribute?.metadataMap?.description?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeModel.name = sizeVariantAttribute?.value
                        sizeModel.description = sizeVariantAttribute?.description
                        // Prices here are the variant's raw price values as strings, without tax
                        // or rounding.
                        sizeModel.price = productVariant?.price?.currentPrice?.toString()
                        sizeModel.mrp = productVariant?.price?.regularPrice?.toString()
                        sizeModel.skuId = productVariant?.skuId
                        sizeModel.code = productDefinition?.metadataMap?.sizeCode?.values?.let { if (it.isNotEmpty()) it[0] else null }
                        sizeVariants.add(sizeModel)
                        crustModel.sizes = sizeVariants
                        crustList[keyForCrust] = crustModel
                    } else if (keyForCrust != null) {
                        val existingCrustModel = crustList[keyForCrust]
                        if (existingCrustModel != null) {
                            val existingSizeVariants = existingCrustModel.sizes

                            // sizeId uses get(0) here as well, so an empty values list ends in the
                            // null return.
                            val sizeModel = SizeModel()
                            sizeModel.sizeId = sizeVariantAttribute?.metadataMap?.sizeId?.values?.get(0)
                            sizeModel.name = sizeVariantAttribute?.value
                            sizeModel.description = sizeVariantAttribute?.description
                            sizeModel.price = productVariant?.price?.currentPrice?.toString()
                            sizeModel.mrp = productVariant?.price?.regularPrice?.toString()
                            sizeModel.skuId = productVariant?.skuId
                            sizeModel.code = productDefinition?.metadataMap?.sizeCode?.values?.let { if (it.isNotEmpty()) it[0] else null }
                            existingSizeVariants.add(sizeModel)
                            existingCrustModel.sizes = existingSizeVariants

                            crustList[keyForCrust] = existingCrustModel
                        }
                    }
                } else {
                    // A variant without a crust attribute sets the model-level prices; the last
                    // such variant wins.
                    item.defaultPrice = productVariant?.price?.currentPrice?.toString()
                    item.originalPrice = productVariant?.price?.regularPrice?.toString()
                }
            }

            // Create a map for Map of all AddonItem Info in list
            val addOnItemMap = hashMapOf<String, Addon?>()
            // Add-ons with blank item ids are left out of the lookup.
            listAddOn?.forEach {
                if (it.itemId.isNotBlankString().not()) return@forEach
                addOnItemMap[it.itemId ?: ""] = it
            }

            val crustItemList = ArrayList(crustList.values)
            val mealData = listAddOnGroupDefinition?.find { it.groupId == defaultMeal }

            val crustToppingList = arrayListOf<String?>()
            val superCheeseList = arrayListOf<String?>()

            // Default toppings come only through the lookup; prime add-ons are also listed as hero
            // toppings, without removing duplicates.
            mealData?.addons?.forEach { addonInGroup ->
                val addonID = addonInGroup?.itemId
                if (addOnItemMap.isNotEmpty() && addonID != null) {
                    addOnItemMap[addonID]?.let { addon ->
                        if (addon.metadataMap?.toppingId?.values.isNullOrEmpty().not() && isAddonDisabledForOrderType(addon, disableAllow).not()) {
                            crustToppingList.add(addon.metadataMap?.toppingId?.values?.get(0))
                            if (addonInGroup?.primeAddon == true) {
                                superCheeseList.add(addon.metadataMap?.toppingId?.values?.get(0))
                            }
                        }
                    }
                }
            }

            val otherToppingList = ArrayList<String?>()

            // Allowed toppings walk every group in otherCategoriesMeal; a CHEESE food label
            // replaces extraCheeseInfo, so the last one wins.
            otherCategoriesMeal?.forEach { addonGroupId ->
                listAddOnGroupDefinition?.find { it.groupId == addonGroupId }?.addons?.forEach { addonInGroup ->
                    val addonId = addonInGroup?.itemId
                    if (addOnItemMap.isNotEmpty() && addonId != null) {
                        addOnItemMap[addonId]?.let { addonMeal ->
                            if (addonMeal.metadataMap?.toppingId?.values.isNullOrEmpty().not() && isAddonDisabledForOrderType(addonMeal, disableAllow).not()) {
                                otherToppingList.add(addonMeal.metadataMap?.toppingId?.values?.get(0))
                                val foodLabel = addonMeal.metadataMap?.foodLabel?.values?.getOrNull(0)
                                if (foodLabel.isNotBlankString() && foodLabel.equals("CHEESE", ignoreCase = true))
                                    item.extraCheeseInfo = buildExtraCheeseInfo(addonMeal)
                            }
                        }
                    }
                }
            }

            // Adding all Images for the product
            val images = arrayListOf<NextGenMediaType?>()
            // Every media URL is added whatever its type.
            productMediaList?.forEach {
                it?.mediaUrls?.keys?.forEach { key ->
                    images.add(NextGenMediaType(it.mediaUrls[key], key))
                }
            }

            val productRatings = ProductRatings()

            // toString prints "null" when no product was found.
            item.id = productDefinition?.parentSkuId.toString()
            item.skuId = productDefinition?.parentSkuId.toString()
            item.name = productDefinition?.displayName
            item.description = productDefinition?.description

            // Category name and id come from the first categoryInfo entry only, and are "" when
            // absent.
            item.categoryName = productDefinition?.categoryInfo?.getOrNull(0)?.categoryName ?: ""
            item.categoryId = productDefinition?.categoryInfo?.getOrNull(0)?.metadataMap?.categoryId?.values?.getOrNull(0) ?: ""
            item.code = productDefinition?.menuCode
            item.sizeCode = productDefinition?.sizeCode
            item.menuCode = productDefinition?.metadataMap?.menuCategoryCode?.values?.let { if (it.isNotEmpty()) it[0] else null }

            if (crustItemList.isNotEmpty()) item.crust = crustItemList
            item.selectedCrustId = defaultKeyForCrust
            item.selectedSizeId = selectedSizeValue
            item.defaultselectedSizeId = selectedSizeValue
            item.isCustomizable = productDefinition?.metadataMap?.isCustomizable?.values?.let { if (it.isNotEmpty()) it[0]?.lowercase() == "true" else false } ?: false
            item.isReplaceable = productDefinition?.metadataMap?.isReplaceable?.values?.let { if (it.isNotEmpty()) it[0]?.lowercase() == "true" else false } ?: false
            item.productModel = productDefinition?.metadataMap?.productModel?.values?.let { if (it.isNotEmpty()) it[0] else null }
            item.defaultToppings = crustToppingList
            item.allowedToppings = otherToppingList

            val productRatingAndSubCount = productDefinition?.ratingAndSubCount
            productRatingAndSubCount?.city?.forEach { (key, value) ->
                productRatings.city = key.toDouble()
            }
            productRatingAndSubCount?.global?.forEach { (key, value) ->
                productRatings.global = key.toDouble()
            }
            productRatingAndSubCount?.store?.forEach { (key, value) ->
                productRatings.store = key.toDouble()
            }
            productRatingAndSubCount?.city?.forEach { (key, value) ->
                productRatings.ctRtgSub = value.toDouble()
            }
            productRatingAndSubCount?.global?.forEach { (key, value) ->
                productRatings.gblRtgSub = value.toDouble()
            }
            productRatingAndSubCount?.store?.forEach { (key, value) ->
                productRatings.strRtgSub = value.toDouble()
            }
            item.ratings = productRatings
            item.images = images

            val foodLabel = productDefinition?.metadataMap?.foodLabel?.values
            if (foodLabel.isNullOrEmpty()) {
                item.productType = 0
            } else {
                val isVeg = foodLabel[0]?.lowercase() == "veg"
                item.productType = if (isVeg) 0 else 1
            }

            // getBestRating reads item.ratings, so it runs after they are set; a missing rating is
            // formatted from -1.0.
            val aggregateRatingFromProduct = getBestRating(item)
            item.productRating = formatRating(aggregateRatingFromProduct.first ?: -1.0)
            item.productRatingType = aggregateRatingFromProduct.second

            // heroToppings is always assigned here, even as an empty list.
            item.heroToppings = superCheeseList
            item.extraCheeseTitle = productDefinition?.metadataMap?.extraCheeseSectionHeader?.values?.get(0) ?: ""
            item.sizeCustomisationTitle = productDefinition?.metadataMap?.sizeSectionHeader?.values?.get(0) ?: ""
            item.crustCustomisationTitle = productDefinition?.metadataMap?.crustSectionHeader?.values?.get(0) ?: ""
            item.customiseTagTitle = productDefinition?.metadataMap?.customiseTagTitle?.values?.get(0) ?: ""
            item.customisedTagTitle = productDefinition?.metadataMap?.customisedTagTitle?.values?.get(0) ?: ""
            return item
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null when there is no cached config or it has no menu sequencing data.
     */
    fun getMenuSequenceResponse(): MenuSequenceResponse? {
        val response = Util.getCachedConfigResponse(MyApplication.getInstance())
        return response?.menuSequencingData
    }

    /**
     * Active only when today lies within the start and end dates and the current time of day
     * within the start and end times, all bounds inclusive, in the device time zone.
     */
    fun isRuleActive(ruleModel: RuleModel): Boolean {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()
            timeFormat.timeZone = TimeZone.getDefault()

            val now = System.currentTimeMillis()
            val currentDate = dateFormat.format(now)
            // Formatting and reparsing the current time drops the date, so it compares with the
            // rule's times as a time of day on the formatter's base day.
            val currentTime = timeFormat.parse(timeFormat.format(now))?.time

            // Dates keep only the part before "T"; times must be "HH:mm:ss". A missing or
            // unparseable value makes the rule inactive, and parse errors are logged.
            val startDat = ruleModel.startDate?.substringBefore("T")
            val endDat = ruleModel.endDate?.substringBefore("T")

            val startTime = ruleModel.startTime
            val endTime = ruleModel.endTime

            val startDateTimeStamp = startDat?.let { dateFormat.parse(it)?.time }
            val endDateTimeStamp = endDat?.let { dateFormat.parse(it)?.time }
            val currentDateTimeStamp = dateFormat.parse(currentDate)?.time

            // Because the range needs start at or before end, a window such as 22:00:00 to
            // 02:00:00 never matches.
            if (endDateTimeStamp != null && startDateTimeStamp != null &&
                currentDateTimeStamp != null && currentDateTimeStamp in startDateTimeStamp..endDateTimeStamp) {
                // Times are only parsed once the current date lies within the rule's date range
                val startTimeTimeStamp = startTime?.let { timeFormat.parse(it)?.time }
                val endTimeTimeStamp = endTime?.let { timeFormat.parse(it)?.time }
                if (startTimeTimeStamp != null && endTimeTimeStamp != null &&
                    currentTime != null && currentTime in startTimeTimeStamp..endTimeTimeStamp) {
                    return true
                }
            }
        } catch (ex: Exception) {
            DominosLog.logError(TAG, ex.message)
        }
        return false
    }

    private const val TAG = "UtilKt"

    fun setFlagD(value: Boolean) {
        flagD = value
    }

    /**
     * True when a non-blank splash image URL is stored.
     */
    fun hasDynamicSplashImage(): Boolean {
        val preferences = DominosPreferences.getInstance()
        return StringExtensions.isNotBlankString(preferences.getString("pref_dynamic_splash_image", ""))
    }

    /**
     * Opens only the first link of the JSON array in userAction, with freq (only when stored and
     * non-blank), storeId (falling back to StoreConfig.storeId), orderType and assetName
     * appended to its href. A blank userAction does nothing; parse and URI errors are logged.
     */
    fun navToBenefitsPage(action: HomePageAction.NavToBenefitsPage, context: Context?) {
        if (StringExtensions.isNotBlankString(action.userAction)) {
            try {
                val typeToken = object : TypeToken<ArrayList<Link>>() {}.type
                val actionList: ArrayList<Link>? = Gson().fromJson(action.userAction ?: "", typeToken)
                if (actionList != null && actionList.size > 0 && actionList[0] != null) {
                    val linkFromJson = actionList[0]
                    val builder = Uri.parse(linkFromJson?.href).buildUpon()
                    val preference = DominosPreferences.getInstance()
                    if (StringExtensions.isNotBlankString(preference.getString("pref_user_frequency", ""))) {
                        builder.appendQueryParameter("freq", preference.getString("pref_user_frequency", ""))
                    }
                    // storeId is always appended; the StoreConfig default is used only when the
                    // preference key is missing.
                    builder.appendQueryParameter("storeId", preference.getString("pref_store_id", StoreConfig.storeId))
                    builder.appendQueryParameter("orderType", CartUtil.getOrderType())
                    builder.appendQueryParameter("assetName", "android")
                    val uriWithData: Uri = builder.build()
                    if (actionList[0] != null) actionList[0]?.href = uriWithData.toString()
                    // Only the first link's href was rewritten; setLinkSource tags the list with
                    // "home" before the deeplink opens.
                    Util.openDeeplink(Util.setLinkSource(actionList, "home"), context, "")
                }
            } catch (ex: Exception) {
                DominosLog.logError(
                    NextGenHomeFragment.TAG,
                    ex.message
                )
            }
        }
    }

    fun setFlagF(value: Boolean) {
        flagF = value
    }

    /**
     * Filters tags to the placement ignoring case and drops excluded names, sorts by tag name, and
     * returns the first that applies, so the choice is alphabetical rather than in server order.
     */
    fun getNextGenProductTag(
        productSkuId: String,
        tagArr: ArrayList<ProductTagsResponse>,
        placementPosition: String,
        isPreviouslyOrdered: Boolean
    ): ProductTagsResponse? {
        val vwoExcludedTags = getVwoExcludedTags()
        // A null skuIds applies to every product; an empty string does not, since splitting it
        // yields one empty entry. A "previously_ordered" tag applies only when isPreviouslyOrdered
        // is true.
        return tagArr
            .filter {
                it.placement.equals(
                    placementPosition,
                    true
                ) && it.tagName !in vwoExcludedTags
            }
            .sortedBy { it.tagName }
            .find {
                (it.skuIds?.split(",")?.map { sku -> sku.trim() }
                    .isNullOrEmpty() || it.skuIds?.split(",")?.map { sku -> sku.trim() }
                    ?.contains(productSkuId) == true) &&
                        !(it.tagName.equals(
                            "previously_ordered",
                            true
                        ) && !isPreviouslyOrdered)
            }
    }

    fun hasDynamicSplashLottie(): Boolean {
        val preferences = DominosPreferences.getInstance()
        return StringExtensions.isNotBlankString(preferences.getString("pref_dynamic_splash_lottie", ""))
    }

    /**
     * Wraps one action and source in a Link and opens it; errors go to the crash log.
     */
    fun openDeeplinkAction(context: Context, action: String, source: String?) {
        try {
            val link = Link().apply {
                this.action = action
                this.source = source
            }
            Util.openDeeplink(arrayListOf(link), context, "")
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    fun setFlagE(value: Boolean) {
        flagE = value
    }

    fun setFlagG(value: Boolean) {
        flagG = value
    }

    fun getOodaVariant(): XLabsState.OodaVariant {
        return XLabsImplementation.getInstance().oodaSolveVariant
    }

    /**
     * True for variants 1 to 6 of the OTP resend experiment; each comparison reads the variant
     * again.
     */
    fun isVwoVariantOneToSix(): Boolean =
        VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_1 ||
                VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_2 ||
                VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_3 ||
                VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_4 ||
                VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_5 ||
                VwoImplementation.getInstance().otpResendOnBackVariant == VwoState.OtpResendOnBackVariant.VARIANT_6

    fun setCachedKey(value: String) {
        cachedKey = value
    }

    /**
     * Reads the list saved by saveExcludeCategoryList; blank or unreadable JSON gives an empty
     * list, and a parse error is logged.
     */
    fun getExcludedCategoryList(): java.util.ArrayList<String> {
        val listIds = java.util.ArrayList<String>()

        try {
            val preferences = DominosPreferences.getInstance()
            val jsonString: String? = preferences.getString("excludeCategoryList", "")

            return if (StringExtensions.isNotBlankString(jsonString)) {
                Gson().fromJson(jsonString, ArrayList::class.java) as java.util.ArrayList<String>
            } else {
                listIds
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        return listIds
    }

    /**
     * Looks for the upgrade target in the home modules and decides whether to offer it; any
     * exception, including a non-numeric sourceTotalPrice, gives show = false.
     */
    fun getPmCoreUpgradeTargetDetails(
        upgradeMenuCode: String?,
        upgradeSizeCode: String?,
        sourceCrustId: String?,
        sourceSizeId: String?,
        sourceTotalPrice: String,
        menuItems: ArrayList<HomeViewModule>,
        isPMCoreUpgradeWithDiscountExp: Boolean,
        pizzaGroup: PizzaGroup?
    ): PMCoreUpgradeTargetPizzaDetails {
        return try { // Find the target product in menu
            val targetProduct = findMenuItemWithIndex(upgradeMenuCode, upgradeSizeCode, menuItems)
            val targetProductItemModal = targetProduct.second

            if (targetProductItemModal == null) {
                // Target product not found
                return PMCoreUpgradeTargetPizzaDetails(show = false)
            }

            if (!sourceCrustId.isNullOrEmpty() && !sourceSizeId.isNullOrEmpty()) {
                // Try to match source crust in target product
                for (crust in targetProductItemModal.crust) {
                    if (crust.crustId == sourceCrustId) {
                        // The target's current crust is saved before being overwritten; returned
                        // crustId and sizeId always hold these saved values so a caller can
                        // restore them.
                        val tempCrust = targetProductItemModal.selectedCrustId

                        // Try to match source size with target crust
                        for (size in crust.sizes) {
                            if (size.sizeId == sourceSizeId) {
                                val tempSize = targetProductItemModal.selectedSizeId
                                // Both crust and size matched with source
                                targetProductItemModal.selectedCrustId = crust.crustId
                                targetProductItemModal.selectedSizeId = size.sizeId
                                // The target keeps the matched crust and size in both outcomes;
                                // only the returned values record the previous selection.
                                val upgradePrice =
                                    targetProductItemModal.getTotalPrice(targetProductItemModal)
                                // Size match failing, the same crust is tried with the target's
                                // own size below; both paths price the target with its selection
                                // changed.
                                if (isUpgradePriceHigher(
                                        upgradePrice?.toDouble() ?: 0.0,
                                        sourceTotalPrice.toDouble(),
                                        pizzaGroup,
                                        isPMCoreUpgradeWithDiscountExp
                                    )
                                ) {
                                    // Upgrade price is higher
                                    return PMCoreUpgradeTargetPizzaDetails(
                                        true,
                                        targetProductItemModal,
                                        tempCrust,
                                        tempSize,
                                        targetProduct.first
                                    )
                                } else {
                                    // Upgrade price is not higher
                                    return PMCoreUpgradeTargetPizzaDetails(
                                        false,
                                        crustId = tempCrust,
                                        sizeId = tempSize,
                                        index = targetProduct.first
                                    )
                                }
                            }
                        }

                        // Size not matched, try to match crust only
                        val tempTargetSize = targetProductItemModal.selectedSizeId
                        targetProductItemModal.selectedCrustId = crust.crustId
                        targetProductItemModal.selectedSizeId = tempTargetSize
                        val uPrice = targetProductItemModal.getTotalPrice(targetProductItemModal)
                        if (isUpgradePriceHigher(
                                uPrice?.toDouble() ?: 0.0,
                                sourceTotalPrice.toDouble(),
                                pizzaGroup,
                                isPMCoreUpgradeWithDiscountExp
                            )
                        ) {
                            // Upgrade price is higher, but size not matched
                            return PMCoreUpgradeTargetPizzaDetails(
                                true,
                                targetProductItemModal,
                                tempCrust,
                                tempTargetSize,
                                targetProduct.first
                            )
                        } else {
                            // Upgrade price is not higher
                            return PMCoreUpgradeTargetPizzaDetails(
                                false,
                                crustId = tempCrust,
                                sizeId = tempTargetSize,
                                index = targetProduct.first
                            )
                        }
                    }
                }

                // Crust not matched, try open design crust
                val openDesignCrust = targetProductItemModal.crust.firstOrNull {
                    it.crustId == "1"
                }
                // No crust "1", or that crust without the source size, shows the target with no
                // price check, no index and no saved selection.
                if (openDesignCrust == null) {
                    // No open design crust option
                    return PMCoreUpgradeTargetPizzaDetails(
                        show = true,
                        targetMenuItem = targetProductItemModal
                    )
                } else {
                    // Try to match the size with open design crust
                    val openDesignCrustSize =
                        openDesignCrust.sizes.firstOrNull { it.sizeId == sourceSizeId }

                    if (openDesignCrustSize == null) {
                        // Size not matched, upgradable with default crust and size
                        return PMCoreUpgradeTargetPizzaDetails(
                            show = true,
                            targetMenuItem = targetProductItemModal
                        )
                    } else {
                        // Both open design crust and size matched
                        val tempCrust = targetProductItemModal.selectedCrustId
                        val tempSize = targetProductItemModal.selectedSizeId

                        // Sets the target to crust "1" with the source size; this path makes no
                        // price comparison.
                        targetProductItemModal.selectedCrustId = openDesignCrust.crustId
                        targetProductItemModal.selectedSizeId = openDesignCrustSize.sizeId

                        return PMCoreUpgradeTargetPizzaDetails(
                            show = true,
                            targetMenuItem = targetProductItemModal,
                            crustId = tempCrust,
                            sizeId = tempSize,
                            index = targetProduct.first
                        )
                    }
                }
            } else {
                // Without a source crust and size the target is priced with its own selection, and
                // only show and the item are returned.
                val upgradePrice = targetProductItemModal.getTotalPrice(targetProductItemModal)
                if (isUpgradePriceHigher(
                        upgradePrice?.toDouble() ?: 0.0,
                        sourceTotalPrice.toDouble(),
                        pizzaGroup,
                        isPMCoreUpgradeWithDiscountExp
                    )
                ) {
                    return PMCoreUpgradeTargetPizzaDetails(true, targetProductItemModal)
                } else {
                    return PMCoreUpgradeTargetPizzaDetails(false)
                }
            }
        } catch (ex: Exception) {
            PMCoreUpgradeTargetPizzaDetails(false)
        }
    }

    /**
     * Stores the guarantee type and ETA, or clears both when the store has no guarantee.
     */
    fun saveStoreTimeDetails(storeResponse: StoreResponse?) {
        if (storeResponse?.timeServiceGuarantee != null) {
            DominosPreferences.getInstance().putString(
                "pref_store_time_distance",
                storeResponse.timeServiceGuarantee?.type ?: ""
            )
            DominosPreferences.getInstance().putString(
                "pref_store_time_est_distance",
                storeResponse.timeServiceGuarantee?.deliveryETA ?: ""
            )
        } else {
            DominosPreferences.getInstance()
                .putString("pref_store_time_distance", "")
            DominosPreferences.getInstance()
                .putString("pref_store_time_est_distance", "")
        }
        // currentCouponCode becomes the event type, else the guarantee type, else "NoSG".
        if (storeResponse?.eventInfo?.eventType != null) {
            MyApplication.getInstance().currentCouponCode = storeResponse.eventInfo?.eventType
        } else if (storeResponse?.timeServiceGuarantee != null) {
            MyApplication.getInstance().currentCouponCode = storeResponse.timeServiceGuarantee?.type
        } else {
            MyApplication.getInstance().currentCouponCode = "NoSG"
        }
        // The overlap event fires only when both an event type and a guarantee type exist.
        if (storeResponse?.eventInfo?.eventType != null && storeResponse.timeServiceGuarantee?.type != null) {

            JFlEvents.getInstance().generalEvents.withEventType(storeResponse.eventInfo?.eventType)
                .withTimeServiceType(storeResponse.timeServiceGuarantee?.type)
                .withOutletName(MyApplication.getInstance().selectedOutletName)
                .fireEventByName("ngh_Rain_Overlap_SG")
        }
    }

    /**
     * Picks the alias for MENU, CART or LOGIN; an empty, "NA" or $-less value, or one without
     * exactly two parts, gives null. "old$new" gives Pair("old", "new"); "a$b$c" gives null.
     */
    fun getBpgPair(screenType: String): Pair<String, String>? {
        return when (screenType) {
            "MENU" -> getMenuExperienceAlias()
            "CART" -> getCartAlias()
            "LOGIN" -> getLoginAlias()
            else -> null
        }
            ?.takeIf { !it.isNullOrEmpty() && !it.equals("NA", true) && it.contains("$") }
            ?.split("$")
            ?.takeIf { it.size == 2 }
            ?.let { Pair(it[0], it[1]) }
    }

    fun isVariantA(): Boolean {
        val xLabsInstance = XLabsImplementation.getInstance()
        val addressRevampVariant = xLabsInstance.addressRevampVariant
        return if (addressRevampVariant == XLabsState.AbTestVariant.VARIANT_A) {
            true
        } else false
    }

    /**
     * showErrorDialog for a confirmation: popupName is the dialog's section name and isCancelable
     * decides whether tapping outside closes it.
     */
    fun showNextGenErrorDialog(
        context: Context,
        title: String?,
        subTitle: String?,
        btnText: String?,
        description: String? = null,
        errorResponseModel: ErrorResponseModel?,
        listener: NextGenErrorDialogFragment.Callback2?,
        isCancelable: Boolean = true,
        screenName: String?,
        popupName: String?,
        tag: String?
    ) {
        // The cast requires a BaseActivity; any other Context throws ClassCastException outside
        // the try.
        if ((context as BaseActivity).isNotFinishing()) {
            try {
                val dialog = NextGenErrorDialogFragment.newInstance(title, subTitle, btnText, description, errorResponseModel, popupName)
                dialog.isCancelable = isCancelable
                dialog.show(context.supportFragmentManager, NextGenErrorDialogFragment.TAG)
                dialog.setCallback(listener)
                MyApplication.getInstance().selectedAddressId = screenName
            } catch (ex: Exception) {
                DominosLog.logError(tag, ex.message)
            }
        }
    }

    /** Widens view's tap area by extraDp on every side (a TouchDelegate on its parent). */
    fun increaseTouchArea(view: View, extraDp: Int) {
        val parent = view.parent as? View ?: return
        // post defers the work until after layout so getHitRect returns real bounds; a parent
        // holds a single TouchDelegate, so a later call for a sibling replaces this one.
        parent.post {
            val extra = Util.dpToPx(extraDp.toFloat(), view.context)
            val area = android.graphics.Rect()
            view.getHitRect(area)
            area.inset(-extra, -extra)
            // area.inset with negative values grows the rectangle by extra pixels on every side.
            parent.touchDelegate = android.view.TouchDelegate(area, view)
        }
    }

    /**
     * A one-message error dialog: the message as its title, one button, on the screen named by
     * screenName. isSuccess marks a success message; this dialog is only shown for failures, so
     * it is shown the same either way.
     */
    fun showErrorDialogMessage(
        context: Context,
        message: String?,
        positiveButtonText: String?,
        errorResponse: ErrorResponseModel?,
        Success: Boolean,
        screenName: String?,
        newActivityClassName: String?
    ) {
        // The message becomes the title, there is no callback, isNoNetwork is false, and
        // newActivityClassName serves as the log tag.
        showErrorDialog(context, message, null, positiveButtonText, null, errorResponse, null, false,
            screenName, null, newActivityClassName)
    }

    /**
     * Like showNextGenErrorDialog but leaves the dialog's cancelable state as the fragment sets
     * it.
     */
    fun showErrorDialog(
        context: Context,
        title: String?,
        subTitle: String?,
        btnText: String?,
        description: String?,
        error: ErrorResponseModel?,
        callback: NextGenErrorDialogFragment.Callback2?,
        isNoNetwork: Boolean,
        prevScreenName: String?,
        sectionName: String?,
        tag: String?
    ) {
        if ((context as BaseActivity).isNotFinishing()) {
            try {
                val errorDescText = NextGenErrorDialogFragment.newInstance(
                    title,
                    subTitle,
                    btnText,
                    description,
                    error,
                    sectionName
                )
                errorDescText.show(
                    context.supportFragmentManager,
                    NextGenErrorDialogFragment.TAG
                )
                errorDescText.setCallback(callback)
                MyApplication.getInstance().selectedAddressId = prevScreenName
            } catch (ex: Exception) {
                DominosLog.logError(tag, ex.message)
            }

            // The offline message is logged even when showing the dialog failed, as long as the
            // activity is not finishing.
            if (isNoNetwork)
                AnalyticsLogger.logOfflineMessage(context as Activity, description)
        }
    }


    /**
     * Starts false and is returned by isNewUserSortingEnabled.
     */
    private var newUserSortingEnabled = false
    /**
     * Returned by isRepeatUserSortingEnabled and changed only through resetRepeatUserSorting.
     */
    private var repeatUserSortingEnabled = true

    /**
     * Sides default to margin12 and top and bottom to 0; top and bottom go on the root view, left
     * and right only on the header.
     */
    fun applyMargins(moduleProps: ModuleProps?, rootView: ViewGroup, headerView: ViewGroup) {
        val context = rootView.context
        val left = when {
            moduleProps?.leftMargin.isNullOrEmpty() ->
                context.resources.getDimensionPixelSize(R.dimen.margin12)
            else -> moduleProps?.leftMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
        }
        val right = when {
            moduleProps?.rightMargin.isNullOrEmpty() ->
                context.resources.getDimensionPixelSize(R.dimen.margin12)
            else -> moduleProps?.rightMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
        }
        val top = moduleProps?.topMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
        val bottom = moduleProps?.bottomMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0

        // Apply to rootView
        (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.topMargin = top
            this.bottomMargin = bottom
        }

        // Apply to headerView
        (headerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.leftMargin = left
            this.rightMargin = right
        }
    }

    /**
     * Same side margins as applyMargins, then the subtitle spacing from applySubtitleLayout;
     * errors are logged.
     */
    fun applyModuleLayout(moduleProps: ModuleProps?, rootView: ViewGroup, headerView: ViewGroup,
         tvTopTitleCenter: CustomTextView, llSubTitleCenterOuter: LinearLayout) {
        try {
            val context = rootView.context
            val left = when {
                moduleProps?.leftMargin.isNullOrEmpty() ->
                    context.resources.getDimensionPixelSize(R.dimen.margin12)
                else -> moduleProps?.leftMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
            }
            val right = when {
                moduleProps?.rightMargin.isNullOrEmpty() ->
                    context.resources.getDimensionPixelSize(R.dimen.margin12)
                else -> moduleProps?.rightMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
            }
            // Without a top border (unset or "0") the top margin is 0; without a bottom border the
            // bottom margin is 0, otherwise bottomMargin or margin16.
            val top = when {
                moduleProps?.topBorder.isNullOrEmpty() || moduleProps?.topBorder.equals("0") ->
                    0
                else -> moduleProps?.topMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
            }
            val bottom = when {
                moduleProps?.bottomBorder.isNullOrEmpty() || moduleProps?.bottomBorder.equals("0") ->
                    0
                else -> when{
                    moduleProps?.bottomMargin.isNullOrEmpty() ->  context.resources.getDimensionPixelSize(R.dimen.margin16)
                    else ->  moduleProps?.bottomMargin?.toFloat()?.let { Util.dpToPx(it, context) } ?: 0
                }
            }

            // Apply to rootView
            (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = top
                this.bottomMargin = bottom
            }

            // Apply to headerView
            (headerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.leftMargin = left
                this.rightMargin = right
            }
            applySubtitleLayout(moduleProps, context, tvTopTitleCenter, llSubTitleCenterOuter)
        }
        catch (ex: Exception) {
            DominosLog.logError("UtilKt", ex.message)
        }
    }

    /**
     * Left-to-right gradient from the three opacity colors as given, else from the three regular
     * colors with alpha bytes prefixed, else no background.
     */
    fun applySubTitleGradient(
        moduleProps: ModuleProps?, subTitleLayout: LinearLayout,
    ) {
        try {
            when {
                !moduleProps?.subTitleGradientOpacityColor1.isNullOrEmpty() && !moduleProps?.subTitleGradientOpacityColor2.isNullOrEmpty() && !moduleProps?.subTitleGradientOpacityColor3.isNullOrEmpty() -> {
                    val color1: Int = Color.parseColor(moduleProps?.subTitleGradientOpacityColor1)
                    val color2: Int = Color.parseColor(moduleProps?.subTitleGradientOpacityColor2)
                    val color3: Int = Color.parseColor(moduleProps?.subTitleGradientOpacityColor3)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(color1, color2, color3)
                    )

                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = 0f
                    subTitleLayout.background = gradientDrawable
                }

                !moduleProps?.subTitleGradientColor1.isNullOrEmpty() && !moduleProps?.subTitleGradientColor2.isNullOrEmpty() && !moduleProps?.subTitleGradientColor3.isNullOrEmpty() -> {

                    // The prefix turns "#RRGGBB" into "#AARRGGBB"; an eight-digit input would no
                    // longer parse.
                    var transBgColor1 = moduleProps?.subTitleGradientColor1?.replace("#", "#FB")
                    var transBgColor2 = moduleProps?.subTitleGradientColor2?.replace("#", "#E6")
                    var transBgColor3 = moduleProps?.subTitleGradientColor3?.replace("#", "#04")

                    val color1: Int = Color.parseColor(transBgColor1)
                    val color2: Int = Color.parseColor(transBgColor2)
                    val color3: Int = Color.parseColor(transBgColor3)
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(color1, color2, color3)
                    )

                    gradientDrawable.shape = GradientDrawable.RECTANGLE
                    gradientDrawable.cornerRadius = 0f
                    subTitleLayout.background = gradientDrawable
                }



                else -> subTitleLayout.background = null
            }
        } catch (ex: Exception) {
            DominosLog.logError("UtilKt", ex.message)
        }
    }

    /**
     * Reads "label on_off" only under the collections variant; "" otherwise or when missing. The
     * variable names contain spaces and must match the experiment exactly.
     */
    fun getCollectionLabelOnOff(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "label on_off").orEmpty()
            else -> return ""
        }
    }



    /**
     * Same lookup for "exclude"; the value is returned as raw text.
     */
    fun getCollectionExclude(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "exclude").orEmpty()
            else -> return ""
        }
    }

    /**
     * Same lookup for "Max Count"; the number stays a string for the caller to parse.
     */
    fun getCollectionMaxCount(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Max Count").orEmpty()
            else -> return ""
        }
    }

    /**
     * Same lookup for "Collection view type".
     */
    fun getCollectionViewType(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Collection view type").orEmpty()
            else -> return ""
        }
    }

    /**
     * Same lookup for "catalog image metadata".
     */
    fun getCollectionCatalogImageMetadata(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "catalog image metadata").orEmpty()
            else -> return ""
        }
    }

    /**
     * Same lookup for "New User Sorting".
     */
    fun getNewUserSortingLabel(): String {

        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "New User Sorting").orEmpty()
            else -> return ""
        }
    }

    /**
     * Same lookup for "Repeat User Sorting".
     */
    fun getRepeatUserSortingLabel(): String {

        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Repeat User Sorting").orEmpty()
            else -> return ""
        }
    }

    fun isNewUserSortingEnabled(): Boolean = newUserSortingEnabled

    fun getPizzaCategoryAndSectionName(key: String): PizzaCategoryAndSectionName? {
        try {
            // Entries come back as LinkedTreeMap, so both lists are read by name; a missing key, a
            // non-map entry, or the empty {} that merging leaves behind makes a cast throw into
            // the empty catch and gives null.
            loadPizzaCategorySectionEvents().takeIf { it.isNotEmpty() }?.get(key)?.let { mapData ->
                val categoryList = (mapData as LinkedTreeMap<*, *>).get("categoryNameList") as ArrayList<String>
                val sectionNameList = (mapData as LinkedTreeMap<*, *>).get("sectionNameList") as ArrayList<String>
                return PizzaCategoryAndSectionName(categoryNameList = categoryList, sectionNameList = sectionNameList)
            }
        } catch (ex: Exception) {

        }
        return null
    }

    fun isVariantB(): Boolean {
        return XLabsImplementation.getInstance().addressRevampVariant == XLabsState.AbTestVariant.VARIANT_B
    }

    /**
     * Both names are nullable; a missing key or a cast failure gives null.
     */
    fun getPizzaUpgradeMediumEvents(key: String): PizzaUpgradeMediumEvents? {
        try {
            getPizzaUpgradeMediumEvents().takeIf { it.isNotEmpty() }?.get(key)?.let { mapData ->
                val categoryName = (mapData as LinkedTreeMap<*, *>).get("categoryName") as String?
                val sectionName = (mapData as LinkedTreeMap<*, *>).get("sectionName") as String?
                return PizzaUpgradeMediumEvents(categoryName = categoryName, sectionName = sectionName)
            }
        } catch (ex: Exception) {

        }
        return null
    }

    fun isRepeatUserSortingEnabled(): Boolean = repeatUserSortingEnabled

    /**
     * Sets the flag that isRepeatUserSortingEnabled reports.
     */
    fun resetRepeatUserSorting(enabled: Boolean) {
        repeatUserSortingEnabled = enabled
    }

    /**
     * Sets the pending flag to "yes" until getPendingFlag reads and resets it.
     */
    fun markSortingApplied() {
        defaultAnswer = "yes"
    }

    /**
     * Treated as expired when any input is missing, the caching time is 0, or the saved call
     * timestamp plus the caching time is not in the future. With timestamp 1000 and caching time
     * 500 it stays valid until currentTimeMillis reaches 1500.
     */
    fun isCohortIdExpired(): Boolean {
        val sharedPreferences = DominosPreferences.getInstance()
        val cohortId = sharedPreferences.getString("pref_cohort_id", "")
        val cohortIdTimestampStr =
            sharedPreferences.getString("pref_cohort_id_call_timestamp", "")
        val savedConfig = Util.loadConfigResponse()

        // A non-numeric caching time makes toLong throw to the caller.
        if (cohortId.isNullOrEmpty() || savedConfig == null || cohortIdTimestampStr.isNullOrEmpty() || savedConfig.dsCrossSellCachingTime.isNullOrEmpty() || savedConfig.dsCrossSellCachingTime?.toLong() == 0.toLong()) return true

        val cohortIdTimeStamp= if (cohortIdTimestampStr != null) {
            cohortIdTimestampStr.toLong()
        } else {
            0L
        }

        // The caching time from the config is added to the saved call timestamp as is
        val expirationTime = cohortIdTimeStamp + savedConfig.dsCrossSellCachingTime.toLong()

        val currentTime = System.currentTimeMillis()

        return if (expirationTime>currentTime){
            false
        } else true
    }

    /**
     * Whether menu lookups read the Room copy of the menu: the NextGen catalog
     * (NewCatalogController.saveMenuItemsInDB, run by the splash screen for such stores) writes
     * Room; MenuORM holds only the older menu screen's copy.
     */
    fun isMenuRoomEnabled(): Boolean = isNxgEnabledForStore()

    /** The config's offer titles with their coupon codes, "Title A@CODE1#Title B@CODE2". */
    fun getOfferCouponTitles(): String? = Util.loadConfigResponse()?.offerCouponTitles

    /**
     * False when there is no config or the flag is unset.
     */
    fun isDeliveryTimeMapEnabled(): Boolean = Util.loadConfigResponse()?.deliveryTimeMapEnabled ?: false

    fun isDeliveryTimeMapVariant(): Boolean = Util.loadConfigResponse()?.deliveryTimeMapVariant ?: false

    /** The delivery time is on the order-type tab, so the separate 20-min banner stays hidden. */
    fun isLabelVisible(): Boolean = isDeliveryTimeMapEnabled() && isDeliveryTimeMapVariant()

    /**
     * False when there is no config or the flag is unset.
     */
    fun isReorderWiseEnabled(): Boolean = Util.loadConfigResponse()?.reorderItemsWiseEnabled ?: false

    /** The store data can be reloaded only once a store is chosen. */
    fun canFetchRuData(): Boolean =
        !DominosPreferences.getInstance().getString("pref_store_id", "").isNullOrEmpty()

    /** The address type stored when the user picked the address ("address_type"). */
    fun getAddressType(): String =
        PrefUtil.getString(MyApplication.getInstance(), "address_type", "").orEmpty()

    /**
     * True when the config has a non-blank cross-sell variant; any error reading the config gives
     * false.
     */
    fun isDsCrossSellEnabled(): Boolean {
        return try {
            Util.loadConfigResponse()?.dsCrossSellVariant?.isNotBlankString() ?: false
        } catch (ex : Exception) {
            false
        }


    }

    /**
     * Loads a Lottie composition from the URL, then sets it on this view, fades it in and sets the
     * repeat count; a null or empty URL does nothing.
     */
    fun LottieAnimationView.playFestiveBannerLottie(
        url: String?,
        repeatCount: Int,
        loopCount: Int?
    ) {
        try {
            if (url.isNullOrEmpty()) {
                return
            }

            // The composition arrives asynchronously, so the listeners below are attached before
            // it is applied.
            val compositionTask: LottieTask<LottieComposition> =
                LottieCompositionFactory.fromUrl(context, url)
            compositionTask.addListener { result ->
                onFestiveLottieComposition(
                    this,
                    this,
                    repeatCount,
                    result
                )
            }
            // Clears every animator listener on the view, including any added elsewhere, so
            // repeated calls do not stack loop counters.
            removeAllAnimatorListeners()
            // Stops the animation once it has repeated loopCount times
            addAnimatorListener(object : AnimatorListenerAdapter() {
                // Counts repeats for this call: with loopCount 2 the second repeat, at the start
                // of the third play, cancels the animation; a null loopCount never cancels.
                private var playedLoops = 0

                override fun onAnimationRepeat(animation: Animator) {
                    playedLoops++
                    if (loopCount != null && playedLoops >= loopCount) {
                        animation.cancel()
                    }
                }
            })
            compositionTask.addFailureListener { result ->
                logLottieFailure(
                    result
                )
            }
        }catch (ex : Exception){
            DominosLog.logError("UtilKt",ex.message)
        }
    }

    /**
     * Full screen width with height = width / aspectRatio, truncated: 1080 px at 1.5 gives 720 px.
     */
    fun setAspectRatioSize(aspectRatio: Float, params: ViewGroup.LayoutParams, ctx: Context) {
        val screenWidth = Util.getScreenSize(ctx).x
        // aspect ratio= width/height
        val layoutHeight = (screenWidth / aspectRatio).toInt()
        params.apply {
            height = layoutHeight
            width = screenWidth
        }
    }

    /**
     * Copies default into eventDefault only where it is still null, so the first call records the
     * original defaults and later calls keep them.
     */
    fun fillEventDefaults(comboDefinition: ComboDefinition?) {
        comboDefinition?.groups?.forEach { group ->
            group?.items?.forEach { item ->
                if (item?.eventDefault == null) item?.eventDefault = item?.default
            }
        }
    }

    /**
     * Only pizzas are touched. A missing crust becomes "1" and a missing default crust copies the
     * selected one; then, if that crust offers the mode's size, it becomes both selected and
     * default.
     */
    fun applyDefaultPizzaSelectionForVariantGroups(finalMenuItem: MenuItemModel) {
        finalMenuItem.takeIf { it.isItemPizza() }?.let {
            when {
                isSavedLocationDisabled() -> {
                    if (StringUtils.isEmpty(it.selectedCrustId)) {
                        it.selectedCrustId = "1"
                        it.defaultselectedCrustId = "1"
                    }
                    if (StringUtils.isEmpty(it.defaultselectedCrustId)) {
                        it.defaultselectedCrustId = it.selectedCrustId
                    }
                    // The return leaves the whole method as soon as size "7" is found; without it
                    // the selection stays as it was.
                    val filterSize = it.getSizeByCrustId(it.selectedCrustId, true)

                    filterSize.forEach { sizeModel ->
                        if (sizeModel.sizeId == "7") {
                            it.selectedSizeId = "7"
                            it.defaultselectedSizeId = "7"
                            return
                        }
                    }
                }

                isRegularOnlyMode() -> {

                    if (StringUtils.isEmpty(it.selectedCrustId)) {
                        it.selectedCrustId = "1"
                        it.defaultselectedCrustId = "1"
                    }
                    if (StringUtils.isEmpty(it.defaultselectedCrustId)) {
                        it.defaultselectedCrustId = it.selectedCrustId
                    }
                    val filterSize = it.getSizeByCrustId(it.selectedCrustId, true)
                    filterSize.forEach { sizeModel ->
                        if (sizeModel.sizeId == "6") {
                            it.selectedSizeId = "6"
                            it.defaultselectedSizeId = "6"
                            return
                        }
                    }
                }
            }
        }
    }


/**
 * Count text for the current scope; counts go through formatRatingCount, so under 50 they are
 * blank and nothing shows.
 */
fun getProductRatingText(product: MenuItemModel?): String {
    if (shouldHideRatingCount()) return ""

    var globalRating = product?.ratings?.gblRtgSub?.let { formatRatingCount(it) } ?: ""
    val storeRating = product?.ratings?.strRtgSub?.let { formatRatingCount(it) } ?: ""
    val cityRating = product?.ratings?.ctRtgSub?.let { formatRatingCount(it) } ?: ""

    return when (getRatingDisplayScope()) {
        "GLOBAL" -> {
            if (globalRating.isNotBlankString()) globalRating else ""
        }

        "STORE" -> {
            if (storeRating.isNotBlankString()) storeRating else ""
        }

        "CITY" -> {
            if (cityRating.isNotBlankString()) cityRating else ""
        }

        "ALL" -> {
            // ALL takes the first non-blank of store, city and global counts.
            globalRating =
                if (storeRating.isNotBlankString()) storeRating
                else if (cityRating.isNotBlankString()) cityRating
                else if (globalRating.isNotBlankString()) globalRating
                else ""
            if (globalRating.isNotBlankString()) globalRating else ""
        }

        else -> ""
    }
}

/**
 * Rounds both prices to whole units half-up, then returns the difference or, for "%", the
 * difference as a percentage of the rounded regular price.
 */
fun  formatDiscount( comboDefinition: ComboDefinition?, type: String): String? {
    val regularPrice =
        BigDecimal(comboDefinition?.price?.regularPrice ?: 0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
    val currentPrice =
        BigDecimal(comboDefinition?.price?.currentPrice ?: 0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
    var discountRaw = regularPrice - currentPrice

    if (type == "%") {
        val regularPriceBase =
            BigDecimal(comboDefinition?.price?.regularPrice ?: 1.0).setScale(0, RoundingMode.HALF_UP).toDouble()
        // Example: regular 499.5 and current 399.4 round to 500 and 399, giving 101, or 20.2 for
        // "%"; a zero discount returns null.
        discountRaw = (discountRaw / regularPriceBase) * 100
    }

    if (discountRaw == 0.0) return null

    return discountRaw.formatWithFractionDigits()
}



/**
 * Preloads into Glide's cache the image of each module in [startIndex, endIndex) with the given
 * viewType; positions past the list are skipped.
 */
fun preloadImages(
    ctx: Context,
    dataSource: ArrayList<HomeViewModule>,
    viewType: Int,
    startIndex: Int,
    endIndex: Int
) {
    var i = startIndex
    try {
        while (i < endIndex) {
            if (i < dataSource.size && dataSource[i].viewType == viewType) {
                val item = dataSource[i].module as MenuItemModel
                // The product image path is preferred over the plain image; a module without
                // either throws here.
                val url = (item.productImageMediaPath ?: item.image)!!
                Glide.with(ctx)
                    .asDrawable()
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
            i++
        }
    } catch (e: Exception) {
        // Preloading stops at the first failure
    }
}

/**
 * Preloads every category image of modules with viewType 103; the cast expects CategoryData and
 * nothing catches a failure.
 */
fun preloadCategoryImages(
    ctx: Context,
    dataSource: ArrayList<HomeViewModule>
) {
    for (item in dataSource) {
        if (item.viewType == 103) {
            val categoryData = item.module as CategoryData
            categoryData.categories?.forEach {
                Glide.with(ctx)
                    .asDrawable()
                    .load(it.imageUrl)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }
    }
}

/**
 * Covers up to ten positions from position, clipped to the list: position 95 in a list of 100
 * preloads 95 to 99.
 */
fun preloadFrom(ctx: Context, dataSource: ArrayList<HomeViewModule>, position: Int, viewType: Int) {
    val f = position + 10
    preloadImages(
        ctx, dataSource, viewType, position,
        if (f >= dataSource.size) dataSource.size else f
    )
}

/**
 * Each scope's rating is truncated to two decimals, mapped through interpolateRating and compared
 * with the experiment threshold.
 */
fun getBestRating(product: MenuItemModel?): Pair<Double?, String> {
    val threshold = getRatingThreshold()

    // A single scope gives null without a rating, -1.0 below the threshold, otherwise the value
    // capped at 5.0; an unknown scope gives (-1.0, "").
    val global = product?.ratings?.global?.truncateToTwoDecimals()?.let { interpolateRating(it) }
    val store = product?.ratings?.store?.truncateToTwoDecimals()?.let  { interpolateRating(it)}
    val city = product?.ratings?.city?.truncateToTwoDecimals()?.let { interpolateRating(it) }

    return when (getRatingDisplayScope()) {
        "GLOBAL" -> {
            when {
                global == null -> Pair(null, "Global")
                global >= threshold -> Pair(if (global < 5.0) global else 5.0, "Global")
                else -> Pair(-1.0, "Global")
            }
        }
        "STORE" -> {
            when {
                store == null -> Pair(null, "Store")
                store >= threshold -> Pair(if (store < 5.0) store else 5.0, "Store")
                else -> Pair(-1.0, "Store")
            }
        }
        "CITY" -> {
            when {
                city == null -> Pair(null, "City")
                city >= threshold -> Pair(if (city < 5.0) city else 5.0, "City")
                else -> Pair(-1.0, "City")
            }
        }
        "ALL" -> {
            // ALL takes the first of store, city and global that passes; with none passing the
            // result is (-1.0, "").
            val (rating, scopeText) = when {
                store != null && store >= threshold -> store to "Store"
                city != null && city >= threshold -> city to "City"
                global != null && global >= threshold -> global to "Global"
                else ->-1.0 to ""
            }
            Pair(if (rating != null && rating < 5.0) rating else 5.0, scopeText)
        }
        else -> Pair(-1.0, "")
    }
}

fun isEnabledFlag(): Boolean {
    return enabledFlag
}

fun isActiveFlag(): Boolean {
    return activeFlag
}

/**
 * True only for the CTA flip variant of the drive CTA experiment.
 */
fun isCtaFlipVariant(): Boolean {
    return XLabsImplementation.getInstance().driveCtaVariant == XLabsState.CtaFlipVariant.CTA_FLIP
}

// Binds the module subtitle (gradient or plain color, placeholders replaced) and the location icon
fun setSubTitle(moduleProps: ModuleProps?, subTitleTextView: TextView, subTitleIcon: AppCompatImageView) {
    try {
        if (!moduleProps?.subTitle.isNullOrEmpty()) {
            // The shader is reset first so a view bound earlier keeps no old gradient.
            subTitleTextView.paint.shader = null
            if (!moduleProps?.subTitleColor1.isNullOrEmpty() && !moduleProps?.subTitleColor2.isNullOrEmpty()) {
                val textSize = subTitleTextView.paint.textSize
                // The gradient runs vertically over one text-size height, color1 at the top and
                // color2 at textSize.
                val gradient = LinearGradient(
                    0f, 0f, 0f, textSize,
                    intArrayOf(
                        Color.parseColor(moduleProps?.subTitleColor1),
                        Color.parseColor(moduleProps?.subTitleColor2)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
                subTitleTextView.paint.shader = gradient
            } else if (!moduleProps?.subTitleColor1.isNullOrEmpty()) {
                subTitleTextView.setTextColor(Color.parseColor(moduleProps?.subTitleColor1))
            }
            // With no stored city the configured default subtitle, or the built-in locality text,
            // replaces the subtitle; with a city, :userName and :locationName are filled in, the
            // city passed through normalizeCityName.
            val city = DominosPreferences.getInstance().getString("pref_top_10_city", "") ?: ""
            val firstName = DominosPreferences.getInstance().getString("pref_first_name", "") ?: ""
            val subTitle = if (city.isEmpty()) {
                if (!moduleProps?.defaultSubtitle.isNullOrEmpty()) {
                    moduleProps?.defaultSubtitle ?: ""
                } else {
                    MyApplication.getInstance().getString(R.string.lbl_in_your_locality)
                }
            } else {
                val locationName = normalizeCityName(city)
                moduleProps?.subTitle!!.replace(":userName", firstName).replace(":locationName", locationName)
            }
            subTitleTextView.text = subTitle
            subTitleTextView.visibility = View.VISIBLE
        } else {
            subTitleTextView.visibility = View.GONE
        }
        if (!moduleProps?.locationIcon.isNullOrEmpty()) {
            Util.loadImageIntoView(moduleProps?.locationIcon, subTitleIcon)
            subTitleIcon.visibility = View.VISIBLE
        } else {
            subTitleIcon.visibility = View.GONE
        }
    } catch (e: Exception) {
        DominosLog.log("UtilKt", e.message)
    }
}

// Binds the module title (gradient or plain color, placeholders replaced)
fun setTitle(moduleProps: ModuleProps?, titleTextView: TextView) {
    try {
        if (!moduleProps?.title.isNullOrEmpty()) {
            titleTextView.paint.shader = null
            if (!moduleProps?.titleColor1.isNullOrEmpty() && !moduleProps?.titleColor2.isNullOrEmpty()) {
                val textSize = titleTextView.paint.textSize
                val gradient = LinearGradient(
                    0f, 0f, 0f, textSize,
                    intArrayOf(
                        Color.parseColor(moduleProps?.titleColor1),
                        Color.parseColor(moduleProps?.titleColor2)
                    ),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
                titleTextView.paint.shader = gradient
            } else if (!moduleProps?.titleColor1.isNullOrEmpty()) {
                titleTextView.setTextColor(Color.parseColor(moduleProps?.titleColor1))
            }
            // Unlike the subtitle, the city goes in as stored, without normalizeCityName, and an
            // empty city leaves an empty location.
            val city = DominosPreferences.getInstance().getString("pref_top_10_city", "") ?: ""
            val firstName = DominosPreferences.getInstance().getString("pref_first_name", "") ?: ""
            titleTextView.text =
                moduleProps?.title!!.replace(":userName", firstName).replace(":locationName", city)
            titleTextView.visibility = View.VISIBLE
        } else {
            titleTextView.visibility = View.GONE
        }
    } catch (e: Exception) {
        DominosLog.log("UtilKt", e.message)
    }
}

// Sizes the icon from the module props in dp, else falls back to the defaults for the icon type
fun setIconSize(ivIcon: ImageView, moduleProps: ModuleProps?, type: String) {
    // Uses the system density, not the view's context: 24 dp at density 3 gives 72 px.
    val density = Resources.getSystem().displayMetrics.density
    if (moduleProps?.iconWidth != null && moduleProps.iconHeight != null) {
        ivIcon.layoutParams.height = (moduleProps.iconHeight?.toInt()!! * density).toInt()
        ivIcon.layoutParams.width = (moduleProps.iconWidth?.toInt()!! * density).toInt()
        return
    }
    // Without configured sizes a left icon is 45 dp square and any other icon 140 by 44 dp.
    if (type == "leftIcon") {
        val size = (45 * density).toInt()
        ivIcon.layoutParams.height = size
        ivIcon.layoutParams.width = size
        return
    }
    ivIcon.layoutParams.height = (44 * density).toInt()
    ivIcon.layoutParams.width = (140 * density).toInt()
}

private var enabledFlag = true
private var activeFlag = false

    private var flag: Boolean = false

    /**
     * Builds one customised model per group's default product, without the saved-selection and
     * disabled-item fallbacks of applyComboSelections, and pairs each with its group's item count.
     * The two lists grow index for index; an exception returns what was built so far.
     */
    fun buildComboMenuItems(
        scope: CoroutineScope,
        comboDefinition: ComboDefinition?,
        productDefinitionArrayList: ArrayList<ProductDefinition>,
        addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition>,
        addOnArrayList: ArrayList<Addon>,
        productAttributes: ArrayList<Attribute>?,
    ): Pair<ArrayList<MenuItemModel>, ArrayList<Int>> {
        var menuItemModels= ArrayList<MenuItemModel>()
        var sectionIds: ArrayList<Int> = ArrayList()
        try {
            // Entries are "skuId$groupUID" of each group's default product
            var sskuids: ArrayList<String> = arrayListOf()
            var groupToProduct: HashMap<String, Group> = HashMap()
            var productDetails: HashMap<String, HashMap<String, Product?>> =
                HashMap()

            comboDefinition?.groups?.let {
                // A group without a default item or default product adds nothing.
                for (group in it.filterNotNull()) {
                    var item: Item? = group?.items?.firstOrNull { it?.default == true }
                    var products: HashMap<String, Product?> = HashMap()
                    item?.products?.let {
                        for (product in it) {
                            var id: String = product?.skuId ?: ""
                            products.put(id, product)
                        }
                    }
                    var default: Product? =
                        item?.products?.firstOrNull { it?.default == true }
                    default?.let {
                        groupToProduct.put(
                            default!!.skuId ?: "",
                            group
                        )
                        sskuids.add(default!!.skuId + "$" + group.groupUID)
                        productDetails.put(
                            default!!.skuId + "$" + group.groupUID,
                            products
                        )
                    }
                }
            }

            // Keys are sku$groupUID, split at the first $.
            for (pair in sskuids) {
                for (productDefinition in productDefinitionArrayList) {
                    for (variant in productDefinition.variants ?: arrayListOf()) {
                        var skuid: String = pair.substring(0, pair.indexOf('$'))
                        var sectionId: String =
                            pair.substring(pair.indexOf('$') + 1, pair.length)
                        if (skuid == variant?.skuId) {
                            val menuItem: MenuItemModel? = createDynamicComboItem(
                                comboDefinition?.skuId ?: "",
                                productDefinition.productMasterUID ?: "",
                                variant.skuId,
                                productDetails[skuid + "$" + sectionId] ?: HashMap(),
                                sectionId,
                                productDefinitionArrayList,
                                addOnGroupDefinitionArrayList,
                                addOnArrayList,
                                productAttributes,
                                false
                            )
                            menuItem?.let {
                                menuItemModels.add(
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        it,
                                        false
                                    )
                                )
                                // groupToProduct is keyed by sku alone, so a product in two groups
                                // reports the item count of the last group.
                                sectionIds.add(
                                    groupToProduct.get(skuid)?.items?.size ?: 0
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(
                "UtilKt",
                e.message
            )
        }
        return Pair(menuItemModels, sectionIds)
    }

    /**
     * True only when dynamic combo is enabled, the call comes from combo customisation and the
     * config's dcCustomizationDisabled is exactly true.
     */
    fun isComboCustomisationAllowed(fromComboCustomisation: Boolean): Boolean {
        var configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val customizationDisabled = configResponse?.dcCustomizationDisabled
        return isDynamicComboEnabled() &&
                (fromComboCustomisation) &&
                customizationDisabled != null &&
                customizationDisabled == true
    }

    /**
     * Looks at the view holder at pos; when it shows a top-10 module, every top-10 module in the
     * list with the same alias has all its product images preloaded.
     */
    fun preloadTop10Images(
        ctx: Context,
        pos: Int,
        binding: NextGenHomeFragmentBinding,
        dataSource: ArrayList<HomeViewModule>
    ) {
        val prevVH = binding.rvHome.findViewHolderForAdapterPosition(pos)
        if (prevVH is Top10ProductsViewHolder) {
            dataSource.forEach {
                // 125 is the view type of the top 10 products module
                if (it.viewType == 125) {
                    val moduleData = it.module as Top10ProductsData
                    // Items without a productImageMediaPath are skipped.
                    if (moduleData.alias == prevVH.productsData.alias && moduleData.menuItems != null) {
                        moduleData.menuItems?.forEach { x ->
                            if (x.productImageMediaPath != null) {
                                Glide.with(ctx)
                                    .asDrawable()
                                    .load(x.productImageMediaPath)
                                    .priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Rebuilds a ComboSelectedData for a parentSku$comboSku$groupUID key; a missing key, a wrongly
     * typed field or a read failure gives null.
     */
    fun getComboSelectedData(key: String): ComboSelectedData? {
        try {
            var pair = getComboSelectedDataMap()
            if (!pair.isEmpty()) {
                // Gson stores the entries as LinkedTreeMap instead of ComboSelectedData
                var comboSelectedData = pair[key] as LinkedTreeMap<String, Any?>?
                if (comboSelectedData != null) {
                    return ComboSelectedData(
                        comboSelectedData["itemId"] as String?,
                        comboSelectedData["comboId"] as String?,
                        comboSelectedData["groupId"] as String?,
                        comboSelectedData["isDefault"] as Boolean?,
                        comboSelectedData["selectedSizeId"] as String?,
                        comboSelectedData["selectedCrustId"] as String?,
                        comboSelectedData["defaultCrustId"] as String?
                    )
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Hands out the next qty entries of the stored section and category lists for an identifier
     * and records how many were used.
     */
    fun computeSectionAndCategoryNames(
        qty: Int,
        sectionNameIdentifier: String,
        itemQuantityUsedMap: HashMap<String, Int>,
        pizzaCategoryAndSectionName: PizzaCategoryAndSectionName?,
    ): Pair<ArrayList<String>, ArrayList<String>> {
        var sectionNameList = ArrayList<String>()
        var categoryNameList = ArrayList<String>()
        // Example: lists of 5 and qty 2 take indexes 0-1 and record 2; the next call with qty 2
        // takes 2-3 and records 4. Indexes past the lists are simply missing.
        if (null == itemQuantityUsedMap[sectionNameIdentifier]) {
            pizzaCategoryAndSectionName?.sectionNameList?.forEachIndexed { index, option ->
                if (index in 0..<qty) sectionNameList.add(
                    option as String
                )
            }
            pizzaCategoryAndSectionName?.categoryNameList?.forEachIndexed { index, category ->
                if (index in 0..<qty) categoryNameList.add(
                    category as String
                )
            }
            itemQuantityUsedMap[sectionNameIdentifier] = qty
        } else {
            val previousQty: Int = itemQuantityUsedMap[sectionNameIdentifier] ?: 0
            pizzaCategoryAndSectionName?.sectionNameList?.forEachIndexed { index, option ->
                if (index >= previousQty && index < previousQty + qty) sectionNameList.add(
                    option as String
                )
            }
            pizzaCategoryAndSectionName?.categoryNameList?.forEachIndexed { index, category ->
                if (index >= previousQty && index < previousQty + qty) categoryNameList.add(
                    category as String
                )
            }
            itemQuantityUsedMap[sectionNameIdentifier] = previousQty + qty
        }
        return Pair(sectionNameList, categoryNameList)
    }

    /**
     * Requires the dynamic combo variant plus a store match; an empty store list means disabled.
     */
    fun isDynamicComboEnabled(): Boolean {
        var isDynamicComboEnabled: Boolean? = null
        var ccs = ArrayList<String>()
        var configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        val dcEnabledStores = configResponse?.dcEnabledStores
        if (!dcEnabledStores.isNullOrEmpty()) {
            if (dcEnabledStores.equals("all", ignoreCase = true)) {
                return XLabsImplementation.getInstance().dynamicComboVariant ==
                        XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO
            }
            dcEnabledStores.split(",").forEach {
                ccs.add(it.lowercase(Locale.ROOT))
            }
            var storeId = PrefUtil.getString(
                MyApplication.getInstance(),
                "pref_store_id",
                StoreConfig.getStoreId()
            )
            // "all" in any case enables every store; otherwise the stored store id, default
            // StoreConfig's id, must equal an untrimmed comma entry, both lowercased.
            if (ccs.isNotEmpty() && ccs.contains(storeId!!.lowercase(Locale.ROOT))) {
                isDynamicComboEnabled = XLabsImplementation.getInstance().dynamicComboVariant ==
                        XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO
            }
        }
        return isDynamicComboEnabled == true
    }

    /**
     * Preloads only the first two product images of each top-10 module that has at least two
     * items; errors are dropped.
     */
    fun preloadTop10ProductImages(ctx: Context, dataSource: ArrayList<HomeViewModule>) {
        try {
            dataSource.forEach {
                // 125 is the view type of the top 10 products module
                if (it.viewType == 125) {
                    val moduleData = it.module as Top10ProductsData
                    moduleData.menuItems?.apply {
                        if (this.size >= 2) {
                            var urls: ArrayList<MenuItemModel> = arrayListOf(
                                this[0],
                                this[1]
                            )
                            urls.forEach { x ->
                                if (x.productImageMediaPath != null) {
                                    Glide.with(ctx)
                                        .asDrawable()
                                        .load(x.productImageMediaPath)
                                        .priority(Priority.IMMEDIATE)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds the appropriate ingredient UI (text or pills) to the given views
     * based on the current XLabs variant and the product's hero toppings.
     */
    fun bindIngredientsOrPills(
        tvIngredient: TextView,
        tvDescription: CustomTextView,
        rv1: RecyclerView,
        rv2: RecyclerView,
        fadingEdgeLayout: FadingEdgeLayout,
        product: MenuItemModel,
        currentScreenName: String,
        sectionPosition: String,
        positionWithinSection: String,
        sectionName: String,
        actionWidgetType: String,
        viewMore: Boolean,
        initialMaxLines: Int,
        clickListener: ((HomePageAction) -> Unit)?,
        searchClickListener: ((SearchNavAction) -> Unit)?
    ) {
        // Read once; the variant decides between text, pills or the plain description.
        val ingredientsVariant = XLabsImplementation.getInstance().ingredientsHomeVariant

        // Helper to refresh visibilities using ViewUtils
        fun showIngredientsText() {
            // Show only the description and hide all ingredient views
            ViewUtils.showView(tvDescription)
            ViewUtils.hide(tvIngredient)
            ViewUtils.hide(rv1)
            ViewUtils.hide(rv2)
            ViewUtils.hide(fadingEdgeLayout)
        }

        // Decide based on main ingredients variant
        if (ingredientsVariant == XLabsState.IngredientsVariant.NGH_INGREDIENTS_TEXT) {
            // Do we have any heroToppings?
            if (!product.heroToppings.isNullOrEmpty()) {
                // Text variant: hero topping names joined with a bullet; when none of the ids are
                // in the cached toppings the description shows instead.
                val heroList = UtilKt.getHeroToppingNames(product)
                val displayText: String? = heroList?.joinToString(" \u2022 ")
                if (!displayText.isNullOrEmpty() && displayText.isNotEmpty()) {
                    tvIngredient.setResizableText(
                        displayText,
                        initialMaxLines,
                        viewMore,
                        product,
                        clickListener,
                        searchClickListener,
                        currentScreenName,
                        sectionPosition,
                        positionWithinSection,
                        sectionName,
                        actionWidgetType,
                        null
                    )

                    ViewUtils.showView(tvIngredient)
                    ViewUtils.hide(tvDescription)
                } else {
                    ViewUtils.showView(tvDescription)
                    ViewUtils.hide(tvIngredient)
                }
                return
            }
        }
        if (ingredientsVariant == XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL) {
            // Do we have any heroToppings?
            if (!product.heroToppings.isNullOrEmpty()) {
                // Pill variant: getToppingNamesByType splits names into two lists, each becoming
                // labels only when non-empty.
                val toppingsDetails: Pair<ArrayList<String>?, ArrayList<String>?>? = UtilKt.getToppingNamesByType(product)
                val toppingsLabels: ArrayList<Pair<String, Int>>? = UtilKt.buildToppingLabels(toppingsDetails?.first)
                val sauceAndCheeseLabels: ArrayList<Pair<String, Int>>? = UtilKt.buildCheeseAndSauceLabels(toppingsDetails?.second)

                // Case 1: Both toppings and sauce+cheese labels exist
                if (!toppingsLabels.isNullOrEmpty() && !sauceAndCheeseLabels.isNullOrEmpty()) {
                    rv1.adapter = NextGenModuleAdapter(toppingsLabels)
                    rv2.adapter = NextGenModuleAdapter(sauceAndCheeseLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.showView(rv1)
                    ViewUtils.showView(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 2: Only toppings present
                else if (!toppingsLabels.isNullOrEmpty()) {
                    rv1.adapter = NextGenModuleAdapter(toppingsLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.showView(rv1)
                    ViewUtils.hide(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 3: Only sauce+cheese present
                else if (!sauceAndCheeseLabels.isNullOrEmpty()) {
                    rv2.adapter = NextGenModuleAdapter(sauceAndCheeseLabels)
                    ViewUtils.showView(fadingEdgeLayout)
                    ViewUtils.hide(rv1)
                    ViewUtils.showView(rv2)
                    ViewUtils.hide(tvDescription)
                }
                // Case 4: No data
                else {
                    ViewUtils.hide(fadingEdgeLayout)
                    ViewUtils.hide(rv1)
                    ViewUtils.hide(rv2)
                    ViewUtils.showView(tvDescription)
                }

                // Fading edges and their 12 dp lengths are set in every pill case, including the
                // one that hides the container.
                fadingEdgeLayout.setFadingEdges(false, true, false, true)
                fadingEdgeLayout.setFadingEdgeLengths(0, dpToPx(12), 0, dpToPx(12))
                return
            }
        }
        // Fallback to the plain description
        showIngredientsText()
    }

    /**
     * Picks the value for the stored user frequency key ("NL" when none is stored) from
     * [prefSequence], a comma-separated list of "key@value" entries. Falls back to the whole
     * string when no entry matches.
     *
     * @return The resolved sequence, or an empty string if it still contains "@" or parsing fails
     */
    fun resolveUserFrequencySequence(prefSequence: String?): String {
        // Example: "new@A|B,nl@C" gives "C" for a user without a stored frequency; for user "old"
        // no entry matches, the whole string still contains "@", and the result is "".
        try {
            var userFrequencyKey = DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
            if (userFrequencyKey.isEmpty()) {
                userFrequencyKey = "NL"
            }
            val sequenceToParse = prefSequence ?: ""
            val userFrequencySequenceToDisplay = sequenceToParse.split(",")
                .firstNotNullOfOrNull {
                    val kv = it.split("@")
                    if (kv.size == 2 && userFrequencyKey == kv.first()) kv.last() else null
                } ?: sequenceToParse //fallback

            return if (userFrequencySequenceToDisplay.contains("@")) {
                ""
            } else {
                userFrequencySequenceToDisplay
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Checks if the dynamic splash is enabled.
     * @return true unless the dynamic splash has been disabled in preferences
     */
    fun isDynamicSplashEnabled(): Boolean {
        return !DominosPreferences.getInstance().getBoolean("pref_is_dynamic_splash_disabled", false)
    }

    /**
     * Returns what setCachedKey last stored, or "" before that.
     */
    fun getCachedStoreTime(): String {
        return cachedKey
    }

    /**
     * Topping lists are sorted inside buildItemKey, so the same item gives the same key whatever
     * order toppings were added.
     */
    fun buildMenuItemKey(menuItem: MenuItemModel, isEdvItem: Boolean): String {
        return buildItemKey(
            menuItem.id,
            menuItem.selectedSizeId,
            menuItem.selectedCrustId,
            menuItem.addToppings,
            menuItem.replaceToppings,
            menuItem.deleteToppings,
            isEdvItem
        )
    }

    /**
     * Builds the key in the same format from an order line, reducing topping objects to their ids.
     */
    fun buildOrderItemKey(orderItems: OrderItems, isEdvItem: Boolean): String {
        return buildItemKeyFromToppings(
            orderItems.product.id ?: "",
            orderItems.size?.id?.toString(),
            orderItems.crust?.id?.toString(),
            orderItems.addTopngs,
            orderItems.repTopngs,
            orderItems.remTopngs,
            isEdvItem
        )
    }

    /**
     * Format is id=…|size=…|crust=…|add=…|replace=…|remove=…|overage=…, each topping list sorted
     * as strings and comma-joined.
     */
    fun buildItemKey(
        skuId: String?,
        crustId: String?,
        sizeId: String?,
        addedToppings: ArrayList<String>?,
        replacedToppings: ArrayList<String>?,
        removedToppings: ArrayList<String>?,
        isEdvItem: Boolean
    ): String {
        // A null list prints "NONE" but an empty list prints "", and string sorting puts "10"
        // before "9". Example: adds [b, a] give "add=a,b".
        fun List<String>?.sortedStr() = this?.sorted()?.joinToString(",") ?: "NONE"
        return buildString {
            append("id=$skuId")
            append("|size=${sizeId ?: "NONE"}")
            append("|crust=${crustId ?: "NONE"}")
            append("|add=${addedToppings.sortedStr()}")
            append("|replace=${replacedToppings.sortedStr()}")
            append("|remove=${removedToppings.sortedStr()}")
            append("|overage=$isEdvItem")
        }
    }

    /**
     * Same format for topping objects; null entries and null ids are dropped before sorting.
     */
    fun buildItemKeyFromToppings(
        skuId: String?,
        crustId: String?,
        sizeId: String?,
        addedToppings: ArrayList<BaseToppings?>?,
        replacedToppings: ArrayList<BaseToppings?>?,
        removedToppings: ArrayList<BaseToppings?>?,
        isEdvItem: Boolean
    ): String {
        fun List<BaseToppings?>?.sortedStr() = this?.mapNotNull { it?.id }?.sorted()?.joinToString(",") ?: "NONE"
        return buildString {
            append("id=$skuId")
            append("|size=${sizeId ?: "NONE"}")
            append("|crust=${crustId ?: "NONE"}")
            append("|add=${addedToppings.sortedStr()}")
            append("|replace=${replacedToppings.sortedStr()}")
            append("|remove=${removedToppings.sortedStr()}")
            append("|overage=$isEdvItem")
        }
    }

    /**
     * The minimum order value comes from the first entry. Zero picks cartTotalZero, a total below
     * the minimum picks cartTotalPreMov, and anything else, negative totals included, picks
     * cartTotalPostMov; each gives null when no entry has that subtype.
     */
    fun findCartTotalBanner(cartTotal: Float, dealOfferData: DealOfferData): BannerWidgetItem? {
        val movValue = if ((dealOfferData.dealOfferDataList?.size ?: 0) >= 1) {
            dealOfferData.dealOfferDataList?.get(0)?.cartMOV ?: 0
        } else {
            0
        }
        return when {
            cartTotal == 0f -> {
                dealOfferData.dealOfferDataList?.find { it.subType == "cartTotalZero" }
            }

            cartTotal > 0f && cartTotal < movValue ->
                dealOfferData.dealOfferDataList?.find { it.subType == "cartTotalPreMov" }

            else ->
                dealOfferData.dealOfferDataList?.find { it.subType == "cartTotalPostMov" }
        }
    }

    /**
     * Checks only the first promo entry; its code must start with "EDV" or "edv", so an "Edv"
     * prefix does not count.
     */
    fun hasEdvPromo(orderItems: OrderItems): Boolean {
        return orderItems.promoPerQty != null &&
                orderItems.promoPerQty.size > 0 &&
                !StringUtils.isEmpty(orderItems.promoPerQty[0].promoCode) &&
                (orderItems.promoPerQty[0].promoCode.startsWith("EDV") || orderItems.promoPerQty[0].promoCode.startsWith(
                    "edv"
                ))
    }


    /**
     * Divides by density: 30 px at density 3 gives 10.0.
     */
    fun pxToDp(px: Int, context: Context): Float {
        return px / context.resources.displayMetrics.density
    }

    /**
     * Tags become spaces, and &nbsp; and &amp; both become a space, so "A&amp;B" reads "A B".
     */
    fun stripHtml(html: String): String {
        var text = html.replace("<(.*?)\\>".toRegex(), " ")
        // Replaces an unclosed tag up to and including the line break that ends it.
        text = text.replace("<(.*?)\\\n".toRegex(), " ")
        // Replaces everything up to the first ">" left after tag removal with a single space.
        text = text.replaceFirst("(.*?)\\>".toRegex(), " ")
        text = text.replace("&nbsp;".toRegex(), " ")
        text = text.replace("&amp;".toRegex(), " ")
        return text
    }

    /**
     * Text containing a span element is returned unchanged so its styling survives; anything else
     * is stripped as in stripHtml.
     */
    fun stripHtmlNxg(html: String): String {
        if (html.contains("<span") && html.contains("</span>")) {
            return html
        }
        var text = html.replace("<(.*?)\\>".toRegex(), " ")
        text = text.replace("<(.*?)\\\n".toRegex(), " ")
        text = text.replaceFirst("(.*?)\\>".toRegex(), " ")
        text = text.replace("&nbsp;".toRegex(), " ")
        text = text.replace("&amp;".toRegex(), " ")
        return text
    }

    /**
     * Collects cached toppings that are hero, added or replacing for the item: types 0 and 1 go in
     * the first list, 2 and 3 in the second, other types are ignored.
     */
    fun getToppingNamesByType(menuItem: MenuItemModel): Pair<ArrayList<String>, ArrayList<String>> {
        val defaultAddedToppings = ArrayList<String>()
        val extraToppings = ArrayList<String>()
        val inStoreToppings = MyApplication.getInstance().toppingMap
        if (inStoreToppings?.data != null) {
            val toppeningServerList = inStoreToppings.data
            for (toppings in toppeningServerList) {
                if (menuItem.heroToppings?.contains(toppings.toppingId) == true ||
                    menuItem.addToppings?.contains(toppings.toppingId) == true ||
                    menuItem.replaceToppings?.contains(toppings.toppingId) == true
                ) {
                    when (toppings.type) {
                        0, 1 -> {
                            defaultAddedToppings.add(toppings.name)
                        }

                        2, 3 -> {
                            extraToppings.add(toppings.name)
                        }
                    }
                }
            }

            // Removed toppings are then taken out of both lists by name, first occurrence only.
            menuItem.deleteToppings?.forEach { id ->
                toppeningServerList.forEach { toppings ->
                    if (toppings.toppingId == id) {
                        defaultAddedToppings.remove(toppings.name)
                        extraToppings.remove(toppings.name)
                    }
                }
            }
        }
        return Pair(defaultAddedToppings, extraToppings)
    }

    /**
     * Pizzas compare the old price with the computed total, other items the original and default
     * prices; a positive difference gives (true, formatPrice of it), e.g. "499" and "399" give
     * (true, "100"), otherwise (false, "0").
     */
    fun getPriceSaving(menuItem: MenuItemModel?): Pair<Boolean, String> {
        if (menuItem?.isItemPizza == true) {
            val mTotalPrice = menuItem.getTotalPrice(menuItem)!!
            val oldPriceOfPizza = menuItem.mOldPriceOfPizza
            if (oldPriceOfPizza > mTotalPrice.toFloat()) {
                val savingAmount =
                    formatPrice(oldPriceOfPizza - mTotalPrice.toDouble())
                if (savingAmount != null) {
                    return Pair(true, savingAmount)
                }
            }
        } else if (menuItem != null && menuItem.originalPrice != null && menuItem.defaultPrice != null) {
            val discountValue = (menuItem.originalPrice?.toDouble() ?: 0.0) - (menuItem.defaultPrice?.toDouble() ?: 0.0)
            if (discountValue > 0) {
                var savingAmount = formatPrice(
                    (menuItem.originalPrice?.toDouble() ?: 0.0) - (menuItem.defaultPrice?.toDouble() ?: 0.0)
                )
                return Pair(true, savingAmount!!)
            }
        }
        return Pair(false, "0")
    }

    /**
     * Returns the stored guarantee type when present, else the full ETA string if the text before
     * "mins" is non-empty: "30 mins" gives "30 mins", while "mins" alone gives "".
     */
    fun getStoreDistance(): String {
        var distance = ""
        val storeTimeDistance = DominosPreferences.getInstance().getString("pref_store_time_distance", "")
        val storeTimeEstDistance = DominosPreferences.getInstance().getString("pref_store_time_est_distance", "")
        var duration = ""
        if (StringUtils.isNotEmpty(storeTimeEstDistance)) {
            duration = storeTimeEstDistance?.substringBefore("mins").toString()
        }
        try {
            if (StringUtils.isNotEmpty(storeTimeDistance)) {
                distance = storeTimeDistance.toString()
            } else if (StringUtils.isNotEmpty(duration)) {
                distance = storeTimeEstDistance.toString()
            }
        } catch (e: Exception) {
        }

        return distance

    }

    /**
     * Digit count of the absolute value via log10: 1700000000 gives 10, 0 gives 1.
     */
    fun Long.countDigits(): Int {
        return if (this == 0L) 1 else Math.log10(Math.abs(this.toDouble())).toInt() + 1
    }

    /**
     * Up to ten digits are read as seconds and multiplied by 1000, longer values as milliseconds;
     * output is a two-digit day and three-letter English month in the device time zone. On error
     * the exception text is returned.
     */
    fun formatDate(epochTime: Long): String {
        return try {
            val format = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            val time = if (epochTime.countDigits() <= 10)
                epochTime * 1000
            else
                epochTime

            format.format(Date(time))
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Screen names are compared exactly and case-sensitively; "Menu" also needs isLocationValid.
     */
    fun isEligibleScreen(fromScreen: String?): Boolean {
        return fromScreen.isNotBlankString() &&
                (fromScreen == "nextgen collection landing screen" || fromScreen == "Combo" ||
                        (fromScreen == "Menu" && isLocationValid()))
    }

    /**
     * Names follow hero-topping order; ids missing from the cache are skipped, and an id listed
     * twice yields its name twice.
     */
    fun getHeroToppingNames(menuItem: MenuItemModel): ArrayList<String> {
        val heroToppingNames = ArrayList<String>()
        val inStoreToppings = MyApplication.getInstance().toppingMap
        if (inStoreToppings?.data != null) {
            val toppeningServerList = inStoreToppings.data
            menuItem.heroToppings?.forEach { id ->
                toppeningServerList.forEach { toppings ->
                    if (id == toppings.toppingId)
                        heroToppingNames.add(toppings.name)
                }
            }
        }
        return heroToppingNames
    }

    /**
     * Seeds day, hour, minute and second counters from the whole-second remainder and hides days
     * when zero, and hours too when both are zero. The timer is returned so the caller can cancel
     * it.
     */
    fun startCountDownTimer(
        currentTime: Long,
        endTime: Long,
        textViewDays: TextView,
        textViewDaysLabel: TextView,
        textViewDaysLabelColon: TextView,
        textViewHours: TextView,
        textViewHoursLabel: TextView,
        textViewHoursLabelColon: TextView,
        textViewMinutes: TextView,
        textViewMinutesLabel: TextView,
        textViewMinutesLabelColon: TextView,
        textViewSeconds: TextView,
        textViewSecondsLabel: TextView,
        context: Context,
        onTimerEnded: (() -> Unit)?
    ): CountDownTimer {
        val timeDiff = endTime - currentTime
        val timeLeft = (timeDiff / 1000) // Convert milliseconds to seconds

        var expiryTime = CartUtil.toExpiryTime(timeLeft)

        var days = expiryTime.days
        var hours = expiryTime.hours
        var minutes = expiryTime.minutes
        var seconds = expiryTime.seconds

        ViewUtils.showView(textViewDays)
        ViewUtils.showView(textViewDaysLabel)
        ViewUtils.showView(textViewDaysLabelColon)
        ViewUtils.showView(textViewHours)
        ViewUtils.showView(textViewHoursLabel)
        ViewUtils.showView(textViewHoursLabelColon)
        ViewUtils.showView(textViewMinutes)
        ViewUtils.showView(textViewMinutesLabel)
        ViewUtils.showView(textViewMinutesLabelColon)
        ViewUtils.showView(textViewSeconds)
        ViewUtils.showView(textViewSecondsLabel)

        if (days > 0) {
            textViewDays.text = formatTwoDigits(days)
            textViewMinutes.text = formatTwoDigits(minutes)
            textViewSeconds.text = formatTwoDigits(seconds)
            textViewHours.text = formatTwoDigits(hours)
        } else {
            ViewUtils.hide(textViewDays)
            ViewUtils.hide(textViewDaysLabel)
            ViewUtils.hide(textViewDaysLabelColon)
            if (hours > 0) {
                textViewHours.text = formatTwoDigits(hours)
                textViewMinutes.text = formatTwoDigits(minutes)
                textViewSeconds.text = formatTwoDigits(seconds)
            } else {
                ViewUtils.hide(textViewHours)
                ViewUtils.hide(textViewHoursLabel)
                ViewUtils.hide(textViewHoursLabelColon)
                textViewMinutes.text = formatTwoDigits(minutes)
                textViewSeconds.text = formatTwoDigits(seconds)
            }
        }

        var countTime: Long = 0
        // Android's CountDownTimer calls onTick right after start, so the first decrement happens
        // at once; each tick borrows like a clock, so 01:00 becomes 00:59, and all counters stay
        // at zero once they reach it.
        val countDownTimer = object : CountDownTimer(timeLeft * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if ((seconds) > 0) {
                    seconds -= 1
                    textViewSeconds.text = formatTwoDigits(seconds)
                } else {
                    seconds = 59
                    textViewSeconds.text = formatTwoDigits(seconds)
                    if ((minutes) > 0) {
                        minutes -= 1
                        textViewMinutes.text = formatTwoDigits(minutes)
                    } else {
                        minutes = 59
                        textViewMinutes.text = formatTwoDigits(minutes)
                        if ((hours) > 0) {
                            hours -= 1
                            textViewHours.text = formatTwoDigits(hours)
                        } else {
                            hours = 23
                            textViewHours.text = formatTwoDigits(hours)
                            if ((days) > 0) {
                                days -= 1
                                textViewDays.text = formatTwoDigits(days)
                            } else {
                                days = 0
                                textViewDays.text = formatTwoDigits(days)
                                minutes = 0
                                textViewMinutes.text = formatTwoDigits(minutes)
                                seconds = 0
                                textViewSeconds.text = formatTwoDigits(seconds)
                                hours = 0
                                textViewHours.text = formatTwoDigits(hours)
                            }
                        }
                    }
                }

            }

            // Shows the deal-expired toast, then calls onTimerEnded when given.
            override fun onFinish() {
                countTime = 0
                seconds = 0
                DialogUtil.showToast(context.resources.getString(R.string.action_deal_expired), context)
                onTimerEnded?.invoke()
            }
        }

        countDownTimer.start()
        return countDownTimer
    }

    /**
     * Reads the cached rules, keeps those active right now and saves their category exclusions;
     * returns whether any category ends up excluded.
     */
    fun checkRulesFromCache(): Boolean {
        try {
            var cacheResult = DominosPreferences.getInstance().getString("pref_rule_api_cache", "")
            if (cacheResult.isNotBlankString()) {
                val arrayListType: Type = object : TypeToken<ArrayList<RuleModel>>() {}.type
                val cacheModel =
                    getGson().fromJson<ArrayList<RuleModel>?>(cacheResult, arrayListType)
                        ?.filter { isRuleActive(it) }?.let { ArrayList(it) }
                // With no active rule the stored exclusion list is left unchanged and false is
                // returned.
                if (!cacheModel.isNullOrEmpty()) {
                    return saveExcludeCategoryList(cacheModel)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(UtilKt::class.java.simpleName, e.message)
        }
        return false
    }

    /**
     * Stores on the NextGen catalog are always valid.
     */
    fun isLocationValid(): Boolean {
        return if (isNxgEnabledForStore()) {
            true
        } else {
            if (isDynamicComboEnabled()) {
                // The category source depends on whether dynamic combo is enabled. "NA" in any
                // case counts as invalid.
                getDynamicComboMenuCategoryNew().isNotBlankString() && !getDynamicComboMenuCategoryNew()
                    .equals("NA", ignoreCase = true)
            } else {
                getMenuCategoryNew().isNotBlankString() && !getMenuCategoryNew()
                    .equals("NA", ignoreCase = true)
            }
        }
    }

    /**
     * Remaining time is rounded down to whole seconds; each tick swaps the subtitle and the timer,
     * and on finish the whole item view is hidden.
     */
    fun startOfferTimer(
        currentTime: Long,
        endTime: Long,
        tvOfferSubTitle: TextView,
        layoutContainerTimer: LinearLayout,
        itemView: View,
        invert: Array<Boolean>
    ): CountDownTimer {
        val timeDiff = endTime - currentTime
        // invert is an array so the caller shares the current phase with the timer.
        val timeLeft = (timeDiff / 1000) * 1000
        val countDownTimer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Alternate between the subtitle and the timer on every tick
                if (invert[0]) {
                    tvOfferSubTitle.visibility = View.VISIBLE
                    layoutContainerTimer.visibility = View.GONE
                } else {
                    tvOfferSubTitle.visibility = View.GONE
                    layoutContainerTimer.visibility = View.VISIBLE
                }
                invert[0] = !invert[0]
            }

            override fun onFinish() {
                itemView.visibility = View.GONE
            }
        }

        countDownTimer.start()
        return countDownTimer
    }

    /**
     * A null input is ignored; each server entry overwrites the same key in the application's map.
     */
    fun mergeAbVariants(mapFromServer: HashMap<String, String>?) {
        if (mapFromServer == null) return

        try {
            // Case: current map is empty or null
            if (MyApplication.getInstance().abVariantsFromServer.isNullOrEmpty()) {
                // When the application map is empty the server map object itself is stored, so
                // later merges write into that object.
                MyApplication.getInstance().abVariantsFromServer = mapFromServer
                return
            }

            for ((key, value) in mapFromServer) {
                MyApplication.getInstance().abVariantsFromServer[key] = value
            }

        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so it returns true.
     */
    fun Context.isContactPermissionGranted(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @return 0 -> No Location Permission
     *         1 -> Only Approximate Location Permission
     *         2 -> Only Precise Location Permission
     *         3 -> All Location Permission
     **/
    fun Context.isLocationPermissionGranted(): Int {
        val fineLocationPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseLocationPermissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return if (fineLocationPermissionGranted && coarseLocationPermissionGranted)
            3
        else if (fineLocationPermissionGranted)
            2
        else if (coarseLocationPermissionGranted)
            1
        else
            0
    }

    /**
     * Before API 33 there is no runtime notification permission, so the app's notification setting
     * is checked instead.
     */
    fun Context.isNotificationPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        else
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Delivery gives "D"; otherwise the stored order_type gives "DINEIN", "P" or "CURB".
     */
    fun getDeliveryTypeCode(): String {
        try {
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false)) {
                return "D"
            } else if (StringUtils.isNotEmpty(PrefUtil.getString(MyApplication.getInstance(), "order_type", ""))) {
                val deliveryType: DeliveryType = DeliveryType.valueOf(
                    PrefUtil.getString(
                        MyApplication.getInstance(),
                        "order_type", ""
                    )
                )
                return when (deliveryType) {
                    DeliveryType.DINEIN -> "DINEIN"
                    DeliveryType.P -> "P"
                    DeliveryType.CURBSIDE -> "CURB"
                }
            } else {
                // With no stored order type, or one that is not a DeliveryType, delivery is
                // written back, isUpdateAvailable is cleared and "D" returned.
                PrefUtil.setBoolean(MyApplication.getInstance(), "pref_is_delivery", true)
                MyApplication.getInstance().isUpdateAvailable = false
                return "D"
            }
        } catch (ex: Exception) {
            DominosLog.logError(UtilKt::class.java.simpleName, ex.message)
            PrefUtil.setBoolean(MyApplication.getInstance(), "pref_is_delivery", true)
            MyApplication.getInstance().isUpdateAvailable = false
            return "D"
        }
    }

    /**
     * Same mapping without the write-back; an unknown stored order_type makes valueOf throw to the
     * caller.
     */
    fun getDeliveryCode(): String {
        if (PrefUtil.getBoolean2(MyApplication.getInstance().applicationContext, "pref_is_delivery", false)) {
            return "D"
        } else if (StringUtils.isNotEmpty(PrefUtil.getString(MyApplication.getInstance().applicationContext, "order_type", ""))
        ) {
            val deliveryType: DeliveryType = DeliveryType.valueOf(
                PrefUtil.getString(MyApplication.getInstance().applicationContext, "order_type", "")
            )
            return when (deliveryType) {
                DeliveryType.DINEIN -> "DINEIN"
                DeliveryType.P -> "P"
                DeliveryType.CURBSIDE -> "CURB"
            }
        } else {
            return "D"
        }
    }

    /**
     * True when any item is non-veg (productType 1) or has a non-veg topping added; an empty list
     * gives false.
     */
    fun hasNonVegItems(menuItem: ArrayList<MenuItemModel>): Boolean {
        menuItem.forEach {
            if (it.productType == 1)
                return true
            if (it.isNonVegToppingAdded)
                return true
        }
        return false
    }

    /**
     * Adds the decoration only when the list has none, so repeated binds do not stack spacing, and
     * a list with some other decoration gets no grid spacing.
     */
    fun addGridSpacing(
        rv: RecyclerView,
        spanCount: Int,
        horizontalSpacing: Int,
        verticalSpacing: Int,
        includeEdge: Boolean) {
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    horizontalSpacing,
                    verticalSpacing,
                    includeEdge
                )
            )
        }
    }

    fun removeItemDecorations(rv: RecyclerView) {
        // Remove from the end so the remaining indices stay valid
        for (i in rv.itemDecorationCount - 1 downTo 0) rv.removeItemDecorationAt(i)
    }

    /**
     * Kotlin's lowercase() uses the root locale, so the result does not depend on the device
     * language.
     */
    fun getDeviceManufacturer(): String {
        try {
            return Build.MANUFACTURER.lowercase()
        } catch (error: Exception) {
            Util.logCrash(error)
        }
        return ""
    }

    /**
     * Checks only the GPS provider; network location alone reads as false, and any error gives
     * false.
     */
    fun isGpsEnabled(): Boolean {
        return try {
            val manager = MyApplication.getInstance()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            false
        }

    }

    /**
     * Zeroes only the vertical margins, in place; the horizontal ones stay.
     */
    fun resetMargins(layoutParams: ViewGroup.LayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
    }

    /**
     * Requires the NextGen flag, the NextGen store flag and a non-delivery order, each read with
     * default false.
     */
    @JvmStatic
    fun isNxgEnabledForStore(): Boolean {
        return getBoolean(PREF_IS_NXG) && !getBoolean(PREF_IS_DELIVERY) && getBoolean(PREF_IS_NXG_STORE)
    }

    private const val PREF_IS_NXG = "pref_is_nxg"
    private const val PREF_IS_DELIVERY = "pref_is_delivery"
    private const val PREF_IS_NXG_STORE = "pref_is_nxg_store"

    private fun getBoolean(key: String): Boolean = DominosPreferences.getInstance().getBoolean(key, false)

  /**
   * Every unset margin is 0 here, unlike the other margin helpers, which default the sides to
   * margin12.
   */
  fun applyModuleMargins(moduleProps: ModuleProps?, rootView: ViewGroup) {
    val context = rootView.context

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


  /**
   * A missing value reads as "default"; after upper-casing, "IP" gives "ip", "GPS", "AUTO_GPS" and
   * "" give "gps", and anything else "default".
   */
  fun getDiscoverySource(): String {
    val storedDiscoverySource =
        DominosPreferences.getInstance().getString("discovery_source_value", "default")

    return when (storedDiscoverySource?.uppercase()) {
      "IP" -> "ip"
      "GPS", "AUTO_GPS", "" -> "gps"
      else -> "default"
    }
  }

  // Builds the combo identifier from the order's sku and its sorted child items.
  fun getSectionNameIdentifierDC(orderItems: OrderItems): String {
    // Sorting and trimming change the order's own childItems: the list is reordered by sku and
    // each sku loses everything from its first '#'. Example: combo C1 with children P2#x and P1
    // gives "C1$" plus the keys of P1 then P2, each ending in "dyn_combo".
    try {
      var modifiedKey = "${orderItems.skuId}$"
      if (orderItems.childItems.size > 1) {
        orderItems.childItems.sortBy { it.skuId }
      }
      for (childItem in orderItems.childItems) {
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

  /**
   * Rewrites the stored map to hold only keys of the given cart lines, so entries for lines no
   * longer in the cart are dropped; keys without a stored entry are not added.
   */
  fun savePizzaCategorySections(cartItemModelList: List<Pair<CartItemModel, Boolean>>) {
    try {
      val pizzaCategoryEvents = loadPizzaCategorySectionEvents()
      val modifiedPizzaCategoryEvents = HashMap<String, PizzaCategoryAndSectionName>()


      for (i in cartItemModelList) {
        val key =
            if (i.first.checksum.contains("dyn_combo")) {
              i.first.checksum
            } else {
              UtilKt.buildMenuItemKey(i.first.menuItemModel, i.second)
            }

        // Combo lines are keyed by their checksum, other lines by the menu-item key with the
        // line's EDV flag.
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

      val modifiedJsonString = Gson().toJson(modifiedPizzaCategoryEvents)
      (DominosPreferences.getInstance())
          .putString("pref_pizza_category_section_events", modifiedJsonString)
    } catch (e: Exception) {
      DominosLog.logError("UtilKt", e.message)
    }
  }

  /**
   * Side margins default to margin12 and the top to 0.
   */
  fun applyHeaderMargins(
    moduleProps: ModuleProps?,
    rootView: ViewGroup,
    headerView: ViewGroup,
    isStickyHeader: Boolean,
    isBeforeSticky: Boolean

  ) {
    val context = rootView.context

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
      // An unset bottom margin is margin12 for a sticky header or the one just before it, margin30
      // otherwise.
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
  /**
   * Below 1000 m the distance is shown in meters, otherwise in km.
   */
  fun getDistanceLabel(distance: Double, isShowAddressView: Boolean): CharSequence {
    val formattedDistance = if (distance >= 1000) {
      formatDistanceKm(distance)
    } else {
      formatDistanceInMeters(distance)
    }
    val distanceDefaultText = MyApplication.getInstance().applicationContext.getString(R.string.your_location_is_away_from_your_current_location)
    val distanceDefaultShortText = MyApplication.getInstance().applicationContext.getString(R.string.this_address_is_away_from_your_current_location)
    val distanceDynamicText =
        MyApplication.getInstance().applicationContext.getString( R.string.distance_with_away, formattedDistance)
    // replace substitutes every letter x in the resource text; the address view bolds only the
    // distance, the other layout bolds the dynamic "away" phrase.
    val dynamicShortText = distanceDefaultShortText.replace("x", formattedDistance)
    val distanceText = if(isShowAddressView) dynamicShortText else distanceDefaultText.replace("x",formattedDistance)

      val distanceExtract = if(!isShowAddressView) distanceDynamicText else formattedDistance
      return StringExtensions.boldSubstring(distanceText , distanceExtract)

  }

  // Builds the combo identifier from the combo sku and its sorted menu items.
  fun getSectionNameIdentifierDC(comboSkuId: String?, menuArray: ArrayList<MenuItemModel>): String {
    // The list is sorted in place, and the clone iterated below is shallow, so the caller's items
    // also lose everything from the first "$" in their ids.
    try {
      var modifiedKey = "$comboSkuId$"
      if (menuArray.size > 1) {
        menuArray.sortBy { it.id }
      }
      // Each item adds its key from Util.buildItemKey with the "dyn_combo" suffix after the
      // "comboSku$" prefix.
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
  /**
   * Removes only the last comma: "a,b," gives "a,b" and "a,b" gives "ab".
   */
  fun removeLastComma(input: String): String {
    if (input.isEmpty()) return input

    val commaIndex = input.lastIndexOf(',')
    return if (commaIndex != -1) {
      input.substring(0, commaIndex) + input.substring(commaIndex + 1)
    } else {
      input
    }
  }
  /**
   * Reads dynamicComboCategory only under the dynamic combo variant; "" otherwise or when missing.
   */
  fun getDynamicComboCategory(): String {
    val dynamicComboVariant = XLabsImplementation.getInstance().dynamicComboVariant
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

  /**
   * Sorts the passed topping lists in place, so the callers' lists change order too.
   */
  fun buildItemKeyFromParts(
    skuId: String?,
    crustId: String?,
    sizeId: String?,
    addedToppings: ArrayList<String>?,
    replacedToppings: ArrayList<String>?,
    removedToppings: ArrayList<String>?,
    isEdvItem: Boolean
  ): String {
    val keys = ArrayList<String>()
    keys.add(skuId ?: "")
    keys.add(sizeId ?: "")
    keys.add(crustId ?: "")

    if (addedToppings != null && addedToppings.size > 0) {
      // Example: sku P1, size 7, crust 3 and adds [5, 2] give "P1,7,3,a:,2,5,:"; an EDV item ends
      // with ",edv".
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
    if (isEdvItem) {
      keys.add("edv")
    }

    return TextUtils.join(",", keys)
  }

  /**
   * NA and CONTROL count as the control group.
   */
  fun isControlGroup(): Boolean {
    val xLabs = XLabsImplementation.getInstance()
    return when (xLabs.homeVariant) {
      XLabsState.HomeVariant.NA -> true
      XLabsState.HomeVariant.CONTROL -> true
      else -> false
    }
  }

  /**
   * Removes only the last plus, like removeLastComma.
   */
  fun removeLastPlus(input: String): String {
    if (input.isEmpty()) return input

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
      // The previous key's lists are appended to the current key's stored lists, or copied into a
      // new entry, and the whole map is written back.
      val previousItemKey = buildMenuItemKey(previousItem, isEdvItem)
      val currentItemKey = buildMenuItemKey(currentItem, isEdvItem)
      val previousItemCategoryAndSectionName =
          getPizzaCategoryAndSectionName(previousItemKey)

      val pizzaCategoryEvents = loadPizzaCategorySectionEvents()
      // Any() serializes as {}, which getPizzaCategoryAndSectionName then reads as no entry.
      pizzaCategoryEvents[previousItemKey] = Any()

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

  /**
   * Uses the application's resources; sides default to margin12, bottom to margin16, top to 0, all
   * set in place with setMargins.
   */
  fun applyViewMargins(
    moduleProps: ModuleProps?,
    view: View
  ) {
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

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty()) {
      context.resources.getDimensionPixelSize(R.dimen.margin16)
    } else {
      moduleProps?.bottomMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0
    }

    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {

      setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

    }
  }

fun isLegacyFlowEnabled(): Boolean {
    return false
}

/**
 * Sides default to margin5, bottom to margin16, top to 0.
 */
fun applyModuleMargins(moduleProps: ModuleProps?, view: View) {
    val context =
        MyApplication.getInstance()
    var leftMargin =
        if (moduleProps?.leftMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin5)
        else Util.dpToPx(moduleProps?.leftMargin!!.toFloat(), context)

    var rightMargin =
        if (moduleProps?.rightMargin.isNullOrEmpty())
            context.resources.getDimensionPixelSize(R.dimen.margin5)
        else Util.dpToPx(moduleProps?.rightMargin!!.toFloat(), context)

    val topMargin = moduleProps?.topMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin16) else
        Util.dpToPx(moduleProps?.bottomMargin!!.toFloat(), context)

    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
}

fun getDynamicComboMenuCategoryNew(): String {
    var menuLabelName = ""
    if (XLabsImplementation.getInstance().dynamicComboVariant == XLabsState.DynamicComboVariant.NGH_DYNAMIC_COMBO) {
        menuLabelName =
            XLabsImplementation.getInstance().getVariableValue(
                "Dynamic_combo_experiment",
                "dynamicComboMenuCategoryNew"
            ) ?: ""
    }
    return menuLabelName
}

/**
 * Only a value above zero counts as saved, so a location with both coordinates zero or negative
 * falls back to the IP pair.
 */
fun getSavedLatLng(): Pair<Double, Double> {
    var lat = PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0)
    var long = PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0)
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

/**
 * An empty string reads back as an empty map in loadPizzaCategorySectionEvents.
 */
fun clearPizzaCategorySectionEvents() {
    DominosPreferences.getInstance().putString("pref_pizza_category_section_events", "")
}

/**
 * Null or empty data clears the cache to "", which checkRulesFromCache treats as no rules.
 */
fun saveRuleApiCache(data: ArrayList<RuleModel>?) {
    if (data == null || data.isEmpty()) {
        DominosPreferences.getInstance().putString("pref_rule_api_cache", "")
    } else {
        val dataString = Gson().toJson(data)
        DominosPreferences.getInstance().putString("pref_rule_api_cache", dataString)
    }
}

/**
 * Removes one category and one section from the key's lists; when the exact name is absent the
 * last entry is removed instead.
 */
fun removePizzaCategorySection(id: String, categoryName: String, sectionName: String) {
    try {
        val database = loadPizzaCategorySectionEvents()
        if (database[id] != null) {
            val product = database[id] as LinkedTreeMap<*, *>
            val categories = product["categoryNameList"] as ArrayList<String>
            val sections = product["sectionNameList"] as ArrayList<String>
            if (categories.contains(categoryName)) {
                categories.remove(categoryName)
            } else {
                // removeLast throws on an empty list, so the catch logs it and the map is not
                // written.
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

/**
 * Same merge as mergePizzaCategorySections, keyed by checksums instead of menu items.
 */
fun migratePizzaCategorySection(oldChecksum: String, newCheckSum: String) {
    try {
        val categoryAndSection = getPizzaCategoryAndSectionName(oldChecksum)
        val database = loadPizzaCategorySectionEvents()
        database[oldChecksum] = Any()

        if (database[newCheckSum] != null) {
            val product = database[newCheckSum] as LinkedTreeMap<*, *>
            val categories = product["categoryNameList"] as ArrayList<String>
            val sections = product["sectionNameList"] as ArrayList<String>
            categoryAndSection?.categoryNameList?.let {
                for (category in it) {
                    categories.add(category)
                }
            }
            categoryAndSection?.sectionNameList?.let {
                for (section in it) {
                    sections.add(section)
                }
            }
        } else {
            val categories = ArrayList<String>()
            val sections = ArrayList<String>()
            categoryAndSection?.categoryNameList?.let {
                for (category in it) {
                    categories.add(category)
                }
            }
            categoryAndSection?.sectionNameList?.let {
                for (section in it) {
                    sections.add(section)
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

/**
 * Top and bottom go on the root view (top 0, bottom margin16 when unset) and sides on the header
 * (margin12 when unset).
 */
fun applyRootAndHeaderMargins(moduleProps: ModuleProps?, rootView: ViewGroup, headerView: ViewGroup) {
    val context =
        rootView.context
    val topMargin = moduleProps?.topMargin?.let { Util.dpToPx(it.toFloat(), context) } ?: 0

    val bottomMargin = if (moduleProps?.bottomMargin.isNullOrEmpty())
        context.resources.getDimensionPixelSize(R.dimen.margin16) else
        Util.dpToPx(moduleProps?.bottomMargin!!.toFloat(), context)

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

/**
 * Styles text around the first occurrence of path: a small size before it, a large bold or black
 * face on it, and the small size after it. Fonts are loaded from assets on each call.
 */
fun applyPriceSpans(
    context: Context,
    spannable: Spannable,
    path: String,
    isOfferText: Boolean,
    showFlatPrice: Boolean
): Spannable {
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
        // Example: "Rs 499 only" with path "499" styles "Rs" (0 to 2), "499" (3 to 6) and "only"
        // (7 on), leaving the spaces on either side of the price unstyled.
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
        if ((index + path.length) > index) {
            spannable.setSpan(
                TypefaceStyleSpan("", if (!isOfferText) typeFaceRobotoBold else typeFaceRobotoBlack),
                index, index + path.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(AbsoluteSizeSpan(ds), index, index + path.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(MarginLineHeightSpan(0, if (isOfferText) 5 else 0), index, index + path.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The text after the price starts one character past it, skipping the separator.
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

/**
 * Delivery gives OpenSheet, pickup RetrySheet, dine-in CloseSheet, curbside ShowError; a missing
 * or unknown order type also gives OpenSheet.
 */
fun getDeliveryState(): SheetAction {
    if (DominosPreferences.getInstance().getBoolean("pref_is_delivery", false)) {
        return SheetAction.OpenSheet
    }
    return try {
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

/**
 * True for either regular-size mode of the medium upgrade experiment.
 */
fun isRegularOnlyMode(): Boolean {
    return XLabsImplementation.getInstance().mediumUpgradeVariant ==
            XLabsState.CustomisationRegularVariant.ADD_OPEN_CUSTOMISATION_REGULAR
            || XLabsImplementation.getInstance().mediumUpgradeVariant ==
            XLabsState.CustomisationRegularVariant.DEFAULT_REGULAR_ONLY
}

/**
 * Zeroes only the horizontal margins, in place.
 */
fun resetRecyclerMargins(rv: RecyclerView) {
    val params = rv.layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = 0
    params.rightMargin = 0
}

/**
 * Configured sides and bottom are reduced by 6 dp before conversion, so "16" gives 10 dp; defaults
 * are margin8 for sides and margin12 for bottom, and the top has no inset.
 */
fun applyInsetModuleMargins(moduleProps: ModuleProps?, view: View) {
    val context = MyApplication.getInstance()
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

/**
 * Replaces each {:key#} with the value for key in the stored loyalty response's boostWeek map, or
 * with "" when absent: "Earn {:points#}" with points "50" gives "Earn 50". A parse error returns
 * the message unchanged.
 */
fun replaceLoyaltyPlaceholders(message: String): String {
    try {
        val storedResponse = DominosPreferences.getInstance().getString("pref_user_loyalty_response", "")
        val boostWeekData = gson.fromJson(storedResponse, PotpEnrollResponse::class.java)

        // The lazy group captures the key between "{:" and "#}".
        val regex = Regex("""\{:(.*?)#\}""")

        return regex.replace(message) { matchResult ->
            val key = matchResult.groupValues[1]  // captures the keyword
            boostWeekData?.boostWeek?.get(key) ?: ""
        }
    } catch (e: Exception) {
        DominosLog.logError("UtilKt", e.message)
        return message
    }
}


    private var cachedValue: String? = null


    /**
     * Returns the service type label for the current delivery state:
     * - SheetAction.OpenSheet   -> "Delivery"
     * - SheetAction.CloseSheet  -> "Dine-In"
     * - SheetAction.ShowError   -> "Drive-N-Pick"
     * - SheetAction.RetrySheet  -> "Takeaway"
     */
    fun getServiceTypeLabel(): String {
        // The when has no else, so a new SheetAction needs a label here before this compiles.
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
        // The same value replaces every placeholder whatever its key; appendReplacement treats $
        // and \ in it specially, and a null value prints "null".
        val pattern = Pattern.compile("\\{:(.*?)#\\}")
        val matcher = pattern.matcher(text)
        val buffer = StringBuffer()
        while (matcher.find()) {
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
        // An unknown type selects the default alias, and nothing changes when it is already
        // active.
        val currentClassName = getActiveLauncherAlias(context)
        val newClassName = getLauncherAliasForType(apiResponse)
        if (currentClassName != newClassName) {
            switchLauncherAlias(context, currentClassName, newClassName)
        }
    }

    /**
     * The suffix depends on the exact base URL string; any other base URL gives the bare key.
     */
    fun getJflCmsKey(): String {
        val base = "jflcms"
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

    /**
     * An unparseable color throws IllegalArgumentException to the caller.
     */
    fun parseColorOrDefault(context: Context, modulePropsColor: String?, @ColorRes defaultColor: Int): Int {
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
        // Empty configured values allow everything; order type comes from getDeliveryCode, so its
        // list holds D, P, DINEIN or CURB.
        val variant = XLabsImplementation.getInstance().menuBottomSheetVariant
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
        // The user check also passes for a logged-out user when the list names the not-logged-in
        // frequency; the channel check also passes for "all".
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
        // Ids are not trimmed, so "A, B" looks for " B", and an id listed twice adds its combo
        // twice.
        if (StringExtensions.isNotBlankString(moduleProps?.sortingComboSet) && !comboDefinition.isNullOrEmpty()) {
            val ids: List<String>? = moduleProps?.sortingComboSet?.split(",")
            val matched = ArrayList<ComboDefinition>()
            ids?.forEach { id ->
                comboDefinition.firstOrNull { it.skuId == id }?.let { matched.add(it) }
            }
            comboDefinition?.forEach { combo ->
                if (ids == null || combo.skuId !in ids) {
                    matched.add(combo)
                }
            }
            return matched
        }
        return comboDefinition
    }

    fun isAddOpenCustomisationRegular(): Boolean {
        return XLabsImplementation.getInstance().mediumUpgradeVariant ==
                XLabsState.CustomisationRegularVariant.ADD_OPEN_CUSTOMISATION_REGULAR
    }

    /**
     * Reads the whole coach-mark map, sets one entry and writes the map back.
     */
    fun saveComboCoachMarkState(coachMarkNumber: String, shown: Boolean) {
        val comboCoachMarks = getComboCoachMarks()
        comboCoachMarks[coachMarkNumber] = shown
        val json = Gson().toJson(comboCoachMarks)
        DominosPreferences.getInstance().putString("pref_combo_coach_mark", json)
    }

    /**
     * A module without experiments JSON is always visible; otherwise it is visible when any listed
     * experiment passes.
     */
    fun checkModuleExperimentsVisibility(data: ModuleProps?): Boolean {
        val moduleExperimentsJson = data?.experiments
        if (moduleExperimentsJson.isNullOrEmpty()) return true
        val requiredExperiments: ArrayList<Experiments?>? =
            Gson().fromJson(moduleExperimentsJson, object : TypeToken<ArrayList<Experiments?>>() {}.type)
        return requiredExperiments?.any { experiment ->
            val key = experiment?.key
            // An experiment passes when it is enabled and the user's variation id, or "NA" without
            // one, matches one of its trimmed variations ignoring case; no variations list matches
            // any id. {key X, variations "A, B"} with variation "b" passes.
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
        val flag = defaultAnswer
        defaultAnswer = "no"
        return flag
    }


    /**
     * Under 50 gives "". 250 gives "200+", 1250 "1.2K+", 3000 "3K+", 12345 "12.3K+", 2500000
     * "2.5M+"; values between ranges such as 99.5 give "". The default locale may print a comma,
     * which the ".0K" check then does not see.
     */
    fun formatRatingCount(productRatingCount: Double): String {
        return when (productRatingCount) {
            in 50.0..99.0 -> productRatingCount.toInt().toString()
            in 100.0..999.0 -> (floor(productRatingCount / 100).toInt() * 100).toString() + "+"
            in 1000.0..9999.0 -> {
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

    /**
     * Before saving, every entry whose key matches id after the first "$", the same combo and
     * group, is rewritten with isDefault false, so at most one item per group stays default.
     */
    fun saveComboSelectedData(id: String?, comboSelectedData: ComboSelectedData) {
        if (id == null) return
        val comboSelectedDataMap = getComboSelectedDataMap()
        val storedMap: Map<String, Any?> = comboSelectedDataMap
        for (key in comboSelectedDataMap.keys) {
            // Ids are compared on the part after their first '$'
            val idSuffix = id.substring(id.indexOf('$') + 1)
            // Example: saving "P2$C1$G1" compares suffix "C1$G1" and clears isDefault on
            // "P1$C1$G1".
            val keySuffix = key.substring(key.indexOf('$') + 1)
            if (keySuffix == idSuffix) {
                // Entries read back through Gson are LinkedTreeMaps
                val savedData = storedMap[key] as LinkedTreeMap<String, Any?>?
                if (savedData != null) {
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
        comboSelectedDataMap[id] = comboSelectedData
        val json = Gson().toJson(comboSelectedDataMap)
        DominosPreferences.getInstance().putString("pref_combo_selected_data", json)
    }

    fun clearReorderItemwiseData() {
        PrefUtil.removePreference(MyApplication.getInstance().applicationContext, "pref_ngm_reorder_itemwise_data")
    }

    /**
     * Saves exclusions from every given rule, without the active-date check of
     * checkRulesFromCache.
     */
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
        // Returns the first cached topping whose name or id equals the argument ignoring case;
        // errors are logged and give null.
        try {
            val allToppings = MyApplication.getInstance().toppingMap.data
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
     * Only BaseResponseModel responses are handled: their analytics map is sent as a user property
     * and merged into the application's variant map.
     */
    fun <T> trackAnalyticsResponse(response: T) {
        try {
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

    /**
     * Upper-cases each word's first letter and lower-cases the rest: "hELLO wORLD" gives "Hello
     * World"; runs of spaces collapse to one.
     */
    fun toTitleCase(text: String): String {

        val words1 = ArrayList<String>()
        if (!text.contains(" ")) {
            words1.add(text)
        } else {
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

        return list.toString().trim()
    }

    /**
     * Appends one category and one section to the key's lists, creating the entry when missing; an
     * existing entry's lists belong to the map read back, so the additions are serialized with it.
     */
    fun savePizzaCategorySection(id: String, categoryName: String, sectionName: String) {
        try {
            val pizzaCategoryAndSectionNameMap = loadPizzaCategorySectionEvents()
            if (pizzaCategoryAndSectionNameMap[id] != null) {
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


    /**
     * Joins the names of the item's default toppings with the added toppings text, all separated
     * by ", "; nothing gives "".
     */
    fun getToppingsSummary(menuItem: MenuItemModel): String {
        val removeToppingNames =
            Util.toppingIdsToNames(menuItem.defaultToppings) ?: arrayListOf()
        val addToppingsText = getAddToppingsText(menuItem)
        if (StringExtensions.isNotBlankString(addToppingsText)) {
            val addToppingsList = addToppingsText?.split(", ").orEmpty()
            return (removeToppingNames + addToppingsList).joinToString(", ")
        } else {
            return if (removeToppingNames.isNotEmpty()) {
                removeToppingNames.joinToString(", ")
            } else ""
        }
    }

    /**
     * Reads the whole map, sets one entry and writes it back; malformed stored JSON throws to the
     * caller.
     */
    fun savePizzaUpgradeMediumEvent(id: String, pizzaUpgradeMediumEvents: PizzaUpgradeMediumEvents) {
        val pizzaUpgradeMediumEventsMap = getPizzaUpgradeMediumEvents()
        pizzaUpgradeMediumEventsMap[id] = pizzaUpgradeMediumEvents
        val json = Gson().toJson(pizzaUpgradeMediumEventsMap)
        DominosPreferences.getInstance().putString("pref_pizza_upgrade_medium_events", json)
    }

    /**
     * Names from Util.getFilteredToppingNames come before those from Util.getToppingNames; null
     * when both are empty.
     */
    fun getAddToppingsText(menuItem: MenuItemModel): String? {
        val paidToppings = Util.getFilteredToppingNames(menuItem.addToppings) ?: ArrayList()
        val freeToppings = Util.getToppingNames(menuItem.addToppings) ?: ArrayList()
        val allToppings = paidToppings + freeToppings
        if (allToppings.isNotEmpty()) {
            return allToppings.joinToString(", ")
        } else {
            return null
        }
    }

    /**
     * Entries read back are LinkedTreeMaps despite the declared value type; getComboSelectedData
     * and saveComboSelectedData convert them.
     */
    fun getComboSelectedDataMap() : HashMap<String, ComboSelectedData?> {
        val comboCoachMarksString =
            DominosPreferences.getInstance().getString("pref_combo_selected_data", "")
        return if(StringExtensions.isNotBlankString(comboCoachMarksString)) {
            Gson().fromJson(comboCoachMarksString, HashMap::class.java) as HashMap<String, ComboSelectedData?>
        } else {
            HashMap()
        }
    }

    /**
     * The config's link when non-blank, otherwise a built-in fallback address.
     */
    fun getTncLink() : String {
        val config = Util.getCachedConfigResponse(MyApplication.getInstance())
        return if (config != null && StringExtensions.isNotBlankString(config.tnclink)) config.tnclink
        else "https://tnc.shop.example/"
    }

    // ---------------------------------------------------------------------------------------
    // The helpers above in the forms the screens call them.
    // ---------------------------------------------------------------------------------------

    @JvmStatic
    fun formatPrice(price: Float): String = formatPrice(price.toDouble())

    @JvmName("formatPriceOf")
    fun Double.formatPrice(): String = formatPrice(this)

    /**
     * Both overloads give the same text as formatPrice.
     */
    fun formatAmount(price: Double): String = formatPrice(price)

    fun formatAmount(price: Float): String = formatPrice(price)

    /**
     * The non-EDV key of the item.
     */
    fun buildItemKey(menuItem: MenuItemModel): String = buildMenuItemKey(menuItem, false)

    /** dp in pixels for the given context's screen density. */
    @JvmName("dpToPxOf")
    fun Int.dpToPx(): Int = dpToPx(this)

    /**
     * Unlike dpToPx(Int), this returns the unrounded Float for the given context's density.
     */
    fun dpToPx(dpValue: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), context.resources.displayMetrics)

    /**
     * Extension form of setIconSize for the receiver view.
     */
    fun ImageView.bindIconSize(moduleProps: ModuleProps?, type: String) = setIconSize(this, moduleProps, type)

    /** The combo's saving in whole rupees; null when it has none. */
    fun getComboDiscountValue(comboDefinition: ComboDefinition?): String? = formatDiscount(comboDefinition, "")

    /** Drops the comma left after the last of a list of names, e.g. "a,b," gives "a,b". */
    fun String.removeFirstComma(): String = removeLastComma(this)

    /** Drops the plus left after the last of a list of names. */
    fun String.removeFirstPlus(): String = removeLastPlus(this)

    @JvmName("removeFirstCommaIn")
    fun removeFirstComma(input: String): String = removeLastComma(input)

    @JvmName("removeFirstPlusIn")
    fun removeFirstPlus(input: String): String = removeLastPlus(input)

    // The helpers under the other names screens call them by.

    fun getCmsKey(): String = getJflCmsKey()

    /**
     * A null value is passed to getTranslated as is.
     */
    fun getTranslatedString(value: String?): String = value.getTranslated()

    /**
     * Both names store the same coach-mark state.
     */
    fun setCoachMarkShown(coachMarkNumber: String, shown: Boolean) = saveComboCoachMarkState(coachMarkNumber, shown)

    fun saveBooleanPreference(coachMarkNumber: String, shown: Boolean) = saveComboCoachMarkState(coachMarkNumber, shown)

    /**
     * Forwards to the public buildOrderItemKey overload with the EDV flag.
     */
    fun buildEdvOrderItemKey(orderItems: OrderItems, isEdvItem: Boolean): String = buildOrderItemKey(orderItems, isEdvItem)

    fun saveItemSection(id: String, categoryName: String, sectionName: String) =
        savePizzaCategorySection(id, categoryName, sectionName)

    /**
     * "%" gives the percentage and any other type the amount.
     */
    fun getComboPercentDiscount(comboDefinition: ComboDefinition?, type: String): String? = formatDiscount(comboDefinition, type)

    /**
     * Same defaults as applyDefaultPizzaSelectionForVariantGroups.
     */
    fun applyDefaultPizzaSelection(finalMenuItem: MenuItemModel) = applyDefaultPizzaSelectionForVariantGroups(finalMenuItem)

    fun isCtaFlipEnabled(): Boolean = isCtaFlipVariant()

    /**
     * Reads and resets the pending flag.
     */
    fun consumePendingFlag(): String = getPendingFlag()

    /**
     * Both defaults to isPreviouslyOrdered false, which leaves out previously_ordered tags.
     */
    fun getProductTag(
        productSkuId: String, tagArr: ArrayList<ProductTagsResponse>, placementPosition: String, isPreviouslyOrdered: Boolean = false
    ): ProductTagsResponse? = getNextGenProductTag(productSkuId, tagArr, placementPosition, isPreviouslyOrdered)

    fun resolveProductTag(
        productSkuId: String, tagArr: ArrayList<ProductTagsResponse>, placementPosition: String, isPreviouslyOrdered: Boolean = false
    ): ProductTagsResponse? = getNextGenProductTag(productSkuId, tagArr, placementPosition, isPreviouslyOrdered)

    /**
     * These properties recompute from the experiment on each read.
     */
    val collectionMaxCount: String
        @JvmName("collectionMaxCount") get() = getCollectionMaxCount()

    val dynamicComboMenuCategory: String
        @JvmName("dynamicComboMenuCategory") get() = getDynamicComboMenuCategory()

    val dynamicComboMenuCategoryNew: String
        @JvmName("dynamicComboMenuCategoryNew") get() = getDynamicComboMenuCategoryNew()

    /**
     * Forwards to isDynamicComboEnabled.
     */
    fun isEnableDynamicCombo(): Boolean = isDynamicComboEnabled()

    fun getExcludedCategoryIds(): ArrayList<String> = getExcludedCategoryList()

    fun getExcludedCategories(): ArrayList<String> = getExcludedCategoryList()

    fun navigateToBenefitsPage(action: HomePageAction.NavToBenefitsPage, context: Context?) = navToBenefitsPage(action, context)

    fun openBenefitsPage(action: HomePageAction.NavToBenefitsPage, context: Context?) = navToBenefitsPage(action, context)

    /**
     * Both forward to the application-density dpToPx.
     */
    fun toPx(dpValue: Int): Int = dpToPx(dpValue)

    fun convertDpToPixel(dpValue: Int): Int = dpToPx(dpValue)

    /**
     * Same parsing as getBpgPair.
     */
    fun getBpgPageData(screenType: String): Pair<String, String>? = getBpgPair(screenType)

    /**
     * Same result as getBestRating.
     */
    fun getProductRating(product: MenuItemModel?): Pair<Double?, String> = getBestRating(product)

    fun getPizzaRatingText(product: MenuItemModel?): String = getProductRatingText(product)

    fun getRatingsEnabled(): Boolean = isNghRatingsVariant()

    /**
     * Same result as describeToppingChanges, including the isChecked side effect.
     */
    fun getToppingText(menuItem: MenuItemModel, ctx: Context): Pair<SpannableStringBuilder, Boolean> =
        describeToppingChanges(menuItem, ctx)

    fun getAddedToppingsText(menuItem: MenuItemModel): String? = getAddToppingsText(menuItem)

    /**
     * True only for the NGH_BPG variant.
     */
    fun isBpgEnabled(): Boolean = XLabsImplementation.getInstance().bpgVariant == XLabsState.NghBpgVariant.NGH_BPG

    // The OTP timer screens follow the Disable_OTP_resend_on_back experiment: its variants 1 to 6
    // run the server's resend timer, which keeps running when the user goes back.
    fun isOtpTimerEnabled(): Boolean = isVwoVariantOneToSix()

    fun isResendTimerEnabled(): Boolean = isVwoVariantOneToSix()

    fun isResendTimerPersistent(): Boolean = isVwoVariantOneToSix()

    fun isNewOtpFlowEnabled(): Boolean = isVwoVariantOneToSix()

    // The timer flow asks the V4 OTP endpoint, whose answer carries the resend timer.
    fun shouldUseMobileOtpUrl(): Boolean = isVwoVariantOneToSix()

    /**
     * Same check as isNxgEnabledForStore.
     */
    @JvmStatic
    fun isNewCatalogEnabled(): Boolean = isNxgEnabledForStore()

    fun getCatalogCategory(): String? = getNxgCategory()

    /**
     * Same check as shouldShowForUser.
     */
    fun isMenuPopupEnabled(): Boolean = shouldShowForUser()

    // The control group lands on the menu screen, everyone else on the home screen.
    fun isNextGenMenuEnabled(): Boolean = isControlGroup()

    /**
     * True only for the collections variant.
     */
    fun isCollectionsEnabled(): Boolean =
        XLabsImplementation.getInstance().collectionsVariant == XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT

    /**
     * Returns the stored guarantee type or ETA text.
     */
    fun getDeliveryTimeEstimate(): String = getStoreDistance()

    /**
     * Forwards to getDeliveryTypeCode, including its write-back for missing order types.
     */
    fun getDeliveryType(): String = getDeliveryTypeCode()

    /**
     * from is inclusive and to exclusive.
     */
    fun preloadImageRange(ctx: Context, dataSource: ArrayList<HomeViewModule>, viewType: Int, from: Int, to: Int) =
        preloadImages(ctx, dataSource, viewType, from, to)

    fun loadImage(url: String?, imageView: ImageView?) = loadImageIntoView(url, imageView)

    fun fromHtml(text: String?): Spanned = toSpannedHtml(text)

    // Pizzas default to size 7 and to size 6 under the same flags applyDefaultPizzaSelectionForVariantGroups reads.
    fun isDefaultSizeSevenEnabled(): Boolean = isSavedLocationDisabled()

    fun isSizeSevenDefaultEnabled(): Boolean = isSavedLocationDisabled()

    fun isDefaultSizeSixEnabled(): Boolean = isRegularOnlyMode()

    fun isSizeSixDefaultEnabled(): Boolean = isRegularOnlyMode()

    fun isCategoryExclusionEnabled(): Boolean = isLegacyMode()

    /**
     * Same key as buildItemKey(menuItem).
     */
    fun localizeFormat(menuItem: MenuItemModel): String = buildMenuItemKey(menuItem, false)

    fun getItemVariantString(menuItem: MenuItemModel, isEdvItem: Boolean): String = buildMenuItemKey(menuItem, isEdvItem)

    /** The item's shown tags for analytics: Pair(tag names, their placements), each "a,b"; null with none. */
    fun getProductTagLists(menuItem: MenuItemModel): Pair<String, String>? =
        listOfNotNull(menuItem.topLeftTag, menuItem.topRightTag, menuItem.bottomLeftTag).takeIf { it.isNotEmpty() }
            ?.let { tags -> Pair(tags.joinToString(",") { it.tagName.orEmpty() }, tags.joinToString(",") { it.placement.orEmpty() }) }

    /** The user's order-frequency segment saved from the profile, sent with an item's events. */
    fun getOrderFrequency(menuItem: MenuItemModel): String? =
        DominosPreferences.getInstance().getString("pref_user_frequency", "")

    /** With the cart emptied, drops the tip choice and optional charges kept for it (as CartRepository.clearCartState). */
    fun resetCartState() = listOf("selected_tip_amount", "auto_Tip_Checked", "optional_charges_pref")
        .forEach { PrefUtil.remove2(MyApplication.getInstance(), it) }

    /** The item's variant as the analytics events name it: its key, as for the cart line. */
    fun getItemVariant(menuItem: MenuItemModel): String = getItemVariantString(menuItem, false)

    /** The chosen size and crust, "Medium | Hand Tossed"; null when neither is chosen. */
    fun getItemVariantText(menuItem: MenuItemModel): String? =
        listOfNotNull(menuItem.getSelectedSizeName(menuItem.selectedSizeId), menuItem.getSelectedCrutName(menuItem.selectedCrustId))
            .filter { it.isNotEmpty() }.joinToString(" | ").ifEmpty { null }

    /** Reports an edited item: its variant before (itemVariantText) and after (itemVariant). */
    fun trackItemUpdateEvent(oldItem: MenuItemModel?, newItem: MenuItemModel, isEdvItem: Boolean) {
        // itemVariantText carries the old key and itemVariant the new one; a null old item sends
        // null.
        JFlEvents.getInstance().getGeneralEvents()
            .setProductId(newItem.id)
            .setItemVariantText(oldItem?.let { getItemVariantString(it, isEdvItem) })
            .setItemVariant(getItemVariantString(newItem, isEdvItem))
            .fireEventByName("Item Updated")
    }

    /**
     * Adding a cart line appends its category and section to the stored lists.
     */
    fun trackCartValueAdded(id: String, categoryName: String, sectionName: String) =
        savePizzaCategorySection(id, categoryName, sectionName)

    /**
     * Removing a cart line drops one category and section from the stored lists.
     */
    fun trackCartValueRemoved(id: String, categoryName: String, sectionName: String) =
        removePizzaCategorySection(id, categoryName, sectionName)

    @JvmName("replacePlaceholdersOf")
    fun String.replacePlaceholders(value: Any?): String = replacePlaceholders(this, value)

    /**
     * Uses the stored loyalty response at call time.
     */
    @JvmName("replaceLoyaltyPlaceholdersOf")
    fun String.replaceLoyaltyPlaceholders(): String = replaceLoyaltyPlaceholders(this)
}
