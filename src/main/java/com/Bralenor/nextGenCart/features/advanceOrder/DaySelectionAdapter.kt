/*
 * Shows AdvanceOrderTime.Data days in a RecyclerView and keeps a single day marked through each
 * item's isSelected flag. Assigning days rebinds every row. A call to selectFirst or a tap on a
 * row clears all flags, sets one, reports it to selectionListener and rebinds the full range. The
 * Boolean sent to the listener is true for a tap and false for selectFirst, so callers can tell a
 * user's choice from the default one.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.AdvanceOrderDateTimeBinding
import com.Bralenor.models.cart.AdvanceOrderTime
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extensionFunctions.dpToPx

class DaySelectionAdapter(private val selectionListener : (Boolean, AdvanceOrderTime.Data?) -> Unit) : RecyclerView.Adapter<DaySelectionAdapter.DayViewHolder>() {

    /**
     * The items' isSelected flags are changed in place, so the caller's objects hold the selection
     * as well; setting the list redraws all rows.
     */
    var days: List<AdvanceOrderTime.Data>? = null
        set(daysList) {
            field = daysList
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =  AdvanceOrderDateTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return days?.size?:0
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        holder.bind(days?.get(position))
    }

    /**
     * Needs a non-empty list because it[0] on an empty list throws; when days is null the whole
     * block is skipped and the listener is not called.
     */
    fun selectFirst() {
        days?.let {
            it.forEach { data ->
                data.isSelected = false
            }
            it[0].isSelected =true
            selectionListener.invoke(false, it[0])
            notifyItemRangeChanged(0, itemCount)
        }
    }

    inner class DayViewHolder(val binding : AdvanceOrderDateTimeBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Clears every flag first so that only the tapped day stays selected; the whole
                // range is rebound because the row selected before could be anywhere.
                days?.forEach {
                    it.isSelected = false
                }
                days?.get(bindingAdapterPosition)?.isSelected = true
                selectionListener.invoke(true,days?.get(bindingAdapterPosition))
                notifyItemRangeChanged(0, itemCount)
            }
        }

        fun bind(dayData: AdvanceOrderTime.Data?) {
            val root = binding.root
            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            // Position 0 gets a 10dp top margin, the last position a 10dp bottom margin and the
            // rest none; with one item, position 0 matches first, so it gets only the top margin.
            when (position) {
                0 -> {
                    layoutParams.topMargin = 10f.dpToPx()
                    layoutParams.bottomMargin = 0f.dpToPx()
                    root.layoutParams = layoutParams
                }
                days?.size?.minus(1) -> {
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
            // The selected-date group is visible only for a selected item, and a null item counts
            // as unselected.
            ViewUtils.setVisibleOrGone(binding.groupSelectedDate, dayData?.isSelected?: false)
            binding.tvDate.text = dayData?.day
            binding.tvDateSelected.text = dayData?.day
        }
    }
}
