/*
 * Shows each terms-and-conditions string as one row with a single text view, in list order.
 */
package com.Bralenor.nextGenCart.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.IrctcTncItemBinding

    class TncAdapter(private val tncList: ArrayList<String>) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = tncList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TncViewHolder.
        val viewHolder = holder as TncViewHolder
        viewHolder.bindTnc(position, tncList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            IrctcTncItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TncViewHolder(binding)
    }

    inner class TncViewHolder(private val binding: IrctcTncItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the entry at position from the list it is given, which onBindViewHolder passes as
         * the adapter's own list.
         */
        fun bindTnc(position: Int, tncList: ArrayList<String>) {
            binding.tnc.text = tncList[position]

        }

    }
}
