/*
 * Draws one category tab of the cross-sell filter strip and handles taps on it. bind styles the
 * tab as selected when its label matches the module's lastSelectedCategoryLabel. onClick writes
 * the new selection into the shared CartItemsCrossSellModule, asks the filter list to redraw,
 * swaps the product list's adapter and reports OnCrossSellCategorySelected. Every tab shares the
 * module, so it carries the selection across rebinds.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CrossSellFilterItemBinding
import com.Bralenor.databinding.ProgressBarLayoutBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.presentation.adapter.CrossSellItemAdapter
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

class CrossSellFilterViewHolder(
    private val binding: CrossSellFilterItemBinding,
    private val categoryLabels: List<String>,
    private val crossSellModule: CartItemsCrossSellModule,
    private val filterRecyclerView: RecyclerView,
    private val itemRecyclerView: RecyclerView,
    private val scrollbarBinding: ProgressBarLayoutBinding,
    private val moduleActionListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        Util.setClickListeners(this, binding.filterContainer)
    }

    fun bind(position: Int){
        binding.filterTitle.text = categoryLabels[position]
        if(categoryLabels[position] == crossSellModule.lastSelectedCategoryLabel){
            binding.filterTitle.setBackgroundResource(R.drawable.next_gen_cart_cross_sell_filter_shape)
            binding.filterTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.dom_white))
        }else{
            binding.filterTitle.setBackgroundResource(R.drawable.next_gen_cart_cross_sell_filter_tab_bg)
            binding.filterTitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.slate_gray))
        }

        val layout = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Only the last tab gets an 8dp end margin. The else branch resets it because recycled
        // views keep earlier layout params.
        if(position == categoryLabels.size-1){
            layout.marginEnd = 8f.dpToPx()
        }else{
            layout.marginEnd = 0
        }
    }

    override fun onClick(view: View?) {
        // Skips taps while the holder has no adapter position, such as during removal, since that
        // position indexes both categoryLabels and the API data.
        if(absoluteAdapterPosition > RecyclerView.NO_POSITION){
            when(view?.id){
                R.id.cl_filter_tab->{

                    // Resets to the first label before the redraw is requested. RecyclerView
                    // rebinds on a later layout pass, so tabs normally see the label set further
                    // down. The first label stays only when no data exists at the tapped position.
                    crossSellModule.lastSelectedCategoryLabel = categoryLabels[0]
                    crossSellModule.listOfItemsForFilter?.data?.size?.let { filterRecyclerView.adapter?.notifyItemRangeChanged(0, it+1) }

                    //API Data
                    val data = crossSellModule.listOfItemsForFilter?.data?.get(absoluteAdapterPosition)

                    data?.let {
                        // The scrollbar shows only above two products: three products show it, two
                        // hide it.
                        if(it.products.size > 2){
                            ViewUtils.instance.showView(scrollbarBinding.root)
                        }else{
                            ViewUtils.instance.hide(scrollbarBinding.root)
                        }
                    }

                    //Populate product list
                    itemRecyclerView.adapter = data?.let { data -> CrossSellItemAdapter(data.products, filterRecyclerView, itemRecyclerView, crossSellModule, scrollbarBinding, categoryLabels[absoluteAdapterPosition], absoluteAdapterPosition + 1, moduleActionListener) }

                    //Set the lastSelectedCategory,Position and new recommended list
                    crossSellModule.listOfItemsForFilter?.data?.get(absoluteAdapterPosition)?.let { data ->
                        crossSellModule.lastSelectedCategoryLabel = categoryLabels[absoluteAdapterPosition]
                        // Position is stored and reported one-based, so tapping the first tab
                        // records 1.
                        crossSellModule.lastSelectedCategoryPosition = absoluteAdapterPosition + 1
                        crossSellModule.listOfProducts = data.products

                        moduleActionListener(ModuleAction.OnCrossSellCategorySelected(
                            if(crossSellModule.listOfFilters != null) crossSellModule.listOfFilters?.get(absoluteAdapterPosition) else null,
                            (absoluteAdapterPosition + 1),
                            data.products.size
                        ))
                    }
                }
            }
        }
    }

}
