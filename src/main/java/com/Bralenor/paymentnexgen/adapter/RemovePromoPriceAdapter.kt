/*
 * Lists the amount breakup rows from a remove-promo payload as label and value pairs, with a rupee
 * symbol added to each value. A blank label or value hides its text view. The last row is drawn in
 * bold and every other row in normal weight.
 */
package com.Bralenor.paymentnexgen.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.PromoPriceBreakupItemBinding
import com.Bralenor.models.payment.PaymentWebResponse
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString

/**
 * priceList is held by reference, so changes made by a caller appear only after it notifies the
 * adapter.
 */
class RemovePromoPriceAdapter(
    val context: Context,
    private val priceList: ArrayList<PaymentWebResponse.RemovePromoPayload.AmountBreakUp>
) :
    RecyclerView.Adapter<RemovePromoPriceAdapter.TaxAndChargesItemVH>() {

    inner class TaxAndChargesItemVH(val binding: PromoPriceBreakupItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return this.priceList.size
    }

    /**
     * Example: with three entries, positions 0 and 1 are normal and position 2 is bold. With one
     * entry, that single row is bold.
     */
    override fun onBindViewHolder(
        holder: RemovePromoPriceAdapter.TaxAndChargesItemVH,
        position: Int
    ) {
        val data: PaymentWebResponse.RemovePromoPayload.AmountBreakUp = priceList[position]
        val label = data.label
        val value = data.value

        if (isNotBlankString(label)) {
            holder.binding.tvLabel.text = label
            showView(holder.binding.tvLabel)
        } else {
            hide(holder.binding.tvLabel)
        }
        if (isNotBlankString(value)) {
            // The raw value string is shown with a rupee symbol added and is not reformatted.
            holder.binding.tvValue.text = Util.withRupeeSymbol(value)
            showView(holder.binding.tvValue)
        } else {
            hide(holder.binding.tvValue)
        }
        // bold the last index item
        if (priceList.size - 1 == position) {
            // set bold
            holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            // set normal
            holder.binding.tvLabel.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // The typeface must be reset here because a holder that last showed the bold final row
            // keeps that typeface when it is recycled for another position.
            holder.binding.tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RemovePromoPriceAdapter.TaxAndChargesItemVH {
        return TaxAndChargesItemVH(
            PromoPriceBreakupItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
