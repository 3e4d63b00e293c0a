/*
 * Shows a bottom sheet that lets the user pick a high-to-low, low-to-high or reset sort for a
 * home-page module. It reports the choice back through a host-supplied callback and sends
 * analytics events. The host builds it with newInstance, which packs the filter, module position
 * and screen name into arguments. onViewCreated unpacks these, marks the current sort and labels
 * the options. Every click and every cancel fires an analytics event, but only the three sort
 * choices dismiss the sheet and call the callback.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.SortLayoutBinding
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SortingBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Read from arguments in onViewCreated; its sortType is overwritten in place when a sort is
     * picked, so the caller's object carries the new choice.
     */
    private var filter: FilterTypeResponse? = null
    private lateinit var binding: SortLayoutBinding
    /**
     * Must be set through setClickListener before any sort option is tapped, or reading this
     * lateinit field throws UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: (HomePageAction) -> Unit
    /**
     * Kept as a string because it is passed straight into the analytics position field.
     */
    private var modulePosition: String = "-1"
    private var screenName: String = "nextgen home screen"

    companion object {
        /**
         * Argument keys here must match the keys read back in onViewCreated.
         */
        fun newInstance(
            filter: FilterTypeResponse,
            sectionPosition: String,
            currentScreenName: String
        ): SortingBottomSheet {
            val bottomSheet = SortingBottomSheet()
            val bundle = Bundle()
            bundle.putParcelable("FILTER_TYPE_SORT", filter)
            bundle.putString("MODULE_POS", sectionPosition)
            bundle.putString("SCREEN_NAME", currentScreenName)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    private fun pushSortingImpressionAmpEvent() {
        // Runs on the Default dispatcher, tied to the fragment lifecycle, so analytics work stays
        // off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            // Each event sits in its own try block, so a failure in the first still lets the
            // second fire.
            try {
                JFlEvents.factory
                    .getInstance()
                    .generalEvents
                    .setUserAction("Click")
                    .setFeatureName("filters")
                    .setPosition(modulePosition)
                    .setFeatureValue("3")
                    .setDescription("sortby popup")
                    .setScreenName(screenName)
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                    .fireEventByName("Click")
            } catch (ex: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
            }

            // Second event of the pair, sent without a feature value, right after the click event.
            try {
                JFlEvents.factory
                    .getInstance()
                    .generalEvents
                    .setUserAction("Impression")
                    .setFeatureName("filters")
                    .setPosition(modulePosition)
                    .setDescription("sortby popup")
                    .setScreenName(screenName)
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                    .fireEventByName("Impression")
            } catch (ex: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
            }
        }
    }

    private fun pushSortAppliedAmpEvent(description: String, sortType: String) {
        // The sortType argument is sent as the feature value, and the description becomes the
        // lowercased event name.
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                JFlEvents.factory
                    .getInstance()
                    .generalEvents
                    .setUserAction("Click")
                    .setFeatureName("filters")
                    .setPosition(modulePosition)
                    .setFeatureValue(sortType)
                    .setDescription("sortby popup")
                    .setEventName(description.lowercase())//description added as event name
                    .setScreenName(screenName)
                    .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
                    .fireEventByName("Click")
            } catch (ex: Exception) {
                DominosLog.logError(NextGenHomeViewModel.TAG, ex.message)
            }

        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Reports a back or outside-tap cancel as a "default dismiss" with sort value "-1" before
     * normal cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        pushSortAppliedAmpEvent("default dismiss", "-1")
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {

        // Defaults used when the id matches no branch: the tap then counts as a reset with an
        // empty description and sort value "-1".
        var sortType = SortType.Reset
        var sortEventDesc = ""
        var sort = "-1"
        when (v?.id) {
            R.id.tvHTL -> {
                sortType = SortType.HighToLow
                sortEventDesc = getString(R.string.lbl_high_to_low)
                sort = "1"
            }
            R.id.tvLTH -> {
                sortType = SortType.LowToHigh
                sortEventDesc = getString(R.string.lbl_low_to_high)
                sort = "2"
            }
            R.id.tvResetSort -> {
                sortType = SortType.Reset
                sortEventDesc = getString(R.string.reset)
                sort = "3"
            }
            // The close branch leaves sort at "-1" and sortType unchanged, and the early return
            // below keeps it from reaching the callback.
            R.id.icClose -> {
                dismiss()
                sortEventDesc = "cross tap"
            }
        }

        // Sent before the close check, so closing is logged as "cross tap" too.
        pushSortAppliedAmpEvent(sortEventDesc, sort)

        if (v?.id == R.id.icClose)
            return

        dismiss()
        // Runs after dismiss; the listener still receives the updated filter, which may be null if
        // no filter argument was given.
        filter?.sortType = sortType
        clickListener(HomePageAction.ActionSorting(filter, sortType))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater with an AppTheme wrapper resolves the layout's styles against the
        // app theme, not the dialog theme from getTheme.
        binding = SortLayoutBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    this@SortingBottomSheet.activity,
                    R.style.AppTheme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dom_white)
        modulePosition = arguments?.getString("MODULE_POS") ?: "-1"
        screenName =
            arguments?.getString("SCREEN_NAME") ?: "nextgen home screen"
        // When the argument is missing, filter stays null and the rest of setup uses defaults.
        filter = arguments?.getParcelable("FILTER_TYPE_SORT")

        binding.htlText.setOnClickListener(this)
        binding.lthText.setOnClickListener(this)
        binding.closeIcon.setOnClickListener(this)
        binding.tvResetSort.setOnClickListener(this)

        // A current Reset hides the reset row and its v2 view. Any other value, including null,
        // shows them and bolds the active option, if there is one.
        when (filter?.sortType) {
            SortType.Reset -> {
                binding.tvResetSort.visibility = View.GONE
                binding.v2.visibility = View.GONE
            }
            else -> {
                binding.tvResetSort.visibility = View.VISIBLE
                binding.v2.visibility = View.VISIBLE
                when (filter?.sortType) {
                    SortType.LowToHigh -> binding.lthText.setTypeface(null, Typeface.BOLD)
                    SortType.HighToLow -> binding.htlText.setTypeface(null, Typeface.BOLD)
                    else -> {}
                }
            }
        }

        // The first sortingOption label replaces the default high-to-low text when the list is
        // non-empty.
        binding.htlText.text = (
                if (filter?.sortingOption.isNullOrEmpty()
                ) getString(R.string.lbl_high_to_low) else {
                    filter?.sortingOption?.get(0)
                }
                )
        // A second label is used only if the list has at least two entries; for example, a
        // one-item list renames only the high-to-low option.
        binding.lthText.text =
            if ((filter?.sortingOption?.size ?: 0) > 1) filter?.sortingOption?.get(1)
            else getString(R.string.lbl_low_to_high)

        // Fired on every view creation, so a recreated view logs the impression again.
        pushSortingImpressionAmpEvent()
    }

    fun setClickListener(clickListener: (HomePageAction) -> Unit) {
        this.clickListener = clickListener
    }

    enum class SortType {
        LowToHigh,
        HighToLow,
        Reset
    }

}
