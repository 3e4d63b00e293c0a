/*
 * Loads the time slots for ordering ahead, lets the user pick a day and time, saves that choice
 * and reports analytics events. fetchAdvanceOrderTimeSlots picks one of three fetchers from the
 * delivery state. On success, each fetcher hands its response to handleAdvanceTimeResponse, which
 * rebuilds timeSlots, restores the selection and emits the loaded UI state. On failure, a fetcher
 * emits apiFailure and logs SlotsLoadFailed. The fields timeSlots, selectedDayTime,
 * selectedIndices and selectedTime are shared by the update, reset and restore methods, and
 * selectedIndices is only meaningful against the current key order of timeSlots.
 */
package com.Bralenor.nextGenCart.features.advanceOrder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.StoreController
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.models.AdvanceStoreTimeResponse
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.cart.AdvanceOrderTime
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderRepository
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase
import com.Bralenor.nextGenCart.events.AdvanceOrderEvent
import com.Bralenor.nextGenCart.events.NextGenCartEventsManager
import com.Bralenor.repository.StoreTimeRepository
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.getLoyaltyEnabledFlag
import com.Bralenor.utils.UtilKt.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The four collaborators are used as follows: the use case reads saved times and builds per-day
 * slot maps, the controller runs the store requests, the events manager reports analytics, and the
 * repository persists or clears the chosen time.
 */
