package com.Bralenor.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.RuleModel
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UtilKt {
    private var cachedKey: String = ""
    private var cachedFcmToken: String? = null

    fun getCachedStoreTime(): String {
        return cachedKey
    }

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

    fun buildOrderItemKey(orderItems: OrderItems, isEdvItem: Boolean): String {
        return buildItemKey2(
            orderItems.product.id ?: "",
            orderItems.size?.id?.toString(),
            orderItems.crust?.id?.toString(),
            orderItems.addTopngs,
            orderItems.repTopngs,
            orderItems.remTopngs,
            isEdvItem
        )
    }

    fun buildItemKey(
        skuId: String?,
        crustId: String?,
        sizeId: String?,
        addedToppings: ArrayList<String>?,
        replacedToppings: ArrayList<String>?,
        removedToppings: ArrayList<String>?,
        isEdvItem: Boolean
    ): String {
        // Sorting makes the key independent of topping order. A null list gives "NONE" but an
        // empty list gives "", so the two produce different keys.
        fun List<String>?.sortedStr() = this?.sorted()?.joinToString(",") ?: "NONE"
        return buildString {
            // Example: id=P1|size=NONE|crust=C2|add=T1,T3|replace=NONE|remove=|overage=false.
            append("id=$skuId")
            append("|size=${sizeId ?: "NONE"}")
            append("|crust=${crustId ?: "NONE"}")
            append("|add=${addedToppings.sortedStr()}")
            append("|replace=${replacedToppings.sortedStr()}")
            append("|remove=${removedToppings.sortedStr()}")
            append("|overage=$isEdvItem")
        }
    }

    fun buildItemKey2(
        skuId: String?,
        crustId: String?,
        sizeId: String?,
        addedToppings: ArrayList<BaseToppings?>?,
        replacedToppings: ArrayList<BaseToppings?>?,
        removedToppings: ArrayList<BaseToppings?>?,
        isEdvItem: Boolean
    ): String {
        // Null toppings and toppings without an id are dropped before sorting.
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

    fun findCartTotalBanner(cartTotal: Float, dealOfferData: DealOfferData): BannerWidgetItem? {
        // Only the first entry's cartMOV is used as the threshold. A missing list gives 0.
        val movValue = if ((dealOfferData.dealOfferDataList?.size ?: 0) >= 1) {
            dealOfferData.dealOfferDataList?.get(0)?.cartMOV ?: 0
        } else {
            0
        }
        // Zero total picks the zero banner. A total strictly between 0 and the MOV picks pre-MOV,
        // e.g. 150 with MOV 199. Everything else, including negative totals, picks post-MOV.
        // Returns null when no entry has the subtype.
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

    fun hasEdvPromo(orderItems: OrderItems): Boolean {
        // Only the first promoPerQty entry is checked, and only the "EDV" and "edv" prefixes
        // match.
        return orderItems.promoPerQty != null &&
                orderItems.promoPerQty.size > 0 &&
                !StringUtils.isEmpty(orderItems.promoPerQty[0].promoCode) &&
                (orderItems.promoPerQty[0].promoCode.startsWith("EDV") || orderItems.promoPerQty[0].promoCode.startsWith(
                    "edv"
                ))
    }


    fun pxToDp(px: Int, context: Context): Float {
        // Example: 100 px at density 2.0 gives 50 dp.
        return px / context.resources.displayMetrics.density
    }

    fun stripHtml(html: String): String {
        // Strips tags non-greedily, e.g. "<b>Hi</b>" becomes " Hi ".
        var str = html.replace("<(.*?)\\>".toRegex(), " ")
        // Removes a tag left open up to the end of its line.
        str = str.replace("<(.*?)\\\n".toRegex(), " ")
        // Drops everything up to and including the first leftover '>', once only.
        str = str.replaceFirst("(.*?)\\>".toRegex(), " ")
        str = str.replace("&nbsp;".toRegex(), " ")
        str = str.replace("&amp;".toRegex(), " ")
        return str
    }

    fun stripHtmlNxg(html: String): String {
        // Text carrying span markup is returned untouched, so its styling survives.
        if (html.contains("<span") && html.contains("</span>")) {
            return html
        }
        var str = html.replace("<(.*?)\\>".toRegex(), " ")
        str = str.replace("<(.*?)\\\n".toRegex(), " ")
        str = str.replaceFirst("(.*?)\\>".toRegex(), " ")
        str = str.replace("&nbsp;".toRegex(), " ")
        str = str.replace("&amp;".toRegex(), " ")
        return str
    }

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
                    // Types 0 and 1 count as default toppings and types 2 and 3 as extras. Any
                    // other type is ignored.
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

            // Deletions run after collection and remove by name, one occurrence per list.
            menuItem.deleteToppings?.forEach { id ->
                toppeningServerList.forEach { toppings ->
                    if (toppings.toppingId == id) {
                        defaultAddedToppings.remove(toppings.name)
                        extraToppings.remove(toppings.name)
                    }
                }
            }
        }
        // Both lists are empty when the topping map has no data.
        return Pair(defaultAddedToppings, extraToppings)
    }

    fun getPriceSaving(menuItem: MenuItemModel?): Pair<Boolean, String> {
        if (menuItem?.isItemPizza == true) {
            // Assumes getTotalPrice is non-null for pizzas. A null throws here.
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
            // Example: original 299 and default 249 give a saving formatted from 50.
            val discountValue = (menuItem.originalPrice?.toDouble() ?: 0.0) - (menuItem.defaultPrice?.toDouble() ?: 0.0)
            if (discountValue > 0) {
                var savingAmount = formatPrice(
                    (menuItem.originalPrice?.toDouble() ?: 0.0) - (menuItem.defaultPrice?.toDouble() ?: 0.0)
                )
                return Pair(true, savingAmount!!)
            }
        }
        // Returned whenever there is no positive saving.
        return Pair(false, "0")
    }

    fun getStoreDistance(): String {
        var distance = ""
        val storeTimeDistance = DominosPreferences.getInstance7().getString("pref_store_time_distance", "")
        val storeTimeEstDistance = DominosPreferences.getInstance7().getString("pref_store_time_est_distance", "")
        var duration = ""
        if (StringUtils.isNotEmpty(storeTimeEstDistance)) {
            // substringBefore returns the whole string when "mins" is absent.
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

    fun Long.countDigits(): Int {
        // Zero counts as one digit. The sign is ignored.
        return if (this == 0L) 1 else Math.log10(Math.abs(this.toDouble())).toInt() + 1
    }

    fun formatDate(epochTime: Long): String {
        return try {
            val format = SimpleDateFormat("dd MMM", Locale.ENGLISH)
            // A value of 10 digits or fewer is taken as seconds and scaled to milliseconds. A
            // 13-digit value is used as is.
            val time = if (epochTime.countDigits() <= 10)
                epochTime * 1000
            else
                epochTime

            format.format(Date(time))
        } catch (e: Exception) {
            // On failure the exception text is returned in place of a date.
            e.toString()
        }
    }

    fun isEligibleScreen(fromScreen: String?): Boolean {
        // Matches are exact and case-sensitive. "Menu" also requires a valid location.
        return fromScreen.isNotBlankString() &&
                (fromScreen == "nextgen collection landing screen" || fromScreen == "Combo" ||
                        (fromScreen == "Menu" && isLocationValid()))
    }

    fun getHeroToppingNames(menuItem: MenuItemModel): ArrayList<String> {
        val heroToppingNames = ArrayList<String>()
        val inStoreToppings = MyApplication.getInstance().toppingMap
        if (inStoreToppings?.data != null) {
            val toppeningServerList = inStoreToppings.data
            // Names follow heroToppings order. An id found twice in the topping map adds its name
            // twice.
            menuItem.heroToppings?.forEach { id ->
                toppeningServerList.forEach { toppings ->
                    if (id == toppings.toppingId)
                        heroToppingNames.add(toppings.name)
                }
            }
        }
        return heroToppingNames
    }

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

        // Days are shown only while days > 0, and hours only while days or hours are non-zero.
        // Fields hidden here stay hidden for the rest of the countdown.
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
        // The timer length is timeLeft truncated to whole seconds, e.g. a 90,500 ms gap gives 90
        // s. Each tick borrows down the chain seconds, minutes, hours, days, instead of reading
        // millisUntilFinished, so the fields must start from the same timeLeft.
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

            override fun onFinish() {
                countTime = 0
                seconds = 0
                ToastUtils.showGlassToast(context, context.resources.getString(R.string.action_deal_expired))
                onTimerEnded?.invoke()
            }
        }

        countDownTimer.start()
        // Returned so the caller can cancel it, e.g. when the view is recycled.
        return countDownTimer
    }

    fun checkRulesFromCache(): Boolean {
        try {
            var cacheResult = DominosPreferences.getInstance7().getString("pref_rule_api_cache", "")
            if (cacheResult.isNotBlankString()) {
                val arrayListType: Type = object : TypeToken<ArrayList<RuleModel>>() {}.type
                val cacheModel =
                    getGson().fromJson<ArrayList<RuleModel>?>(cacheResult, arrayListType)
                        ?.filter { isRuleApplicable(it) }?.let { ArrayList(it) }
                // False is returned for a blank cache, a parse error, or when no cached rule is
                // applicable.
                if (!cacheModel.isNullOrEmpty()) {
                    return saveExcludeCategoryList(cacheModel)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(UtilKt::class.java.simpleName, e.message)
        }
        return false
    }

    fun isLocationValid(): Boolean {
        // NXG stores skip the category check.
        return if (isNxgEnabledForStore()) {
            true
        } else {
            if (hasDeliveryAddress()) {
                // The category source depends on whether a delivery address exists. "NA" in any
                // case counts as invalid.
                getDynamicComboMenuCategory2().isNotBlankString() && !getDynamicComboMenuCategory2()
                    .equals("NA", ignoreCase = true)
            } else {
                getMenuCategoryNew().isNotBlankString() && !getMenuCategoryNew()
                    .equals("NA", ignoreCase = true)
            }
        }
    }

    fun startOfferTimer(
        currentTime: Long,
        endTime: Long,
        tvOfferSubTitle: TextView,
        layoutContainerTimer: LinearLayout,
        itemView: View,
        invert: Array<Boolean>
    ): CountDownTimer {
        val timeDiff = endTime - currentTime
        // Rounds the gap down to a whole second in milliseconds, e.g. 4,750 ms gives 4,000 ms.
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
                // The flag lives in the caller's array, so the alternation continues from the same
                // state across calls that share it.
                invert[0] = !invert[0]
            }

            override fun onFinish() {
                itemView.visibility = View.GONE
            }
        }

        countDownTimer.start()
        return countDownTimer
    }

    fun mergeAbVariants(mapFromServer: HashMap<String, String>?) {
        if (mapFromServer == null) return

        try {
            // Case: current map is empty or null
            if (MyApplication.getInstance().abVariantsFromServer.isNullOrEmpty()) {
                // The server map is assigned, not copied, so later merges write into the caller's
                // map.
                MyApplication.getInstance().abVariantsFromServer = mapFromServer
                return
            }

            // Server values overwrite existing keys. Keys the server does not send are kept.
            for ((key, value) in mapFromServer) {
                MyApplication.getInstance().abVariantsFromServer[key] = value
            }

        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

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
        // Fine without coarse returns 2, not 3.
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

    fun Context.isNotificationPermissionGranted(): Boolean {
        // Below API 33 there is no runtime notification permission, so the app-level setting
        // decides.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        else
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    fun getDeliveryTypeCode(): String {
        try {
            if (PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false)) {
                return "D"
            } else if (StringUtils.isNotEmpty(PrefUtil.getString(MyApplication.getInstance(), "order_type", ""))) {
                // valueOf needs the exact enum name. Any other stored value throws, and the catch
                // below resets the order to delivery.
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
                // An empty order type is treated as delivery, and that choice is persisted.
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

    fun getDeliveryCode(): String {
        if (PrefUtil.getBoolean2(MyApplication.getInstance().applicationContext, "pref_is_delivery", false)) {
            return "D"
        } else if (StringUtils.isNotEmpty(PrefUtil.getString(MyApplication.getInstance().applicationContext, "order_type", ""))
        ) {
            // Unlike getDeliveryTypeCode, an unknown order_type throws to the caller here and
            // nothing is persisted.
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

    fun hasNonVegItems(menuItem: ArrayList<MenuItemModel>): Boolean {
        menuItem.forEach {
            // productType 1 counts as non-veg. An empty list gives false.
            if (it.productType == 1)
                return true
            if (it.isNonVegToppingAdded)
                return true
        }
        return false
    }

    fun addGridSpacing(
        rv: RecyclerView,
        spanCount: Int,
        horizontalSpacing: Int,
        verticalSpacing: Int,
        includeEdge: Boolean) {
        // A decoration is added only when the list has none, so repeated binds don't stack
        // spacing. Any existing decoration also blocks it.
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

    fun getDeviceManufacturer(): String {
        try {
            return Build.MANUFACTURER.lowercase()
        } catch (error: Exception) {
            Util.logCrash(error)
        }
        return ""
    }

    fun isGpsEnabled(): Boolean {
        return try {
            val manager = MyApplication.getInstance()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            false
        }

    }

    fun resetMargins(layoutParams: ViewGroup.LayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
    }

    @JvmStatic
    fun isNxgEnabledForStore(): Boolean {
        // All three must hold: NXG on, NXG store, and not delivery.
        return getBoolean(PREF_IS_NXG) && !getBoolean(PREF_IS_DELIVERY) && getBoolean(PREF_IS_NXG_STORE)
    }
}
