/*
 * Binds each ChildCalculation to one row showing its label, an optional struck-through regular
 * price, a final price or a free marker, and an optional description. The list is fixed at
 * construction and read by position. Every view is set, shown or hidden on each bind, so a
 * recycled row keeps nothing from an earlier entry.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemLevel1DetailsBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.ChildCalculation
import com.Bralenor.nextGenCart.util.getPriceRawValue
import com.Bralenor.nextGenCart.util.toCalculation
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.setStrikeThrough
import com.bralenor.srilanka.R

class ChildCalculationAdapter(
    private val listCalculation: List<ChildCalculation>
) : RecyclerView.Adapter<ChildCalculationAdapter.CalculationViewHolder>() {

    class CalculationViewHolder(val binding: ItemLevel1DetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculationViewHolder {
        val binding = ItemLevel1DetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalculationViewHolder(binding)
    }

    override fun getItemCount(): Int = listCalculation.size

    override fun onBindViewHolder(holder: CalculationViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val calculation = listCalculation[position]

        binding.tvItemLabel.text = calculation.label

        // The struck-through regular price appears only when deductedAmount is present and above
        // zero. A null or zero deduction hides it, so the row shows only the final price.
        if (calculation.deductedAmount != null && calculation.deductedAmount!! > 0) {
            // The struck-through figure is not calculation.value. It comes from converting the
            // entry with toCalculation and reading getPriceRawValue.
            val originalPrice = calculation.toCalculation().getPriceRawValue()
            binding.tvItemRegularPrice.text = String.format(context.getString(R.string.rs_symbol_prefix), originalPrice)
            binding.tvItemRegularPrice.showView()
            binding.tvItemRegularPrice.setStrikeThrough()
        } else {
            binding.tvItemRegularPrice.hide()
        }

        // Comparing with true treats a null isEffectivelyFree as not free, so the row falls back
        // to the formatted value in grey.
        if (calculation.isEffectivelyFree == true) {
            binding.tvItemFinalPrice.text = context.getString(R.string.free)
            binding.tvItemFinalPrice.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
        } else {
            // Both price texts use the rs_symbol_prefix string as a format pattern and fill it
            // with the number.
            binding.tvItemFinalPrice.text = String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)
            binding.tvItemFinalPrice.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
        }
        binding.tvItemDescription.apply {
            val description = calculation.properties?.description
            if (description != null) {
                text = description
                showView()
            } else {
                hide()
            }
        }
    }
}
