/*
 * Renders the child breakdown lines of one bill calculation as rows of a label and a rupee value.
 * PostOrderBillAdapter creates one of these for each calculation that has children, and rows have
 * no click handling.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CartCalculationSubitemBinding
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.bralenor.srilanka.R

/**
 * A null list is treated as empty, so getItemCount reports zero rows and onBindViewHolder is never
 * called.
 */
class ChildCalculationAdapter(
    private val listCartCalculationSubItems: List<ServerCartItem.CartCalculation>?,
    private val moduleActionEventListener: ((ModuleAction) -> Unit)?,
    private val parentCalculation: String?
) : RecyclerView.Adapter<ChildCalculationAdapter.ChildCalculationViewHolder>() {

    class ChildCalculationViewHolder(val binding: CartCalculationSubitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildCalculationViewHolder {
        val binding = CartCalculationSubitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildCalculationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listCartCalculationSubItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: ChildCalculationViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context

        // Color and font are set before the list guard, so they apply even when the guard skips
        // setting the text.
        binding.tvCartSubitemValue.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
        applyRegularFont(binding.tvCartSubitemValue)
        if (!listCartCalculationSubItems.isNullOrEmpty()) {
            val calculation = listCartCalculationSubItems[position]
            binding.subitemTitle.text = calculation.label
            // rs_symbol_prefix is a format pattern; the calculation value is its single argument.
            binding.tvCartSubitemValue.text =
                String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)
        }
    }
}
