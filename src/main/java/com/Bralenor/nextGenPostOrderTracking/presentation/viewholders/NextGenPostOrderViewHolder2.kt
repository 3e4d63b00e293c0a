/*
 * Renders one row of the post-order tracking widget, switching between a shimmer placeholder and
 * the order content depending on the row's loading flag. Content binding fills the text, status
 * image, progress, time-status tag, divider and bottom bar from the order's visible and status
 * data, and a null order gives blank fields. A list of order ids stored in shared preferences
 * under one key records which orders have already shown the card's border animation. Binding reads
 * that list first, then appends the id, so the animation plays on the first bind of each order id
 * and not again, even after a restart. A tap on the row sends the order, the widget's total order
 * count and the row's adapter position to the supplied click callback.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NgpoWidgetRowBinding
import com.Bralenor.nextGenCart.util.applyBoldFont
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.setNGPOTimeStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.setViewMargins
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class NextGenPostOrderViewHolder2 constructor(
    private val binding: NgpoWidgetRowBinding,
    private val data: NextGenPostOrderWidgetData,
    private var onClick: (OrderTrackingWidgetClickActions) -> Unit,
): RecyclerView.ViewHolder(binding.root) {

    /**
     * A null row is not treated as loading: it goes on to content binding with every field empty.
     */
    fun bind(position: Int, orderRowData: NGOrderDetails?) {
        AppLogger.instance.logError("ngpo", "in post vh : $position | ${orderRowData?.isLoading}")
        if (orderRowData?.isLoading == true) {
            showLoading()
        } else {
            showContent()
            bindOrderDetails(orderRowData)
        }
    }

    /**
     * Reads the stored id list again on each call; the empty default list means no order has been
     * recorded yet.
     */
    private fun hasPlayedBorderAnimation(trackingId: String?): Boolean {
        val playedOrders = PrefUtil.getStringList(
            MyApplication.getInstance(),
            "pref_border_animation_played_orders",
            ArrayList()
        )

        return playedOrders.contains(trackingId)
    }

    private fun bindOrderDetails(orderDetails: NGOrderDetails?) {

        // The border animation is played only once per order
        val trackingId = orderDetails?.orderData?.orderId
        val hasPlayedIt = hasPlayedBorderAnimation(trackingId)

        // Passes true only when the id is not in the stored list, so the card animates on the
        // first bind for an order.
        binding.cardView.playAnimationOnceIfNeeded(!hasPlayedIt)

        if (!hasPlayedIt) {
            // markBorderAnimationPlayed stores nothing for a null or empty id, so such rows are
            // never added to the list.
            markBorderAnimationPlayed(orderDetails?.orderData?.orderId)
            orderDetails?.hasPlayedBorderAnimation = true
        }

        ViewUtils.setTextOrHtml(binding.orderDetails,orderDetails?.visibleData?.orderData)

        ViewUtils.setTextOrHtml(binding.title, orderDetails?.visibleData?.title)

        ViewUtils.setTextOrHtml(binding.eta,orderDetails?.visibleData?.eta)
        applyBoldFont(binding.eta)
        ViewUtils.setTextOrHtml(binding.subtitle,orderDetails?.visibleData?.subTitle)

        // A server image URL wins; the status code picks a bundled drawable only when the URL is
        // null or empty. For example, code "2" shows the baking image, and any other or missing
        // code shows the preparing image.
        if (!orderDetails?.visibleData?.imgUrl.isNullOrEmpty()) {
            ViewUtils.loadImageUrl(binding.ivStatus,orderDetails?.visibleData?.imgUrl,R.drawable.iv_home_ngot_order_preparing)
        } else {
            when (orderDetails?.orderStatusData?.orderStatusCode) {
                "1" -> {
                    binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_order_confirmed)
                }
                "2" -> {
                    binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_order_baking)
                }
                else ->{
                    binding.ivStatus.setImageResource(R.drawable.iv_home_ngot_order_preparing)
                }
            }

        }

        // Missing progress is drawn as 0, and without animation, so a recycled row jumps straight
        // to its value.
        binding.progressBar.setProgress(orderDetails?.visibleData?.progress?:0f, animate = false)

        binding.timeStatus.setNGPOTimeStatus(orderDetails?.orderStatusData)

        // The match ignores case, so "on_time" also counts; a missing time status counts as not on
        // time.
        val isOnTime = orderDetails?.orderStatusData?.etaWidget?.eta?.timeStatus?.uppercase() == "ON_TIME"

        if (isOnTime) {
            ViewUtils.hide(binding.divider)
        } else {
            ViewUtils.setVisibleOrGone(
                binding.divider,
                !NextGenOrderTrackingUtil.nGPostOrderHideDelayTagVariant
            )
        }

        // There are three outcomes. On time: the divider is hidden and the top margin is 4. Late
        // with the delay-tag variant off: the divider shows and the margin is 0. Late with the
        // variant on: the divider is gone and the margin is 0.
        if (binding.divider.isVisible) {
            binding.llTitle.setViewMargins(0,0,0,0)
        } else {
            val topMargin = if (isOnTime) {
                4
            } else {
                0
            }
            binding.llTitle.setViewMargins(0,topMargin,0,0)
        }

        // Only an explicit false hides the bar; null or true shows it.
        if (orderDetails?.visibleData?.showBottomBar == false) {
            ViewUtils.hide(binding.bottomText)
            ViewUtils.hide(binding.bottomImage)
            ViewUtils.hide(binding.bottomImageChevron)
        }
        else{
            ViewUtils.showView(binding.bottomText)
            ViewUtils.showView(binding.bottomImage)
            ViewUtils.showView(binding.bottomImageChevron)

            ViewUtils.loadImage(binding.bottomImage,orderDetails?.visibleData?.bottomBarIconUrl)

            ViewUtils.setTextOrHtml(binding.bottomText, orderDetails?.visibleData?.bottomBarTitle)
        }

        // The order count and adapter position are read when the tap happens, not at bind time, so
        // they follow later list changes.
        ViewUtils.setSafeClickListener(binding.root,interval=1000) {
            val totalOrder = data.ngPostOrderWidgetResponse
                ?.dataOrderHistory?.orders?.size?:0
            onClick(
                OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                    orderTrackingWidgetData = orderDetails,
                    size = totalOrder,
                    index = this.absoluteAdapterPosition
                )
            )
        }
    }

    /**
     * Reads the stored list, changes it and writes it back; the contains check keeps each id in
     * the list at most once.
     */
    private fun markBorderAnimationPlayed(trackingId: String?) {
        if (!trackingId.isNullOrEmpty()) {
            val playedOrders = PrefUtil.getStringList(
                MyApplication.getInstance(),
                "pref_border_animation_played_orders",
                arrayListOf()
            )
            if (!playedOrders.contains(trackingId)) {
                playedOrders.add(trackingId)
                PrefUtil.setStringList(
                    MyApplication.getInstance(),
                    "pref_border_animation_played_orders",
                    playedOrders
                )
                AppLogger.instance.logInfo(
                    "BorderAnim",
                    "Border animation marked as played for: $trackingId"
                )
            }
        }
    }


    /**
     * showLoading and showContent toggle the same two views in opposite ways and start or stop the
     * shimmer, so a recycled row never keeps the shimmer running behind its content.
     */
    private fun showLoading(){
        ViewUtils.showView(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmerView.startShimmerAnimation()
        ViewUtils.hide(binding.contentLayout)
    }

    private fun showContent(){
        ViewUtils.hide(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmerView.stopShimmerAnimation()
        ViewUtils.showView(binding.contentLayout)
    }
}
