package com.Bralenor.nexgencoupons.presentation.activity

import android.os.Handler
import android.os.Looper
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.eventOfferCode
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.eventSource
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.formatCartName

/**
 * Callbacks for the more-details dialog. Both apply and close track events and then dismiss the
 * dialog.
 */
class MoreDetailsLayoverListener(
    private val tncParam: TncParam,
    private val activity: NextGenOffersActivity,
    private val fragment: NextGenOfferDetailDialogFragment
) : NextGenOfferDetailDialogFragment.NextGenTnCClickCallback {
    override fun onApplyClicked() {
        // Apply sends two events, a layover-card event and then an application-status event,
        // before anything else.
        NextGenCouponsEventManager.getInstance().trackLayoverCardEvent(
            "More Details Layover Card",
            couponType = tncParam.offerModel.moduleName,
            offerCode = tncParam.offerModel.eventOfferCode()
        )
        NextGenCouponsEventManager.getInstance().trackCouponApplicationStatus(
            surfaceName = "More Details Layover Card",
            source = tncParam.offerModel.eventSource(),
            couponType = tncParam.offerModel.moduleName,
            offerCode = tncParam.offerModel.eventOfferCode(),
            slot = tncParam.offerModel,
            cartName = activity.getActivityCouponsViewModel().getCartInfo().formatCartName()
        )
        // Offer details open 100 ms later on the main thread, so the dismiss below always runs
        // first.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    activity.openOfferDetails(tncParam.offerModel.offerData)
                },
                100L
            )
        fragment.safeDismiss()
    }

    /**
     * Close tracks the exit as a click action and dismisses; no details are opened.
     */
    override fun onCloseClicked() {
        NextGenCouponsEventManager.getInstance().trackLayoverCardAction(
            filterName = "Exit More Details Layover Card",
            couponType = tncParam.offerModel.moduleName,
            offerCode = tncParam.offerModel.eventOfferCode(),
            slot = tncParam.offerModel,
            isClickEvent = true,
            action = "Close Click"
        )
        fragment.safeDismiss()
    }
}
