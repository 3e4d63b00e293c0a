/*
 * Binds a category heading row: the title text, an image loaded through UtilKt.loadWhiteBoxImage,
 * and either a CTA label or the two side views. The CTA click handler is set once in init and
 * reads selectedCta, which bind updates. Taps therefore send ActionDynamicCTA with the link items
 * of the most recently bound data.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.databinding.HomeCategoryTitleBinding
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.utils.UtilKt

class CategoryTitleViewHolder(
    clickListener: (HomePageAction) -> Unit,
    private val binding: HomeCategoryTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var selectedCta: Cta? = null

    init {
        binding.tvCTA.setOnClickListener {
            // Taps do nothing when there is no stored CTA or it has no link items.
            if (!(selectedCta?.linkItems.isNullOrEmpty())) {
                clickListener(HomePageAction.ActionDynamicCTA(selectedCta?.linkItems))
            }
        }
    }

    fun bind(categoryTitleData: CategoryTitleData, categoryTitleImageUrl: String?) {
        itemView.tag = this
        binding.tvCategoryTitle.text = categoryTitleData.categoryName
        // The CTA and the two side views are mutually exclusive. A non-empty cta shows the CTA and
        // hides both side views; otherwise the reverse.
        binding.tvCTA.visibility =
            if (categoryTitleData.moduleProps?.cta?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.viewLeft.visibility =
            if (categoryTitleData.moduleProps?.cta?.isNotEmpty() == true) View.GONE else View.VISIBLE
        binding.viewRight.visibility =
            if (categoryTitleData.moduleProps?.cta?.isNotEmpty() == true) View.GONE else View.VISIBLE
        categoryTitleData.moduleProps?.let {
            // selectedCta is replaced only when cta is non-null; otherwise the value from a
            // previous bind stays.
            if (it.cta != null) {
                selectedCta = it.ctaJsonObj
                binding.tvCTA.text = selectedCta?.label
            }
        }

        UtilKt.loadWhiteBoxImage(categoryTitleImageUrl, binding.ivCategoryTitle)
    }

}
