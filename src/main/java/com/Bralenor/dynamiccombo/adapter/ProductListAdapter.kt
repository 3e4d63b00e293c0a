/*
 * Displays a fixed list of menu items as savings rows. Each row is inflated from the combo savings
 * layout and handed to ComboSummaryViewHolder, which also receives the activity and the click
 * listener used for ComboAction events.
 */
package com.Bralenor.dynamiccombo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.LayoutDynamicComboSavingsBinding
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.viewholder.ComboSummaryViewHolder
import com.Bralenor.models.MenuItemModel

class ProductListAdapter(private val activity: Activity,
    private val recyclerView: RecyclerView, private var productList: ArrayList<MenuItemModel>, private val clickListener: (ComboAction) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder ignores viewType and only ever creates
        // ComboSummaryViewHolder instances.
        val viewHolder = holder as ComboSummaryViewHolder
        viewHolder.bind(productList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutDynamicComboSavingsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return ComboSummaryViewHolder(activity, clickListener,binding)
    }
}
