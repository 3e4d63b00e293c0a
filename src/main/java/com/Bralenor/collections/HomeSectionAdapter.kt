/*
 * Binds the home-info module list to a RecyclerView, showing every position as a product card
 * through ProductViewHolder. The cross-sell list and the selected item and option ids are stored
 * once for the whole adapter; the two update methods change them and redraw only one row, while
 * refresh redraws everything. Each module is cast to HomeViewModule, so any other item type throws
 * at the cast.
 */
package com.Bralenor.collections

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.product.ProductViewHolder
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ProductBigSmallBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule

class HomeSectionAdapter(
    private val recyclerView: RecyclerView,
    private val activity: Activity,
    var homeInfoData: HomeInfoApiAdapterData,
    private val sectionName: String?,
    private val clickListener: (HomePageAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition = -1
    private var crossSellItems: List<MenuItemModel>? = null
    /**
     * Holds "-1" until an update method supplies a real item id.
     */
    private var selectedItemId = "-1"
    private var selectedOptionId = ""

    companion object {
        private val TAG = HomeSectionAdapter::class.java.simpleName
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * productPos must be a valid index into moduleItems, because it is read before any check.
     */
    fun updateCrossSellItems(itemId: String, productPos: Int, crossSellData: List<MenuItemModel>) {
        val viewModule = this.homeInfoData.moduleItems[productPos] as HomeViewModule
        // Modules of view type 110 are left unchanged
        if(viewModule.viewType != 110) {
            this.crossSellItems = crossSellData
            this.selectedPosition = productPos
            this.selectedItemId = itemId
            this.notifyItemChanged(productPos)
        }
    }

    /**
     * The triple carries the position, item id and option id; a position at or past the list size
     * is ignored.
     */
    fun updateSelectedItem(triple: Triple<Int, String, String>) {
        if(triple.first < this.homeInfoData.moduleItems.size) {
            val viewModule = this.homeInfoData.moduleItems[triple.first] as HomeViewModule
            if(viewModule.viewType != 110) {
                selectedItemId = triple.second
                selectedOptionId = triple.third
                this.notifyItemChanged(triple.first)
            }
        }
    }

    override fun getItemCount() = this.homeInfoData.moduleItems.size

    /**
     * The module's own viewType is returned, but onCreateViewHolder builds the same holder
     * whatever it is.
     */
    override fun getItemViewType(position: Int): Int {
        val viewModule = this.homeInfoData.moduleItems[position] as HomeViewModule
        return viewModule.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        val viewModule = this.homeInfoData.moduleItems[position] as HomeViewModule
        val item = viewModule.module as MenuItemModel
        // Every row gets the same shared cross-sell list and ids, so the holder must decide
        // whether they match its item; the last flag is true only for position 0.
        viewHolder.bind(position,  item, crossSellItems, selectedItemId, null, null, selectedOptionId, null,position == 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ProductViewHolder(activity, clickListener, ProductBigSmallBinding.inflate(layoutInflater,parent, false), sectionName = sectionName, isCollection = true)
    }
}
