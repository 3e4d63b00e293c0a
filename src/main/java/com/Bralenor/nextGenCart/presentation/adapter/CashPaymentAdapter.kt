/*
 * Shows a fixed list of cash-payment loader rows in a RecyclerView, one CashLoaderItemBinding per
 * row. The list comes only from the constructor, so the item count and positions never change for
 * the adapter's life. Each bind fills the title and subtitle text and colours, loads the icon with
 * Glide, hides the dash line on the first row, and picks the subtitle size and top margin from a
 * per-item flag.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CashLoaderItemBinding
import com.Bralenor.nextGenCart.domain.CashPaymentLoaderItem
import com.Bralenor.nextGenCart.util.parseColorOrNull
import com.Bralenor.nextGenCart.util.setTextOrHide
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bumptech.glide.Glide

class CashPaymentAdapter(listCashPaymentLoaderItem: List<CashPaymentLoaderItem>) :
    RecyclerView.Adapter<CashPaymentAdapter.CashPaymentViewHolder>() {
    private val items: List<CashPaymentLoaderItem> = listCashPaymentLoaderItem

    override fun onBindViewHolder(holder: CashPaymentViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val item = items[position]

        // Both branches are needed because holders are recycled: a holder that showed row 0 and is
        // later reused lower down must have its dash line shown again.
        if (position == 0) {
            ViewUtils.instance.makeInvisible(binding.viewDashline)
        } else {
            ViewUtils.instance.showView(binding.viewDashline)
        }

        // Title
        setTextOrHide(binding.tvItemTitle, item.title)
        // Subtitle
        setTextOrHide(binding.tvItemSubTitle, item.subTitle)

        // When parseColorOrNull returns null for the item's colour, the fixed hex default is used
        // instead.
        binding.tvItemTitle.setTextColor(
            item.titleColor.parseColorOrNull() ?: "#2E2E2E".parseColorOrNull()!!
        )
        binding.tvItemSubTitle.setTextColor(
            item.subTitleColor.parseColorOrNull() ?: "#666666".parseColorOrNull()!!
        )

        Glide.with(context)
            .load(item.iconUrl)
            .into(binding.ivItemIcon)
        // Both branches set a margin, so a recycled holder never keeps the previous item's margin.
        // If the flag is true, the text is 12dp with no margin. If false, it is 14dp with a 2dp
        // top margin converted by dpToPx. The params are reassigned afterwards so the change takes
        // effect.
        val layoutParams = binding.tvItemSubTitle.layoutParams as ConstraintLayout.LayoutParams
        if (item.subtitleFontSizeDefault) {
            binding.tvItemSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            layoutParams.setMargins(0, 0, 0, 0)
        } else {
            binding.tvItemSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            layoutParams.setMargins(0, 2f.dpToPx(), 0, 0)
        }
        binding.tvItemSubTitle.setLayoutParams(layoutParams)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashPaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CashLoaderItemBinding.inflate(inflater, parent, false)
        return CashPaymentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CashPaymentViewHolder(val binding: CashLoaderItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
