/*
 * Lists the child items of a repeated combo, one row per ChildItem. Each row shows the item name
 * and, when both are present, the size and crust on a second line.
 */
package com.Bralenor.dynamiccombo.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RepeatLastComboItemBinding
import com.Bralenor.dynamiccombo.data.RepeatComboModel.ChildItem
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString

class RepeatComboAdapter(private val repeatList : ArrayList<ChildItem>) :
    RecyclerView.Adapter<RepeatComboAdapter.RepeatComboViewHolder>() {

    override fun onBindViewHolder(holder: RepeatComboViewHolder, position: Int) {
        holder.bind(repeatList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatComboViewHolder {
        val binding = RepeatLastComboItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RepeatComboViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return repeatList.size
    }

    inner class RepeatComboViewHolder(private val binding: RepeatLastComboItemBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(data: ChildItem) {
                with(binding){
                    customizationText.text = data.itemName
                    // Size and crust are shown only when both pass isNotBlankString. For example,
                    // "Medium" and "Thin" give "Medium  |  Thin", while a blank crust hides the
                    // whole line.
                    if (data.itemSize.isNotBlankString() && data.itemCrust.isNotBlankString()){
                        ViewUtils.showView(tvSizeCrust)
                        tvSizeCrust.text = data.itemSize + "  |  " + data.itemCrust
                    }else{
                        // Hiding is needed because rows are recycled. Without it, a holder reused
                        // from an item that had size and crust would keep showing that old text.
                        ViewUtils.hide(tvSizeCrust)
                    }
                }
            }
    }
}
