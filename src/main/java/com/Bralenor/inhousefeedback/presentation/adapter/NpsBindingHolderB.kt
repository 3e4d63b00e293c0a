/*
 * Row holder whose view is an ItemRateCsatBinding root; getBinding returns that same binding for
 * callers.
 */
package com.Bralenor.inhousefeedback.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemRateCsatBinding

class NpsBindingHolderB(private val binding: ItemRateCsatBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val getBinding: ItemRateCsatBinding get() = binding
}
