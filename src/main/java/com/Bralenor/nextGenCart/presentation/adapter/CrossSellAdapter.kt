/*
 * Supplies the cross-sell filter row, with one item per category label. Each item is drawn by a
 * CrossSellFilterViewHolder, which receives at creation the full label list, the cross-sell
 * module, both the filter and item RecyclerViews, the scrollbar binding and the action listener,
 * and then binds itself from its position.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.CrossSellFilterItemBinding
import com.Bralenor.databinding.ProgressBarLayoutBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.CartItemsCrossSellModule
import com.Bralenor.nextGenCart.presentation.widgets.CrossSellFilterViewHolder

class CrossSellAdapter(
    private val categoryLabel: List<String>,
    private val cartItemsCrossSellModule : CartItemsCrossSellModule,
    private val rvCrossSellFilter: RecyclerView,
    private val rvCrossSellItem: RecyclerView,
    private val scrollbarBinding: ProgressBarLayoutBinding,
    private val moduleActionEventListener: ((ModuleAction) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One item per label, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return categoryLabel.size
    }

    /**
     * The cast holds because onCreateViewHolder creates a CrossSellFilterViewHolder for every
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CrossSellFilterViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CrossSellFilterViewHolder(
            CrossSellFilterItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false),
                categoryLabel,
                cartItemsCrossSellModule,
                rvCrossSellFilter,
                rvCrossSellItem,
                scrollbarBinding,
                moduleActionEventListener
        )
    }
}
