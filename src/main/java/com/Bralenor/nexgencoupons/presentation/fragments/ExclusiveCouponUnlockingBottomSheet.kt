/*
 * Shows a bottom sheet telling the user an entered coupon is being unlocked, with a countdown
 * drawn on its main button that ends the sheet when it runs out. newInstance packs the coupon
 * code, an optional error message and ModuleProps into arguments, and onCreateView reads them back
 * before onViewCreated builds the title, button label, subtitle and click handlers. Every exit
 * path reports to the listener given through setListener, so setListener must be called on each
 * instance before the user or the countdown can trigger a callback.
 */
package com.Bralenor.nexgencoupons.presentation.fragments

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.databinding.InfluencerCouponBottomSheetBinding
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.viewUtil.TimerViewUtil
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExclusiveCouponUnlockingBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = ExclusiveCouponUnlockingBottomSheet::class.java.simpleName

        /**
         * The keys written here must match the ones read back in onCreateView; a null errorMessage
         * is stored as null, which later hides the subtitle.
         */
        fun newInstance(
            couponCode: String,
            moduleProps: ModuleProps?,
            errorMessage: String?
        ): ExclusiveCouponUnlockingBottomSheet {
            val fragment = ExclusiveCouponUnlockingBottomSheet()
            val args = Bundle()
            args.putString("manual_coupon_code", couponCode)
            args.putString("manual_code_error_text", errorMessage)
            args.putParcelable("cart_coupon_module_props", moduleProps)
            fragment.arguments = args
            return fragment
        }
    }

    private var couponCode: String? = null
    private var errorText: String? = null
    private var moduleProps: ModuleProps? = null
    private lateinit var binding: InfluencerCouponBottomSheetBinding
    /**
     * Kept so onDestroyView can stop the countdown.
     */
    private var countdownAnimator: ValueAnimator? = null

    /**
     * lateinit, so any callback that fires before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exclusiveCouponUnlockingBottomSheetListener: ExclusiveCouponUnlockingBottomSheetListener

    override fun getTheme(): Int =
        R.style.NgCustomBottomSheetDialogRounded8dp

    fun setListener(exclusiveCouponUnlockingBottomSheetListener: ExclusiveCouponUnlockingBottomSheetListener) {
        this.exclusiveCouponUnlockingBottomSheetListener = exclusiveCouponUnlockingBottomSheetListener
    }

    /**
     * Reports a non-cross dismissal by passing false, unlike the cross tap, which passes true.
     */
    override fun onCancel(dialog: DialogInterface) {
        exclusiveCouponUnlockingBottomSheetListener.onDismissed(false)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        couponCode = arguments?.getString("manual_coupon_code")
        errorText = arguments?.getString("manual_code_error_text")
        moduleProps =
            arguments?.getParcelable("cart_coupon_module_props")

        binding = InfluencerCouponBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops the countdown animation before the view and its binding are torn down.
     */
    override fun onDestroyView() {
        countdownAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches no longer cancel the dialog, so the cross, the button
        // and the countdown are the exits.
        isCancelable = false

        // A non-blank CMS title gets the quoted code put in place of its placeholders, for example
        // SAVE10 becomes "SAVE10", or "Entered Coupon Code" when the code is null; otherwise the
        // string resource is formatted with the raw code.
        binding.errorTitle.text =
            if (moduleProps?.exclusiveCouponUnlockingTitle.isNotBlankString()) {
                val exclusiveCouponUnlockingTitle = moduleProps?.exclusiveCouponUnlockingTitle!!
                UtilKt.replacePlaceholders(exclusiveCouponUnlockingTitle, "\"" + (couponCode ?: "Entered Coupon Code") + "\"")
            } else {
                String.format(
                    ContextCompat.getString(
                        MyApplication.getInstance().applicationContext,
                        R.string.exclusive_coupon_unlocking_bt_title
                    ),
                    couponCode
                )
            }

        // Only a null CMS label falls back to the resource; an empty or blank label is shown as it
        // is.
        binding.buttonText.text =
            moduleProps?.exclusiveCouponUnlockingBtnText
                ?: ContextCompat.getString(binding.root.context, R.string.exclusive_coupon_unlock_bnt_text)

        // A non-null message shows the subtitle with that text; a null message hides the subtitle.
        errorText?.let { message ->
            with(ViewUtils) { binding.tvCouponErrorSubtitle.showView() }
            binding.tvCouponErrorSubtitle.text = message
        } ?: with(ViewUtils) { binding.tvCouponErrorSubtitle.hide() }

        TimerViewUtil.buildCouponErrorMessage(couponCode)

        with(ViewUtils) {
            binding.ivCrossTap.setSafeClickListener {
                exclusiveCouponUnlockingBottomSheetListener.onDismissed(true)
                dismiss()
            }
            // Here the sheet is dismissed before the listener runs, the reverse of the cross tap's
            // order.
            binding.clBtn.setSafeClickListener {
                dismiss()
                exclusiveCouponUnlockingBottomSheetListener.onPrimaryAction()
            }
            binding.clRootExclusiveCoupon.setSafeClickListener {
                exclusiveCouponUnlockingBottomSheetListener.onOutsideClick()
            }
        }

        // The duration comes as text, so "2500" gives 2500 ms, while null or text that is not a
        // number gives 4000 ms.
        val countdownTimerValueInMillis =
            moduleProps?.exclusiveCouponLoadingDurationMillis?.toLongOrNull() ?: 4000L // Default to 4 seconds if missing or not a number

        // The countdown is drawn on the main button with 12f corners, and the returned animator is
        // kept in countdownAnimator.
        countdownAnimator = TimerViewUtil.startProgressAnimation(
            binding = binding.clBtn,
            cornerRadius = 12f,
            animationDuration = countdownTimerValueInMillis
        ) {
            // On timeout
            this@ExclusiveCouponUnlockingBottomSheet.dismissAllowingStateLoss()
            exclusiveCouponUnlockingBottomSheetListener.onTimeout()
        }
    }


    /**
     * Callbacks for each way the sheet can end, plus taps on the sheet's root layout, which do not
     * close it.
     */
    interface ExclusiveCouponUnlockingBottomSheetListener {
        fun onDismissed(isDismissedThroughCrossTap: Boolean)
        fun onTimeout()
        fun onPrimaryAction()
        fun onOutsideClick()
    }
}
