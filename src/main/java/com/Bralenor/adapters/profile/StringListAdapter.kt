/*
 * Shows a list of strings, one per row, in the heading view of a terms-and-conditions row layout;
 * taps on the heading are received but do nothing.
 */
package com.Bralenor.adapters.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.TermsConditionItemBinding

class StringListAdapter(dataList: ArrayList<String>?) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {
    private val faqs: ArrayList<String>? = dataList
    inner class StringViewHolder(val binding: TermsConditionItemBinding):
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.faqHeading.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v === binding.faqHeading) {
                // Handle click if needed
            }
        }
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = faqs?.get(position)
        // Bind only runs for positions below getItemCount, which is 0 when the list is null.
        holder.binding.faqHeading.text = item.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = TermsConditionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows rather than failing.
        return faqs?.size ?: 0
    }
}
