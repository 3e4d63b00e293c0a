/*
 * A sealed pair of click events that carry the selected size or crust model with its position;
 * crust clicks also carry a base price.
 */
package com.Bralenor.activity.fragment.next_gen_home.utils

import com.Bralenor.models.CrustModel
import com.Bralenor.models.SizeModel

sealed class NewItemClick {
    data class NewSizeItemClick(val sizeModel: SizeModel, val position: Int) : NewItemClick()
    data class NewCrustItemClick(val crustModel: CrustModel, val position: Int, val crustBasePrice: Double) : NewItemClick()
}
