/*
 * Shows a list of combo menu items, one row per item, and binds each row with this adapter's fixed
 * section data and the current selection. Callers push a new list and the EDV flag through
 * updateItems, which rebinds every row. A new selection is stored separately and only reaches rows
 * on their next bind.
 */
package com.Bralenor.dynamiccombo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LayoutDynamicComboProductBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.viewholder.SelectableComboProductViewHolder
import com.Bralenor.models.MenuItemModel

class ComboProductAdapter(
        private var selectedProductId: String?,
        private val activity: Activity,
        private val recyclerView: RecyclerView,
        private val defaultItem: MenuItemModel?,
        private val subSection: String?,
        private val sectionName: String?,
        private val comboType: String?,
        private val lowestPricePizza: MenuItemModel?,
        private val clickListener: (ComboAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list reference as given to updateItems, so getItems and currentItems both
     * return that same live list, not a copy.
     */
    private var productList: ArrayList<MenuItemModel> = ArrayList()
    private var isEdvCombo = false

    fun getItems(): ArrayList<MenuItemModel> {
        return productList
    }

    val currentItems: ArrayList<MenuItemModel>
        get() = productList

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems() {
        notifyDataSetChanged()
    }

    /**
     * This only stores the id and issues no notify call, so visible rows keep their old selection
     * until refreshItems or updateItems rebinds them.
     */
    fun setSelectedProductId(selectedProductId: String?) {
        this.selectedProductId = selectedProductId
    }

    fun updateItems(productDataArrayList: ArrayList<MenuItemModel>, isEdvCombo: Boolean) {
        this.productList = productDataArrayList
        this.isEdvCombo = isEdvCombo
        this.refreshItems()

    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectableComboProductViewHolder
        viewHolder.bind(
                productList[position], isEdvCombo, defaultItem,
                subSection,
                sectionName,
                comboType,
                selectedProductId, 

        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutDynamicComboProductBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        // Each holder gets selectedProductId as it is when the holder is created, while
        // onBindViewHolder passes the value that is current at each bind.
        return SelectableComboProductViewHolder(selectedProductId, lowestPricePizza, activity, clickListener, binding)
    }
}
