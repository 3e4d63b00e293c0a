/*
 * Binds one pickup-station row of a single-choice list and reports picks to the caller as
 * CurbsideAction.ItemSelected. The holder reads and changes the station list it is given, and the
 * isSelected flags in that list decide which row looks selected. A tap moves the flag and asks the
 * adapter to redraw the old and new rows, after which bind restyles them. With only one station
 * the radio is hidden and that station is reported as chosen as soon as the holder is created.
 */
package com.Bralenor.viewHolder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.curbside.util.CurbsideAction
import com.Bralenor.databinding.CurbsideLocationBinding
import com.Bralenor.models.PickUpStation
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class PickUpStationViewHolder(private val binding: CurbsideLocationBinding, private val  onClick:(CurbsideAction)->Unit,private val context: Context, private var data:ArrayList<PickUpStation>):RecyclerView.ViewHolder(binding.root),View.OnClickListener {

    init {
        if(data.size==1){
          ViewUtils.hide(binding.rbSelect)
            onClick.invoke(CurbsideAction.ItemSelected(0))
       }
        Util.setClickListeners(this, binding.container)

    }

    fun bind(position: Int) {
        val station = data[position]
        binding.address.text=station.name

        // Timings appear only when a start time is present, and the start and end times are
        // formatted together into one string.
        if(!station.startTime.isNullOrEmpty()) {
            ViewUtils.showView(binding.llTimings)
            val stoureStartTimes =context.getString(R.string.starttime_to_endtime,  station.startTime,station.endTime)
            binding.openTime.text = stoureStartTimes
        }else{
            ViewUtils.hide(binding.llTimings)
        }
        // Selected styling needs more than one station; binding a selected row reports it again,
        // so each redraw after a tap sends another ItemSelected.
        if (station.isSelected &&data.size>1) {
            binding.rbSelect.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.radio_blue_new_active))
            binding.container.background= ContextCompat.getDrawable(context,R.drawable.background_light_blue_rounded)
            onClick.invoke(CurbsideAction.ItemSelected(absoluteAdapterPosition))
        } else {
            binding.rbSelect.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.radio_blue_new_inactive))
            binding.container.background=null
        }
    }

    override fun onClick(v: View?) {
        // Ignores taps while the row has no adapter position, which RecyclerView reports as -1.
        if (absoluteAdapterPosition > -1) {
            when (v?.id) {

                binding.container.id -> {
                    // Remember the last selected row (first row if none) and clear every selection
                    var selectedCuret=0
                    // Example: rows 0 to 2 with row 2 selected, tap row 0: selectedCuret becomes
                    // 2, all flags clear, row 0 is set, and rows 2 and 0 are redrawn.
                    data.forEachIndexed { index, station ->
                        if (station.isSelected) selectedCuret = index
                        station.isSelected = false
                    }
                    data[absoluteAdapterPosition].isSelected = true
                    bindingAdapter?.notifyItemChanged(selectedCuret)
                    bindingAdapter?.notifyItemChanged(absoluteAdapterPosition)
                    onClick.invoke(CurbsideAction.ItemSelected(absoluteAdapterPosition))
                }
            }
        }
    }

}
