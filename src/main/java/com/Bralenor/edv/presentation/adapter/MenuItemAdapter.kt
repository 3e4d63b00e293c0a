/*
 * Shows EDV products and keeps a per-product count, keyed by the id#size string the activity
 * builds, that every bound holder reads. The activity changes counts through increamentCount and
 * decrementCount and notifies rows itself; counts survive setItems.
 */
package com.Bralenor.edv.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.ProductBigSmallBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.presentation.viewholder.ProductViewHolder
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.AppLogger

class MenuItemAdapter(
    private var context: Context,
    edvItemData: ArrayList<MenuItemModel>,
    private val clickListener: (EdvAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private val TAG = MenuItemAdapter::class.java.simpleName
    }

    /**
     * Holds the list passed in, not a copy; getItems() returns the same object, so callers that
     * set entries change this adapter's data.
     */
    private var items: ArrayList<MenuItemModel> = edvItemData

    private val productCounts = hashMapOf<String, Int>()

    fun getItems() = items

    /**
     * Matches by id only and returns the first row with that id, or -1.
     */
    fun indexOfMenuItem(menuItem: MenuItemModel?): Int {
        try {
            for ((i, item) in items.withIndex()) {
                if (item?.id.equals(menuItem?.id)) {
                    return i
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(TAG, exception = e)
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: ArrayList<MenuItemModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(items[position], position, productCounts)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {

        val view = ProductBigSmallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ProductViewHolder(context, view, clickListener)
    }

    fun increamentCount(catalogRefId: String?) {
        catalogRefId?.apply {
            val count = productCounts[this] ?: 0
            productCounts[this] = count + 1
        }
    }

    /**
     * Never goes below 0; a key not yet counted stays absent.
     */
    fun decrementCount(catalogRefId: String?) {
        catalogRefId?.apply {
            val count = productCounts[this] ?: 0
            if (count > 0) {
                productCounts[this] = count - 1
            }
        }
    }
}
