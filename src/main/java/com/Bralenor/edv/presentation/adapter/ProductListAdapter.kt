/*
 * Rows come from the product's upSellData, which is read once when the adapter is built, so later
 * changes to that list are not shown. Selection state lives on the SuggestionsItem objects, not in
 * the adapter. A tap writes straight into the shared MenuItemModel and those items, then rebinds
 * each row it changed. Each row's name is looked up from its item id according to its type.
 */
package com.Bralenor.edv.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RecyclerItemUpSellBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.SuggestionsItem
import com.Bralenor.utils.UtilKt

/**
 * The upsell suggestions of one EDV pizza, a row each. Tapping a row applies its topping, size or
 * crust to the pizza and reports the change through onProductUpdated.
 */
class ProductListAdapter(
    private val context: Context,
    private val onProductUpdated: () -> Unit,
    private val product: MenuItemModel?,
    private val screenName: String
) : RecyclerView.Adapter<ProductListAdapter.UpSellViewHolder>() {

    /**
     * A null product gives an empty list, so no rows are shown.
     */
    private val suggestions: List<SuggestionsItem> = product?.upSellData.orEmpty()

    class UpSellViewHolder(val binding: RecyclerItemUpSellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpSellViewHolder =
        UpSellViewHolder(RecyclerItemUpSellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: UpSellViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.binding.upSellName.text = suggestionName(suggestion)
        holder.binding.upSellPrice.visibility = View.GONE
        // The last row has no separator. For example, with 3 suggestions, rows 0 and 1 show it and
        // row 2 does not.
        holder.binding.separatorView.visibility = if (position < suggestions.size - 1) View.VISIBLE else View.GONE
        holder.itemView.isSelected = suggestion.isSelected
        holder.itemView.setOnClickListener {
            // A missing product or item id ends the tap with no change. An unknown type also
            // returns before anything is marked selected or reported.
            val item = product ?: return@setOnClickListener
            val id = suggestion.itemId ?: return@setOnClickListener
            when (suggestion.type) {
                "TOPPINGS" -> {
                    // Toppings go into a list that is created on first use. An id already in the
                    // list is skipped, so tapping a topping twice adds it once.
                    if (item.addToppings == null) item.addToppings = ArrayList()
                    if (!item.addToppings.contains(id)) item.addToppings.add(id)
                }
                "SIZE" -> item.selectedSizeId = id
                "CRUST" -> item.selectedCrustId = id
                else -> return@setOnClickListener
            }
            // Size and crust are single choices, so any other selected suggestion of the same type
            // is cleared and rebound. Toppings can stay selected together.
            if (suggestion.type != "TOPPINGS") suggestions.forEachIndexed { i, other ->
                if (other !== suggestion && other.type == suggestion.type && other.isSelected) {
                    other.isSelected = false
                    notifyItemChanged(i)
                }
            }
            suggestion.isSelected = true
            // Reads the holder's position when the tap happens, not the position captured at bind
            // time.
            notifyItemChanged(holder.bindingAdapterPosition)
            onProductUpdated()
        }
    }

    /**
     * Returns null when the id is missing or the type is unknown, which leaves the row's name
     * blank.
     */
    private fun suggestionName(suggestion: SuggestionsItem): String? {
        val id = suggestion.itemId ?: return null
        return when (suggestion.type) {
            "TOPPINGS" -> UtilKt.getToppingNamesFromIds(arrayListOf(id)).firstOrNull()
            "SIZE" -> product?.getSelectedSizeName(id)
            "CRUST" -> product?.getSelectedCrutName(id)
            else -> null
        }
    }
}
