/*
 * Shows a price breakdown in a RecyclerView, one row per Calculation with a trimmed label and a
 * rupee-formatted value. Rows whose key contains discount, wallet or loyalty get offer styling,
 * and grand_total rows are bold with a divider line. Rows with child calculations get an
 * expandable sub-list. The open or closed state is kept in each Calculation's isExpanded flag, so
 * it survives view recycling. onBindViewHolder reads that flag, the holder's click handler flips
 * it, and collapseSubPricing clears every flag and rebinds.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ChildListRowBinding
import com.Bralenor.databinding.TaxChargesRowBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.Calculation
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class NexGenTaxAndChargesAdapter(
    val context: Context,
    val priceList: ArrayList<Calculation>,

) :
    RecyclerView.Adapter<NexGenTaxAndChargesAdapter.TaxAndChargesItemVH>() {

    /**
     * Resets every row to collapsed and notifies the full range. The payload is ignored because
     * only the two-argument onBindViewHolder is overridden, so each visible row is fully rebound
     * and its child container hidden. An empty list notifies nothing.
     */
    fun collapseSubPricing() {
        if (priceList.isNotEmpty()) {
            priceList.forEach { it.isExpanded = false }
            notifyItemRangeChanged(0, itemCount, priceList)
        }
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    override fun onBindViewHolder(holder: TaxAndChargesItemVH, position: Int) {
        val data = priceList[position]


        //label
        when {
            isNotBlankString(data.label) -> {
                holder.binding.tvLabel.text = data.label?.trim()
                showView(holder.binding.tvLabel)
            }

            else -> {
                hide(holder.binding.tvLabel)
            }
        }

        //value
        when {
            // Visibility depends on roundedValue, while the displayed text is built from value.
            isNotBlankString(data.roundedValue) -> {
                var currentValue = Util.withRupeeSymbol(data.value)

                // Matching is a case-sensitive substring test on key. For example, a key of
                // coupon_discount contains discount, so the rupee string is wrapped by
                // discount_value_format.
                currentValue = if ((isNotBlankString(data.key) && data.key?.contains("discount") == true) ||
                    (isNotBlankString(data.key) && data.key?.contains("wallet") == true) ||
                    (isNotBlankString(data.key) && data.key?.contains("loyalty") == true)
                ) {
                    context.getString(R.string.discount_value_format, currentValue)
                } else {
                    currentValue
                }


                holder.binding.tvValue.text = currentValue
                showView(holder.binding.tvValue)
            }

            else -> {
                hide(holder.binding.tvValue)
            }
        }


        when {
            (isNotBlankString(data.key) && data.key?.contains("discount") == true) ||
                    (isNotBlankString(data.key) && data.key?.contains("wallet") == true) ||
                    (isNotBlankString(data.key) && data.key?.contains("loyalty") == true) -> {
                // The first matching branch wins, so a key containing both discount and
                // grand_total gets offer styling. Every branch sets both colours, both typefaces
                // and the divider, because a recycled holder would otherwise keep the previous
                // row's look.
                holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
                holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                hide(holder.binding.viewLine)
            }
            isNotBlankString(data.key) && data.key?.contains("grand_total") == true -> {
                holder.binding.tvLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.charcoal_grey
                    )
                )
                holder.binding.tvValue.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.charcoal_grey
                    )
                )
                holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                showView(holder.binding.viewLine)
            }
            else -> {
                holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                hide(holder.binding.viewLine)
            }
        }

        try {
            val childList = data.childCalculationList
            // Rows whose key contains discount are never expandable, even if they have children.
            // Wallet and loyalty rows can still expand.
            if (!childList.isNullOrEmpty() && !(isNotBlankString(data.key) && data.key?.contains("discount") == true)) {
                showView(holder.binding.ivUpDown)
                holder.binding.rootLayout.isClickable = true

                // A recycled holder may still hold child views from another row. Without clearing
                // them, children would pile up on every bind.
                holder.binding.llChildListContainer.removeAllViews()
                showView(holder.binding.llChildListContainer)

                childList.forEachIndexed { index, childCalculation ->

                    //child label
                    childCalculation.apply {
                        // Children with a blank label add no view at all. A child with a blank
                        // value keeps whatever text the child layout defines.
                        if (isNotBlankString(label)) {
                            val childBinding = ChildListRowBinding.inflate(LayoutInflater.from(context))
                            childBinding.tvChildLabel.text = label?.trim()

                            if (isNotBlankString(value)) {
                                childBinding.tvChildValue.text = Util.withRupeeSymbol(value)
                            }

                            childBinding.tvChildLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                            childBinding.tvChildValue.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))

                            // The padding choice uses the index in childList, not the count of
                            // views actually added. Only the last entry of childList gets zero
                            // bottom padding.
                            if (index == childList.size -1) {
                                childBinding.root.setPadding(0,0,0,0)
                            } else {
                                childBinding.root.setPadding(0,0,0,context.resources.getDimensionPixelSize(R.dimen.margin8))
                            }

                            holder.binding.llChildListContainer.addView(childBinding.root)
                        }
                    }

                }

                // Collapsed rows show the arrow rotated 180 degrees, and expanded rows show it at
                // 0 degrees. The click handler uses the same mapping.
                if (!data.isExpanded) {
                    hide(holder.binding.llChildListContainer)
                    holder.binding.ivUpDown.rotation = 180f
                } else {
                    showView(holder.binding.llChildListContainer)
                    holder.binding.ivUpDown.rotation = 0f
                }
            } else {
                hide(holder.binding.llChildListContainer)
                holder.binding.rootLayout.isClickable = false
                hide(holder.binding.ivUpDown)
            }
        } catch (e: Exception) {
            // Any exception while building the children turns the row into a plain, non-expandable
            // one, the same as a row with no children.
            hide(holder.binding.llChildListContainer)
            holder.binding.rootLayout.isClickable = false
            hide(holder.binding.ivUpDown)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxAndChargesItemVH {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = TaxChargesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxAndChargesItemVH(binding)
    }

    /* VH */
    inner class TaxAndChargesItemVH(val binding: TaxChargesRowBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The listener is attached once per holder, not on every bind. It therefore has to look up
         * the current row at click time.
         */
        init {
            Util.setClickListeners(this, binding.rootLayout)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                binding.rootLayout.id -> {
                    // The row is looked up by absoluteAdapterPosition at click time. The model
                    // flag is toggled first, so a later rebind shows the same state. The views are
                    // then updated directly, without a notify call.
                    val data = priceList[absoluteAdapterPosition]

                    data.isExpanded = !data.isExpanded

                    if (!data.isExpanded) {
                        hide(binding.llChildListContainer)
                        binding.ivUpDown.rotation = 180f
                    } else {
                        showView(binding.llChildListContainer)
                        binding.ivUpDown.rotation = 0f
                    }
                }
            }
        }


    }
}
