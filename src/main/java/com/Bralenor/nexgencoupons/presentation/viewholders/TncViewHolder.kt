/*
 * Shows one string per row, taken from the data list at the row's position.
 */
package com.Bralenor.nexgencoupons.presentation.viewholders

import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.databinding.OfferTncRowBinding
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions

class TncViewHolder(
    private val recyclerView: RecyclerView,
    private val binding: OfferTncRowBinding,
    private val data: ArrayList<String>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * listPosition must be a valid index into data; the string is passed to setTextOrHide as is.
     */
    fun bind(listPosition: Int) {
        binding.tvTnc.setTextOrHide(data[listPosition])
    }
}
