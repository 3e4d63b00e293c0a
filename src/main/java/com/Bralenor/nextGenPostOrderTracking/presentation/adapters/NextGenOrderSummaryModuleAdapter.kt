/*
 * Renders the order summary list. initialize must be called before the adapter is attached,
 * because the context, list and RecyclerView are lateinit and any adapter call before it throws.
 * Each row's viewType value, from NextGenOrderSummaryViewTypes, picks a holder and binding in
 * onCreateViewHolder and the matching cast in onBindViewHolder; unknown values get a placeholder
 * card. Each position plays a staggered bounce the first time it is bound, and that animation is
 * cleared when its view detaches.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenOrderBillSummaryBinding
import com.Bralenor.databinding.NextGenOrderCanceledBinding
import com.Bralenor.databinding.NextGenOrderDetailsBinding
import com.Bralenor.databinding.NextGenOrderFailedBinding
import com.Bralenor.databinding.NextGenOrderItemSummaryBinding
import com.Bralenor.databinding.OrderSummaryAlertBoxBinding
import com.Bralenor.databinding.RowOrderTrackingCardBinding
import com.Bralenor.databinding.RowOrderTrackingFooterBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderSummaryViewTypes
import com.Bralenor.nextGenPostOrderTracking.data.OrderSummary
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.CanceledOrderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.FooterViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.OrderDetailsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.OrderFailedViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.OrderItemsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PaymentSummaryViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderPlaceholderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.SavingViewHolder
import com.bralenor.srilanka.R

/**
 * Built empty; its data arrives through initialize instead of the constructor.
 */
class NextGenOrderSummaryModuleAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private lateinit var listOfOrderSummaryViews: ArrayList<OrderSummary>
    private lateinit var recyclerView: RecyclerView
    /**
     * Positions, not items, are remembered, and the set is never cleared. An item that later moves
     * into a position that has already animated is not animated.
     */
    private val animatedPositions = HashSet<Int>()

    /**
     * Plays bounce_rv_anim once per position, delayed by 50 ms per position. Position 0 starts at
     * once, position 4 after 200 ms, and position 30 after 1.5 s, even when it is first bound by
     * scrolling.
     */
    private fun animateItemOnce(view: View, position: Int) {
        if (!animatedPositions.contains(position)) {
            val anim = AnimationUtils.loadAnimation(view.context, R.anim.bounce_rv_anim)
            val startDelay = position * 50L // stagger animation
            anim.startOffset = startDelay
            view.startAnimation(anim)
            animatedPositions.add(position) // mark as animated
        }
    }

    /**
     * Keeps the caller's list by reference, so later edits to it appear after a notify call. Must
     * run before the RecyclerView asks for counts.
     */
    fun initialize(
        context: Context,
        listOfOrderSummaryViews: ArrayList<OrderSummary>,
        recyclerView: RecyclerView
    ) {
        this.listOfOrderSummaryViews = listOfOrderSummaryViews
        this.context = context
        this.recyclerView = recyclerView
    }

    /**
     * Throws if called before initialize.
     */
    override fun getItemCount(): Int = listOfOrderSummaryViews.size
    override fun getItemViewType(position: Int): Int =
        listOfOrderSummaryViews[position].viewType.value

    /**
     * Each cast must match the holder onCreateViewHolder made for the same value. The else branch
     * binds the placeholder, which takes no item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            NextGenOrderSummaryViewTypes.ORDER_ITEMS.value -> (holder as OrderItemsViewHolder).bind(
                listOfOrderSummaryViews[position]
            )

            NextGenOrderSummaryViewTypes.ORDER_SAVING_MESSAGE.value -> {
                (holder as SavingViewHolder).bind(
                    listOfOrderSummaryViews[position]
                )
            }

            NextGenOrderSummaryViewTypes.ORDER_CANCELED.value -> {
                (holder as CanceledOrderViewHolder).bind(listOfOrderSummaryViews[position])
            }

            NextGenOrderSummaryViewTypes.ORDER_FAILED.value -> {
                (holder as OrderFailedViewHolder).bind(listOfOrderSummaryViews[position])
            }

            NextGenOrderSummaryViewTypes.PAYMENT_SUMMARY.value -> (holder as PaymentSummaryViewHolder).bind(
                listOfOrderSummaryViews[position]
            )

            NextGenOrderSummaryViewTypes.ORDER_DETAILS.value -> (holder as OrderDetailsViewHolder).bind(
                listOfOrderSummaryViews[position]
            )

            NextGenOrderSummaryViewTypes.FOOTER.value -> (holder as FooterViewHolder).bind(
                listOfOrderSummaryViews[position]
            )

            else -> (holder as PostOrderPlaceholderViewHolder).bind()

        }
        // Runs after every bind, but plays only on a position's first bind.
        animateItemOnce(holder.itemView, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Each holder gets the stored context and RecyclerView plus its own inflated binding,
        // which is not attached to parent at inflation.
        val layoutInflater = LayoutInflater.from(parent.context)
        // ORDER_ITEMS, ORDER_SAVING_MESSAGE, ORDER_FAILED, ORDER_CANCELED, PAYMENT_SUMMARY,
        // ORDER_DETAILS and FOOTER each have their own holder and layout. The saving message uses
        // the alert-box layout and the placeholder uses the tracking card layout.
        return when (viewType) {
            NextGenOrderSummaryViewTypes.ORDER_ITEMS.value -> OrderItemsViewHolder(
                context,
                recyclerView,
                NextGenOrderItemSummaryBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            NextGenOrderSummaryViewTypes.ORDER_SAVING_MESSAGE.value -> {
                SavingViewHolder(
                    context,
                    recyclerView, OrderSummaryAlertBoxBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            NextGenOrderSummaryViewTypes.ORDER_FAILED.value -> {
                OrderFailedViewHolder(
                    context,
                    recyclerView, NextGenOrderFailedBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            NextGenOrderSummaryViewTypes.ORDER_CANCELED.value -> {
                CanceledOrderViewHolder(
                    context, recyclerView,
                    NextGenOrderCanceledBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            NextGenOrderSummaryViewTypes.PAYMENT_SUMMARY.value -> {
                PaymentSummaryViewHolder(
                    context, recyclerView,
                    NextGenOrderBillSummaryBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            NextGenOrderSummaryViewTypes.ORDER_DETAILS.value -> OrderDetailsViewHolder(
                context, recyclerView,
                NextGenOrderDetailsBinding.inflate(layoutInflater, parent, false)
            )

            NextGenOrderSummaryViewTypes.FOOTER.value -> FooterViewHolder(
                context, recyclerView,
                RowOrderTrackingFooterBinding.inflate(layoutInflater, parent, false)
            )

            else -> PostOrderPlaceholderViewHolder(
                context, recyclerView,
                RowOrderTrackingCardBinding.inflate(layoutInflater, parent, false)
            )

        }
    }

    /**
     * Clearing the animation on detach stops a bounce still running on a view going off screen.
     * The position stays recorded, so the bounce does not replay.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }
}
