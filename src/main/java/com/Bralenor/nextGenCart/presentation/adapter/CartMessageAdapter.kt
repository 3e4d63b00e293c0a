/*
 * Shows cart messages as RecyclerView rows, rendering each message's display text as HTML and
 * showing an icon only when the message has a non-blank icon URL. The list may be null, which
 * gives zero rows. Entries may also be null, which passes null text to the HTML helper and hides
 * the icon.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CartMessageItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessage
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx

class CartMessageAdapter(
    private val cartMessages: List<CartMessage?>?
) : RecyclerView.Adapter<CartMessageAdapter.CartMessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartMessageViewHolder {
        return CartMessageViewHolder(
            CartMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CartMessageViewHolder, position: Int) {
        with(holder.binding) {
            // Row 0 hides its dotted underline and keeps the layout's own padding, while every
            // later row gets 8dp left and right padding and 4dp bottom padding.
            if (position == 0) {
                ViewUtils.hide(dottedUnderline)
            } else {
                root.setPadding(8f.dpToPx(), 0, 8f.dpToPx(), 4f.dpToPx())
            }
            tvCartMessageItem.text = UtilKt.toSpannedHtml(cartMessages?.get(position)?.displayMessage)
            // The else branch hides the image so that a recycled row that showed an icon does not
            // keep it for a message without one.
            if (cartMessages?.get(position)?.properties?.iconURL.isNotBlankString()) {
                ViewUtils.showView(ivCartMessageItem)
                Util.loadImageNoAnimate(
                    cartMessages?.get(position)?.properties?.iconURL,
                    ivCartMessageItem
                )
            } else {
                ViewUtils.hide(ivCartMessageItem)
            }
        }
    }

    override fun getItemCount(): Int {
        return cartMessages?.size ?: 0
    }

    class CartMessageViewHolder(val binding: CartMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
