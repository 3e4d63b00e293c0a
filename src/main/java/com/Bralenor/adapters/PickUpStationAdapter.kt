/*
 * Lists PickUpStation entries in CurbsideLocationBinding rows. Every holder receives the click
 * callback, the context and the whole stations list, and is bound by position only, so the holder
 * reads its own station from that list.
 */
package com.Bralenor.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.curbside.util.CurbsideAction
import com.Bralenor.databinding.CurbsideLocationBinding
import com.Bralenor.models.PickUpStation
import com.Bralenor.viewHolder.PickUpStationViewHolder

class PickUpStationAdapter(
    private val context: Context,
    private var stations: ArrayList<PickUpStation>,
    private val onClick: (CurbsideAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflates with the adapter's context rather than the parent's.
        val itemViewHolder = CurbsideLocationBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        return PickUpStationViewHolder(
            itemViewHolder,
            onClick,
            context,
            stations
        )
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This cast always succeeds, because onCreateViewHolder only creates
        // PickUpStationViewHolder.
        val stationViewHolder = holder as PickUpStationViewHolder
        stationViewHolder.bind(position)
    }
}
