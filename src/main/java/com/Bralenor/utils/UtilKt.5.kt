package com.Bralenor.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.ProductRatings
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.singular.sdk.Singular

object UtilKt {
    private var initMessagingCount = 0
    private var isFlagSet = false
    private var isFlagEnabled = true

    fun setItemSize(params: ViewGroup.LayoutParams, ctx: Context,itemDecorationSpace: Int, it: ModuleProps?){
        // Each item gets the screen width split across itemsInScreen, minus the decoration space.
        // For example, 1080 / 2.5 - 16 = 416 px wide, and with an aspectRatio of 0.8 the height is
        // 520 px. Null props give full width minus the space, and a square item.
        val setItemCurrentWidthAndHeight: Float =
            (Util.getScreenSize(ctx).x).toFloat() / (it?.itemsInScreen?:1F) - itemDecorationSpace
        params.height =
            (setItemCurrentWidthAndHeight / (it?.aspectRatio ?: 1F)).toInt()
        params.width = setItemCurrentWidthAndHeight.toInt()
    }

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

    fun initMessaging(context: Context, initSingular: Boolean, initCleverTap: Boolean) {
        initMessagingCount++
        var fcmToken : String? = null
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { it1: Task<String> ->
            if (!it1.isSuccessful) {
                return@OnCompleteListener
            }
            fcmToken = it1.result
            // The token is stored, sent to Singular and pushed to CleverTap only when no token is
            // held yet. Later calls never overwrite it, and a failed task changes nothing.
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

    fun toMenuItemModel(comboDefinition: ComboDefinition?): MenuItemModel? {
        return try{
            // This runs before the null check, so it must accept a null definition.
            if (isComboDisabledForCurrentOrderType(comboDefinition)) return null
            if (comboDefinition == null) return null
            val imageList = arrayListOf<NextGenMediaType>()
            val videoList = arrayListOf<NextGenMediaType>()
            val getTaxValueByName =
            getTaxValueByName(comboDefinition?.taxation?.getOrNull(0)?.taxes,"GST")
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
            // The flag is true only for a case-insensitive "true". A missing value gives false.
            menuItemModel.isCustomizable = comboDefinition?.metadataMap?.isCustomizable()?.values?.firstOrNull()?.lowercase() == "true"
            menuItemModel.isReplaceable = comboDefinition?.metadataMap?.isReplaceable()?.values?.firstOrNull()?.lowercase() == "true"
            menuItemModel.productModel = comboDefinition?.metadataMap?.productModel?.values?.firstOrNull()
            menuItemModel.defaultPrice = formatPriceWithTax(comboDefinition?.metadataMap,getTaxValueByName,comboDefinition?.price?.currentPrice)
            menuItemModel.originalPrice = formatPriceWithTax(comboDefinition?.metadataMap,getTaxValueByName,comboDefinition?.price?.regularPrice)
            // Each loop keeps only the last entry, and an empty or null map leaves the default.
            // Keys are ratings and values are their sub counts. A non-numeric entry throws, and
            // the whole item comes back null.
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
            // The type is 0 for "veg" or a missing label, and 1 for any other label.
            menuItemModel.productType = if(comboDefinition?.metadataMap?.foodLabel?.values.isNullOrEmpty()){
                0
            }else{
                if (comboDefinition.metadataMap?.foodLabel?.values?.get(0)?.lowercase() == "veg") 0 else 1
            }
            // Videos are set only when present, so an empty list never replaces the model's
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

    fun setItemSizeWithRightSpace(params: ViewGroup.LayoutParams, ctx: Context,itemDecorationSpace: Int,itemDecorationSpaceForRight: Int, it: ModuleProps?){
        // Unlike setItemSize, this never divides by itemsInScreen, so one item spans the screen
        // minus both gaps. For example, 1080 - (16 + 16) = 1048 wide, and with an aspectRatio of 2
        // the height is 524.
        val setItemCurrentWidthAndHeight: Int =
            (Util.getScreenSize(ctx).x) - (itemDecorationSpace + itemDecorationSpaceForRight)

        params.height =
            (setItemCurrentWidthAndHeight / (it?.aspectRatio ?: 1F)).toInt()
        params.width = setItemCurrentWidthAndHeight.toInt()
    }
}
