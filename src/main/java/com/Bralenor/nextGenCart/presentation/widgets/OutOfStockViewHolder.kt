/*
 * Lists the cart items that are out of stock in a card with a count title, a nested list and a
 * remove control. bind either fills the card or shrinks the whole row to zero height.
 * OutOfStockItemsAdapter renders each item's name, attribute subtitle and veg marker from the list
 * it was built with. The remove control sends the module's invalid-items list back through
 * moduleActionEventListener.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OutOfStockWidgetBinding
import com.Bralenor.databinding.WidgetCartItemOutOfStockBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ValidItem
import com.Bralenor.nextGenCart.data.models.cmsModels.CartOutOfStockModule
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.bralenor.srilanka.R

class OutOfStockViewHolder(
    private val binding: OutOfStockWidgetBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(cartOutOfStockModule: CartOutOfStockModule) {
        val context = binding.root.context
        if (!cartOutOfStockModule.listInvalidCartItems.isNullOrEmpty()) {
            val invalidItems = cartOutOfStockModule.listInvalidCartItems!!
            // The title is formatted with the item count, so three invalid items put 3 into
            // msg_some_items_out_of_stock.
            binding.tvTitleOutOfStockItemsList.text =
                String.format(context.getString(R.string.msg_some_items_out_of_stock), invalidItems.size)
            // A new adapter and layout manager are made on every bind, holding the list as given.
            val invalidItemsAdapter = OutOfStockItemsAdapter(invalidItems)
            binding.recyclerviewOutOfStockItemsList.layoutManager =
                LinearLayoutManager(context)
            binding.recyclerviewOutOfStockItemsList.adapter = invalidItemsAdapter
            binding.cardOutOfStockItems.showView()
            itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = this
            }
        } else {
            // With no invalid items the row height drops to 0, so it takes no space in the parent
            // list; a later bind with items resets it to WRAP_CONTENT.
            itemView.layoutParams.apply {
                height = 0
                itemView.layoutParams = this
            }
            binding.cardOutOfStockItems.hide()
        }
        // The list is passed as it stands on the module, so the receiver can also get null or an
        // empty list.
        binding.tvRemove.setOnClickListener {
            moduleActionEventListener.invoke(ModuleAction.RemoveOutOfStockItemsAction(cartOutOfStockModule.listInvalidCartItems))
        }
    }

    /**
     * The item count is the size of the list given at construction, and nothing in the adapter
     * changes it later.
     */
    class OutOfStockItemsAdapter(private val listInvalidItems: List<ValidItem>) :
        RecyclerView.Adapter<OutOfStockItemsAdapter.ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = WidgetCartItemOutOfStockBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = listInvalidItems[position]
            with(holder.getBinding()) {
                item.productMetadata?.name?.let {
                    tvItemTitle.text = it
                }
                // The subtitle is filled by CartUtil.updateSubtitle only for a non-empty attribute
                // list and is hidden otherwise.
                if (item.productMetadata?.productAttributes?.isNotEmpty() == true) {
                    item.productMetadata?.productAttributes?.let { attributes ->
                        CartUtil.updateSubtitle(
                            attributes, tvItemSubtitle
                        )
                        tvItemSubtitle.showView() ?: tvItemSubtitle.hide()
                    } ?: tvItemSubtitle.hide()
                } else {
                    tvItemSubtitle.hide()
                }
                // Only an explicit true shows the non-veg icon; false and null both show the veg
                // icon.
                if (item.isNonVeg == true) {
                    ivVegNonVeg.setImageResource(R.drawable.ic_non_veg)
                } else {
                    ivVegNonVeg.setImageResource(R.drawable.ic_veg)
                }
            }

        }

        class ItemViewHolder(
            private val binding: WidgetCartItemOutOfStockBinding,
        ) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Exposes the binding so onBindViewHolder can reach the row's views.
             */
            fun getBinding(): WidgetCartItemOutOfStockBinding {
                return binding
            }

        }

        override fun getItemCount(): Int {
            return listInvalidItems.size
        }
    }
}
