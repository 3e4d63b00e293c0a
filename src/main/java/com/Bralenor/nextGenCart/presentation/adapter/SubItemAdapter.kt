/*
 * Renders child calculation rows, as built by CartCalculationItemAdapter from a row's child list.
 * Each Calculation gets its label, a signed amount, an optional struck-through original price and
 * an optional tooltip. Tapping the title shows the tooltip in a PopupWindow and reports a
 * SendTooltipEvent that names both the parent label and this child's label. The listener is
 * nullable, and without it no tooltip is offered.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.CartCalculationSubitemBinding
import com.Bralenor.databinding.TooltipLayoutBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.nextGenCart.util.applyRegularFont
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * parentCalculation is the parent row's label and is read only as the first field of the tooltip
 * event, where null becomes an empty string.
 */
class SubItemAdapter(
    private val listCartCalculationSubItems: List<Calculation>?,
    private val moduleActionEventListener: ((ModuleAction) -> Unit)?,
    private val parentCalculation: String?

    ) :
    RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder>() {

    class SubItemViewHolder(val binding: CartCalculationSubitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubItemViewHolder {
        return SubItemViewHolder(
            CartCalculationSubitemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listCartCalculationSubItems?.size ?: 0
    }
    // Value of the "price" entry in the given list, if present.
    private fun findPrice(listOfCalculation: List<Calculation>?): String? {
        // The first "price" entry wins; a null list, or one with no price, gives null.
        listOfCalculation?.forEach { calculation ->
            when (calculation.key) {
                "price" -> return calculation.value
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: SubItemViewHolder, position: Int) {
        with(holder.binding) {
            val context = root.context
            // Colour and font are reset on every bind, because only the deductible and free
            // branches below change them and a recycled holder would otherwise keep a green or
            // bold amount.
            tvCartSubitemValue.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.slate_gray
                )
            )

            applyRegularFont(tvCartSubitemValue)
            listCartCalculationSubItems?.takeIf { it.isNotEmpty() }?.let { subItem ->
                with(subItem[position]) {
                    tvCartSubitemTitle.text = label
                    // As in the parent adapter, only deductible == false shows the plain amount;
                    // true or null puts the minus string in front.
                    tvCartSubitemValue.text = if (deductible==false) String.format(
                        context.getString(
                            R.string.rs_symbol_prefix
                        ), value
                    ) else (context.getString(R.string.minus) +
                            String.format(
                                context.getString(
                                    R.string.rs_symbol_prefix
                                ), value)
                            )
                    // The underline and title listener are cleared before the tooltip check, so a
                    // reused row shows them only if its own data asks for them.
                    viewDottedUnderline.visibility = View.GONE
                    tvCartSubitemTitle.setOnClickListener(null)
                    // Tooltip is offered only when there is text and a listener to report it to
                    properties?.tooltip.takeIf { item->
                        item.isNotBlankString() && moduleActionEventListener!=null
                    }?.let {
                        viewDottedUnderline.visibility = View.VISIBLE
                        tvCartSubitemTitle.setOnClickListener {
                            showTooltip(holder.binding, this, this@SubItemAdapter, it)
                        }

                    }

                    // The free branch runs later and overrides this, setting the same green plus
                    // the free text and a bold font.
                    if (deductible==true)
                        tvCartSubitemValue.setTextColor(ContextCompat.getColor(context,R.color.green_offer))
                    tvStrikeThruAmount.visibility = View.GONE
                    // The struck-through original price is the first "price" in this child's
                    // nested calculations and is shown only when deductedAmount is above 0.0.
                    deductedAmount?.takeIf { it>0.0 }?.let {
                        tvStrikeThruAmount.text = String.format(
                            context.getString(
                                R.string.rs_symbol_prefix
                            ),findPrice(calculations)
                        )

                        showView(tvStrikeThruAmount)
                        tvStrikeThruAmount.paintFlags =
                            tvStrikeThruAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    if (isEffectivelyFree == true) {
                        tvCartSubitemValue.setTextColor(
                            ContextCompat.getColor(
                                holder.binding.root.context,
                                R.color.green_offer
                            )
                        )
                        tvCartSubitemValue.setText(R.string.free)
                        tvCartSubitemValue.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)

                    }

                }
            }
        }
    }

    private fun showTooltip(
        binding: CartCalculationSubitemBinding,
        calculationItem: Calculation,
        adapter: SubItemAdapter,
        view: View
    ) {
        // The layout is inflated without a parent, so it is measured by hand: measure(0, 0) passes
        // UNSPECIFIED specs, which gives the natural height used to size the popup.
        val tooltipLayoutBinding =
            TooltipLayoutBinding.inflate(
                LayoutInflater.from(
                    binding.root.context
                )
            )
        tooltipLayoutBinding.inputTooltipText.text = calculationItem.properties?.tooltip
        tooltipLayoutBinding.root.measure(0, 0)
        val height = tooltipLayoutBinding.root.measuredHeight

        // The popup is focusable and its height is fixed to the measured value. The same height is
        // reused as the negative y offset when the popup is shown, so the two must stay equal.
        val popupWindow = PopupWindow(
            tooltipLayoutBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height,
            true
        )
        val anchorView = binding.tvCartSubitemTitle
        // The non-null assertion holds because the title click that leads here is set only when
        // the listener is non-null.
        moduleActionEventListener!!.invoke(
            ModuleAction.SendTooltipEvent(
                adapter.parentCalculation ?: "",
                calculationItem.label ?: ""
            )
        )
        // Show the popup above the anchor
        popupWindow.showAsDropDown(
            anchorView,
            0,
            -height
        )

    }
}
