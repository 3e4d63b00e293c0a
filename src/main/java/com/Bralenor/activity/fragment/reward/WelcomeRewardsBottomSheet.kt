/*
 * Shows a bottom sheet after rewards enrollment, with a close icon and an order-now action; each
 * sends an analytics click event before the sheet is dismissed. The layout is inflated under
 * AppTheme, while the sheet frame itself uses BottomSheetDialogTheme. Both views are handed,
 * together with this listener, to Util.setClickListeners, and their clicks are handled in onClick
 * by view id. Cancelling by back press or an outside tap reports a "default dismiss" action
 * instead.
 */
package com.Bralenor.activity.fragment.reward

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.MyApplication
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.WelcomeRewardBinding
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WelcomeRewardsBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: WelcomeRewardBinding

    companion object {
        /**
         * Takes no arguments, so the sheet needs no bundle.
         */
        fun newInstance(): WelcomeRewardsBottomSheet {
            return WelcomeRewardsBottomSheet()
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Wrapping the activity in a ContextThemeWrapper makes the inflated views resolve their
        // attributes from AppTheme, whatever theme the sheet dialog carries.
        this.binding = WelcomeRewardBinding.inflate(
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)),
            container, false
        )
        bindImages()
        return binding.root
    }

    /**
     * Sends the shared "CR_Click" event; only the action type tells the close paths apart.
     */
    private fun trackAction(actionType: String) {
        JFlEvents.factory.getInstance().generalEvents.setCategory("cheesy rewards").setCtaText("order now")
            .setComponentName("enrollment success layover").setActionType(actionType)
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId).setScreenName("Rewards Screen")
            .setEventAction("Click").sendEvent("CR_Click")
    }


    private fun bindImages() {
        Util.setClickListeners(this, binding.closeIcon, binding.orderNowText)
    }

    /**
     * Same event fields as trackAction, but with no action type set.
     */
    private fun trackOrderNowClick() {
        JFlEvents.factory.getInstance().generalEvents.setCategory("cheesy rewards").setCtaText("order now")
            .setComponentName("enrollment success layover")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId).setScreenName("Rewards Screen")
            .setEventAction("Click").sendEvent("CR_Click")
    }

    /**
     * Runs for back press or an outside tap, not for dismiss() calls, so only these cancel paths
     * log "default dismiss".
     */
    override fun onCancel(dialog: DialogInterface) {
        trackAction("default dismiss")
        super.onCancel(dialog)
    }

    override fun onClick(v: View) {
        // Ids not matched here are ignored, and the sheet stays open.
        when (v.id) {
            R.id.close_cross_icon -> {
                trackAction("crosstap")
                dismiss()
            }
            R.id.order_now_tv -> {
                trackOrderNowClick()
                // The menu activity is started from the fragment's context before the sheet is
                // dismissed.
                startActivity(Intent(context, NextGenMenuActivity::class.java))
                dismiss()
            }
        }
    }

}
