/*
 * Feeds a RecyclerView with ledger rows. Each LedgerViewHolder it creates gets the same list
 * reference the adapter holds, so rows added through appendLedgerData are visible to the holders
 * by position.
 */
package com.Bralenor.userledger.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.UserLedgerItemBinding
import com.Bralenor.userledger.model.Data
import com.Bralenor.userledger.presentation.viewholder.LedgerViewHolder

class UserLedgerAdapter(
    private val context: Context,
    private var ledgerData: ArrayList<Data>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LedgerViewHolder(
            context = context,
            ledgerDataList = ledgerData,
            binding = UserLedgerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    // Method to append more items
    fun appendLedgerData(moreLedgerData: ArrayList<Data>) {
        ledgerData.addAll(moreLedgerData)
        // The insert starts at the old size: with 10 rows and 5 appended, the size becomes 15 and
        // rows 10 to 14 are announced.
        notifyItemRangeInserted(ledgerData.size - moreLedgerData.size, moreLedgerData.size)
    }


    /**
     * The cast holds because onCreateViewHolder only ever creates LedgerViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LedgerViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return ledgerData.size
    }
}
