/*
 * Adapter for the horizontal product strip. bindData stores the module's data and positions, and
 * every row is then bound from productsData with the same module position and section position.
 * productsData is lateinit, so bindData must run before RecyclerView asks for the item count or
 * binds a row, or the access throws.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemProductBinding
import com.Bralenor.models.next_gen_home.HorizontalProductsData

class HorizontalProductsAdapter(
    private val context: Activity,
    private val clickListener: (HomePageAction) -> Unit
) :
    RecyclerView.Adapter<RecommendedProductViewHolder>() {

    private lateinit var productsData: HorizontalProductsData
    /**
     * Module position within the home list, not the row index; it is passed unchanged to each row.
     */
    private var itemPosition = 0
    private var sectionPosition: String = "-1"

    /**
     * position picks the product from menuItems, while itemPosition, sectionPosition and
     * moduleProps are the same for all rows.
     */
    override fun onBindViewHolder(holder: RecommendedProductViewHolder, position: Int) {
        holder.bind(
            itemPosition,
            productsData.menuItems[position],
            null,
            "-1",
            productsData.moduleProps, sectionPosition
        )
    }

    override fun getItemCount(): Int = productsData.menuItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedProductViewHolder =
        RecommendedProductViewHolder(
            context,
            clickListener,
            ItemProductBinding.inflate(LayoutInflater.from(context), parent, false)
        )


    fun bindData(
        horizontalProductsData: HorizontalProductsData,
        itemPosition: Int,
        sectionPosition: String
    ) {
        productsData = horizontalProductsData
        this.itemPosition = itemPosition
        this.sectionPosition = sectionPosition
    }
}
