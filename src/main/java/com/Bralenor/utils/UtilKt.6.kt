package com.Bralenor.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.dynamiccombo.data.DynamicComboReorder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.orders.OrderItems
import com.bralenor.srilanka.R

object UtilKt {

    private var cachedKey : String = ""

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
        try {
            // ----- BORDER COLOR -----
            val borderColorFromApi = moduleProps?.borderColor

            // An unparseable color string throws here, and the catch below then skips both
            // visibility updates, so the views keep their old visibility.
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
            view1.visibility = if (topBorderVisibility) View.GONE else View.VISIBLE


            // ----- BOTTOM BORDER -----
            val bottomBorderVisibility = moduleProps?.bottomBorder.isNullOrEmpty() || moduleProps?.bottomBorder.equals("0")
            view2.visibility = if (bottomBorderVisibility) View.GONE else View.VISIBLE

        } catch (e: Exception) {
            DominosLog.logError("UtilKt",e.message)
        }
    }

    fun cacheOrderCategoryHeaders(items: ArrayList<OrderItems>, orderId: String, orderAmount: Float){

        try {
            val configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
            // With no cached config or no category mapping, nothing is tracked.
            val categoriesForHeader = configResponse?.categories_for_singular ?: return
            // Each configured category that matches sends its own event with the full order
            // amount. An order matching two categories therefore reports the amount twice, under
            // different header names.
            for ((categoryName, headerName) in categoriesForHeader) {
                // Report the category at most once, for the first item that contains it
                for(i in items){
                    // Category names are compared ignoring case.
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
            // Failures are only logged, so tracking never interrupts the caller.
            DominosLog.logInfo("FetchHeadersForCaching",e.message)
        }
    }



    fun toMenuItemModel(comboData: DynamicComboReorder.Data?): MenuItemModel {
        val item = MenuItemModel()

        // A null combo yields a default model rather than null.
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
        // The "SearchProductV1" image is preferred, and the combo's plain image is the fallback.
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

    fun setGridItemSize(moduleProps : ModuleProps?,ctx: Context,layoutParams: ViewGroup.LayoutParams, gapBetweenColumns : Int){
        val leftMarginValue = if (!moduleProps?.gridContainerLeftMargin.isNullOrEmpty()) {
            // A non-numeric margin string throws here, and this method has no catch.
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

        // The params must be MarginLayoutParams or this cast throws. Only width and height are
        // set; margins are left untouched.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val totalWidth = Util.getScreenSize(ctx).x
        val effectiveWidth = totalWidth - totalHorizontalSpacing
        // Example: with a 1080 px screen, 36 px per side and 48 px of column gaps, 960 px remain.
        // Three columns give 320 px each (integer division), and an aspect ratio of 1.6 gives a
        // height of 200 px.
        val itemWidth = effectiveWidth / (moduleProps?.columnsInGrid ?: 3)
        val itemHeight = (itemWidth / (moduleProps?.aspectRatio ?: 1f)).toInt()
        params.height = itemHeight
        params.width = itemWidth

    }

    fun applyHeaderMargins(moduleProps: ModuleProps?, ivIcon: ImageView) {
        try {
            val lp = ivIcon.layoutParams as ViewGroup.MarginLayoutParams

            // Missing or non-numeric margins fall back to 0 dp.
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



    fun formatDistanceKm(distanceMeters: Double): String {
        // Meters are converted to kilometers before formatting, so 2500.0 is passed as 2.5.
        return MyApplication.getInstance().applicationContext.getString(R.string.distance_in_km, distanceMeters/1000 )
    }
}
