/*
 * Renders a RecyclerView list with one row per PostOrderModule in moduleData. getItemViewType
 * passes each module's viewType through unchanged. onCreateViewHolder maps it to a holder and
 * layout binding, and onBindViewHolder casts the holder back and binds the module; any type not
 * listed becomes a placeholder row. Every holder receives the context and innerRecyclerView, and
 * all but the placeholder also get the shared onClick callback. Unlike PostOrderAdapter, this
 * adapter has no entrance animation and no attach, detach or recycle hooks.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.DeliveryInstructionsBinding
import com.Bralenor.databinding.DeliveryToRowBinding
import com.Bralenor.databinding.OrderTrackingDeliveryRowBinding
import com.Bralenor.databinding.RowNGOrderTrackingDeliveryFromBinding
import com.Bralenor.databinding.RowNGOrderTrackingDeliveryHeroBinding
import com.Bralenor.databinding.RowOrderSummaryBinding
import com.Bralenor.databinding.RowOrderTrackingCardBinding
import com.Bralenor.nextGenPostOrderTracking.data.NextGenOrderTrackingDetailViewTypes
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderModule
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.OrderTrackingClickActions
import com.Bralenor.nextGenPostOrderTracking.presentation.sharedFlow.diffutil.PostOrderModuleDiffCallback
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.DeliveryForViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.DeliveryFromViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.DeliveryToViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderDeliveryInstructionsViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderPlaceholderViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.PostOrderSummaryViewHolder
import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.RiderInfoViewHolder

/**
 * It extends ListAdapter with PostOrderModuleDiffCallback, but count, ids, view types and binding
 * all read moduleData rather than the list passed to submitList. Assigning a new list to
 * moduleData does not by itself notify the RecyclerView.
 */
class PostOrderDetailAdapter(
    private val context: Context,
    private val innerRecyclerView: RecyclerView,
    private val onClick: (OrderTrackingClickActions) -> Unit,
    var moduleData: List<PostOrderModule>
) : ListAdapter<PostOrderModule, RecyclerView.ViewHolder>(PostOrderModuleDiffCallback()) {

    init {
        // Stable IDs must be switched on before any observer is attached, hence init. getItemId
        // then keys rows by module id, so ids should be unique within moduleData.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return moduleData.size
    }

    override fun getItemId(position: Int): Long {
        return moduleData[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // The value is returned unchanged, so zero and negative types are kept as they are, unlike
        // in PostOrderAdapter. A value matching no case below yields the placeholder row.
        return moduleData[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast depends on onCreateViewHolder pairing the same viewType with the same holder
        // class. A type listed in only one of the two whens throws ClassCastException here.
        when (getItemViewType(position)) {
            NextGenOrderTrackingDetailViewTypes.DELIVERY_HERO_VIEW_TYPE.value -> {
                (holder as RiderInfoViewHolder).bind(moduleData[position])
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_TO_VIEW_TYPE.value -> {
                (holder as DeliveryToViewHolder).bind(moduleData[position])
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_INSTRUCTIONS_VIEW_TYPE.value -> {
                (holder as PostOrderDeliveryInstructionsViewHolder).bind(moduleData[position])
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_FOR_VIEW_TYPE.value -> {
                (holder as DeliveryForViewHolder).bind(moduleData[position])
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_ORDER_SUMMARY_VIEW_TYPE.value -> {
                (holder as PostOrderSummaryViewHolder).bind(moduleData[position])
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_FROM_VIEW_TYPE.value -> {
                (holder as DeliveryFromViewHolder).bind(moduleData[position])
            }
            else -> (holder as PostOrderPlaceholderViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false in every inflate below because RecyclerView adds each item view
        // itself. The inflater uses the parent's context, while the holders get the adapter's
        // context.
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // The hero view type is the one built as a RiderInfoViewHolder. Its binding comes from
            // RowNGOrderTrackingDeliveryHeroBinding.
            NextGenOrderTrackingDetailViewTypes.DELIVERY_HERO_VIEW_TYPE.value -> {
                return RiderInfoViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    RowNGOrderTrackingDeliveryHeroBinding.inflate(inflater, parent, false)
                )
            }

            NextGenOrderTrackingDetailViewTypes.DELIVERY_TO_VIEW_TYPE.value -> {
                return DeliveryToViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    DeliveryToRowBinding.inflate(inflater, parent, false)
                )
            }

            NextGenOrderTrackingDetailViewTypes.DELIVERY_INSTRUCTIONS_VIEW_TYPE.value -> {
                return PostOrderDeliveryInstructionsViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    DeliveryInstructionsBinding.inflate(inflater, parent, false)
                )
            }

            // The DELIVERY_FOR type is inflated from OrderTrackingDeliveryRowBinding, not from a
            // layout named after it. A layout change for this row belongs in that binding.
            NextGenOrderTrackingDetailViewTypes.DELIVERY_FOR_VIEW_TYPE.value -> {
                return DeliveryForViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    OrderTrackingDeliveryRowBinding.inflate(inflater, parent, false)
                )
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_ORDER_SUMMARY_VIEW_TYPE.value -> {
                return PostOrderSummaryViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    RowOrderSummaryBinding.inflate(inflater, parent, false)
                )
            }
            NextGenOrderTrackingDetailViewTypes.DELIVERY_FROM_VIEW_TYPE.value -> {
                return DeliveryFromViewHolder(
                    context,
                    innerRecyclerView,
                    onClick,
                    RowNGOrderTrackingDeliveryFromBinding.inflate(inflater, parent, false)
                )
            }
            else -> return PostOrderPlaceholderViewHolder(context, innerRecyclerView, RowOrderTrackingCardBinding.inflate(inflater, parent, false))
        }
    }
}
