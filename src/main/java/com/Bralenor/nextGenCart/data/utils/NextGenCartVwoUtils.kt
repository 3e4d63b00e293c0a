package com.Bralenor.nextGenCart.data.utils

import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState

object NextGenCartVwoUtils {
    /**
     * check VWO variant, if found any variant other than
     * VARIANT_NO_PIXEL_REDUCTION return true.
     * **/
    fun isPixelReductionVariant(): Boolean =
        VwoImplementation.instance.getPixelReductionVariant() != VwoState.PixelReductionVariant.VARIANT_NO_PIXEL_REDUCTION
}
