/*
 * Lists AdvanceOrderTime.Data time slots and keeps one slot selected through its isSelected flag.
 * Setting timeSlots rebinds every row. A tap clears all flags, marks the tapped slot, passes it to
 * onTimeSelected and rebinds the full range so the old and new rows both redraw. Each row shows
 * either the time view or the timeSelected view, never both.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AdvanceOrderTimeItemBinding
import com.Bralenor.models.cart.AdvanceOrderTime
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extensionFunctions.dpToPx

class TimeSlotAdapter(private val onTimeSelected: (AdvanceOrderTime.Data) -> Unit) : RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder>() {

    /**
     * The slots are changed in place when tapped, so the caller's list objects carry the current
     * selection.
     */
    var timeSlots: List<AdvanceOrderTime.Data>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(timeSlots) {
            field = timeSlots
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val binding = AdvanceOrderTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeSlotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        holder.bind(timeSlots?.get(position))
    }

    override fun getItemCount(): Int {
        return timeSlots?.size ?: 0
    }

    inner class TimeSlotViewHolder(val binding : AdvanceOrderTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                // Ignores taps that arrive while the holder has no adapter position, for example
                // during a removal animation, which keeps slots[pos] in range.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                timeSlots?.let { slots ->
                    slots.forEach {
                        it.isSelected = false
                    }
                    // A slot is marked only after all flags are cleared, so at most one stays
                    // selected.
                    slots[pos].isSelected = true
                    onTimeSelected.invoke(slots[pos])
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        }

        fun bind(timeSlot: AdvanceOrderTime.Data?) {
            // A null slot leaves the row's views and margins exactly as the previous binding set
            // them.
            timeSlot?.let { timeData ->
                val root = binding.root
                val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                // The first row gets a 10dp top margin, the last a 10dp bottom margin, others
                // neither; a single row counts as first and gets only the top margin.
                when (position) {
                    0 -> {
                        layoutParams.topMargin = 10f.dpToPx()
                        layoutParams.bottomMargin = 0f.dpToPx()
                        root.layoutParams = layoutParams
                    }
                    timeSlots?.size?.minus(1) -> {
                        layoutParams.topMargin = 0f.dpToPx()
                        layoutParams.bottomMargin = 10f.dpToPx()
                        root.layoutParams = layoutParams
                    }
                    else -> {
                        layoutParams.topMargin = 0f.dpToPx()
                        layoutParams.bottomMargin = 0f.dpToPx()
                        root.layoutParams = layoutParams
                    }
                }
                // The two views swap by selection state: a selected slot shows timeSelected and
                // hides time, and an unselected slot does the opposite.
                ViewUtils.setVisibleOrGone(binding.timeSelected, timeData.isSelected)
                ViewUtils.setVisibleOrGone(binding.time, !timeData.isSelected)
                binding.time.text = timeData.day
                binding.timeSelected.text = timeData.day
            }
        }
    }
}
