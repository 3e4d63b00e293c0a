/*
 * Displays cross-sell products by handing the work to CrossSellItemViewHolder. That holder
 * receives the full product list, the loyalty nudge listener and the event callback when it is
 * created, and its position when it is bound.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.NextGenCartCrossSellItemBinding
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.presentation.CartEvent
import com.Bralenor.nextGenCart.presentation.bottomSheet.LoyaltyNudgeAtCheckoutBottomSheet
import com.Bralenor.nextGenCart.presentation.widgets.CrossSellItemViewHolder

class ProductListAdapter(
    private val items: List<Product>,
    private val loyaltyNudgeBottomSheetListener: LoyaltyNudgeAtCheckoutBottomSheet.BottomSheetListener?,
    private val loyaltyNudgeBottomSheetEvent: (event: CartEvent) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder here returns only CrossSellItemViewHolder. Any
        // other holder type would throw a ClassCastException.
        val crossSellViewHolder = holder as CrossSellItemViewHolder
        crossSellViewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            NextGenCartCrossSellItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        // Each holder gets the same items list the adapter counts, so the position passed to bind
        // indexes into it.
        return CrossSellItemViewHolder(binding, items,"all", 1, null, loyaltyNudgeBottomSheetListener = loyaltyNudgeBottomSheetListener, loyaltyNudgeBottomSheetEvent = loyaltyNudgeBottomSheetEvent)
    }
}
