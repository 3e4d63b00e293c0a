/*
 * Shows a list of header messages as HTML-formatted text, one row per entry in
 * BpgHeaderData.messageList. The adapter inflates one MessageItemBinding per row. Each bind
 * re-applies font, size and gravity according to messageAlignmentLeft, then sets the colour, text
 * and click handler. A row is clickable only when itemActionList has an entry at the same index,
 * and a tap passes that action, the index and the message text to clickListener as a
 * NavToBenefitsPage action.
 */
package com.Bralenor.activity.homenextgen.menu

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.MessageItemBinding
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class BpgHeaderAdapter(var bpgHeaderData: BpgHeaderData, private val messageAlignmentLeft: Boolean,val clickListener:(HomePageAction)->Unit) :
    RecyclerView.Adapter<BpgHeaderAdapter.BpgHeaderViewHolder>() {
    inner class BpgHeaderViewHolder(
        private val binding: MessageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Font, size and gravity are set in both branches on every bind because RecyclerView
         * reuses holders, so values from an earlier row must be overwritten.
         */
        fun bind(position: Int, messageAlignmentLeft: Boolean) {
            if(messageAlignmentLeft){
                ViewUtils.setFontType(binding.tvMessage,ViewUtils.FontType.REGULAR)
                binding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.textSize12));
                binding.tvMessage.setGravity(Gravity.START)
            }else{
                ViewUtils.setFontType(binding.tvMessage,ViewUtils.FontType.BOLD)
                binding.tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.textSize14));
                binding.tvMessage.setGravity(Gravity.CENTER)
            }
            // Reads the message by the same index. It is normally in range because getItemCount
            // uses the size of messageList.
            if (position < (bpgHeaderData.messageList?.size ?: 0)) {
                binding.tvMessage.text =
                    UtilKt.toSpannedHtml(bpgHeaderData.messageList?.get(position))
            }
            // A non-blank messageTextColor must be a string Color.parseColor accepts, such as
            // "#RRGGBB". Otherwise the charcoal_grey resource colour is used.
            if (bpgHeaderData.messageTextColor.isNotBlankString()) {
                binding.tvMessage.setTextColor(Color.parseColor(bpgHeaderData.messageTextColor))
            } else {
                binding.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.charcoal_grey
                    )
                )
            }

            // Actions pair with messages by index. For example, with 3 messages and 2 actions,
            // rows 0 and 1 are clickable and row 2 is not.
            if (position < (bpgHeaderData.itemActionList?.size ?: 0)) {
                binding.tvMessage.setOnClickListener {
                    clickListener.invoke(HomePageAction.NavToBenefitsPage(bpgHeaderData.itemActionList?.get(position) ?: "",position,bpgHeaderData.messageList?.get(position) ?:""))

                }
            } else {
                // Clears any listener left by a previous row, so a recycled view cannot fire
                // another row's action.
                binding.tvMessage.setOnClickListener(null)
                binding.tvMessage.isClickable = false
            }
        }

    }

    override fun onBindViewHolder(holder: BpgHeaderViewHolder, position: Int) {
        holder.bind(position,messageAlignmentLeft)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BpgHeaderViewHolder {
        val binding =
            MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BpgHeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Only messageList sets the row count, and a null list shows no rows.
        return bpgHeaderData.messageList?.size ?: 0
    }
}
