/*
 * Binds cross-sell products to CrossSellItemViewHolder rows, each built with the full item list,
 * category and category position and bound by position alone. When a row is attached to the
 * window, the adapter may report an impression to moduleActionEventListener with its price, name
 * and savings from CartUtil. Scroll handling between rvCrossSellItem and the progress-bar
 * scrollbar binding is applied from onCreateViewHolder.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.Bralenor.databinding.NextGenCartCrossSellItemBinding
import com.Bralenor.databinding.ProgressBarLayoutBinding
import com.Bralenor.nextGenCart.data.models.Product
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.widgets.CrossSellItemViewHolder
import com.Bralenor.nextGenCart.util.handleScrollForNGCrossSellItems
import com.Bralenor.nextGenCart.util.toValidItem

class CrossSellItemAdapter(
    private val items: List<Product>,
    private val rvCrossSellFilter: RecyclerView,
    private val rvCrossSellItem: RecyclerView,
    private val cartItemsCrossSellModule: CartItemsCrossSellModule,
    private val scrollbarBinding: ProgressBarLayoutBinding,
    private val category: String,
    private val categoryPosition: Int,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // This runs on every holder inflation rather than once per adapter, and it acts on
        // rvCrossSellItem and scrollbarBinding, not on parent.
        handleScrollForNGCrossSellItems(rvCrossSellItem, scrollbarBinding)
        val binding = NextGenCartCrossSellItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CrossSellItemViewHolder(
            binding, items, category, categoryPosition, moduleActionEventListener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CrossSellItemViewHolder.
        val cartItem = (holder as CrossSellItemViewHolder)
        cartItem.bind(position)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The layout position is used to index items directly, so it must lie within the list.
        val position = holder.layoutPosition
        val item = items[position]
        val skuId = item.skuId
        val itemEffectivePrice = CartUtil.getEffectiveUnitCurrentPriceAmount(item.calculations)
        val layoutManager = rvCrossSellItem.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition =
            layoutManager.findLastCompletelyVisibleItemPosition()

        // Only rows at or past the last completely visible position fire. With rows 0 to 2 fully
        // visible, row 3 attaching passes 3 >= 2 and is reported as position 4, because the index
        // is made 1-based. If no row is completely visible, the layout manager returns -1 and
        // every attached row fires.
        if (position >= lastCompletelyVisibleItemPosition) {
            // Fire analytics event when visible
            moduleActionEventListener(
                ModuleAction.CrossSellItemImpression(
                    position = position + 1,
                    skuId = skuId,
                    category = category,
                    itemPrice = itemEffectivePrice?.toString(),
                    itemName = item.productMetadata?.name,
                    savings = CartUtil.getSavingsOrDiscount(item.toValidItem())
                )
            )
        }
    }

}
