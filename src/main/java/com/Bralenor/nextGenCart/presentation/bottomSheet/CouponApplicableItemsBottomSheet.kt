/*
 * Shows a bottom sheet that splits one promotion's items into those that got the discount and
 * those that did not. newInstance puts the promotion into the fragment arguments, and a lazy
 * property reads it back once the view exists. populateList sorts the items by each one's
 * promoApplied flag, reports both groups to the view model as an analytics event, and flattens
 * them into a single list for DiscountAllocationAdapter. When that list has more than five rows, a
 * layout listener forces the dialog's sheet fully open.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.databinding.BottomSheetCouponItemsBinding
import com.Bralenor.nextGenCart.domain.ApplicableItemRow
import com.Bralenor.nextGenCart.domain.CartOfferSelection
import com.Bralenor.nextGenCart.domain.CartOption
import com.Bralenor.nextGenCart.domain.ConfirmOption
import com.Bralenor.nextGenCart.domain.DismissOption
import com.Bralenor.nextGenCart.domain.PromoDiscountAllocationItem
import com.Bralenor.nextGenCart.presentation.CartScreenEvent
import com.Bralenor.nextGenCart.presentation.adapter.DiscountAllocationAdapter
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponApplicableItemsBottomSheet : Hilt_CouponApplicableItemsBottomSheet() {
    lateinit var binding: BottomSheetCouponItemsBinding
    lateinit var viewModel: CouponApplicableItemsViewModel
    /**
     * Null when the sheet was created without arguments or without this key; populateList then
     * gets null and builds an empty list.
     */
    private val couponData: PromoDiscountAllocationItem? by lazy {
        arguments?.getParcelable(KEY_COUPON_APPLICABLE_DATA)
    }

    companion object {
        private const val KEY_COUPON_APPLICABLE_DATA = "COUPON_APPLICABLE_DATA"

        /**
         * The promotion goes into the arguments rather than a field, so the fragment framework can
         * hand it back if the fragment is recreated.
         */
        fun newInstance(promoDiscountAllocationItem: PromoDiscountAllocationItem): CouponApplicableItemsBottomSheet {
            val couponApplicableItemsBottomSheet = CouponApplicableItemsBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable(KEY_COUPON_APPLICABLE_DATA, promoDiscountAllocationItem)
            couponApplicableItemsBottomSheet.setArguments(bundle)
            return couponApplicableItemsBottomSheet
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogRounded8dp

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetCouponItemsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before populateList runs, because populateList sends its analytics
        // event through this view model.
        viewModel = ViewModelProvider(this)[CouponApplicableItemsViewModel::class.java]
        // Sets the layout manager before populateList attaches the adapter.
        setupViews()
        populateList(couponData)
    }

    private fun populateList(promoDiscountAllocationItem: PromoDiscountAllocationItem?) {
        val items = mutableListOf<CartOption>()
        val appliedItems = mutableListOf<ApplicableItemRow>()
        val ineligibleItems = mutableListOf<CartOfferSelection>()
        // A null promotion or a null item list leaves both groups empty, so the adapter gets an
        // empty list with no headers.
        promoDiscountAllocationItem?.items?.forEach {
            if (it.promoApplied) {
                appliedItems.add(ApplicableItemRow(it))
            } else {
                ineligibleItems.add(CartOfferSelection(it))
            }
        }
        // Sent before the display list is built, even when both groups are empty.
        viewModel.onCartAnalyticEvent(CartScreenEvent.SendCouponApplicableItemsEvent(appliedItems, ineligibleItems))
        // Each non-empty group is preceded by its section header
        if (appliedItems.isNotEmpty()) {
            items.add(DismissOption)
            items.addAll(appliedItems)
        }
        if (ineligibleItems.isNotEmpty()) {
            items.add(ConfirmOption)
            items.addAll(ineligibleItems)
        }
        binding.recyclerView.adapter = DiscountAllocationAdapter(items)
        // Header rows count toward the threshold: 2 applied and 2 ineligible items give 2 + 2 + 2
        // headers = 6 rows, so the sheet expands, while 4 applied items alone give 5 rows and it
        // does not.
        if (items.size > 5) {
            expandOnLayout()
        }
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.btnDone.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    // Long lists open the sheet fully expanded once the layout is done
    private fun expandOnLayout() {
        // Does nothing if the fragment has no view; the listener is never removed, so every later
        // layout pass expands the sheet again.
        view?.let { contentView ->
            contentView.viewTreeObserver?.addOnGlobalLayoutListener {
                expandBottomSheet()
            }
        }
    }

    private fun expandBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog?
        val bottomSheet =
            bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isHideable = false
        }
    }
}
