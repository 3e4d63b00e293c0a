/*
 * Holds one home module's category items and draws each as a tile. setData swaps in the module's
 * categories and redraws every row; until it is first called the list is empty and no tiles show.
 * Each tile falls back from one field to another for its label and its image, and reads its links
 * only when tapped.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemCategoryBinding
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.Util

/**
 * The categories of one home category module: image and name. A tap hands the category's links
 * to the listener, which opens them.
 */
class CategoryAdapter(
    private val clickListener: (HomePageAction) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryItemViewHolder>() {

    private var categories: List<DataItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(categoryData: CategoryData, moduleItems: ArrayList<HomeViewModule>, position: Int, sectionPosition: String) {
        // A null categories field becomes an empty list, so the adapter shows zero rows instead of
        // failing.
        categories = categoryData.categories ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryItemViewHolder(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) = holder.bind(categories[position])

    inner class CategoryItemViewHolder(private val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: DataItem) {
            // categoryName wins and title is used only when it is null; the same value goes with
            // the tap as its name.
            val name = category.categoryName ?: category.title
            binding.categoryText.text = name
            // imageUrl comes first; if it is null, the first categoryImages entry is used, and
            // with no images at all loadImage receives null.
            Util.loadImage(category.imageUrl ?: category.categoryImages?.firstOrNull()?.mediaPath, binding.categoryIcon)
            binding.root.setOnClickListener { clickListener(HomePageAction.ActionDynamicCTA(category.links, name)) }
        }
    }
}
