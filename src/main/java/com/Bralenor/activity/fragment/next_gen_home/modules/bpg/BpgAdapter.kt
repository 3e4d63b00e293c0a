/*
 * Lists the items of one BpgGroupData as BpgViewHolders. Every holder gets the same group,
 * listeners, section position, activity and moduleProps, which it uses to size its image and
 * report clicks. onBindViewHolder passes only the item at the position.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.bpg

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.RecyclerItemBpgBinding
import com.Bralenor.models.bpg.BpgGroupData
import com.Bralenor.models.next_gen_home.ModuleProps

class BpgAdapter(
    private var clickListener: (action: HomePageAction) -> Unit,
    private var bpgGroupData: BpgGroupData?,
    private val eventStream: ((action: HomePageAction) -> Unit)?,
    private var sectionPos: Int,
    private val ctxActivity: Activity,
    private var moduleProps: ModuleProps?

) : RecyclerView.Adapter<BpgViewHolder>() {


    override fun onBindViewHolder(holder: BpgViewHolder, position: Int) {
        // Positions stay inside the list because getItemCount reports its size; a null group, list
        // or element binds nothing.
        bpgGroupData?.items?.get(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BpgViewHolder {
        return BpgViewHolder(
            bpgGroupData,
            clickListener,
            RecyclerItemBpgBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            sectionPos,
            eventStream,
            ctxActivity,
            moduleProps
        )
    }

    override fun getItemCount(): Int = bpgGroupData?.items?.size ?: 0
}
