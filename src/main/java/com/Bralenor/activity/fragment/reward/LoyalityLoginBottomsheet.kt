/*
 * Shows a loyalty enrollment bottom sheet whose confirm button is driven by a checkbox. Checking
 * the box enables the button and hooks its click, unchecking it disables the button, and each
 * change is sent to two analytics trackers. Tapping the enabled button logs a confirm event and
 * hands off to the hosting context through ConfirmListener.onConfirm; the sheet does not dismiss
 * itself on confirm. Text variants and a landing-page event are set up once while the view is
 * inflated, from values read through PrefUtil.
 */
package com.Bralenor.activity.fragment.reward

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.LoyaltyLoginBottomSheetBinding
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LoyalityLoginBottomsheet :
    BottomSheetDialogFragment() {
    companion object {
        fun create() = LoyalityLoginBottomsheet()
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    private var listener: ConfirmListener? = null

    private lateinit var binding: LoyaltyLoginBottomSheetBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement ConfirmListener, or this cast throws
        // ClassCastException on attach.
        listener = context as ConfirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = LoyaltyLoginBottomSheetBinding.inflate(localInflater, container, false)

        // Runs after binding is assigned, since setupViews reads and wires the inflated views.
        setupViews()

        return binding.root
    }

    private fun setupViews() {
        // True only when the stored string equals "PAYMENT" exactly; any other value, including
        // the fallback used when the key is missing, keeps the layout's own titles and checkbox
        // text.
        val isPotpEnrolled =
            PrefUtil.getString2(activity, "pref_loyality_card_code", "").equals("PAYMENT")
        if (isPotpEnrolled) {
            binding.titleFirst.text = getString(R.string.order_more)
            binding.titleSecond.text = getString(R.string.earn_more)
            binding.loyaltyCheckBox.text =
                getString(R.string.text_love_to_enroll_with_pizza_pals)
        }
        // The listeners are attached before the analytics block, so a failure there cannot leave
        // the sheet without them.
        binding.closeCrossIcon.setOnClickListener { onCloseClick(it) }
        binding.loyaltyCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onEnrollCheckedChanged(
                buttonView,
                isChecked
            )
        }

        // The landing event records the stored opt-in flag (false when absent) and the stored card
        // code; any exception is only logged, so view setup still completes.
        try {
            EventBuilder.createNamed("Loyalty Enroll Landing Page")
                .withStoreDetails()
                .withObjectAttribute(
                    "Loyalty Opt-in",
                    PrefUtil.getBoolean2(
                        context,
                        "pref_user_enrollment",
                        false
                    )
                )
                .withObjectAttribute(
                    "Loyalty Program Eligible",
                    PrefUtil.getString2(
                        context,
                        "pref_loyality_card_code",
                        ""
                    )
                )
                .withScreenName("ENROLLMENT SCREEN")
                .build()
        } catch (e: Exception) {
            DominosLog.logError("LoyalityLoginBottomsheet", e.message)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onEnrollCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This is the only place the confirm button gets a click listener, so until the box is
        // first checked a tap on the button never reaches confirmEnrollment.
        if (isChecked) {
            AnalyticsTracker.trackEventWithCd3(
                context,
                "EnrollmentCheckboxClicked",
                "Rewards Screen",
                "Enrollment Checked",
                "Rewards Screen",
                "ENROLLMENT SCREEN",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance()
                .getGeneralEvents()
                .setCategory("Rewards Screen")
                .setAction("Enrollment Checked")
                .setLabel("Rewards Screen")
                .setScreenName("ENROLLMENT SCREEN")
                .sendEvent("EnrollmentCheckboxClicked")
            binding.enrollNowConfirm.apply {
                isEnabled = true
                background = ContextCompat.getDrawable(context, R.drawable.red_rounded_bg_for_loyality_login)
                setOnClickListener {
                    onConfirmClicked(it)
                }
            }
        } else {
            AnalyticsTracker.trackEventWithCd3(
                context, "EnrollmentCheckboxClicked", "Rewards Screen", "Unchecked",
                "Rewards Screen",
                "ENROLLMENT SCREEN",
                MyApplication.getInstance().selectedAddressId
            )
            JFlEvents.getInstance()
                .getGeneralEvents()
                .setCategory("Rewards Screen")
                .setAction("Unchecked")
                .setLabel("Rewards Screen")
                .setScreenName("ENROLLMENT SCREEN")
                .sendEvent("EnrollmentCheckboxClicked")

            // The click listener set on an earlier check stays attached; disabling the button is
            // what stops taps from confirming.
            binding.enrollNowConfirm.apply {
                isEnabled = false
                background = ContextCompat.getDrawable(context, R.drawable.dark_gray_rounded_for_loyality_login)
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        confirmEnrollment()
    }

    /**
     * Logs the confirm event to both trackers before calling onConfirm, so the events are sent
     * even if the host's handler throws.
     */
    private fun confirmEnrollment() {
        AnalyticsTracker.trackEventWithCd3(
            context,
            "ConfirmClick",
            "Rewards Screen",
            "ClickConfirm",
            "Confirm Click",
            "ENROLLMENT SCREEN",
            MyApplication.getInstance().selectedAddressId
        )
        JFlEvents.getInstance()
            .getGeneralEvents()
            .setCategory("Rewards Screen")
            .setAction("ClickConfirm")
            .setLabel("Confirm Click")
            .setScreenName("ENROLLMENT SCREEN")
            .sendEvent("ConfirmClick")
        listener?.onConfirm()
    }
}
