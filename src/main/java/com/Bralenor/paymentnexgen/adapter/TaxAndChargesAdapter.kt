/*
 * Shows a list of cart price rows, each with a label and an amount. Amounts carry the rupee
 * symbol, and each row is styled by its key: discount, wallet, grand_total, or any other key. A
 * row can also hold an expandable group of child rows. Expansion state lives in each item's
 * isExpanded flag. The holder's click handler flips that flag and updates the views directly.
 * onBindViewHolder reads the flag back whenever a row is bound again, and collapseSubPricing
 * clears it on every item and rebinds them all.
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
import com.Bralenor.models.cart.ServerCartItem
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * priceList is both the data source and the store of each row's expanded state, because the
 * adapter changes its items' isExpanded values in place.
 */
class TaxAndChargesAdapter(
    val context: Context,
    val priceList: ArrayList<ServerCartItem.CartCalculation>
) :
    RecyclerView.Adapter<TaxAndChargesAdapter.TaxAndChargesItemVH>() {


    /**
     * Each row toggles its own item's expansion on tap, and the layout change is applied straight
     * to the views here without notifying the adapter.
     */
    inner class TaxAndChargesItemVH(val binding: TaxChargesRowBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // Registers this holder for clicks on the row's root layout; whether a tap gets
            // through is decided on each bind by rootLayout.isClickable.
            Util.setClickListeners(this, binding.rootLayout)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.ll_tax_and_charges -> {

                    // The flag is flipped on the list item, not only in the views, so that
                    // onBindViewHolder restores the same state when the row is recycled or
                    // rebound.
                    priceList[absoluteAdapterPosition].isExpanded =
                        !priceList[absoluteAdapterPosition].isExpanded


                    // A collapsed row hides its children and turns the arrow to 180 degrees, while
                    // an expanded row uses rotation 0, matching the values bind applies.
                    if (priceList[absoluteAdapterPosition].isExpanded.not()) {
                        ViewUtils.hide(binding.llChildListContainer)
                        binding.ivUpDown.rotation = 180F

                    } else {
                        ViewUtils.showView(binding.llChildListContainer)
                        binding.ivUpDown.rotation = 0F
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxAndChargesItemVH {
        val binding = TaxChargesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TaxAndChargesItemVH(binding)
    }

    override fun onBindViewHolder(holder: TaxAndChargesItemVH, position: Int) {
        val calculation = priceList[position]

        // labelPayment takes precedence over label, and whichever is chosen is trimmed before
        // display; when neither passes the check, the label view is hidden.
        if (calculation.labelPayment.isNotBlankString()) {
            holder.binding.tvLabel.text = calculation.labelPayment?.trim()
            ViewUtils.showView(holder.binding.tvLabel)
        } else if (calculation.label.isNotBlankString()) {
            holder.binding.tvLabel.text = calculation.label?.trim()
            ViewUtils.showView(holder.binding.tvLabel)
        } else {
            ViewUtils.hide(holder.binding.tvLabel)
        }

        // The amount gets its rupee symbol from Util.withRupeeSymbol, and for the discount and
        // wallet keys that result is also wrapped in the discount_value_format string.
        if (calculation.value.isNotBlankString()) {
            val displayValue = Util.withRupeeSymbol(calculation.value)

            if (calculation.key.isNotBlankString() && calculation.key.equals("discount") ||
                (calculation.key.isNotBlankString() && calculation.key.equals("wallet"))) {
                holder.binding.tvValue.text = context.getString(R.string.discount_value_format, displayValue)
            } else {
                holder.binding.tvValue.text = displayValue
            }
            ViewUtils.showView(holder.binding.tvValue)
        } else {
            ViewUtils.hide(holder.binding.tvValue)
        }

        // Every branch sets both colours, both typefaces and the divider visibility, because a
        // recycled holder would otherwise keep a previous row's style. Only grand_total shows the
        // divider and bolds the label.
        if (calculation.key.isNotBlankString() && calculation.key.equals("discount") ||
            (calculation.key.isNotBlankString() && calculation.key.equals("wallet"))) {
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
            holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.green_offer))
            holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ViewUtils.hide(holder.binding.viewLine)
        } else if (calculation.key.isNotBlankString() && calculation.key.equals("grand_total")) {
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            ViewUtils.showView(holder.binding.viewLine)
        } else {
            holder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
            holder.binding.tvValue.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
            holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            ViewUtils.hide(holder.binding.viewLine)
        }

        // A row is expandable only when hasChild is true, childList is non-null and non-empty, and
        // at least one child has a payment label.
        try {
            // Check if module has children with valid labelPayment
            val hasValidChildren = calculation.hasChild && calculation.childList != null
                    && calculation.childList.isNotEmpty() == true && hasChildWithPaymentLabel(calculation.childList)

            if (hasValidChildren) {
                // Show expand/collapse icon
                ViewUtils.showView(holder.binding.ivUpDown)
                // Enables taps so that the holder's onClick can toggle this row.
                holder.binding.rootLayout.isClickable = true

                // Clear previous child views to avoid duplication on rebinding
                holder.binding.llChildListContainer.removeAllViews()
                ViewUtils.showView(holder.binding.llChildListContainer)

                // Dynamically inflate child views for children with a payment label
                calculation.childList?.forEachIndexed { index, childCalculation ->
                    if (childCalculation.labelPayment.isNotBlankString()) {
                        // Each child row is inflated without a parent and appended to the
                        // container, and children whose labelPayment fails the check are skipped
                        // entirely.
                        val childbinding = ChildListRowBinding.inflate(LayoutInflater.from(context))
                        childbinding.tvChildLabel.text = childCalculation.labelPayment

                        // Set child value if available
                        if (childCalculation.value.isNotBlankString()) {
                            val displayValue = Util.withRupeeSymbol(childCalculation.value)
                            childbinding.tvChildValue.text = displayValue
                        }

                        childbinding.tvChildLabel.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))
                        childbinding.tvChildValue.setTextColor(ContextCompat.getColor(context, R.color.slate_gray))

                        // Apply padding based on position
                        if (index == calculation.childList!!.size - 1) {
                            childbinding.root.setPadding(0, 0, 0, 0)
                        } else {
                            childbinding.root.setPadding(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen.margin8))
                        }

                        // Add the dynamic child view to the container
                        holder.binding.llChildListContainer.addView(childbinding.root)
                    }
                }

                // Apply previous expand/collapse state
                if (!calculation.isExpanded) {
                    ViewUtils.hide(holder.binding.llChildListContainer)
                    holder.binding.ivUpDown.rotation = 180F
                } else {
                    ViewUtils.showView(holder.binding.llChildListContainer)
                    holder.binding.ivUpDown.rotation = 0F
                }
            } else {
                // No labelPayment in children, hide expand/collapse functionality
                ViewUtils.hide(holder.binding.llChildListContainer)
                // Turning clicks off stops taps from toggling a row that has nothing to expand.
                holder.binding.rootLayout.isClickable = false
                ViewUtils.hide(holder.binding.ivUpDown)
            }
        } catch (e: Exception) {
            // Handle any inflation errors gracefully
            ViewUtils.hide(holder.binding.llChildListContainer)
            // Any exception while building the children leaves the row in the same non-expandable
            // state as the no-children branch, with its label and value already bound.
            holder.binding.rootLayout.isClickable = false
            ViewUtils.hide(holder.binding.ivUpDown)
        }
    }

    /**
     * Helper method to check if any child in the list has a non-empty labelPayment
     */
    private fun hasChildWithPaymentLabel(childList: ArrayList<ServerCartItem.CartCalculation>): Boolean {
        // Stops at the first child whose labelPayment passes isNotBlankString and returns true; an
        // empty list gives false.
        return childList.any { child ->
            child.labelPayment.isNotBlankString()
        }
    }

    /**
     * Sets every item's isExpanded to false and rebinds all rows, passing priceList as the
     * payload. Each rebind then hides the child container and turns the arrow to 180 degrees. On
     * an empty list the method does nothing.
     */
    fun collapseSubPricing() {
        if (priceList.isNotEmpty()) {
            priceList.forEach { it.isExpanded = false }
            notifyItemRangeChanged(0, itemCount, priceList)
        }
    }
}
