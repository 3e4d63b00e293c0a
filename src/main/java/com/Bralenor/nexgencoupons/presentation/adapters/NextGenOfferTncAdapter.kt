/*
 * Shows terms-and-conditions strings, one TncViewHolder per string. setup must run before the
 * RecyclerView first asks for a count or a holder, because both lateinit fields are read there and
 * would throw if unset.
 */
package com.Bralenor.nexgencoupons.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.OfferTncRowBinding
import com.Bralenor.nexgencoupons.presentation.viewholders.TncViewHolder

class NextGenOfferTncAdapter :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private lateinit var data:java.util.ArrayList<String>
    private lateinit var rvTnc:RecyclerView


    /**
     * Stores references to the list and the recycler without notifying the adapter, so any change
     * after display needs a notify call from the caller.
     */
    public fun setup(rvTnc:RecyclerView,data: ArrayList<String>){
        this.data = data
        this.rvTnc = rvTnc
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tncViewHolder = holder as TncViewHolder
        // The holder reads the string at this position from the list it was built with.
        tncViewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TncViewHolder(
            rvTnc,
            OfferTncRowBinding.inflate(inflater, parent, false),
            data
        )
    }

}
