/*
 * Does the same as CouponIconUpdater: when invoked, it loads the coupon drawable into the bound
 * layout's icon view.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.databinding.CouponOrderTextBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class CouponIconUpdaterAlt(private val binding: CouponOrderTextBinding) : Function0<Unit> {
    override fun invoke() {
        Util.loadImageResource(R.drawable.ic_coupon, binding.ivIcon)
    }
}
