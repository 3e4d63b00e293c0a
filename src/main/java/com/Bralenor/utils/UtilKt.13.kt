package com.Bralenor.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.customviews.languagecustom.CustomTextView
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaCategoryAndSectionName
import com.Bralenor.models.PizzaUpgradeMediumEvents
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.extension.isNotBlankString
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.bralenor.srilanka.R
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import java.util.ArrayList

object UtilKt {

    private var newUserSortingEnabled = false
    private var defaultAnswer = "no"
    private var repeatUserSortingEnabled = true
    private var productRatings: ArrayList<NextGenProductRatings> = ArrayList()
    private val gsonBuilder: GsonBuilder = GsonBuilder()

    /**
     * Left and right default to margin12 when empty, and top and bottom default to 0. A
     * non-numeric margin or layout params without margins throws to the caller.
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
     * Top and bottom margins apply only when their border value is set and not "0". A set bottom
     * border with no bottomMargin falls back to margin16.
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
            // If the subtitle step throws, the margins assigned above stay applied.
            DominosLog.logError("UtilKt", ex.message)
        }
    }

    fun applySubTitleGradient(
        moduleProps: ModuleProps?, subTitleLayout: LinearLayout,
    ) {
        try {
            when {
                // Opacity colors win over the plain gradient colors. A set is used only when all
                // three of its values are non-empty. If neither set is complete, the background is
                // cleared.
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

                    // Each replace inserts an alpha byte after "#", so "#FF0000" becomes
                    // "#FBFF0000", the #AARRGGBB form Color.parseColor accepts. A value that
                    // already has eight hex digits grows to ten and fails to parse.
                    var transBgColor1 = moduleProps?.subTitleGradientColor1?.replace("#", "#FB")
                    var transBgColor2 = moduleProps?.subTitleGradientColor2?.replace("#", "#E6")
                    var transBgColor3 = moduleProps?.subTitleGradientColor3?.replace("#", "#04")

                    val color1: Int = Color.parseColor(transBgColor3)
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
            // A parse failure is logged, and the background keeps whatever it had before.
            DominosLog.logError("UtilKt", ex.message)
        }
    }

    /**
     * These collection getters return "" unless the collections variant is
     * NGH_COLLECTIONS_VARIANT.
     */
    fun getCollectionLabelOnOff(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "label on_off")
            else -> return ""
        }
    }



    fun getCollectionExclude(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "exclude")
            else -> return ""
        }
    }

    fun getCollectionMaxCount(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Max Count")
            else -> return ""
        }
    }

    fun getCollectionViewType(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Collection view type")
            else -> return ""
        }
    }

    fun getCollectionCatalogImageMetadata(): String {
        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "catalog image metadata")
            else -> return ""
        }
    }

    fun getNewUserSortingLabel(): String {

        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "New User Sorting")
            else -> return ""
        }
    }

    fun getRepeatUserSortingLabel(): String {

        val collectionVariant = XLabsImplementation.getInstance().collectionsVariant
        when (collectionVariant) {
            XLabsState.CollectionsVariant.NGH_COLLECTIONS_VARIANT -> return XLabsImplementation.getInstance().getVariableValue("collection_home", "Repeat User Sorting")
            else -> return ""
        }
    }

    fun isNewUserSortingEnabled(): Boolean = newUserSortingEnabled

    /**
     * Returns null when the map is empty, the key is absent or an entry has the wrong shape,
     * because cast failures are swallowed. The return inside let exits the method.
     */
    fun getPizzaCategoryAndSectionName(key: String): PizzaCategoryAndSectionName? {
        try {
            loadPizzaCategorySectionEvents().takeIf { it.isNotEmpty() }?.get(key)?.let { mapData ->
                val categoryList = (mapData as LinkedTreeMap<*, *>).get("categoryNameList") as ArrayList<String>
                val sectionNameList = (mapData as LinkedTreeMap<*, *>).get("sectionNameList") as ArrayList<String>
                return PizzaCategoryAndSectionName(categoryNameList = categoryList, sectionNameList = sectionNameList)
            }
        } catch (ex: Exception) {

        }
        return null
    }

    fun isVariantBActive(): Boolean {
        return XLabsImplementation.getInstance().experimentVariant == XLabsState.ExperimentVariant.VARIANT_B
    }

    fun getPizzaUpgradeMediumEvents(key: String): PizzaUpgradeMediumEvents? {
        try {
            // The fields are cast as nullable, so a missing field gives a null field, but a
            // non-string value makes the whole result null.
            loadPizzaUpgradeMediumEvents().takeIf { it.isNotEmpty() }?.get(key)?.let { mapData ->
                val categoryName = (mapData as LinkedTreeMap<*, *>).get("categoryName") as String?
                val sectionName = (mapData as LinkedTreeMap<*, *>).get("sectionName") as String?
                return PizzaUpgradeMediumEvents(categoryName = categoryName, sectionName = sectionName)
            }
        } catch (ex: Exception) {

        }
        return null
    }

    fun isRepeatUserSortingEnabled(): Boolean = repeatUserSortingEnabled

    fun markSortingApplied() {
        defaultAnswer = "yes"
    }

    fun isCohortIdExpired(): Boolean {
        val sharedPreferences = DominosPreferences.getInstance()
        val cohortId = sharedPreferences.getString("pref_cohort_id", "")
        val cohortIdTimestampStr =
            sharedPreferences.getString("pref_cohort_id_call_timestamp", "")
        val savedConfig = Util.loadConfigResponse()

        // A missing cohort id, timestamp or config, or a caching time that is empty or zero, is
        // treated as expired. A non-numeric stored value throws here or below, and nothing in this
        // method catches it.
        if (cohortId.isNullOrEmpty() || savedConfig == null || cohortIdTimestampStr.isNullOrEmpty() || savedConfig.dsCrossSellCachingTime.isNullOrEmpty() || savedConfig.dsCrossSellCachingTime?.toLong() == 0.toLong()) return true

        val cohortIdTimeStamp= if (cohortIdTimestampStr != null) {
            cohortIdTimestampStr.toLong()
        } else {
            0L
        }

        // The caching time from the config is added to the saved call timestamp as is
        val expirationTime = cohortIdTimeStamp + savedConfig.dsCrossSellCachingTime.toLong()

        val currentTime = System.currentTimeMillis()

        // An expiration time equal to the current time counts as expired.
        return if (expirationTime>currentTime){
            false
        } else true
    }

    fun isDsCrossSellEnabled(): Boolean {
        return try {
            // A missing config, a blank variant or any exception all count as disabled.
            Util.loadConfigResponse()?.dsCrossSellVariant?.isNotBlankString() ?: false
        } catch (ex : Exception) {
            false
        }


    }

    fun LottieAnimationView.playFestiveBannerLottie(
        url: String?,
        repeatCount: Int,
        loopCount: Int?
    ) {
        try {
            // A null or empty url leaves the view untouched.
            if (url.isNullOrEmpty()) {
                return
            }

            val compositionTask: LottieTask<LottieComposition> =
                LottieCompositionFactory.A(context, url)
            compositionTask.d { result ->
                onFestiveLottieComposition(
                    this,
                    this,
                    repeatCount,
                    result
                )
            }
            w()
            // Stops the animation once it has repeated loopCount times
            i(object : AnimatorListenerAdapter() {
                // Each call creates a new listener with its own counter.
                private var playedLoops = 0

                override fun onAnimationRepeat(animation: Animator) {
                    // loopCount counts repeat callbacks, so 2 cancels on the second repeat. Zero
                    // or a negative value cancels on the first repeat. Null never cancels.
                    playedLoops++
                    if (loopCount != null && playedLoops >= loopCount) {
                        animation.cancel()
                    }
                }
            })
            compositionTask.c { result ->
                logLottieFailure(
                    result
                )
            }
        }catch (ex : Exception){
            DominosLog.logError("UtilKt",ex.message)
        }
    }

    fun setAspectRatioSize(aspectRatio: Float, params: ViewGroup.LayoutParams, ctx: Context) {
        val screenWidth = Util.getScreenSize(ctx).x
        // aspect ratio= width/height
        val layoutHeight = (screenWidth / aspectRatio).toInt()
        // Only the passed params object is changed. It takes effect once it is set on a view.
        params.apply {
            height = layoutHeight
            width = screenWidth
        }
    }

    /**
     * Only null eventDefault values are filled, so existing ones are kept and repeated calls
     * change nothing. Null groups or items are skipped.
     */
    fun fillEventDefaults(comboDefinition: ComboDefinition?) {
        comboDefinition?.groups?.forEach { group ->
            group?.items?.forEach { item ->
                if (item?.eventDefault == null) item?.eventDefault = item?.default
            }
        }
    }

    fun applyDefaultPizzaSelectionForVariantGroups(finalMenuItem: MenuItemModel) {
        finalMenuItem.takeIf { it.isItemPizza() }?.let {
            when {
                // The saved-location check takes precedence, so regular-only mode is applied only
                // when it is false.
                isSavedLocationDisabled() -> {
                    if (StringUtils.isEmpty(it.selectedCrustId)) {
                        it.selectedCrustId = "1"
                        it.defaultselectedCrustId = "1"
                    }
                    // This covers a crust that was already selected without a recorded default.
                    if (StringUtils.isEmpty(it.defaultselectedCrustId)) {
                        it.defaultselectedCrustId = it.selectedCrustId
                    }
                    val filterSize = it.getSizeByCrustId(it.selectedCrustId, true)

                    filterSize.forEach { sizeModel ->
                        if (sizeModel.sizeId == "7") {
                            it.selectedSizeId = "7"
                            it.defaultselectedSizeId = "7"
                            // This return leaves the whole method, so the first matching size
                            // wins. If the crust has no size "7", the size selection is left as it
                            // was.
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
                            // This also exits the method on the first size "6". With no match, the
                            // size is left unchanged.
                            return
                        }
                    }
                }
            }
        }
    }
}
