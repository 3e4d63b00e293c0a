/*
 * Lists the bill calculations of a placed order as rows of a label and a rupee value, with
 * subtotal and discount entries styled differently. A calculation with children gets a nested
 * ChildCalculationAdapter and a tappable label that expands or collapses the child list. The
 * expanded state is stored on the calculation object itself, so updateExpandState restores it from
 * the model whenever a row is bound again.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PostOrderBillRowBinding
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.presentation.bottomSheet.CalculationListener
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class PostOrderBillAdapter(
    private val listCalculation: List<ServerCartItem.CartCalculation>,
    private val moduleProps: ModuleProps?,
    private val abstractPricingActionListener: CalculationListener?
) : RecyclerView.Adapter<PostOrderBillAdapter.CalculationViewHolder>() {

    class CalculationViewHolder(val binding: PostOrderBillRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculationViewHolder {
        val binding = PostOrderBillRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalculationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The last calculation in the list never gets a row: five entries give four rows, at
        // positions 0 to 3.
        return listCalculation.size - 1
    }

    override fun onBindViewHolder(holder: CalculationViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val calculation = listCalculation[position]

        // Only the first row has its padding cleared; other rows keep the layout's padding.
        if (position == 0) {
            binding.root.setPadding(0, 0, 0, 0)
        }

        // Value color and regular font are reset on every bind, then overridden below for the
        // sub_total and discount keys.
        binding.tvCalculationValue.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.charcoal_grey
            )
        )
        applyRegularFont(binding.tvCalculationValue)

        binding.tvCalculationLabel.text = calculation.label
        binding.tvCalculationValue.text =
            String.format(context.getString(R.string.rs_symbol_prefix), calculation.value)

        // sub_total keeps the charcoal color and switches to the medium font.
        if (calculation.key == "sub_total") {
            binding.tvCalculationValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.charcoal_grey
                )
            )
            binding.tvCalculationValue.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    R.font.roboto_medium
                )
            )
        }

        if (calculation.key == "discount") {
            binding.tvCalculationValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.green_offer
                )
            )
            binding.tvCalculationValue.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    R.font.roboto_medium
                )
            )
            // The minus string is put before the formatted value, so a discount reads as a
            // negative amount in green.
            binding.tvCalculationValue.text = "${context.getString(R.string.minus)}${
                String.format(
                    context.getString(R.string.rs_symbol_prefix),
                    calculation.value
                )
            }"
        }
        // The info icon is hidden on every row.
        ViewUtils.hide(binding.ivInfoIcon)

        if (calculation.childList.isNullOrEmpty().not()) {
            if (calculation.childList.isNullOrEmpty().not()) {
                // Populate child list and attach the adapter
                val childAdapter = ChildCalculationAdapter(
                    calculation.childList,
                    null,
                    calculation.label
                )
                binding.rvCartSubitem.adapter = childAdapter
                ViewUtils.showView(binding.ivDropDown)
            } else {
                ViewUtils.hide(binding.ivDropDown)
            }

            // The stored state is applied first, so a rebound row shows its children as they were
            // last left; a tap on the label then flips the model flag and redraws.
            updateExpandState(calculation.isExpanded, binding)
            ViewUtils.setSafeOnClickListener(binding.labelCta, 0) {
                calculation.isExpanded = !calculation.isExpanded
                updateExpandState(calculation.isExpanded, binding)
            }
        } else {
            // Without children, the dropdown icon and child list are hidden and the toggle is cleared.
            ViewUtils.hide(binding.ivDropDown)
            ViewUtils.hide(binding.rvCartSubitem)
            binding.labelCta.setOnClickListener(null)
        }
    }

    /**
     * Expanded shows the child list with an up chevron; collapsed hides it and shows a down
     * chevron.
     */
    private fun updateExpandState(isExpanded: Boolean, binding: PostOrderBillRowBinding) {
        if (isExpanded) {
            ViewUtils.showView(binding.rvCartSubitem)
            binding.ivDropDown.setImageResource(R.drawable.chevron_up_dark_grey)
        } else {
            ViewUtils.hide(binding.rvCartSubitem)
            binding.ivDropDown.setImageResource(R.drawable.chevron_down_dark_grey)
        }
    }
}
