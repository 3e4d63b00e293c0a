/*
 * Shows the EDV bottom card slots from a list shared with the activity, which fills and empties
 * slots directly in cardItems and then calls the notify methods itself. Each holder gets the whole
 * list, the module props and the click callback, and binds by position.
 */
package com.Bralenor.edv.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.EdvBottomCardBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.BottomCardModel
import com.Bralenor.edv.data.models.ModuleProps
import com.Bralenor.edv.presentation.viewholder.BottomCardViewHolder
import com.Bralenor.models.MenuItemModel

class BottomCardAdapter(
    private val context: Context,
    val cardItems: ArrayList<BottomCardModel>,
    private val moduleProps: ModuleProps?,
    private val clickListener: (EdvAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG: String = BottomCardAdapter::class.java.simpleName
    }

    // Identifies an item by its id and selected size; empty for no item.
    private fun key(item: MenuItemModel?): String {
        if (item == null) return ""
        val variantId = item.selectedSizeId ?: ""
        return "${item.id}#$variantId"
    }

    /**
     * Returns the index of the first slot whose pizza has the same id#size key as item, or -1.
     * Empty slots give "" while a real item's key always contains "#", so empty slots never match;
     * a null item returns -1.
     */
    fun indexOfItem(item: MenuItemModel?): Int {
        if (item != null) {
            val res = cardItems.iterator()
            res.withIndex().forEach { (index, itemFromList) ->
                if (key(itemFromList.pizzaItem) == key(item))
                    return index
            }
        }
        return -1
    }

    fun getSize() = cardItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = EdvBottomCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BottomCardViewHolder(context, view, moduleProps, cardItems, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BottomCardViewHolder).bind(position)
    }

    override fun getItemCount() = cardItems.size
}
