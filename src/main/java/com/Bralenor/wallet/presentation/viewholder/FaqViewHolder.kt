/*
 * Shows one expandable FAQ row: bind writes the title and answer text for a position in the shared
 * list and remembers that Faq, and a tap on the heading toggles the answer's visibility, swaps the
 * end arrow, and reports the tap with the row's position.
 */
package com.Bralenor.wallet.presentation.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemFaqLayoutBinding
import com.Bralenor.models.Faq
import com.Bralenor.utils.ViewUtils
import com.Bralenor.wallet.presentation.events.WalletEventManager
import com.bralenor.srilanka.R

import java.util.ArrayList

class FaqViewHolder(private val context: Context,
private val binding: ItemFaqLayoutBinding,
private var faqList: ArrayList<Faq>):
RecyclerView.ViewHolder(binding.root),
View.OnClickListener {

    private var selectedFaq: Faq? = null
    companion object{
        private val TAG = FaqViewHolder::class.java.simpleName
    }

    init {
        binding.faqHeading.setOnClickListener(this)
    }

    /**
     * Only the texts are set here; faqText's visibility and the arrow stay as the last toggle on
     * this holder left them.
     */
    fun bind(position: Int){
        val faq = faqList[position]
        selectedFaq = faq
        binding.faqText.text = faq.text ?: ""
        binding.faqHeading.text = faq.title ?: ""
    }

    override fun onClick(v: View?) {
        val view = v?.id
        when(view) {
            R.id.faq_heading -> {
                val viewUtil = ViewUtils
                val faqTextView = binding.faqText
                // The arrow follows the state after the toggle: down when collapsed, up when
                // expanded, drawn on the end side of the heading.
                if (viewUtil.isVisible(faqTextView)) {
                    viewUtil.hide(faqTextView)
                    binding.faqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.down_arrow,  0)
                } else {
                    viewUtil.showView(faqTextView)
                    binding.faqHeading.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.up_arrow,  0)
                }
                selectedFaq?.let {
                    WalletEventManager.instance.trackFaqClicked(context,absoluteAdapterPosition,it)
                }
            }
        }
    }
}
