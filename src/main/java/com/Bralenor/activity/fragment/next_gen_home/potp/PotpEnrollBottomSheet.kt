/*
 * Shows a bottom sheet that plays an enrolling animation as soon as its view is created. The host
 * then calls showEnrolling to swap in an error panel with a close button, or showEnrolled to show
 * a success message and animation and close the sheet two seconds later. Both calls read the view
 * binding set in onCreateView, so they only work once the view exists, and any exception inside
 * them dismisses the sheet at once.
 */
package com.Bralenor.activity.fragment.next_gen_home.potp

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.PotpBottomSheetBinding
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PotpEnrollBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun create() = PotpEnrollBottomSheet().apply {
            arguments = Bundle()
        }
    }

    private var binding: PotpBottomSheetBinding? = null

    /**
     * Throws NullPointerException while binding is null, which is before onCreateView; inside
     * showEnrolling and showEnrolled that exception lands in the catch, which dismisses the sheet.
     */
    private val getBinding: PotpBottomSheetBinding
        get() = binding!!

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a clone bound to AppTheme gives the views app theme attributes, while
        // the dialog itself uses the theme from getTheme.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = PotpBottomSheetBinding.inflate(localInflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dom_white)
        getBinding.lottieCheesyRewardEnrolling.playAnimation()
    }

    // Replaces the enrolling animation with the error view and its close button
    fun showEnrolling() {
        try {
            getBinding.lottieCheesyRewardEnrolling.cancelAnimation()
            ViewUtils.hide(getBinding.lottieCheesyRewardEnrolling)
            ViewUtils.hide(getBinding.tvPotpBottomDialog)
            ViewUtils.showView(getBinding.loyaltyError.root)
            getBinding.loyaltyError.closeButton.setOnClickListener {
                onCloseClick(it)
            }
        } catch (e: Exception) {
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    fun showEnrolled() {
        try {
            ViewUtils.hide(getBinding.loyaltyError.root)
            getBinding.lottieCheesyRewardEnrolling.cancelAnimation()
            ViewUtils.hide(getBinding.lottieCheesyRewardEnrolling)
            ViewUtils.showView(getBinding.tvPotpBottomDialog)
            // getString needs an attached fragment, so the text, success animation and timed close
            // run only while the fragment is added.
            if (isAdded) {
                getBinding.tvPotpBottomDialog.text =
                    getString(R.string.text_enrolled_for_cheezy_reward)
                getBinding.rewardSuccessAnimation.playAnimation()
                // Closes the sheet on the main thread 2000 ms after the success animation starts.
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissDelayed()
                }, 2000)
            }
        } catch (e: Exception) {
            dismiss()
        }
    }

    private fun dismissDelayed() {
        // The delay can outlive the fragment, so the close is skipped once it is detached or the
        // activity is finishing; allowing state loss lets it close even after state was saved.
        if (isAdded && !requireActivity().isFinishing) {
            dismissAllowingStateLoss()
        }
    }
}
