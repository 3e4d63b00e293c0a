/*
 * Lists cart messages, binding each entry's displayMessage into the savingText view of a savings
 * row layout. onCreateViewHolder inflates a row without attaching it to the parent,
 * onBindViewHolder copies the text for that position, and getItemCount follows the constructor
 * list, which this adapter never changes.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.CartSavingsItemBinding
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartMessageChildren

class CartMessagesAdapter(private val cartMessagesList: List<CartMessageChildren>) :
    RecyclerView.Adapter<CartMessagesAdapter.CartMessageViewHolder>() {

    class CartMessageViewHolder(val binding: CartSavingsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

    override fun onBindViewHolder(holder: CartMessageViewHolder, position: Int) {
            holder.binding.savingText.text = cartMessagesList[position].displayMessage
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CartMessageViewHolder {
        val binding = CartSavingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartMessageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return cartMessagesList.size
    }
}
