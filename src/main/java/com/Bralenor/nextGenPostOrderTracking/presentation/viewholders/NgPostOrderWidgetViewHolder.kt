/*
 * Renders one RecyclerView row for an order that either failed or was cancelled. bind shows a
 * shimmer placeholder while the row is loading; otherwise it hands off to bindOrderState.
 * bindOrderState picks the failed or cancelled layout, fills texts from the shared moduleProps,
 * sets the card stroke colour and wires a row click. Every pass sets the visibility of the shimmer
 * and both content layouts itself, because a recycled holder keeps whatever its previous row left.
 * Clicks leave through the onClick callback as an OrderTrackingWidgetRowClick.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.OrderFailedCancelledRowBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGOrderDetails
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingWidgetClickActions
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

/**
 * One NextGenPostOrderWidgetData instance supplies every row handled by this holder: moduleProps
 * gives the titles and message templates, and the order history list size goes into each click
 * event.
 */
class NgPostOrderWidgetViewHolder(
    private val binding: OrderFailedCancelledRowBinding,
    private val data: NextGenPostOrderWidgetData,
    private var onClick: (OrderTrackingWidgetClickActions) -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(position: Int, orderRowData: NGOrderDetails?) {
        data.moduleProps

        // Loading takes priority: after showing the shimmer the method returns, so that pass sets
        // no order text and no click listener.
        if (orderRowData?.isLoading == true) {
            showLoading()
            return
        }

        // Only reached when isLoading is not true, including when orderRowData itself is null.
        bindOrderState(orderRowData)

    }

    private fun bindOrderState(orderRowData: NGOrderDetails?) {
        // Hide shimmer
        ViewUtils.hide(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmer.stopShimmerAnimation()

        // A null row is drawn as a failed order. In the else branch orderRowData is smart-cast to
        // non-null, so its fields are read without a null check on the row.
        if (orderRowData == null || orderRowData.isFailedOrder) {
            ViewUtils.hide(binding.contentLayoutCancel.root)
            ViewUtils.showView(binding.contentLayoutFailed.root)
            // The stroke is reset to grey before the branches because the hasRefund branch only
            // overrides it for "cash" orders, so a red stroke from a recycled row would otherwise
            // remain.
            binding.clParent.setStrokeColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(), R.color.grey_bg_light
                )
            )
            binding.contentLayoutFailed.orderFailedHeading.text = data.moduleProps?.failed_title
            binding.contentLayoutFailed.orderRetryMessage.text = data.moduleProps?.failed_message

            // This is true only when the whole chain is non-null and the payment map has the key
            // "cash". A null at any step gives false.
            val isWolt = orderRowData?.orderData?.paymentResponse?.containsKey("cash") ?: false
            // A null refund list, an empty one or a null row all give false here.
            val hasRefund = !orderRowData?.orderData?.refund.isNullOrEmpty()

            // Order matters: hasRefund is tested first, so a cash order with a refund lands in the
            // first branch. Example: refund present with the "cash" key gives a hidden bottom view
            // and a red stroke. Refund present without it gives a visible bottom view and the grey
            // stroke from above.
            when {
                hasRefund -> {
                    // Refund present: hide refund amount; bottom view only for non-cash orders
                    ViewUtils.hide(binding.contentLayoutFailed.refundAmountDescription)
                    ViewUtils.setVisibleOrGone(binding.contentLayoutFailed.llBottomView, !isWolt)
                    if (isWolt) {
                        // Cash orders get a red stroke
                        binding.clParent.setStrokeColor(
                            ContextCompat.getColor(
                                MyApplication.getInstance(), R.color.dominos_light_red
                            )
                        )
                    }
                }
                isWolt -> {
                    // Cash order without refund: hide bottom view
                    ViewUtils.hide(binding.contentLayoutFailed.llBottomView)
                    binding.clParent.setStrokeColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance(), R.color.dominos_light_red
                        )
                    )
                }
                else -> {
                    // Non-cash order without refund: show refund amount & bottom view
                    ViewUtils.showView(binding.contentLayoutFailed.llBottomView)
                    ViewUtils.showView(binding.contentLayoutFailed.refundAmountDescription)


                    binding.clParent.setStrokeColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance(), R.color.grey_bg_light
                        )
                    )
                    if (orderRowData?.orderData?.refund?.getOrNull(0) != null && orderRowData.orderData?.refund?.get(
                            0
                        )?.amount?.toFloat() != 0f
                    ) {
                        binding.contentLayoutFailed.refundAmountDescription.text =
                            data.moduleProps?.failed_refund_message1?.replace(
                                "#\$%",
                                "${MyApplication.getInstance().getString(R.string.rupees)}${
                                    orderRowData.orderData?.refund?.get(0)?.amount
                                }",
                                ignoreCase = true
                            )
                    } else {
                        ViewUtils.hide(binding.contentLayoutFailed.refundAmountDescription)
                    }
                }
            }

            // Unified days text
            ViewUtils.showView(binding.contentLayoutFailed.refundDaysDescription)
            // The days message is shown for every failed row, whichever branch ran.
            binding.contentLayoutFailed.refundDaysDescription.text =
                data.moduleProps?.failed_refund_message2


            // The listener goes on the failed layout's root. The lambda reads
            // absoluteAdapterPosition when tapped, so it reports the row's position at click time,
            // not at bind time. The order count falls back to 0 when any part of the response
            // chain is null.
            ViewUtils.setSafeClickListener(binding.contentLayoutFailed.root, 1000) {
                onClick.invoke(
                    OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                        orderRowData,
                        data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size
                            ?: 0,
                        absoluteAdapterPosition
                    )
                )

            }
        }
        else {
            // Show canceled layout
            ViewUtils.showView(binding.contentLayoutCancel.root)
            ViewUtils.hide(binding.contentLayoutFailed.root)

            // Titles and messages come from moduleProps, so a null moduleProps sets these texts to
            // null.
            binding.contentLayoutCancel.orderCanceledHeading.text = data.moduleProps?.canceled_title
            binding.contentLayoutCancel.canceledOrderMsg.text = data.moduleProps?.canceled_message
            binding.clParent.setStrokeColor(
                ContextCompat.getColor(
                    MyApplication.getInstance(), R.color.grey_bg_light
                )
            )

            // The refund line of a cancelled order depends on timeServiceGuarantee being present.
            // Without it the description is hidden, whatever the payment type.
            if (orderRowData.orderData?.timeServiceGuarantee != null) {
                // The result is compared with true because containsKey on a null map gives null
                // instead of false.
                if (orderRowData.orderData?.paymentResponse?.containsKey("cash") == true) {
                    ViewUtils.hide(binding.contentLayoutCancel.refundDescription)
                    binding.clParent.setStrokeColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance(), R.color.dominos_light_red
                        )
                    )
                } else {
                    binding.clParent.setStrokeColor(
                        ContextCompat.getColor(
                            MyApplication.getInstance(), R.color.grey_bg_light
                        )
                    )
                    ViewUtils.showView(binding.contentLayoutCancel.refundDescription)
                    // The amount is shown only when the first refund entry exists and its amount
                    // is not 0f. Example: amount 0 hides the line. Amount 150 replaces the "#$%"
                    // token in canceled_refund_message with the rupees string followed by 150. The
                    // match ignores case.
                    if (orderRowData.orderData?.refund?.getOrNull(0) != null && orderRowData.orderData?.refund?.get(
                            0
                        )?.amount?.toFloat() != 0f
                    ) {
                        binding.contentLayoutCancel.refundDescription.text =
                            data.moduleProps?.canceled_refund_message?.replace(
                                "#\$%",
                                "${MyApplication.getInstance().getString(R.string.rupees)}${
                                    orderRowData.orderData?.refund?.get(0)?.amount
                                }",
                                ignoreCase = true
                            )
                    } else {
                        ViewUtils.hide(binding.contentLayoutCancel.refundDescription)
                    }
                }
            } else {
                ViewUtils.hide(binding.contentLayoutCancel.refundDescription)
            }

            // Unlike the failed case, this listener sits on the whole row root. It sends the same
            // row, order count and click-time position.
            ViewUtils.setSafeClickListener(binding.root, 1000) {
                onClick.invoke(
                    OrderTrackingWidgetClickActions.OrderTrackingWidgetRowClick(
                        orderRowData,
                        data.ngPostOrderWidgetResponse?.dataOrderHistory?.orders?.size
                            ?: 0,
                        absoluteAdapterPosition
                    )
                )

            }
        }
    }

    /**
     * Both content layouts are hidden so that only the shimmer shows. bindOrderState reverses this
     * by hiding the shimmer, stopping its animation and then showing one layout.
     */
    private fun showLoading() {
        ViewUtils.showView(binding.shimmerLayout.root)
        binding.shimmerLayout.shimmer.startShimmerAnimation()

        ViewUtils.hide(binding.contentLayoutFailed.root)
        ViewUtils.hide(binding.contentLayoutCancel.root)
    }

}
