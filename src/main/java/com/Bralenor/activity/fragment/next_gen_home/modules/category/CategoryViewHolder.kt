/*
 * Shows one category module on the home page. If the module has no categories, the row shrinks to
 * zero size. Otherwise the shared helpers fill in the module header and margins. The categories
 * are then passed to a child adapter that lays them out in a three-column grid, together with a
 * 1-based section position used for tracking.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules.category

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.ItemHomeCategoryBinding
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.UtilKt
import com.bralenor.srilanka.R

class CategoryViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemHomeCategoryBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A single child adapter is made for each holder. Each bind refills it with setData rather
     * than replacing it.
     */
    private val categoryAdapter: CategoryAdapter =
        CategoryAdapter(clickListener = clickListener)
    private val context = binding.root.context

    init {
        with(binding.rvCategories) {
            adapter = categoryAdapter
            // The column count of 3 must match the span count passed to addGridSpacing in bind.
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    fun bind(
        categoryData: CategoryData,
        moduleItems: ArrayList<HomeViewModule>,
        position: Int
    ) {
        // Hide root view (item) if categories are empty
        if (categoryData.categories.isNullOrEmpty()) {
            // Holders are recycled, so the row shrinks only while it is still full width. An empty
            // module then takes no space in the list.
            if (itemView.layoutParams.width == MATCH_PARENT) {
                itemView.layoutParams =
                    itemView.layoutParams.apply {
                        height = 0
                        width = 0
                    }
            }
        } else {
            // This restores a row that was shrunk when it last held an empty module. Without it, a
            // recycled holder would stay invisible even after it gets categories.
            if (itemView.layoutParams.width == 0) {
                itemView.layoutParams =
                    itemView.layoutParams.apply {
                        height = WRAP_CONTENT
                        width = MATCH_PARENT
                    }
            }
        }

        UtilKt.bindModuleHeader(categoryData.moduleProps, binding.moduleHeader, clickListener)
        UtilKt.applyRootAndHeaderMargins(
            categoryData.moduleProps,
            binding.root,
            binding.moduleHeader.root
        )

        // The bound position is corrected for hidden modules and made 1-based. The cast means this
        // holder must be attached to a NextGenHomeAdapter.
        val sectionPos = "${
            ((bindingAdapter as NextGenHomeAdapter)
                .adjustForHiddenModules(bindingAdapterPosition) + 1)
        }"

        categoryAdapter.setData(categoryData, moduleItems, position, sectionPos)
        UtilKt.applyProductListMargins(context, categoryData.moduleProps, binding.rvCategories)
        // Applies spacing across the three columns, using the margin24 and margin16 dimensions.
        UtilKt.addGridSpacing(
            binding.rvCategories,
            3,
            binding.root.context.resources.getDimensionPixelSize(R.dimen.margin24),
            binding.root.context.resources.getDimensionPixelSize(R.dimen.margin16),
            false
        )
    }
}
