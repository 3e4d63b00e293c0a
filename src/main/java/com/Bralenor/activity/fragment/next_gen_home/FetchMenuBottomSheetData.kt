/*
 * Chooses a menu category name based on whether dynamic combo is enabled, then fetches the product
 * categories for the given category id under that name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.ProductCategoryResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt.getDynamicComboMenuCategory
import com.Bralenor.utils.UtilKt.getMenuCategory
import com.Bralenor.utils.UtilKt.isDynamicComboEnabled

/**
 * UseCase for Menu Categories API
 */
class FetchMenuBottomSheetData(private val categoryId: String) {

    suspend operator fun invoke(): ProductCategoryResponse {
        var menuCategory: String?
        if (!isDynamicComboEnabled()) {
            menuCategory = getMenuCategory()
            if (StringUtils.isEmpty(menuCategory)) {
                menuCategory = "menu"
            }
        } else {
            menuCategory = getDynamicComboMenuCategory()
            if (StringUtils.isEmpty(menuCategory)) {
                menuCategory = "menu-dynamic-combo"
            }
        }

        // The elvis default applies only if the category is still null here.
        return HomeNextGenRepository.fetchProductCategories(categoryId, menuCategory ?: "menu")
    }
}
