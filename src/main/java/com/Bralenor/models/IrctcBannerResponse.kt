/*
 * BaseResponseModel subclass whose nested data carries a banner URL, a link detail and two lists
 * of terms text.
 */
package com.Bralenor.models

import java.io.Serializable
import java.util.ArrayList

class IrctcBannerResponse : BaseResponseModel(), Serializable {
    /**
     * Null until assigned, so readers must null-check it.
     */
    var data: IrctcBannerData? = null

    data class IrctcBannerData(
        var bannerUrl: String? = null,
        var hrefDetail: String? = null,
        var termsCondition: ArrayList<String>? = null,
        var termsConditionPayment: ArrayList<String>? = null,
    )
}
