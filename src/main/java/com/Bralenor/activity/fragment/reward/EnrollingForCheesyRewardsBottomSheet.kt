/*
 * Shows a bottom sheet that plays a reward animation and closes when its OK button is tapped. It
 * tells its host through EnrollListener.onShown once the view is created and before the animation
 * starts.
 */
package com.Bralenor.activity.fragment.reward

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.databinding.EnrollingCheesyRewardsBinding
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EnrollingForCheesyRewardsBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun create() = EnrollingForCheesyRewardsBottomSheet()
    }

    interface EnrollListener {
        fun onShown()
    }

    private var listener: EnrollListener? = null

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EnrollingCheesyRewardsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement EnrollListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = context as EnrollListener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views inflate with AppTheme attributes, while the dialog uses the theme from getTheme.
        val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = EnrollingCheesyRewardsBinding.inflate(localInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onShown()
        binding.lottieRewardAnimation.playAnimation()
        binding.btnOk.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
