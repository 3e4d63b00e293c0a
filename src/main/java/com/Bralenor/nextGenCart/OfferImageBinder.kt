/*
 * Hides the activity's offer image view whenever this function object is invoked.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.utils.ViewUtils

internal class OfferImageBinder(
    private val activity: NextGenCartActivity
): () -> Unit {
    override fun invoke() {
        ViewUtils.instance.hide(activity.binding.ivOffer)
    }
}
