/*
 * Binds one post-order tracking row in a RecyclerView, switching between a shimmer placeholder and
 * the order content. bindRow picks the state from the row's isLoading flag. The content path fills
 * the texts, status image, progress, time-status tag, divider and bottom bar, then sets a click
 * that reports the row through onClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.DispatchWidgetRowBinding
import com.Bralenor.nextGenCart.util.applyBoldFont
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.setNGPOTimeStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.setViewMargins
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * data is widget-level data passed to this holder; only its order-history size is read here, and
 * it goes into each click action.
 */
class NgPostOrderViewHolder(
    private val binding: DispatchWidgetRowBinding,
    private val data: NextGenPostOrderWidgetData,
    private var onClick: ((OrderTrackingWidgetClickActions) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every lookup is null-safe, so a null orderDetails still runs each step with null values and
     * a progress of 0.
     */
    private fun bindOrderDetails(orderDetails: NGOrderDetails?) {
        val orderTrackingVisibleData = orderDetails?.visibleData
        ViewUtils.setText(binding.orderDetails, orderTrackingVisibleData?.orderData)
        ViewUtils.setText(binding.title, orderTrackingVisibleData?.title)
        ViewUtils.setText(binding.eta, orderTrackingVisibleData?.eta)
        applyBoldFont(binding.eta)
        ViewUtils.setText(binding.subtitle, orderTrackingVisibleData?.subTitle)
        val imgUrl = orderTrackingVisibleData?.imgUrl
        // A null or empty URL falls back to the map drawable, which is also the placeholder passed
        // for a URL load.
        if (!imgUrl.isNullOrEmpty()) ViewUtils.loadImageUrl(
            binding.ivStatus, imgUrl, R.drawable.iv_home_ngot_map
        )
        else binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_map)
        binding.progressBar.setProgress(
            orderTrackingVisibleData?.progress ?: 0f,
            false
        )
        binding.timeStatus.setNGPOTimeStatus(orderDetails?.orderStatusData)
        val timeStatus =
            orderDetails?.orderStatusData?.etaWidget?.eta?.timeStatus?.uppercase(Locale.ROOT)
        // The status is upper-cased first, so "on_time" also hides the divider; any other status,
        // null included, shows it unless the hide-delay-tag variant is on.
        if (timeStatus == "ON_TIME")
            ViewUtils.hide(binding.divider)
        else ViewUtils.setVisibleOrGone(binding.divider, !NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant)
        // This reads the visibility just set above: a visible divider gives no top margin, while a
        // hidden one gives 4 only for ON_TIME and 0 otherwise.
        if (binding.divider.visibility == View.VISIBLE) {
            binding.llTitle.setViewMargins(0, 0, 0, 0)
        } else {
            binding.llTitle.setViewMargins(
                0,
                if (timeStatus == "ON_TIME") 4 else 0,
                0,
                0
            )
        }
        // These are hidden on every bind so a recycled row starts without the previous row's
        // bottom bar; the branches below only load content into them.
        ViewUtils.hide(binding.bottomText)
        ViewUtils.hide(binding.bottomImage)
        ViewUtils.hide(binding.bottomImageChevron)
        orderTrackingVisibleData?.apply {
            if (showBottomBar) {
                ViewUtils.loadImageUrl(binding.bottomImage, bottomBarIconUrl)
                ViewUtils.setText(binding.bottomText, bottomBarTitle)
            }
        } ?: run {
            ViewUtils.loadImageUrl(binding.bottomImage, null)
            ViewUtils.setText(binding.bottomText, null)
        }
        // Row clicks are debounced by one second
        ViewUtils.setSafeClickListener(binding.root, 1000) {
            onClick.invoke(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                    orderDetails,
                    data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size ?: 0,
                    absoluteAdapterPosition
                )
            )
        }
    }

    /**
     * bindRow's content branch undoes these three steps in reverse.
     */
    private fun showLoadingState() {
        ViewUtils.showView(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmerProgressBar.startShimmerAnimation()
        ViewUtils.hide(binding.contentLayout)
    }

    fun bindRow(position: Int, orderRowData: NGOrderDetails?) {
        AppLogger.logInfo(
            "ngpo",
            "in dispatch vh : $position | ${orderRowData?.isLoading}"
        )
        // Only an explicit true counts as loading; a null row or null flag takes the content path.
        if (orderRowData?.isLoading == true) showLoadingState();
        else {
            binding.shimmerLayout.shimmerProgressBar.stopShimmerAnimation()
            ViewUtils.hide(binding.shimmerLayout.root)
            ViewUtils.showView(binding.contentLayout)
            bindOrderDetails(orderRowData)
        }
    }

}
