/*
 * Feeds a RecyclerView of FAQ rows, where each row is an ItemFaqLayoutBinding wrapped in a
 * FaqViewHolder that reads its entry from the same faqList instance the adapter owns, so
 * updateFaqs changes what every holder sees.
 */
package com.Bralenor.wallet.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemFaqLayoutBinding
import com.Bralenor.models.Faq
import com.Bralenor.wallet.presentation.viewholder.FaqViewHolder

class FaqAdapter2(
    private val context: Context,
    private var faqList: ArrayList<Faq>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the contents in place rather than the reference, because holders keep the list they
     * were given, then redraws all rows.
     */
    fun updateFaqs(list: ArrayList<Faq>) {
        faqList.clear()
        faqList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = faqList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val faqViewHolder = holder as FaqViewHolder
        faqViewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFaqLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(context, binding, faqList)
    }
}
