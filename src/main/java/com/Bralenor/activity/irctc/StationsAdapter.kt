/*
 * Supplies the stops of a train's journey to a RecyclerView, creating a StationViewHolder for each
 * row and letting a caller register a listener that receives the position whose select button was
 * tapped. The station list is taken once from the journey data at construction and shared with
 * every holder it creates.
 */
package com.Bralenor.activity.irctc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemIrctcStationBinding
import com.Bralenor.models.Stations
import com.Bralenor.models.TrainData

class StationsAdapter(
    private val context: Context,
    private val recyclerView: RecyclerView,
    mPnrData: TrainData,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val stations: ArrayList<Stations>?
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    init {
        stations = mPnrData.stationsModel
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null station list counts as empty, so no row is ever bound.
        return stations?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns StationViewHolder.
        val stationViewH: StationViewHolder = holder as StationViewHolder
        stationViewH.bind(position)

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position reported is the one captured at this bind.
        stationViewH.binding.selectBtn.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val binding: ItemIrctcStationBinding =
            ItemIrctcStationBinding.inflate(inflater, parent, false)
        return StationViewHolder(context, recyclerView, binding, stations)
    }
}
