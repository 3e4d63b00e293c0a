/*
 * Shows a bottom sheet of sort options for one FilterTypeResponse and reports the chosen sort
 * through a callback. newInstance puts the filter into the arguments, and onViewCreated reads it
 * back. onViewCreated shows the reset control only while a real sort is active. It also gives the
 * options and the current sort to SortingAdapter, which calls dismissFragment when an option is
 * picked. dismissFragment writes the choice into the filter, sends EdvAction.Sorting and closes
 * the sheet, so setClickListener must run before any choice is made.
 */
package com.Bralenor.edv.presentation.fragments

import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.databinding.EdvSortLayoutBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.FilterTypeResponse
import com.Bralenor.edv.presentation.adapter.SortingAdapter
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NextGenEdvSortingBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Reset means no sort is applied; this sheet and FilterViewHolder both treat Reset, or a null
     * sortType here, as the inactive state.
     */
    enum class EdvSort { LowToHigh, HighToLow, LowToHighDiscount, HighToLowDiscount, Reset }

    private lateinit var binding: EdvSortLayoutBinding
    private var filter: FilterTypeResponse? = null
    private lateinit var clickListener: (EdvAction) -> Unit

    companion object {
        val TAG = NextGenEdvSortingBottomSheet::class.java.simpleName

        /**
         * The filter is stored under "FILTER_TYPE_SORT", and onViewCreated reads that same key, so
         * the two must stay in step.
         */
        fun newInstance(filter: FilterTypeResponse): NextGenEdvSortingBottomSheet =
            NextGenEdvSortingBottomSheet().apply { arguments = Bundle().apply {
                putParcelable("FILTER_TYPE_SORT", filter)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * sortAction starts as Reset and no branch changes it. Close dismisses and then returns before
     * dismissFragment, so closing sends no action. The reset control, or any other view wired
     * here, falls through and sends Sorting with Reset.
     */
    override fun onClick(v: View?) {
        var sortAction = EdvSort.Reset
        when (v?.id) {
            R.id.tvResetSort -> {

            }
            R.id.icClose -> {
                dismiss()
            }
        }
        // Any click other than close resets the sort
        v?.let { if (R.id.icClose == it.id) return }
        dismissFragment(sortAction)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with an AppTheme wrapper, so the layout resolves its attributes
        // from AppTheme rather than from the dialog theme that getTheme returns.
        binding = EdvSortLayoutBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)),
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.dom_white)
        }
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // untyped one.
        filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("FILTER_TYPE_SORT", FilterTypeResponse::class.java)
        } else {
            arguments?.getParcelable("FILTER_TYPE_SORT")
        }
        binding.apply {
            icClose.setOnClickListener(this@NextGenEdvSortingBottomSheet)
            tvResetSort.setOnClickListener(this@NextGenEdvSortingBottomSheet)
        }
        // Reset is offered only when a non-Reset sort is already set; a null filter or null
        // sortType also hides it.
        if (filter?.sortType == null || filter?.sortType == EdvSort.Reset) {
            ViewUtils.hide(binding.tvResetSort)
        } else {
            ViewUtils.showView(binding.tvResetSort)
        }
        // When sortingOption is null, the list gets no layout manager or adapter and stays empty.
        filter?.sortingOption?.let {
            binding.rvSorting.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = SortingAdapter(it, filter?.sortType ?: EdvSort.Reset, this@NextGenEdvSortingBottomSheet::dismissFragment)
            }
        }
    }

    fun setClickListener(clickListener: (EdvAction) -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Only a non-null filterTitle replaces the title, so a reset keeps the last title. For
     * example, picking HighToLow with a title sets sortType and title, emits Sorting(filter,
     * HighToLow), then dismisses.
     */
    private fun dismissFragment(sortAction: EdvSort, filterTitle: String? = null) {
        filter?.sortType = sortAction
        if (filterTitle != null) {
            filter?.title = filterTitle
        }
        clickListener(EdvAction.Sorting(filter, sortAction))
        dismiss()
    }
}
