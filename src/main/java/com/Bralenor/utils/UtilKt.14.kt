package com.Bralenor.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.nextGenCart.util.formatWithFractionDigits
import com.Bralenor.nextGenCart.util.truncateToTwoDecimals
import com.Bralenor.utils.extension.isNotBlankString
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralenor.srilanka.R
import java.math.BigDecimal
import java.math.RoundingMode

object UtilKt {

fun getProductRatingText(product: MenuItemModel?): String {
    // When rating counts are disabled, every scope yields an empty string.
    if (!isRatingCountEnabled()) return ""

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
            // Store, then city, then global: the first non-blank count is shown.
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
 * Both prices are rounded half-up to whole units before subtracting, so 499.6 and 449.4 become 500
 * and 449, giving 51.
 */
fun  formatDiscount( comboDefinition: ComboDefinition?, type: String): String? {
    val regularPrice =
        BigDecimal(comboDefinition?.price?.regularPrice ?: 0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
    val currentPrice =
        BigDecimal(comboDefinition?.price?.currentPrice ?: 0.0).setScale(0, RoundingMode.HALF_UP).toDouble()
    var discountRaw = regularPrice - currentPrice

    // For "%", the whole-unit difference is taken against the rounded regular price: 500 and 400
    // give (100 / 500) * 100 = 20.
    if (type == "%") {
        val regularPriceBase =
            BigDecimal(comboDefinition?.price?.regularPrice ?: 1.0).setScale(0, RoundingMode.HALF_UP).toDouble()
        discountRaw = (discountRaw / regularPriceBase) * 100
    }

    // A zero discount returns null rather than a formatted "0".
    if (discountRaw == 0.0) return null

    return discountRaw.formatWithFractionDigits()
}



fun preloadImages(
    ctx: Context,
    dataSource: ArrayList<HomeViewModule>,
    viewType: Int,
    startIndex: Int,
    endIndex: Int
) {
    var i = startIndex
    // Any failure, such as a module that is not a MenuItemModel or an item with neither image
    // path, ends the whole loop silently.
    try {
        while (i < endIndex) {
            // The size check lets endIndex exceed the list without throwing.
            if (i < dataSource.size && dataSource[i].viewType == viewType) {
                val item = dataSource[i].module as MenuItemModel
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

fun preloadCategoryImages(
    ctx: Context,
    dataSource: ArrayList<HomeViewModule>
) {
    for (item in dataSource) {
        // Modules of view type 103 are cast to CategoryData. Nothing catches a failure here, so it
        // reaches the caller.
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

fun preloadFrom(ctx: Context, dataSource: ArrayList<HomeViewModule>, position: Int, viewType: Int) {
    // Preloads a window of ten items from position, clamped to the list size. With position 5 and
    // size 12, items 5 to 11 are preloaded.
    val f = position + 10
    preloadImages(
        ctx, dataSource, viewType, position,
        if (f >= dataSource.size) dataSource.size else f
    )
}

fun getBestRating(product: MenuItemModel?): Pair<Double?, String> {
    val threshold = getRatingThreshold()

    // Ratings are truncated to two decimals and interpolated before they are compared with the
    // threshold.
    val global = product?.ratings?.global?.let { truncateToTwoDecimals(it) }?.let { interpolateRating(it) }
    val store = product?.ratings?.store?.let { truncateToTwoDecimals(it) }?.let  { interpolateRating(it)}
    val city = product?.ratings?.city?.let { truncateToTwoDecimals(it) }?.let { interpolateRating(it) }

    // The first value is null when the chosen scope has no rating, -1.0 when it is below the
    // threshold, and otherwise the rating capped at 5.0. The second value is the scope label.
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
            // Store is tried first, then city, then global. The first one at or above the
            // threshold wins; if none does, the result is -1.0 with an empty label.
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

fun isCtaFlipVariant(): Boolean {
    return XLabsImplementation.getInstance().getCtaVariant() == XLabsState.CtaVariant.CTA_FLIP
}

// Binds the module subtitle (gradient or plain color, placeholders replaced) and the location icon
fun setSubTitle(moduleProps: ModuleProps?, subTitleTextView: TextView, subTitleIcon: AppCompatImageView) {
    try {
        if (!moduleProps?.subTitle.isNullOrEmpty()) {
            if (!moduleProps?.subTitleColor1.isNullOrEmpty() && !moduleProps?.subTitleColor2.isNullOrEmpty()) {
                val textSize = subTitleTextView.paint.textSize
                // The gradient runs vertically from the top of the text to one text-size below it;
                // CLAMP keeps the end colors beyond that.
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
            val city = AppPreferences.getInstance().getString("pref_top_10_city", "") ?: ""
            val firstName = AppPreferences.getInstance().getString("pref_first_name", "") ?: ""
            // Placeholders are filled only when a city is stored. Otherwise the default subtitle,
            // or the localized label, is shown as is.
            val subTitle = if (city.isEmpty()) {
                if (!moduleProps?.defaultSubtitle.isNullOrEmpty()) {
                    moduleProps?.defaultSubtitle ?: ""
                } else {
                    MyApplication.getInstance().getString(R.string.lbl_in_your_locality)
                }
            } else {
                // The subtitle gets the formatted location name, while setTitle inserts the raw
                // stored city.
                val locationName = formatLocationName(city)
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
            val city = AppPreferences.getInstance().getString("pref_top_10_city", "") ?: ""
            val firstName = AppPreferences.getInstance().getString("pref_first_name", "") ?: ""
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
    val density = Resources.getSystem().displayMetrics.density
    // Both dimensions must be present, or the type defaults apply. Values are in dp: 45 dp at
    // density 2.0 is 90 px.
    if (moduleProps?.iconWidth != null && moduleProps.iconHeight != null) {
        ivIcon.layoutParams.height = (moduleProps.iconHeight?.toInt()!! * density).toInt()
        ivIcon.layoutParams.width = (moduleProps.iconWidth?.toInt()!! * density).toInt()
        return
    }
    if (type == "leftIcon") {
        val size = (45 * density).toInt()
        ivIcon.layoutParams.height = size
        ivIcon.layoutParams.width = size
        return
    }
    // Any type other than "leftIcon" gets 140 by 44 dp.
    ivIcon.layoutParams.height = (44 * density).toInt()
    ivIcon.layoutParams.width = (140 * density).toInt()
}

private var enabledFlag = true
private var activeFlag = false
}
