/*
 * Shows a bottom sheet saying a coupon is invalid, with a cross and a primary button as its exits.
 * newInstance passes no arguments, so the sheet has no per-coupon content. Each exit reports to
 * the listener given through setListener, which must be called before the sheet can be dismissed
 * or tapped. The cross and a cancel report onDismissed with true and false respectively, and the
 * button reports onPrimaryAction.
 */
package com.Bralenor.nexgencoupons.presentation.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.CouponInvalidBinding
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExploreOptionCouponInvalidBottomSheet : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = ExploreOptionCouponInvalidBottomSheet::class.java.simpleName

        fun newInstance(): ExploreOptionCouponInvalidBottomSheet {
            return ExploreOptionCouponInvalidBottomSheet()
        }
    }

    private lateinit var binding: CouponInvalidBinding
    /**
     * lateinit, so a cancel or tap before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var exploreOptionBottomSheetListener: ExploreOptionCouponInvalidBottomSheetListener

    override fun getTheme(): Int =
        R.style.NgCustomBottomSheetDialogRounded8dp

    fun setListener(exploreOptionBottomSheetListener: ExploreOptionCouponInvalidBottomSheetListener) {
        this.exploreOptionBottomSheetListener = exploreOptionBottomSheetListener
    }

    /**
     * Unlike the other sheet, this one stays cancelable, so a back press or outside touch reaches
     * this and reports false.
     */
    override fun onCancel(dialog: DialogInterface) {
        exploreOptionBottomSheetListener.onDismissed(false)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CouponInvalidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the dialog window's navigation bar to the white colour resource; this is skipped
        // when there is no dialog or window.
        dialog?.window?.apply {
            navigationBarColor = ContextCompat.getColor(
                requireContext(),
                com.bralenor.srilanka.R.color.dom_white
            )
        }

        with(ViewUtils) {
            binding.ivCrossTap.setSafeClickListener {
                exploreOptionBottomSheetListener.onDismissed(true)
                dismiss()
            }

            // The sheet is dismissed before the listener runs, while the cross tap calls the
            // listener first.
            binding.clBtn.setSafeClickListener {
                dismiss()
                exploreOptionBottomSheetListener.onPrimaryAction()
            }
        }
    }


    interface ExploreOptionCouponInvalidBottomSheetListener {
        fun onDismissed(isDismissedThroughCrossTap: Boolean)
        fun onPrimaryAction()
    }
}
