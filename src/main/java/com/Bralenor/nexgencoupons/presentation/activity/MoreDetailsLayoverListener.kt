/*
 * Handles the two buttons of the offer-detail dialog for one offer. Apply records an apply click
 * and an application-status event with the current cart display price. It then schedules the offer
 * details to open on the main thread 100 ms later and dismisses the dialog at once. Close records
 * a close event and dismisses. Every event uses the module name and offer label taken from
 * tncParam's offer model.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import android.os.Handler
import android.os.Looper
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getDisplayPrice
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel

class MoreDetailsLayoverListener(
    private val tncParam: TncParam,
    private val activity: NextGenOffersActivity,
    private val fragment: NextGenOfferDetailDialogFragment
) : NextGenOfferDetailDialogFragment.NextGenTnCClickCallback {
    override fun onApplyClicked() {
        val viewModel = activity.getActivityCouponsViewModel()
        NextGenCouponsEventManager.getInstance().trackApplyClick(
            eventCategory = "More Details Layover Card",
            sectionName = tncParam.offerModel.moduleName,
            couponCode = tncParam.offerModel.getOfferLabel()
        )
        // Both events use the same label, and the cart value comes from the view model fetched at
        // the top.
        NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
            eventCategory = "More Details Layover Card",
            sectionName = tncParam.offerModel.moduleName,
            couponCode = tncParam.offerModel.getOfferLabel(),
            offerData = tncParam.offerModel,
            cartValue = viewModel.nextGenCouponsParams.getDisplayPrice(viewModel.paymentProviderModel)
        )
        // Opening is posted rather than run directly, so safeDismiss below runs first and the
        // details open about 100 ms later.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    activity.openOfferDetails(tncParam.offerModel.offerData)
                },
                100L
            )
        fragment.safeDismiss()
    }

    override fun onCloseClicked() {
        NextGenCouponsEventManager.getInstance().trackCouponDetails(
            eventCategory = "Exit More Details Layover Card",
            eventAction = "Close Click",
            sectionName = tncParam.offerModel.moduleName,
            couponCode = tncParam.offerModel.getOfferLabel(),
            offerData = tncParam.offerModel,
            isCloseEvent = true
        )
        fragment.safeDismiss()
    }
}
