/*
 * Locates the promo banner module in the view model's modules.
 */
package com.Bralenor.nextGenCart.presentation

import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule

internal class FindPromoBannerModuleIndex(private val model: NextGenCartViewModel) {
    fun find(): Int {
        // The last match wins, and -1 means there is no banner module.
        val moduleIndex = model.modules.indexOfLast { module ->
            module is CartPromoBannerModule
        }
        return moduleIndex
    }
}
