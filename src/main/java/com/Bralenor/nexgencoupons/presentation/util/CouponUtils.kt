/*
 * Shared helpers for the coupon screens: they build the bottom bar model from a message, open a
 * deeplink action, show the error bottom sheet and stop countdown timers. The object also holds a
 * timer list and an optional RecyclerView pool that callers fill and read. Failures inside these
 * helpers are logged rather than thrown, except where noted.
 */
package com.Bralenor.nexgencoupons.presentation.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.Link
import com.Bralenor.nexgencoupons.data.models.GenericCouponBar
import com.Bralenor.nexgencoupons.data.models.MessagesV2
import com.Bralenor.utils.AnalyticsLogger
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString

object CouponUtils {
    const val maxTimers = 8
    val timers = arrayListOf<CountdownTimer>()
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * The secondary button is enabled only when the message has a non-blank validation tag and the
     * coupon's primary CTA title is non-blank. That title becomes the button text; in every other
     * case the bar gets false and null.
     */
    fun buildCouponBar(bottomText: String, messages: MessagesV2): GenericCouponBar {
        return if (messages.validationTag.isNotBlankString()) {
            val secondaryBtnText = messages.actionCTAs?.screen?.coupon?.ctaMap?.primaryCta?.title
            if (secondaryBtnText.isNotBlankString()) GenericCouponBar(bottomText, true, secondaryBtnText)
            else GenericCouponBar(bottomText, false, null)
        } else GenericCouponBar(bottomText, false, null)
    }

    /**
     * Wraps the action in a single Link and hands it to the deeplink opener; any exception is
     * logged and swallowed.
     */
    fun launchLink(context: Context, action: String, source: String? = null) {
        try {
            val link = Link()
            link.action = action
            link.source = source
            Util.openDeeplink(arrayListOf(link), context, "")
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }

    fun showErrorDialog(
        context: Context,
        title: String? = null,
        btnText: String? = null,
        description: String? = null,
        error: ErrorResponseModel? = null,
        callback: NextGenErrorDialog.NextGenErrorCallback? = null,
        isNoNetwork: Boolean = false
    ): NextGenErrorDialog? {
        // The cast sits outside the try, so a context that is not a BaseActivity throws. When the
        // activity is finishing, no dialog is shown and null is returned.
        if ((context as BaseActivity).isNotFinishing()) {
            return try {
                val bottomSheetFragment: NextGenErrorDialog =
                    NextGenErrorDialog.newInstance(title, btnText, description, error)
                bottomSheetFragment.show(context.getSupportFragmentManager(), NextGenErrorDialog.getTag())
                bottomSheetFragment.setCallback(callback)
                MyApplication.getInstance().selectedAddressId = "Next Gen Offers Screen"
                bottomSheetFragment
            } catch (e: Exception) {
                DominosLog.logError("NextGenCoupons", e.message)
                // Offline analytics is logged only when showing the dialog failed and the caller
                // flagged no network.
                if (isNoNetwork) AnalyticsLogger.logOfflineMessage(context,description)
                null
            }
        }
        return null
    }

    /**
     * Stops each timer, then empties the list. If a stop throws, the exception is logged and the
     * list is left uncleared.
     */
    fun stopTimers(timers: ArrayList<CountdownTimer>){
        try {
            timers.forEach { it.stop() }
            timers.clear()
        } catch (e: Exception) {
            DominosLog.logError("NextGenCoupons", e.message)
        }
    }
}
