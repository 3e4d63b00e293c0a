/*
 * RecyclerView adapter that shows one row per entry in the widget response's sgDetails list. Every
 * holder gets the whole widget data and the click callback, while bind receives only the position,
 * so the holder reads its own entry from the shared data.
 */
package com.Bralenor.sgoneclick.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.SgOneClickWidgetRowBinding
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.sgoneclick.data.actions.SgOneClickWidgetActions
import com.Bralenor.sgoneclick.presentation.viewholder.SgOneClickWidgetViewHolder

class SgOneClickAdapter(
    private val sgOneClickWidgetData: SgOneClickWidgetData,
    private var onClick: (SgOneClickWidgetActions) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A missing response or a missing list both give zero rows, so no holder is created or bound.
     */
    override fun getItemCount(): Int {
        return sgOneClickWidgetData.sgOneClickWidgetResponse?.sgDetails.let {
            it?.size ?: 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            SgOneClickWidgetRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SgOneClickWidgetViewHolder(binding, sgOneClickWidgetData, onClick)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SgOneClickWidgetViewHolder).bind(position)
    }
}
