/*
 * Bundles one offer response with bottom-bar data, optional coupon timer data and the module and
 * option it is placed in.
 */
package com.Bralenor.nexgencoupons.data.models

import com.Bralenor.models.OffersResponseData
import java.io.Serializable

/**
 * rankPosition and optionPosition default to -1 when not passed, and elementHeight and
 * isAddItemCTAClicked stay reassignable after construction.
 */
data class NextGenOffersData(
     val offerData: OffersResponseData,
     val bottomBarData: Any?,
     val topRightCouponTimerData: ExplodingCouponBar? = null,
     val rankPosition: Int = -1,
     val moduleName: String?,
     val optionPosition: Int = -1,
     val optionName: String?,
     val isCrossSellOpen: Boolean = false,
     var elementHeight: Int = 0,
     var isAddItemCTAClicked: Boolean = false
):Serializable
