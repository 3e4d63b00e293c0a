/*
 * After a one-second delay, marks the combo activity's EDV discount as animatable, then shows the
 * discount row and restarts its animation, or hides the row; a null visibility flag counts as
 * hidden.
 */
package com.Bralenor.dynamiccombo.activities

import com.Bralenor.utils.ViewUtils
import kotlinx.coroutines.delay

suspend fun animationEndCoroutine(dynamicCombo: NextGenDynamicComboBuilderActivity) {
    delay(1000)
    dynamicCombo.shouldAnimateEdvDiscount = true

    if (dynamicCombo.edvDiscountVisible == true) {
        ViewUtils.showView(dynamicCombo.binding.llEdvDiscount)
        dynamicCombo.binding.llEdvDiscount.startAnimation(dynamicCombo.binding.llEdvDiscount.animation)
    } else {
        ViewUtils.hide(dynamicCombo.binding.llEdvDiscount)
    }
}
