/*
 * Shows a list of FAQ entries where tapping a heading shows or hides its answer text and swaps the
 * heading's end arrow between down and up. Every bind puts the row back in the collapsed state, so
 * whether an entry is open lives only in the view, not per entry.
 */
package com.Bralenor.adapters.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.FaqItemBinding
import com.Bralenor.models.reward.FreqAskedQuesResponse
import com.bralenor.srilanka.R

class FaqAdapter2(dataList: ArrayList<FreqAskedQuesResponse.Faq>?) : RecyclerView.Adapter<FaqAdapter2.FaqViewHolder>() {
    /**
     * Must be non-null by the time the RecyclerView counts rows, because getItemCount dereferences
     * it with !!.
     */
    private val faqs: ArrayList<FreqAskedQuesResponse.Faq>? = dataList
    inner class FaqViewHolder(val binding: FaqItemBinding):
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.faqHeading.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v === binding.faqHeading) {
                // The answer's current visibility is the only toggle state; a row starts collapsed
                // from onBindViewHolder.
                if (binding.faqText.visibility==View.VISIBLE) {
                    binding.faqText.visibility=View.GONE
                    binding.faqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.down_arrow,0)
                } else {
                    binding.faqText.visibility=View.VISIBLE
                    binding.faqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.up_arrow,0)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val faqs=faqs?.get(position)
        holder.binding.faqHeading.text =faqs?.title
        holder.binding.faqText.text =faqs?.text
        // Recycled holders may still be expanded from an earlier entry, so every bind collapses
        // the answer and resets the arrow to down.
        holder.binding.faqText.visibility=View.GONE
        holder.binding.faqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.down_arrow,0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding= FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return FaqViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return faqs!!.size
    }



}
