/*
 * Lists wallet option cards in a RecyclerView; each WalletOptionViewHolder gets the adapter's
 * optionsList and clickListener, binds by position, and reports card taps back through that
 * listener as WalletClickAction values.
 */
package com.Bralenor.wallet.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ItemWalletLoyaltyBinding
import com.Bralenor.models.WalletDataModel
import com.Bralenor.wallet.WalletClickAction
import com.Bralenor.wallet.presentation.viewholder.WalletOptionViewHolder

class WalletOptionsAdapter(private var optionsList: ArrayList<WalletDataModel.Data>,
private val clickListener: (WalletClickAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutates the shared list instead of reassigning it, so holders created earlier read the new
     * entries at their next bind.
     */
    fun updateOptions(walletOptionList: ArrayList<WalletDataModel.Data>){
        optionsList.clear()
        optionsList.addAll(walletOptionList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = optionsList.size

    /**
     * The cast holds because onCreateViewHolder only ever returns WalletOptionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val walletOptionViewHolder = holder as WalletOptionViewHolder
        walletOptionViewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWalletLoyaltyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletOptionViewHolder(binding, optionsList, clickListener)
    }
}
