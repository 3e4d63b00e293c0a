/*
 * No-argument callback that, when invoked, loads the coupon drawable into the bound layout's icon
 * view through Util.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.databinding.CouponOrderTextBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

class CouponIconUpdater(private val binding: CouponOrderTextBinding) : Function0<Unit> {
    override fun invoke() {
        Util.loadImageResource(R.drawable.ic_coupon, binding.ivIcon)
    }
}
