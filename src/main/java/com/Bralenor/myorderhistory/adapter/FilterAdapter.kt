/*
 * A RecyclerView adapter for a row of filter options where only one can be selected at a time.
 * Each row is styled from its item's selected flag. A tap clears every flag in the list, marks the
 * tapped item, rebinds all rows, scrolls to the tapped row and then reports it to the listener.
 * The adapter keeps the caller's list by reference and writes the selected flags straight into it.
 */
package com.Bralenor.myorderhistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OrderFilterTypeRowBinding
import com.Bralenor.myorderhistory.data.FilterData
import com.bralenor.srilanka.R

/**
 * recyclerView is used only to scroll to a tapped row. mCallback is notified after the selection
 * flags have been updated.
 */
class FilterAdapter(private val context: Context, val recyclerView: RecyclerView, var mFilterList: ArrayList<FilterData>, private val mCallback: OnFilterSelectedListener) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    interface OnFilterSelectedListener {
        fun onFilterSelected(filter: FilterData, position: Int)
    }

    /**
     * The selected flag alone picks the colour and background. Both branches set both values, so a
     * recycled row never keeps the previous item's style.
     */
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val data = mFilterList[position]
        holder.binding.filterTypeText.text = data.displayText
        if (data.selected) {
            holder.binding.filterTypeText.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
            holder.binding.filterTypeText.background = ContextCompat.getDrawable(context, R.drawable.filter_bg_selected)
        } else {
            holder.binding.filterTypeText.setTextColor(ContextCompat.getColor(context, R.color.dominos_charcol_grey))
            holder.binding.filterTypeText.background = ContextCompat.getDrawable(context, R.drawable.filter_bg_unselect)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = OrderFilterTypeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mFilterList.size
    }

    /**
     * Replaces the list reference and rebinds every row. Later taps change the selected flags of
     * this new list.
     */
    fun setFilterList(list: ArrayList<FilterData>) {
        this.mFilterList = list
        notifyDataSetChanged()
    }

    /**
     * An inner class, so the click handler can reach the adapter's list, callback and notify
     * methods.
     */
    inner class FilterViewHolder(val binding: OrderFilterTypeRowBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder. The position is read when the tap happens,
            // so a recycled holder reports its current row.
            binding.filterTypeText.setOnClickListener { view: View? ->
                for (orderFilter in mFilterList) {
                    orderFilter.selected = false
                }
                mFilterList[absoluteAdapterPosition].selected = true
                // The previously selected index is not tracked, so every row is rebound. For
                // example, with four filters, tapping index 2 while index 0 is selected rebinds
                // rows 0 to 3, which unstyles row 0 and highlights row 2.
                notifyItemRangeChanged(0, mFilterList.size)
                recyclerView.scrollToPosition(absoluteAdapterPosition)
                val filter = mFilterList[absoluteAdapterPosition]
                mCallback.onFilterSelected(filter, absoluteAdapterPosition)
            }
        }
    }
}
