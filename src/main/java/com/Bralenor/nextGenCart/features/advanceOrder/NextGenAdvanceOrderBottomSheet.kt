/*
 * A bottom sheet dialog that lets the user order now or schedule a day and time slot for later,
 * then hands the choice to a caller-supplied callback. It reads labels, properties, a fulfilment
 * time and an error-screen flag from its arguments. It shares an activity-scoped
 * NextGenAdvanceOrderViewModel that holds the slot map, the restored indices and the selected day
 * and time. A UI state flow from the view model drives the progress, slot list, error and
 * confirm-button state, while the day and time adapters push the user's picks back into the view
 * model. initialize must run before anything reads _viewModel, which onViewCreated ensures by
 * calling it first.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.databinding.NextGenAdvanceOrderBottomSheetBinding
import com.Bralenor.nextGenCart.data.models.Properties
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.util.setRoundedBackground
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NextGenAdvanceOrderBottomSheet : Hilt_NextGenAdvanceOrderBottomSheet(),
    View.OnClickListener {

    val binding by lazy {
        NextGenAdvanceOrderBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Set only in initialize; the adapter lambdas and onCancel read it, so reaching them before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewModel: NextGenAdvanceOrderViewModel
    private var moduleProps: ModuleProps? = null
    private var properties: Properties? = null
    private var fulfilmentTime: String? = null
    private var displayText: String = ""
    /**
     * Receives an empty string for Now or "day\ntime" for Later, plus the fromErrorScreen flag.
     */
    private var callback: ((String, Boolean) -> Unit)? = null
    /**
     * Latches to true once a UI state reports refreshCart and is never set back to false inside
     * this sheet.
     */
    private var fromErrorScreen = false
    private lateinit var radioClickListener: AdvanceOrderContract
    private var navigationThroughErrorScreen: Boolean? = false
    /**
     * Captured once when the sheet is constructed; updateHeaderText maps OpenSheet to delivery,
     * CloseSheet to dine-in, ShowError to drive-and-pick and RetrySheet to takeaway.
     */
    private var orderType = UtilKt.getDeliveryState()

    /**
     * Day picks load that day's slots into the time list; analytics are sent only when the adapter
     * reports isSelected as true.
     */
    private val dateAdapter = DaySelectionAdapter { isSelected, day ->
        _viewModel.timeSlots[day]?.let { timeSlots ->
            timeAdapter.timeSlots = timeSlots
        } ?: run {
            // No slots stored under this exact key: fall back to the first key of the same day
            if (_viewModel.timeSlots.isNotEmpty()) {
                // Matches keys on their day field alone, so a key that differs in other fields
                // still finds that day's slots.
                val selectedDay = _viewModel.timeSlots.filter {
                    it.key.day == day?.day
                }.keys.firstOrNull()
                _viewModel.timeSlots[selectedDay]?.let {
                    timeAdapter.timeSlots = it
                }
            }
        }
        if (isSelected) _viewModel.trackDaySelection(true, day?.day)
    }

    /**
     * A null slot is ignored; otherwise the converted time, the store response id (empty when
     * absent) and a tracking event are recorded.
     */
    private val timeAdapter = TimeSlotAdapter { slot ->
        slot?.let {
            _viewModel.updateSelectedAdvanceTime(it.conVertedTime)
            _viewModel.setOrderType(it.storeResponse?.id.orEmpty())
            _viewModel.trackDaySelection(false, it.day)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetRoundDialogTheme
    }

    private fun initialize() {
        // Activity scope makes every sheet shown in the same activity share one view model, so a
        // selection outlives a single sheet instance.
        _viewModel = ViewModelProvider(requireActivity())[NextGenAdvanceOrderViewModel::class.java]
        moduleProps = arguments?.getParcelable(ARG_MOD_PROPS)
        properties = arguments?.getParcelable(ARG_PROPERTIES)
        // Falls back to the stored preference, defaulting to "", when the argument is missing or
        // null.
        fulfilmentTime = arguments?.getString(ARG_FULFILMENT_TIME) ?: DominosPreferences.getInstance()
            .getString("pref_store_time_distance", "")
        // Null only when there are no arguments; a missing key gives false.
        navigationThroughErrorScreen =
            arguments?.getBoolean(EXTRA_NAVIGATION_THROUGH_ERROR_SCREEN)
        // Runs before updateScheduleSelection in onViewCreated so that a restored selectedTime can
        // open the sheet on Later.
        _viewModel.restoreSelectedSlot()
    }

    /**
     * The callback is a plain field, not part of the arguments, so a sheet the system recreates
     * has no callback and confirming notifies no one.
     */
    fun setConfirmCallback(callback: (String, Boolean) -> Unit) {
        this.callback = callback
    }

    fun setAdvanceOrderRadioButtonClickListener(advanceOrderRadioButtonClickListener: AdvanceOrderContract) {
        radioClickListener = advanceOrderRadioButtonClickListener
    }

    companion object {
        private const val ARG_MOD_PROPS = "MODULE_PROPS"
        private const val ARG_FULFILMENT_TIME = "FULFILMENT_TIME"
        private const val ARG_PROPERTIES = "PROPERTIES"
        private const val EXTRA_NAVIGATION_THROUGH_ERROR_SCREEN =
            "NAVIGATION_THROUGH_ERROR_SCREEN"


        /**
         * navigationThroughErrorScreen must be non-null; the !! below throws NullPointerException
         * otherwise.
         */
        fun newInstance(
            moduleProps: ModuleProps?,
            orderFulfilmentTime: String?,
            properties: Properties?,
            navigationThroughErrorScreen : Boolean?
        ): NextGenAdvanceOrderBottomSheet {
            val fragment = NextGenAdvanceOrderBottomSheet()
            val args = Bundle()
            args.apply {
                putParcelable(ARG_MOD_PROPS, moduleProps)
                putString(ARG_FULFILMENT_TIME, orderFulfilmentTime)
                putParcelable(ARG_PROPERTIES, properties)
                putBoolean(EXTRA_NAVIGATION_THROUGH_ERROR_SCREEN,navigationThroughErrorScreen!!)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Back press or an outside tap lands here and clears the temporary selection; the toolbar
     * close in onClick calls dismiss, which does not pass through onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        _viewModel.clearAdvanceTimeData()
        _viewModel.trackCloseSelection(false, binding.rbLater.isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialize()
        setupRecyclerViews()
        Util.setClickListeners(
            this,
            binding.ivToolbarClose,
            binding.rbNow,
            binding.rbLater,
            binding.confirmBtn,
            binding.advanceOrderDateTime.tvReload
        )
        addObservers()
        // A non-zero selectedTime means a later time was saved before, so the sheet opens on
        // Later.
        updateScheduleSelection(_viewModel.selectedTime != 0L)
        // performClick goes through onClick, so the forced Later choice is also tracked.
        if (navigationThroughErrorScreen == true) {
            binding.rbLater.performClick()
        }
    }

    /**
     * manageAdvanceOrderUi enables the confirm button, so the Later branch must set isEnabled
     * after it; with day "Tomorrow" and an empty time the button ends up disabled.
     */
    private fun updateScheduleSelection(isLater: Boolean) {
        with(binding) {
            rbLater.isChecked = isLater
            rbNow.isChecked = !isLater
            if (!isLater) {
                manageAdvanceOrderUi(false)
                ViewUtils.hide(advanceOrderDateTime.llError)
                confirmBtn.isEnabled = true
            } else {
                manageAdvanceOrderUi(true)
                confirmBtn.isEnabled =
                    _viewModel.selectedDayTime.first.isNotEmpty() && _viewModel.selectedDayTime.second.isNotEmpty()
            }
            updateHeaderText()
        }
    }

    private fun updateHeaderText() {
        with(binding) {
            tvScheduleOrderTitle.text = if (rbNow.isChecked) {
                getString(R.string.title_schedule_order_now)
            } else {
                val order = String.format(
                    getString(R.string.title_schedule_order), when (orderType) {
                        SheetAction.OpenSheet -> getString(R.string.text_delivery)
                        SheetAction.CloseSheet -> getString(R.string.title_dinein)
                        SheetAction.ShowError -> getString(R.string.camel_title_drive_n_pick)
                        SheetAction.RetrySheet -> getString(R.string.text_takeway)
                    }
                )
                order
            }
            // With Now checked this uses bottomText. With Later it is "day, time", for example
            // ("Tomorrow", "7:00 PM") gives "Tomorrow, 7:00 PM". While the selection is incomplete
            // it is empty, which hides tvOrderInfo.
            displayText =
                if (rbNow.isChecked) properties?.bottomText.orEmpty() else if (_viewModel.isSelectionComplete()) "${_viewModel.selectedDayTime.first}, ${_viewModel.selectedDayTime.second}" else ""
            // The label comes from moduleProps when set, else from a string resource, with its
            // placeholders filled from displayText.
            if (displayText.isNotBlankString()) {
                tvOrderInfo.text = with(UtilKt) {
                    toSpannedHtml(when (orderType) {
                        SheetAction.OpenSheet -> moduleProps?.advanceOrderDeliveryLabel
                            ?: getString(R.string.msg_advance_order_delivery)

                        SheetAction.CloseSheet -> moduleProps?.advanceOrderDineInLabel
                            ?: getString(R.string.msg_advance_order_dinein)

                        SheetAction.RetrySheet -> moduleProps?.advanceOrderTakeawayLabel
                            ?: getString(R.string.msg_advance_order_pickup)

                        SheetAction.ShowError -> moduleProps?.advanceOrderPickUpLabel
                            ?: getString(R.string.msg_advance_order_dine)
                    }.replacePlaceholders(displayText))
                }
                ViewUtils.showView(tvOrderInfo)
            } else {
                ViewUtils.makeInvisible(tvOrderInfo)
            }
        }
    }

    /**
     * Each emission is applied in order: progress hides the slot and error views, loadSlotsData
     * refills the days and reruns manageAdvanceOrderUi(true), the day and time pair sets the
     * confirm button, and apiFailure swaps the slots for the error view.
     */
    private fun addObservers() {
        lifecycleScope.launch {
            _viewModel.getUiStateFlow().collect {
                if (it.showProgress) {
                    ViewUtils.hide(binding.advanceOrderDateTime.llDateTime)
                    ViewUtils.hide(binding.advanceOrderDateTime.llError)
                    ViewUtils.showView(binding.advanceOrderDateTime.llProgress)
                } else {
                    ViewUtils.hide(binding.advanceOrderDateTime.llProgress)
                }

                if (it.loadSlotsData) {
                    ViewUtils.hide(binding.advanceOrderDateTime.llError)
                    ViewUtils.showView(binding.advanceOrderDateTime.llDateTime)
                    dateAdapter.days = _viewModel.timeSlots.keys.toList()
                    manageAdvanceOrderUi(true)
                }
                // Runs after the loadSlotsData branch, so it overrides the enabled state that
                // manageAdvanceOrderUi set for the same emission.
                if (it.selectedDayTime?.first.isNotBlankString() && it.selectedDayTime?.second.isNotBlankString()) {
                    updateHeaderText()
                    binding.confirmBtn.isEnabled = true
                } else {
                    binding.confirmBtn.isEnabled = false

                }

                if (it.refreshCart) {
                    fromErrorScreen = it.refreshCart
                }
                if (it.apiFailure) {
                    ViewUtils.showView(binding.advanceOrderDateTime.llError)
                    ViewUtils.hide(binding.advanceOrderDateTime.llDateTime)
                }
            }
        }
    }

    /**
     * Always resets the confirm button to enabled with a red rounded background before deciding
     * what the slot area shows.
     */
    private fun manageAdvanceOrderUi(show: Boolean) {
        with(binding) {
            confirmBtn.isEnabled = true
            confirmBtn.setRoundedBackground(
                ContextCompat.getColor(requireActivity(), R.color.dominos_red), 0, 6f.dpToPx()
            )

            ViewUtils.setVisibleOrGone(advanceOrderDateTime.llDateTime, show)
            // Chooses among restoring a saved selection, selecting the first day, showing the
            // no-slots notice, or fetching slots; a fetch result arrives as a loadSlotsData
            // emission that calls this method again.
            if (show) {
                lifecycleScope.launch {
                    val selectedDayIndex = _viewModel.selectedIndices.first
                    val selectedTimeIndex = _viewModel.selectedIndices.second
                    // With indices (2, 3) and keys [Today, Tomorrow, Sat], the day list scrolls to
                    // Sat, Sat's slots load and the time list scrolls to 3. The day index must be
                    // below the key count, or dateList[selectedDayIndex] throws
                    // IndexOutOfBoundsException.
                    if (selectedDayIndex >= 0 && _viewModel.timeSlots.isNotEmpty()) {
                        advanceOrderDateTime.rvAdvanceDate.scrollToPosition(selectedDayIndex)
                        val dateList = _viewModel.timeSlots.keys.toList()
                        if (dateList.isNotEmpty()) {
                            val selectedDate = dateList[selectedDayIndex]

                            dateAdapter.days = dateList
                            _viewModel.timeSlots[selectedDate]?.let { slots ->
                                timeAdapter.timeSlots = slots
                                advanceOrderDateTime.rvAdvanceTime.scrollToPosition(
                                    selectedTimeIndex
                                )
                            }
                        }
                    } else {
                        if (_viewModel.timeSlots.isNotEmpty()) {
                            dateAdapter.days = _viewModel.timeSlots.keys.toList()
                            dateAdapter.selectFirst()
                        } else if (_viewModel.timeSlots.isEmpty() && _viewModel.isStoreLoaded()) {
                            ViewUtils.hide(advanceOrderDateTime.llDateTime)
                            ViewUtils.showView(advanceOrderDateTime.llSlotsEmpty)
                            confirmBtn.isEnabled = false
                            confirmBtn.setRoundedBackground(
                                ContextCompat.getColor(requireActivity(), R.color.silver), 0, 6f.dpToPx()
                            )
                        } else {
                            _viewModel.fetchAdvanceOrderTimeSlots()
                        }
                    }
                }
            }
        }
    }

    /**
     * Later saves the pick and passes "day\ntime", for example "Tomorrow\n7:00 PM".
     * clearAdvanceTimeData runs last so the save and the callback string still see the selection.
     */
    private fun confirmSelection() {
        if (binding.rbNow.isChecked) {
            callback?.invoke("", fromErrorScreen)
            _viewModel.resetAdvanceTime()
        } else {
            _viewModel.saveAdvanceOrderDateTime()
            callback?.invoke(
                "${_viewModel.selectedDayTime.first}\n${_viewModel.selectedDayTime.second}",
                fromErrorScreen
            )
        }
        dismiss()
        _viewModel.clearAdvanceTimeData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tracks after dismiss; the binding stays readable, so rbLater still reports the
            // current choice.
            R.id.iv_toolbar_close -> {
                dismiss()
                _viewModel.trackCloseSelection(true, binding.rbLater.isChecked)
            }

            R.id.rb_now -> {
                updateScheduleSelection(false)
                updateHeaderText()
                // manageAdvanceOrderUi(false) leaves the no-slots notice alone, so it is hidden
                // here when leaving Later.
                val emptySlotsLayout = binding.advanceOrderDateTime.llSlotsEmpty
                if (ViewUtils.isVisible(emptySlotsLayout)) {
                    ViewUtils.hide(emptySlotsLayout)
                }
                // Runs after the header update, so the tracked title is the Now title.
                _viewModel.trackNowLaterSelection(
                    true, binding.tvScheduleOrderTitle.text.toString(), properties?.text
                )
            }

            R.id.rb_later -> {
                updateScheduleSelection(true)
                _viewModel.trackNowLaterSelection(
                    false, binding.tvScheduleOrderTitle.text.toString()
                )
            }

            R.id.confirm_btn -> {
                confirmSelection()
                // Runs after confirmSelection has dismissed the sheet; the title and the radio
                // state are still read from the binding.
                _viewModel.trackTimeSelection(
                    binding.tvScheduleOrderTitle.text.toString(),
                    binding.rbLater.isChecked,
                    properties?.text
                )
            }

            R.id.tvReload -> {
                // Progress, the new slots or the error view come back through the UI state flow
                // rather than from this call.
                _viewModel.fetchAdvanceOrderTimeSlots()
                _viewModel.trackReload()
            }
        }
    }

    private fun setupRecyclerViews() {
        with(binding) {
            // Shows the properties text above the picker, or hides the view when that text is null
            // or empty.
            if (properties?.text.isNullOrEmpty().not()) {
                tvTsgInfo.text = properties?.text
            } else {
                ViewUtils.hide(tvTsgInfo)
            }
            advanceOrderDateTime.rvAdvanceDate.run {
                setHasFixedSize(true)
                adapter = dateAdapter
            }
            advanceOrderDateTime.rvAdvanceTime.run {
                // Adds spacing between time slots sized by the margin10 dimension.
                addItemDecoration(
                    VerticalSpaceItemDecoration(
                        requireContext(), R.dimen.margin10
                    )
                )
                adapter = timeAdapter
            }
        }
    }


}