class NextGenAdvanceOrderViewModel(
    private val advanceOrderUseCase: AdvanceOrderUseCase,
    private val storeController: StoreController,
    private val nextGenCartEventsManager: NextGenCartEventsManager,
    private val advancedOrderRepository: AdvanceOrderRepository
) : ViewModel() {

    /**
     * Most writers replace the whole state with a new AdvanceOrderUiState, so every field they
     * don't pass falls back to its default; only clearAdvanceTimeData keeps the other fields by
     * using copy.
     */
    private val mutableUiState: MutableStateFlow<AdvanceOrderUiState> = MutableStateFlow(AdvanceOrderUiState())
    private val uiState: StateFlow<AdvanceOrderUiState> = mutableUiState.asStateFlow()

    private var address: MyAddress? = null

    /**
     * Maps each day key to that day's slots; the key insertion order is what selectedIndices.first
     * counts. A re-sort replaces the map instance, so a reference taken earlier keeps the old map.
     */
    var timeSlots = LinkedHashMap<AdvanceOrderTime.Data, ArrayList<AdvanceOrderTime.Data>>()
        private set
    /**
     * Holds the day label and the time label; empty strings mean nothing is selected.
     */
    var selectedDayTime: Pair<String, String> = Pair("", "")
        private set
    /**
     * Holds the day index in key order and the slot index within that day's list; -1 in either
     * place means no selection.
     */
    var selectedIndices: Pair<Int, Int> = Pair(-1, -1)
        private set
    /**
     * Holds the time in seconds, since callers multiply it by 1000 before passing it to DateUtil;
     * 0 means no time is chosen.
     */
    var selectedTime: Long = 0
        private set
    /**
     * Set to "Later" or "Now" by restoreSelectedSlot and read by trackTimeSelection; while it is
     * empty, NoPreviousSelection is reported.
     */
    private var selectedOption = ""
    private var storeLoaded: Boolean = false
    private var orderType = ""

    init {
        viewModelScope.launch {
            val savedTime = advanceOrderUseCase.validateLastSavedTime()
            // The saved time is used only when validateLastSavedTime returns a non-empty string;
            // otherwise the selection starts at 0.
            val effectiveTime = if (savedTime.isNotEmpty()) advanceOrderUseCase.getAdvanceOrderTime() else 0L
            setSelectedTime(effectiveTime)
        }
    }

    fun fetchAdvanceOrderTimeSlots(isFromCart: Boolean = false) {
        viewModelScope.launch {
            if (isFromCart) {
                // Pre-load path: skip if already in the future.
                // Fresh sessions (savedTime = 0) and expired slots pass through.
                val savedTime = advanceOrderUseCase.getAdvanceOrderTime()
                // savedTime is in seconds and is scaled to milliseconds for the check. A saved
                // time of 0 or a past time falls through to a fresh load. A future time returns at
                // once, so no loading state is emitted.
                if (savedTime > 0 && !DateUtil.isBeforeNow(savedTime * 1000)) return@launch
            }
            // The loading state goes out before any request starts, which also clears a previous
            // apiFailure.
            mutableUiState.value = AdvanceOrderUiState(loadSlotsData = true)
            // Any other delivery state starts no fetch, so the state stays at loadSlotsData =
            // true.
            when (instance.getDeliveryState()) {
                SheetAction.OpenSheet -> fetchDeliveryTimeSlots()
                SheetAction.CloseSheet, SheetAction.RetrySheet -> fetchTakeAwayTimeSlots()
                SheetAction.ShowError -> fetchPickUpTimeSlots()
                else -> {}
            }
        }
    }

    /**
     * A response counts as a failure when it has errors, a non-success status or no store timings.
     * Only a response that passes all three checks reaches the [0] lookups below.
     */
    private fun fetchDeliveryTimeSlots() {
        val params = hashMapOf(
            "api_key" to Constants.API_VALUE,
            "getStoreLoyaltyProgramCode" to getLoyaltyEnabledFlag()
        )

        viewModelScope.launch {
            try {
                val response = StoreTimeRepository
                    .getAdvanceStoreTime(params, advanceOrderUseCase.buildAddressBody(getAddress()))
                if (!response.errors.isNullOrEmpty() ||
                    !isSuccessResponse(response.status) ||
                    response.advanceStoreTimings.isNullOrEmpty()
                ) {
                    mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                    showLoadError()
                    return@launch
                }
                // storeLoaded becomes true only after the checks pass. The take-away and pick-up
                // paths set it before checking.
                setStoreLoaded(true)
                // Only the first store's offline handling is applied, even when several stores are
                // returned.
                advanceOrderUseCase.setOfflineStoreHandling(
                    response.advanceStoreTimings[0].storeDetails.handleStoreOffline
                )
                handleAdvanceTimeResponse(deliveryData = response)
            } catch (e: Exception) {
                DominosLog.logError("NextGenCartAdvanceOrder", e.message)
                // Thrown errors take the same failure path as a rejected response, after the
                // message is logged.
                mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                showLoadError()
            }
        }
    }

    private fun fetchTakeAwayTimeSlots() {
        val headerMap = hashMapOf("getStoreLoyaltyProgramCode" to getLoyaltyEnabledFlag())
        headerMap["api_key"] = Constants.API_VALUE

        // The two branches differ only in which preference fills the "xxx" placeholder. An empty
        // advance store id falls back to pref_store_id.
        val storeId = if (DominosPreferences.getInstance().getString("pref_advance_store_id", "").orEmpty().isEmpty()) {
            Constants.REQUEST_STORE_ADVANCE_ORDER_TIME.replace("xxx", DominosPreferences.getInstance().getString("pref_store_id", "").orEmpty())
        } else {
            Constants.REQUEST_STORE_ADVANCE_ORDER_TIME.replace("xxx", DominosPreferences.getInstance().getString("pref_advance_store_id", "").orEmpty())
        }

        storeController.fetchStores(storeId, null, headerMap, object : StoreController.StoreCallback {
            override fun onSuccess(response: Any?) {
                // A result of any other type is ignored, so no state is emitted and the loading
                // state remains.
                if (response is BaseStoreResponse) {
                    setStoreLoaded(true)
                    if (response.errors.isNullOrEmpty() && isSuccessResponse(response.status) &&
                        !response.timeSlots.data.isNullOrEmpty()) {
                        handleAdvanceTimeResponse(takeAwayDineInData = response)
                    } else {
                        mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                        showLoadError()
                    }
                }
            }

            override fun onFailure(response: BaseResponseModel?, customMsg: String?, header: String?) {
                mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                showLoadError()
            }
        })
    }

    /**
     * Both placeholders are filled: "xxx" with the advance store id, or pref_store_id when that is
     * empty, and "yyy" always with pref_station_id.
     */
    private fun fetchPickUpTimeSlots() {
        val headerMap = hashMapOf("api_key" to Constants.API_VALUE)
        val storeId: String
        if (DominosPreferences.getInstance().getString("pref_advance_store_id", "").orEmpty().isEmpty()) {
            storeId = Constants.REQUEST_STATION_ADVANCE_ORDER_TIME
                .replace("xxx", DominosPreferences.getInstance().getString("pref_store_id", "").orEmpty())
                .replace("yyy", DominosPreferences.getInstance().getString("pref_station_id", "").orEmpty())
        } else {
            storeId = Constants.REQUEST_STATION_ADVANCE_ORDER_TIME
                .replace("xxx", DominosPreferences.getInstance().getString("pref_advance_store_id", "").orEmpty())
                .replace("yyy", DominosPreferences.getInstance().getString("pref_station_id", "").orEmpty())
        }
        storeController.fetchPickUpStores(storeId, null, headerMap, object : StoreController.StoreCallback {
            override fun onSuccess(response: Any?) {
                if (response is PickUpStoreResponse) {
                    setStoreLoaded(true)
                    // These checks guard the stations[0].timeSlots lookup that
                    // handleAdvanceTimeResponse makes without null checks.
                    if (response.errors.isNullOrEmpty() &&
                        !response.store?.stations.isNullOrEmpty() &&
                        response.store?.stations?.get(0)?.timeSlots != null &&
                        !response.store.stations[0].timeSlots.data.isNullOrEmpty()
                    ) {
                        handleAdvanceTimeResponse(pickUpData = response)
                    } else {
                        mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                        showLoadError()
                    }
                }
            }

            override fun onFailure(response: BaseResponseModel?, customMsg: String?, header: String?) {
                mutableUiState.value = AdvanceOrderUiState(apiFailure = true)
                showLoadError()
            }
        })
    }

    /**
     * Builds [timeSlots] from the given response, restores the selected indices
     * and emits the loaded state and event.
     */
    internal fun handleAdvanceTimeResponse(
        deliveryData: AdvanceStoreTimeResponse? = null,
        takeAwayDineInData: BaseStoreResponse? = null,
        pickUpData: PickUpStoreResponse? = null
    ) {
        // Clearing first stops a reload from keeping days from an earlier response.
        timeSlots.clear()
        storeLoaded = true

        // Label the saved time unless it already lies in the past.
        val selectedTimeMs = advanceOrderUseCase.getAdvanceOrderTime() * 1000L
        // With no saved time, the value is 0 ms, which is in the past, so the labels are left as
        // they were rather than reset.
        if (!DateUtil.isBeforeNow(selectedTimeMs)) {
            val relativeDay = DateUtil.getDayFromTimestamp(selectedTimeMs)
            val time = DateUtil.getTimeFromMillisecondsAdvanceOrder(selectedTimeMs)
            selectedDayTime = Pair(relativeDay, time)
        }

        if (deliveryData != null) {
            val storeTimings = deliveryData.advanceStoreTimings
            // The first store seeds the map, and the other stores are merged into it.
            val firstStoreSlots = advanceOrderUseCase.buildSlotsByDay(
                storeTimings[0].timeSlots.data, storeTimings[0].storeDetails
            )
            timeSlots.putAll(firstStoreSlots)
            if (storeTimings.size > 1) {
                // Merge the other stores' slots; newly added days need re-sorting by start time.
                var isTimeSlotIntersectOrEqual = false
                for (i in 1 until storeTimings.size) {
                    val newStoreSlots = advanceOrderUseCase.buildSlotsByDay(
                        storeTimings[i].timeSlots.data, storeTimings[i].storeDetails
                    )
                    // A day already in the map gains only the slots it doesn't yet contain, added
                    // at the end of its list. A new day is added whole and sets the re-sort flag.
                    // For example, store A with days D1 and D2 plus store B with D2 and D3 gives a
                    // merged D2, and D3 is appended and then sorted into place.
                    val iterator = newStoreSlots.iterator()
                    while (iterator.hasNext()) {
                        val slots = iterator.next()
                        val newList = newStoreSlots[slots.key]
                        val list = timeSlots[slots.key]
                        if (newList != null && list != null) {
                            for (data in newList) {
                                if (!list.contains(data)) list.add(data)
                            }
                            timeSlots[slots.key] = list
                        } else if (newList != null) {
                            timeSlots[slots.key] = newList
                            isTimeSlotIntersectOrEqual = true
                        }
                    }
                }
                if (isTimeSlotIntersectOrEqual) {
                    // Days are ordered by startTime only when a new day was added. Merging slots
                    // into existing days leaves the key order unchanged.
                    timeSlots = LinkedHashMap(timeSlots.toSortedMap(compareBy { it.startTime }))
                }
            }
        }
        if (pickUpData != null) {
            // Pick-up and take-away slots are built without store details. putAll overwrites any
            // day key that is already present.
            timeSlots.putAll(advanceOrderUseCase.buildSlotsByDay(
                pickUpData.store.stations[0].timeSlots.data, null
            ))
        }
        if (takeAwayDineInData != null) {
            timeSlots.putAll(advanceOrderUseCase.buildSlotsByDay(
                takeAwayDineInData.timeSlots.data, null
            ))
        }

        // The indices are recomputed only when both labels are non-blank; otherwise the previous
        // selectedIndices stay.
        if (selectedDayTime.first.trim().isNotEmpty() && selectedDayTime.second.trim().isNotEmpty()) {
            selectedIndices = advanceOrderUseCase.getSelectedSlotIndices(timeSlots)
        }

        // selectedTime is resynced to the saved time so that isTimeSlotsStale sees them as equal
        // after a load.
        selectedTime = advanceOrderUseCase.getAdvanceOrderTime()
        mutableUiState.value = AdvanceOrderUiState(
            loadSlotsData = true,
            selectedDayTime = selectedDayTime,
        )
        nextGenCartEventsManager.trackEvent(AdvanceOrderEvent.SlotsLoaded, true, "Date and Time Selection")
    }

    fun getAddress(): MyAddress? = address

    fun getUiStateFlow() = uiState

    /**
     * A selection is complete only when both labels are set and both indices are set; a label
     * without matching indices returns false.
     */
    fun isSelectionComplete() = selectedDayTime.first.isNotEmpty() && selectedDayTime.second.isNotEmpty() &&
        selectedIndices.first != -1 && selectedIndices.second != -1

    fun saveAdvanceOrderDateTime() {
        // The save runs off the main thread. The time is written first, then the store is updated
        // with the current orderType.
        viewModelScope.launch(Dispatchers.IO) {
            advancedOrderRepository.saveAdvanceOrderTime(selectedTime)
            advancedOrderRepository.updateAdvanceOrderStore(orderType)
        }
    }

    /**
     * time is in seconds and is compared with each slot's conVertedTime. Every day and slot flag
     * is cleared, and only the match is flagged. For example, a match at slot 2 of the third day
     * sets selectedIndices to (2, 2). If nothing matches, the labels still change but
     * selectedIndices keeps its old value.
     */
    fun updateSelectedAdvanceTime(time: Long) {
        selectedTime = time
        viewModelScope.launch {
            timeSlots.keys.forEachIndexed { index, key ->
                key.isSelected = false
                timeSlots[key]?.forEachIndexed { timeIndex, slot ->
                    if (time == slot.conVertedTime) {
                        key.isSelected = true
                        slot.isSelected = true
                        selectedIndices = Pair(index, timeIndex)
                    } else {
                        slot.isSelected = false
                    }
                }
            }
            val relativeDay = DateUtil.getDayFromTimestamp(time * 1000)
            val formattedTime = DateUtil.getTimeFromMillisecondsAdvanceOrder(time * 1000)
            selectedDayTime = Pair(relativeDay, formattedTime)
            // Replaces the whole state, so every field other than selectedDayTime takes its default.
            mutableUiState.value = AdvanceOrderUiState(selectedDayTime = selectedDayTime)
        }
    }

    fun clearAdvanceTimeData() {
        // Emptying the map and clearing storeLoaded lets the next load start from scratch.
        timeSlots.clear()
        storeLoaded = false
        // Uses copy, so only loadSlotsData changes and the other fields are kept.
        mutableUiState.update { it.copy(loadSlotsData = false) }
    }

    fun resetAdvanceTime() {
        // The guard avoids lookups when there is no selection or no map. The indices are resolved
        // against the current key order.
        if (selectedIndices.first != -1 && selectedIndices.second != -1 && timeSlots.isNotEmpty()) {
            val key = timeSlots.keys.toList()[selectedIndices.first]
            key.isSelected = false
            timeSlots[key]?.get(selectedIndices.second)?.isSelected = false
        }
        selectedTime = 0L
        selectedDayTime = Pair("", "")
        selectedIndices = Pair(-1, -1)
        // The slots are refreshed first, then the saved time is cleared, both off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            advancedOrderRepository.refreshAdvanceOrderSlots()
            advancedOrderRepository.clearAdvanceOrderTime()
        }
    }

    fun restoreSelectedSlot() {
        selectedOption = ""
        // The map is rescanned only when it is empty or the saved time differs from selectedTime;
        // otherwise the current labels are kept.
        if (isTimeSlotsStale()) {
            // Reselect the slot matching the saved time.
            selectedDayTime = Pair("", "")
            timeSlots.keys.forEachIndexed { keyIndex, key ->
                key.isSelected = false
                timeSlots[key]?.forEachIndexed { slotIndex, slot ->
                    if (slot.conVertedTime == advanceOrderUseCase.getAdvanceOrderTime()) {
                        key.isSelected = true
                        slot.isSelected = true
                        selectedIndices = Pair(keyIndex, slotIndex)
                        // The labels here come from the key's and slot's day fields rather than
                        // from DateUtil formatting, as in updateSelectedAdvanceTime.
                        selectedDayTime = Pair(key.day, slot.day)
                    } else {
                        slot.isSelected = false
                    }
                }
            }
        }
        // A time label found by the rescan or kept from before gives "Later"; an empty label gives
        // "Now".
        selectedOption = if (selectedDayTime.second.isNotEmpty()) "Later" else "Now"
    }

    /** True when no slots are loaded or the saved time differs from the current selection. */
    private fun isTimeSlotsStale(): Boolean =
        timeSlots.isEmpty() ||
            (selectedTime != 0L && advanceOrderUseCase.getAdvanceOrderTime() != selectedTime)

    fun trackTimeSelection(eventSubCategory: String, isLaterSelected: Boolean, deliveryETA: String?) {
        // The previous option and the new choice together pick the event. For example, "Now"
        // followed by a Later choice reports NowToLater.
        val eventVariant = when (selectedOption) {
            "Now" -> if (isLaterSelected) AdvanceOrderEvent.NowToLater else AdvanceOrderEvent.NowToNow
            "Later" -> if (isLaterSelected) AdvanceOrderEvent.LaterToLater else AdvanceOrderEvent.LaterToNow
            else -> AdvanceOrderEvent.NoPreviousSelection
        }
        nextGenCartEventsManager.trackEvent(
            eventVariant,
            true,
            eventSubCategory,
            deliveryETA = deliveryETA,
            otherInfo = if (isLaterSelected) "Later Selected" else "Now Selected"
        )
    }

    fun trackDaySelection(isDaySelection: Boolean, dayTime: String?) {
        // The same call reports a day pick or a time pick, chosen by isDaySelection, with the
        // chosen label attached.
        nextGenCartEventsManager.trackEvent(
            if (isDaySelection) AdvanceOrderEvent.DaySelected else AdvanceOrderEvent.TimeSlotSelected,
            true,
            otherInfo = dayTime
        )
    }

    fun trackNowLaterSelection(isNow: Boolean, subCategory: String, deliveryETA: String? = "") {
        nextGenCartEventsManager.trackEvent(
            if (isNow) AdvanceOrderEvent.NowClicked else AdvanceOrderEvent.LaterClicked,
            true,
            subCategory,
            deliveryETA = deliveryETA
        )
    }

    fun trackCloseSelection(isClose: Boolean, isLaterSelected: Boolean) {
        nextGenCartEventsManager.trackEvent(
            if (isClose) AdvanceOrderEvent.CloseClicked else AdvanceOrderEvent.Dismissed,
            true,
            otherInfo = if (isLaterSelected) "Later Selected" else "Now Selected"
        )
    }

    fun showLoadError() {
        // Every failure path in the three fetchers calls this after emitting apiFailure.
        nextGenCartEventsManager.trackEvent(AdvanceOrderEvent.SlotsLoadFailed, true, "Date and Time Selection", otherInfo = "Oh Oh! Something went wrong. Reload")
    }

    fun trackReload() {
        nextGenCartEventsManager.trackEvent(AdvanceOrderEvent.ReloadClicked, true, "Date and Time Selection", otherInfo = "Reload")
    }

    /**
     * This can be true before timeSlots is filled, because the take-away and pick-up paths set it
     * before their checks.
     */
    fun isStoreLoaded(): Boolean = storeLoaded

    fun setStoreLoaded(isLoaded: Boolean) {
        this.storeLoaded = isLoaded
    }

    fun setOrderType(orderType: String) {
        this.orderType = orderType
    }

    fun getOrderType(): String = orderType

    /**
     * These setters change only their field: no slot flags or labels are updated, and selectedTime
     * is what isTimeSlotsStale compares against.
     */
    fun setSelectedTime(selectedTime: Long) {
        this.selectedTime = selectedTime
    }

    fun setSelectedDayTime(selectedDayTime: Pair<String, String>) {
        this.selectedDayTime = selectedDayTime
    }

    fun setSelectedIndices(selectedIndices: Pair<Int, Int>) {
        this.selectedIndices = selectedIndices
    }
}
