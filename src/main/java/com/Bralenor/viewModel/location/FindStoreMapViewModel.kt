/*
 * Backs a map screen where the user picks a location, gets the store that serves it, and adds or
 * edits a delivery address. A coordinate or a place id goes to fetchStoreDetailsV3. The reply's
 * geocode feeds applyGooglePlace, which fills currentLocation and emits a LocationUpdateModel. A
 * reply with a store id becomes mSelectedStore; otherwise handleNoStore falls back to the
 * pickup-station list unless the screen was entered from "address". saveAddress then routes by
 * actionType to callAddAddress or callEditAddress, which depend on a store from an earlier
 * successful fetch and save either locally for guests or through AddressController for logged-in
 * users.
 */
package com.Bralenor.viewModel.location

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.GtmConstants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.models.AddressValidationModel
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.StoreResponse
import com.Bralenor.models.UserDetail
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.models.getValidationData
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.booleanToYesNo
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.toDoubleOrZero
import com.Bralenor.utils.getLoyaltyEnabledFlag
import com.Bralenor.utils.UtilKt.instance
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap

/**
 * Screen state lives in plain var fields that the screen sets. The fetch, save and analytics
 * methods all read those same fields, so values such as actionType, entryPoint, placeId and
 * recipientFieldsEnabled must be set before the calls that depend on them.
 */
class FindStoreMapViewModel : NetworkingBaseViewModel() {

    var addressSelectionPending = false

    /**
     * Emitted only when a store-details reply carries a store id. mSelectedStore is assigned from
     * the same response right after the emission.
     */
    val storeLiveData = SingleLiveEvent<BaseStoreResponse>()
    val locationUpdateLiveData = SingleLiveEvent<LocationUpdateModel>()
    /**
     * Posted on its own by handleNoStore when the screen came from "address" without a forced
     * pickup flow. notifyStoreUnavailable posts it together with storeUnavailableLiveData.
     */
    val noStoreLiveData = SingleLiveEvent<Void>()
    /**
     * Overwritten on every applyGooglePlace, with 0.0 on any axis the geocode lacks. Its
     * coordinates are copied into added and edited addresses, and they decide hasValidLocation.
     */
    val currentLocation = CurrentLocationResponseModel()
    val selectedPickUpLiveData =  SingleLiveEvent<PickUpStation>()
    val storeDetailsLiveData = SingleLiveEvent<StoreResponse> ()
    val storeUnavailableLiveData = SingleLiveEvent<Void>()
    /**
     * Carries the first station of a successful pickup list. getSelectedPickUpStation reads its
     * current value back.
     */
    val pickUpStationLiveData = SingleLiveEvent<PickUpStation>()
    /**
     * Receives the model built by validateAddress, but only once validation has been switched on.
     */
    val addressValidationLiveData = SingleLiveEvent<AddressValidationModel>()
    val saveFlagLiveData = SingleLiveEvent<Boolean>()
    val savedAddressLiveData = SingleLiveEvent<MyAddress>()
    val editAddressLiveData = SingleLiveEvent<MyAddress>()
    val locationFieldUpdateLiveData = SingleLiveEvent<LocationUpdateModel>()
    val errorLiveData = SingleLiveEvent<ErrorResponseModel>()
    val addressFailureLiveData = SingleLiveEvent<Void>()
    /**
     * Set to true before the pickup-store-detail call and before the add/edit address work. The
     * shown paths set it back to false after the pickup call, after the guest saves, and in the
     * catch blocks.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val footerImpressionLiveData = SingleLiveEvent<Void>()
    val noNetworkLiveData = SingleLiveEvent<Void>()


    // UI & Flow State
    var entryPoint: String = ""
    var actionType: String = ""
    var discoverySource: String = ""
    var showAddressView: Boolean = false
    var validationEnabled: Boolean = false
    var fromAddressFirstLaunch: Boolean = false
    var recipientFieldsEnabled: Boolean = false
    /**
     * Makes the saved address's street name fill the location field only on the first geocode in
     * edit mode. Every later geocode falls through to the normal branch in applyGooglePlace.
     */
    private var editLocationFieldUpdated: Boolean = false
    var forceShowPickupFlow: Boolean = false
    /** The intent's request_location_permission_first: start GPS updates once the map is ready. */
    var requestLocationPermissionFirst: Boolean = false
    /** The intent's key_fetch_ip_location_after_back_press, echoed back in the back-press result. */
    var fetchIpLocationAfterBackPress: Boolean = false
    var lastAddressVisible: Boolean = false
    var takeAwayDineInCase: Boolean = false
    var requireSaveStoreAndAddress: Boolean = false
    var keyboardOpen: Boolean = false
    /**
     * Together with searchLongitude, this is the coordinate that
     * checkIfNewLocationExistsInAddressList may snap to a saved address before fetching the store.
     */
    var searchLatitude = 0.0
    var googlePlaceSelected: Boolean = false
    var recipientRequired: Boolean = false

    // Analytics
    var screenName : String = ""
    var footerAction: String? = null
    var footerSource: String? = null
    var footerImpressionSource: String? = null

    // Address & Store
    var searchLongitude = 0.0
    var displayAddress: String? = null
    var placeId: String = ""
    var selectedAddress: MyAddress? = null
    /**
     * Assigned only by a successful fetchStoreDetailsV3 whose response has a store id. Add and
     * edit check isInitialized before they read selectedStore, because reading it unset throws.
     */
    lateinit var mSelectedStore : BaseStoreResponse
    val selectedStore: BaseStoreResponse
        get() = mSelectedStore
    /**
     * Assigned only when a pickup list arrives with at least one station. Its first entry becomes
     * selectedPickupStoreId and the value of pickUpStationLiveData.
     */
    lateinit var pickUpStationList: ArrayList<PickUpStation>
    /**
     * Empty until a pickup list arrives.
     */
    var selectedPickupStoreId : String = ""

    // Location
    var currentLatLng : LatLng? = null

    /**
     * Used to derive the locality and the display-address variant from a GooglePlaceItem, for both
     * currentLocation and the saved preferences.
     */
    private val addressFormatter = StoreLocationHelper(MyApplication.getInstance())
    val addressController = AddressController()
    val storeController = StoreController(MyApplication.getInstance())

    companion object {
        val TAG: String = FindStoreMapViewModel::class.java.simpleName
    }

    /**
     * Sends the recipient-name edit to both analytics pipelines under the same event name. The
     * screen name is used as the category in one pipeline and as the action in the other.
     */
    fun trackRecipientNameEdit() {
        EventBuilder.createNamed("order_for_someone_else_interaction")
            .withEventCategory(screenName)
            .withEventAction("Recipient name")
            .withDimension3(screenName)
            .withEventLabel("Edited Manually")
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("Recipient name")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName("order_for_someone_else_interaction")
    }

    fun trackRecipientNumberEdit() {
        EventBuilder.createNamed("order_for_someone_else_interaction")
            .withEventCategory(screenName)
            .withEventAction("Recipient number")
            .withDimension3(screenName)
            .withEventLabel("Edited Manually")
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("Recipient Number")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName("order_for_someone_else_interaction")
    }

    /**
     * Persists the locality, the display address and a variant-chosen full address. It does this
     * only when googlePlaceSelected is true; otherwise it writes nothing.
     */
    private fun saveLocationPrefs(googlePlaceItem: GooglePlaceItem) {
        if (googlePlaceSelected) {

            PrefUtil.setString(
                MyApplication.getInstance(),
                "pref_top_10_city",
                addressFormatter.extractLocality(googlePlaceItem)
            )

            PrefUtil.setString(
                MyApplication.getInstance(),
                "pref_nex_gen_address_tag",
                googlePlaceItem.displayAddress
            )

            // chooseByVariant picks between the formatted address and the footer address. Which
            // one it picks is decided inside StoreLocationHelper.
            PrefUtil.setString(
                MyApplication.getInstance(),
                "pref_nex_gen_display_address",
                addressFormatter.chooseByVariant(
                    googlePlaceItem.formattedAddress, googlePlaceItem.footerAddress
                )
            )
        }
    }

    /**
     * Turns a geocode into the shared currentLocation and a LocationUpdateModel for the screen. A
     * null geocode still runs: coordinates become 0.0 and the text fields become null.
     */
    private fun applyGooglePlace(geoCodeData: GooglePlaceItem?) {
        val displayAddress = geoCodeData?.displayAddress
        val locality = addressFormatter.extractLocality(geoCodeData)
        // The temporary display address is written only when it is non-blank, so a blank geocode
        // keeps the previously stored value.
        if (StringUtils.isNotBlank(displayAddress)) {
            DominosPreferences.getInstance().putString(
                "pref_no_store_temp_display_address",
                displayAddress!!
            )
        }

        currentLocation.latitude = geoCodeData?.geometry?.location?.lat ?: 0.0
        currentLocation.longitude = geoCodeData?.geometry?.location?.lng ?: 0.0
        currentLocation.formattedAddress = displayAddress
        currentLocation.locality = locality

        val locationUpdateModel =
            LocationUpdateModel().apply {
                this.displayAddress = geoCodeData?.displayAddress
                this.footerAddress = geoCodeData?.footerAddress
                this.formattedAddress = geoCodeData?.formattedAddress
            }

        val model = locationUpdateModel

        // Handle edit address mode
        if (isEditAddressAction() && !editLocationFieldUpdated) {
            editLocationFieldUpdated = true
            val addr = selectedAddress

            model.addressLocationField = addr?.street_name

            if (StringUtils.isNotBlank(addr?.customer_address_name)) {
                when {
                    addr?.customer_address_name.equals("home", ignoreCase = true) -> {
                        model.addressTag = displayAddress
                    }
                    addr?.customer_address_name.equals("work", ignoreCase = true) -> {
                        model.addressTag = displayAddress
                    }
                    addr?.customer_address_name.equals("office", ignoreCase = true) -> {
                        model.addressTag = displayAddress
                    }
                }
            }
        } else {
            // Outside the first edit pass, the tag and the location field always follow the
            // geocode.
            model.addressTag = displayAddress
            model.addressLocationField = geoCodeData?.formattedAddress
        }

        model.lat = geoCodeData?.geometry?.location?.lat ?: 0.0
        model.lon = geoCodeData?.geometry?.location?.lng ?: 0.0

        // A non-empty placeId means this geocode came from a place lookup. The field-update event
        // fires once, and placeId is cleared so later coordinate lookups post only
        // locationUpdateLiveData.
        if (placeId.length > 0) {
            locationFieldUpdateLiveData.value = model
            placeId = ""
        }

        locationUpdateLiveData.value = model
    }

    /**
     * Both coordinates must be strictly positive. A point at 0.0, or at or below zero on either
     * axis, counts as no location.
     */
    private fun hasValidLocation(): Boolean {
        return currentLocation.latitude > 0 && currentLocation.longitude > 0
    }

    // Validation
    fun validateAddress(
        fromSaveButtonCall: Boolean,
        buildingNo: String?,
        location: String?,
        name: String?,
        number: String?,
        recipientName: String?,
        recipientNumber: String?
    ) {
        if (fromSaveButtonCall) {
            validationEnabled = true
        }
        if (!validationEnabled) return
        val validationModel = AddressValidationModel()

        validationModel.getValidationData(
            true,
            recipientFieldsEnabled,
            buildingNo,
            location,
            name,
            number,
            recipientName,
            recipientNumber
        )
        validationModel.fromSaveButtonCall= fromSaveButtonCall
        addressValidationLiveData.value=validationModel
    }

    // ─── Analytics ───────────────────────────────────────────────────────────────

    private fun buildAnalyticsState(): String = try {
        JSONObject().apply {
            put("isFrom",                              entryPoint)
            put("actionType",                          actionType)
            put("discoverySource",                     discoverySource)
            put("requireSaveStoreAndAddress",          requireSaveStoreAndAddress)
            put("isKeyboardOpen",                      keyboardOpen)
            put("isShowAddressView",                   showAddressView)
            put("isFromAddressFirstLaunch",            fromAddressFirstLaunch)
            put("isRecipientFieldsEnable",             recipientFieldsEnabled)
            put("editAddressFirstTimeUpdateLocationField", editLocationFieldUpdated)
            put("forceShowPickupFlow",                 forceShowPickupFlow)
            put("lastAddressVisibleState",             lastAddressVisible)
            put("fromAddAddressTakeAwayDineInCase",    takeAwayDineInCase)
            put("currentLocationResponseModel",        Util.createGson().toJson(currentLocation))
            put("selectedAddress",                     selectedAddress?.let { Util.createGson().toJson(it) } ?: JSONObject.NULL)
            // Reading an uninitialised lateinit throws, so the isInitialized check comes first and
            // stores the text "null" in that case.
            put("mSelectedStore",                      if (!::mSelectedStore.isInitialized) "null" else Util.createGson().toJson(mSelectedStore))
            put("selectedPickupStoreId",               selectedPickupStoreId)
        }.toString()
    } catch (e: Exception) {
        "exception_while_capturing_data"
    }

    /**
     * Logs the manual back press on the map with fixed category, action and label in both
     * pipelines.
     */
    fun trackBackClick() {
        EventBuilder.createNamed(GtmConstants.EVENT_BACK_ON_MAP_CLICK)
            .withEventCategory("back button click")
            .withEventAction("manual back")
            .withEventLabel("Map screen")
            .withDimension3(screenName)
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction("back button click")
            .withCategory("manual back")
            .withLabel("Map screen")
            .withScreenName(screenName)
            .fireEventByName(GtmConstants.EVENT_BACK_ON_MAP_CLICK)
    }

    fun trackNameEdit() {
        EventBuilder.createNamed(GtmConstants.EVENT_NAME_CLICK)
            .withEventCategory(screenName)
            .withEventAction("Name")
            .withDimension3(screenName)
            .withEventLabel("Edited Manually")
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("Name")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName(GtmConstants.EVENT_NAME_CLICK)
    }

    fun trackContactNumberClick() {
        EventBuilder.createNamed("Contact_No_click")
            .withEventCategory(screenName)
            .withEventAction("Contact No.")
            .withDimension3(screenName)
            .withEventLabel("Edited Manually")
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("Contact No.")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName("Contact_No_click")
    }

    fun trackBuildingFieldChange() {
        EventBuilder.createNamed(GtmConstants.EVENT_BUILDING_FIELD_CHANGE)
            .withEventCategory(screenName)
            .withEventAction("building/house/flat/floor no")
            .withDimension3(screenName)
            .withEventLabel("Edited Manually")
            .track()

        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("building/house/flat/floor no")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName(GtmConstants.EVENT_BUILDING_FIELD_CHANGE)
    }

    /**
     * Fires only to JFlEvents; no EventBuilder event is sent for landmark edits.
     */
    fun trackLandmarkChange() {
        JFlEvents.getInstance()
            .generalEvents
            .withAction(screenName)
            .withCategory("landmark")
            .withScreenName(screenName)
            .withLabel("Edited Manually")
            .fireEventByName("landmark_field_change")
    }

    /**
     * Records that the screen was shown through the back-click helpers of both pipelines, with the
     * shown flag set to true.
     */
    fun trackScreenView() {
        EventBuilder.trackBackClick(screenName, true)
        JFlEvents.getInstance().generalEvents
            .withScreenName(screenName)
            .withShownFlag(true)
            .fireBackClick()
    }

    /**
     * Sends the footer fields as they are set at call time, inside a coroutine. The previous
     * screen name is lower-cased, and any exception is logged rather than thrown.
     */
    fun sendFooterDistanceImpressionEvent() {
        viewModelScope.launch {
            try {
                JFlEvents.getInstance().generalEvents.withScreenName(screenName)
                    .withFooterSource(footerSource)
                    .withFooterImpressionSource(footerImpressionSource)
                    .withFooterAction(footerAction)
                    .withPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
                    .fireEventByName("FooterInteractions")
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * The EventBuilder label is always "View all stores is selected", while the JFlEvents label
     * comes from eventLabel and also carries the coupon-applied flag as yes/no.
     */
    fun trackUnservicableNearbyStores(eventLabel: String) {
        try {
            EventBuilder.createNamed("Unservicable_Events")
                .withEventCategory("Unservicable")
                .withEventAction("Near by Stores")
                .withEventLabel("View all stores is selected")
                .withDimension3(this.screenName)
                .track()

            JFlEvents.getInstance()
                .generalEvents
                .withAction("Unservicable")
                .withCategory("Near by Stores")
                .withScreenName(this.screenName)
                .withLabel(eventLabel)
                .withCouponApplied(MyApplication.getInstance().isCouponApplied.booleanToYesNo())
                .fireEventByName("Unservicable_Events")
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Fetches the map style list and stores it as JSON under pref_dynamic_map_json. Only SUCCESS
     * writes it and posts noNetworkLiveData; other states and exceptions leave the stored style
     * unchanged.
     */
    fun fetchMapStyling() {
        viewModelScope.launch {
            val mapStylingMap: MutableMap<String, String> = HashMap()
            mapStylingMap["api_key"] = Constants.API_VALUE

            val response = makeAPICallForListOfObject(
                ApiEndpoint.REQUEST_MAP_STYLING_INFO
            ) { mapStylingRequest(mapStylingMap) }

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        DominosPreferences.getInstance().putString(
                            "pref_dynamic_map_json",
                            Util.createGson().toJson(response.data).toString()
                        )
                        noNetworkLiveData.postValue(null)
                    }

                    else -> { /* No action on other states */
                    }
                }
            } catch (e: java.lang.Exception) {
                DominosLog.logError(TAG, e.message)
            }
        }
    }

    /**
     * Posts both the no-store and the store-unavailable signals together. Every failure outcome of
     * the pickup-list fetch goes through here.
     */
    private fun notifyStoreUnavailable() {
        noStoreLiveData.postValue(null)
        storeUnavailableLiveData.postValue(null)
    }

    /**
     * Entry from "address" without forceShowPickupFlow ends with the no-store signal. Every other
     * entry point tries the pickup-station list instead.
     */
    private fun handleNoStore() {
        if (entryPoint.equals("address", ignoreCase = true)
            && !forceShowPickupFlow) {
            noStoreLiveData.postValue(null)
            return
        }

        fetchPickUpStoreList()
    }

    /**
     * Sends placeId when it is set and raw coordinates otherwise. A success with a store id
     * selects that store and cancels any running pickup-list fetch. A success without an id, a
     * failure and no network all go to handleNoStore; other statuses do nothing.
     */
    fun fetchStoreDetailsV3(lat: Double, lon: Double) {
        viewModelScope.launch {

            val body = JsonObject()

            try {
                if (placeId.length > 0) {
                    body.addProperty("placeId", placeId)
                } else {
                    body.addProperty("latitude", lat)
                    body.addProperty("longitude", lon)
                }
            } catch (e: Exception) {
                DominosLog.logError(TAG, e.message)
            }

            val result = makeAPICall(
                ApiEndpoint.STORE_DETAILS_V3_API
            ) { storeDetailsRequest(body) }


            when (result.status) {

                ResourceStatus.SUCCESS -> {
                    // placeId is still set here, because applyGooglePlace clears it only after
                    // this check, so the check repeats the request-time choice.
                    if (placeId.length > 0) {
                        val response = result.data as BaseStoreResponse?
                        if (response?.geoCodeData != null) {
                            applyGooglePlace(response.geoCodeData)
                            saveLocationPrefs(response.geoCodeData)
                        }
                    } else {
                        val response = result.data as BaseStoreResponse?
                        if (response?.geoCodeData != null) {
                            // For a coordinate lookup, the geocode's coordinates are replaced with
                            // the requested lat and lon, so currentLocation and the emitted model
                            // carry the point that was queried. For example, a request for (12.97,
                            // 77.59) keeps those values even if the geocode returns a nearby
                            // point.
                            response.geoCodeData.geometry?.location?.lat = lat
                            response.geoCodeData.geometry?.location?.lng = lon
                            applyGooglePlace(response.geoCodeData)
                            saveLocationPrefs(response.geoCodeData)
                        }
                    }

                    val response = result.data as BaseStoreResponse?

                    if (response?.data?.id != null) {
                        DominosPreferences.getInstance()
                            .putBoolean("PREF_EDV_ENABLE", response.data.edvEnable)
                        // A store was found, so a pickup-list fetch started earlier by
                        // handleNoStore is stopped and cannot post a pickup station over this
                        // result.
                        cancelPickupStoreFetch()
                        // Only the first store found after an address-first launch is marked
                        // updateView = false. The flag is then cleared, so later results keep the
                        // response's own value.
                        if (fromAddressFirstLaunch) {
                            fromAddressFirstLaunch = false
                            response.updateView = false
                        }
                        storeLiveData.setValue(response)
                        mSelectedStore=response
                    } else {
                        handleNoStore()
                    }
                }

                ResourceStatus.FAILURE -> {
                    handleNoStore()
                }

                ResourceStatus.NO_NETWORK -> {
                    handleNoStore()
                }

                else -> Unit
            }
        }
    }

    /**
     * Looks up the store for selectedAddress rather than for a coordinate. The outcome is handed
     * to StoreSelectionCallback, which receives this view model.
     */
    fun fetchStoreInfoWithoutLatLong() {
        viewModelScope.launch {

            storeController.fetchStoreForAddress(
                selectedAddress,
                StoreSelectionCallback(this@FindStoreMapViewModel)
            )
        }
    }

    /**
     * Marks the temporary order type as "P" before requesting pickup-store details. A reply is
     * accepted only with a success status and a non-blank store id. Failures and exceptions post
     * addressFailureLiveData, and no network posts footerImpressionLiveData instead.
     */
    fun fetchPickUpStoreDetail() {
        viewModelScope.launch {

            loaderCall.value= true
            val map = HashMap<String, String>()
            map["api_key"] = Constants.API_VALUE
            map["getStoreLoyaltyProgramCode"] =
                getLoyaltyEnabledFlag()

            PrefUtil.setString(
                MyApplication.getInstance(),
                "pref_temp_order_type",
                "P"
            )

            val response = makeAPICall(
                ApiEndpoint.REQUEST_PICKUP_STORE_DETAIL
            ) { pickUpStoreDetailRequest(map) }

            loaderCall.value = false

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {

                        var baseStoreResponse = response.data as BaseStoreResponse?

                        if (baseStoreResponse != null
                            && baseStoreResponse.status.isSuccessResponse()
                            && StringUtils.isNotBlank(baseStoreResponse.data.id)
                        ) {

                            // save delivery store.
                            if (DominosPreferences.getInstance().getBoolean(
                                    "pref_is_delivery",
                                    false
                                )
                            ) {
                                // Store time details are saved only when the delivery flag
                                // preference is true.
                                instance.saveStoreTimeDetails(
                                    baseStoreResponse.data
                                )
                            }

                            DominosPreferences.getInstance().putBoolean(
                                "PREF_EDV_ENABLE",
                                baseStoreResponse.data?.edvEnable == true
                            )

                            storeDetailsLiveData.setValue(baseStoreResponse.data)

                        } else {
                            addressFailureLiveData.postValue(null)
                        }

                        // Runs for every SUCCESS reply, including the rejected ones, so it may
                        // receive null or a non-success response.
                        instance.sendStoreEvents(baseStoreResponse)

                    }

                    ResourceStatus.FAILURE -> {
                        addressFailureLiveData.postValue(null)
                    }

                    ResourceStatus.NO_NETWORK -> {
                        footerImpressionLiveData.postValue(null)
                    }

                    else -> Unit
                }
            } catch (exception: java.lang.Exception) {
                addressFailureLiveData.postValue(null)
            }
        }
    }

    /**
     * Holds the latest pickup-list coroutine so that cancelPickupStoreFetch can stop it. It stays
     * unassigned until fetchPickUpStoreList first runs.
     */
    private lateinit var pickupStoreFetchJob: Job
    /**
     * Each call replaces pickupStoreFetchJob with a new coroutine. A success needs a success
     * status and a non-empty station list; the first converted station is selected. A null station
     * list throws at the !! and ends in the catch, so every non-success outcome reaches
     * notifyStoreUnavailable.
     */
    fun fetchPickUpStoreList() {
        pickupStoreFetchJob = viewModelScope.launch {

            val map = HashMap<String, String>()
            map["api_key"] = Constants.API_VALUE

            val response = makeAPICall(
                ApiEndpoint.REQUEST_PICKUP_STORE_LIST
            ) { pickUpStoreListRequest(map) }

            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val pickUpResponse = response.data as BasePickUpStoreResponse?

                        if (pickUpResponse != null
                            && pickUpResponse.status.isSuccessResponse()
                            && pickUpResponse.storeStationDetails!!.isNotEmpty()
                        ) {

                            pickUpStationList =
                                Util.getStationList(pickUpResponse, false)

                            selectedPickupStoreId = pickUpStationList[0].storeId

                            pickUpStationLiveData.postValue(pickUpStationList[0])

                        } else {
                            notifyStoreUnavailable()
                        }
                    }

                    ResourceStatus.FAILURE -> {
                        notifyStoreUnavailable()
                    }

                    ResourceStatus.NO_NETWORK -> {
                        notifyStoreUnavailable()
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                notifyStoreUnavailable()
            }
        }
    }

    /**
     * Sends the trimmed first name with the stored last name and email, and only logs the
     * response. The returned Job lets callAddAddress wait for it with join.
     */
    private fun launchProfileUpdate(firstName: String) = viewModelScope.launch {
        try {
            val requestBody = JsonObject().apply {
                addProperty("firstName", firstName.trim())
                addProperty(
                    "lastName",
                    DominosPreferences.getInstance().getString("pref_last_name", "")
                )
                addProperty(
                    "email",
                    DominosPreferences.getInstance().getString("pref_email", "")
                )
            }
            val responseModel = makeAPICall(
                ApiEndpoint.REQUEST_PROFILE_URL
            ) { profileUpdateRequest(requestBody) }
            DominosLog.logError(TAG, responseModel.toString())
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Adds a new address built from the selected store and currentLocation. Without a selected
     * store it posts a failure and an analytics snapshot, then returns. Guests get a local save
     * and an immediate savedAddressLiveData. Logged-in users get a server save whose result goes
     * to AddressCallback.
     */
    private fun callAddAddress(
        buildingNo: String?,
        location: String?,
        landmark: String?,
        name: String?,
        number: String?,
        recipientName: String?,
        recipientNumber: String?,
        addressTag: String?
    ) {
        try {

            if (!::mSelectedStore.isInitialized) {
                addressFailureLiveData.postValue(null)
                JFlEvents.getInstance()
                    .generalEvents
                    .withLabel(buildAnalyticsState())
                    .withPreviousScreen(MyApplication.getInstance().previousScreenName)
                    .withScreenName("FindStoreMapActivity")
                    .fireEventByName("FindStoreMapViewModel_callAddAddress")
                return
            }

            viewModelScope.launch {

                loaderCall.value = true

                val address = MyAddress().apply {
                    // The id is the current time in milliseconds as text, so two adds in the same
                    // millisecond would share an id.
                    address_id = System.currentTimeMillis().toString()
                    formatted_address = selectedStore.data.displayAddress
                    storeCode = selectedStore.data.id
                    latitude = currentLocation.latitude.toString()
                    longitude = currentLocation.longitude.toString()
                    street_name = location
                    this.landmark = landmark

                    building_number = buildingNo
                    customer_address_name = addressTag

                    // With recipient fields off, the recipient values are stored as empty strings
                    // whatever was passed.
                    if (recipientFieldsEnabled) {
                        this.recipient_name = recipientName
                        this.recipient_number = recipientNumber
                    } else {
                        recipient_name = ""
                        recipient_number = ""
                    }

                    if (selectedStore.data.addressComponent != null) {
                        address_components = selectedStore.data.addressComponent
                        discovery_source = "map"
                    }
                }

                // Captured before the name is overwritten on the next line. It is true only when a
                // first name was already stored, and only then is the profile updated for a
                // logged-in user.
                val firstNameOnGuest = StringUtils.isNotEmpty(
                    DominosPreferences.getInstance().getString("pref_first_name", "")
                )
                DominosPreferences.getInstance().putString("pref_first_name", name!!)
                DominosPreferences.getInstance().putString("pref_user_mobile", number!!)

                // add details to guest
                if (!DominosPreferences.getInstance().getBoolean("is_login", false)) {
                    // The popup preference is written as false only when it is absent, so an
                    // existing value is never overwritten.
                    if (!DominosPreferences.getInstance()
                            .contains("pref_show_guest_contact_details_popup")
                    ) {
                        DominosPreferences.getInstance()
                            .putBoolean("pref_show_guest_contact_details_popup", false)
                    }

                    SavedAddressORM.saveSavedAddress(
                        MyApplication.getInstance(),
                        address.address_id,
                        Util.createGson().toJson(address),
                        true,
                        "D"
                    )

                    // Store and address are written to preferences only when the screen asked for
                    // both to be saved.
                    if (requireSaveStoreAndAddress) {
                        storeController.saveAddressPreferences(
                            selectedStore,
                            address
                        )
                    }

                    loaderCall.value = false
                    savedAddressLiveData.setValue(address)
                } else {
                    // add user details to login user.
                    val userDetail = UserDetail()
                    userDetail.email = DominosPreferences.getInstance().getString("pref_email", "")
                    userDetail.firstName = name
                    userDetail.lastName = DominosPreferences.getInstance().getString("pref_last_name", "")
                    userDetail.mobile = number

                    // set user details on the saved address.
                    address.userDetail =(userDetail)

                    // join makes the profile update finish before saveAddress starts.
                    if (firstNameOnGuest) {
                        launchProfileUpdate(name).join()
                    }

                    addressController.saveAddress(
                        address,
                        AddressCallback(this@FindStoreMapViewModel)
                    )
                }

            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            loaderCall.value = false
            addressFailureLiveData.postValue(null)
        }
    }

    /**
     * Applies the edited fields to selectedAddress in place. For guests it replaces the local copy
     * by deleting and re-saving the same id, and then emits editAddressLiveData. For logged-in
     * users it sends the address to AddressController.updateAddress.
     */
    private fun callEditAddress(
        buildingNo: String?,
        location: String?,
        landmark: String?,
        name: String?,
        number: String?,
        recipientName: String?,
        recipientNumber: String?,
        addressTag: String?
    ) {
        try {

            // A selected store is required only when a later step reads it, which happens with a
            // valid location or with requireSaveStoreAndAddress. Otherwise the edit can go ahead
            // without a store.
            if ((hasValidLocation() || requireSaveStoreAndAddress) && !::mSelectedStore.isInitialized) {
                addressFailureLiveData.postValue(null)
                JFlEvents.getInstance()
                    .generalEvents
                    .withLabel(buildAnalyticsState())
                    .withPreviousScreen(MyApplication.getInstance().previousScreenName)
                    .withScreenName("FindStoreMapActivity")
                    .fireEventByName("FindStoreMapViewModel_callEditAddress")
                return
            }

            viewModelScope.launch {

                loaderCall.value = true

                selectedAddress?.street_name=(location)
                selectedAddress?.landmark=(landmark)
                selectedAddress?.building_number=(buildingNo)
                selectedAddress?.customer_address_name=(addressTag)

                if (recipientFieldsEnabled) {
                    selectedAddress?.recipient_name=(recipientName)
                    selectedAddress?.recipient_number=(recipientNumber)
                } else {
                    selectedAddress?.recipient_name=("")
                    selectedAddress?.recipient_number=("")
                }

                // Coordinates, store address, store code and components are moved only when
                // currentLocation holds a positive point. Otherwise the address keeps its saved
                // location.
                if (hasValidLocation()) {
                    selectedAddress?.latitude=(currentLocation.latitude.toString())
                    selectedAddress?.longitude=(currentLocation.longitude.toString())
                    selectedAddress?.formatted_address=(selectedStore.data.displayAddress)
                    selectedAddress?.storeCode=(selectedStore.data.id)

                    if (selectedStore.data.addressComponent != null) {
                        selectedAddress?.address_components=(selectedStore.data.addressComponent)
                        selectedAddress?.discovery_source=("map")
                    }
                }

                if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                    val userDetail = UserDetail()
                    userDetail.email = DominosPreferences.getInstance().getString("pref_email", "")
                    userDetail.firstName = name
                    userDetail.lastName = DominosPreferences.getInstance().getString("pref_last_name", "")
                    userDetail.mobile = number

                    selectedAddress?.userDetail=(userDetail)

                    addressController.updateAddress(
                        selectedAddress,
                        SavedAddressCallback(this@FindStoreMapViewModel)
                    )
                } else {
                    // Deleting first and then saving under the same address_id keeps exactly one
                    // local record for this address.
                    SavedAddressORM.deleteSavedAddress(
                        MyApplication.getInstance(),
                        selectedAddress?.address_id,
                        true,
                        "D"
                    )

                    SavedAddressORM.saveSavedAddress(
                        MyApplication.getInstance(),
                        selectedAddress?.address_id,
                        Util.createGson().toJson(selectedAddress),
                        true,
                        "D"
                    )

                    if (requireSaveStoreAndAddress) {
                        storeController.saveAddressPreferences(
                            selectedStore,
                            selectedAddress
                        )
                    }
                    loaderCall.value = false
                    editAddressLiveData.setValue(selectedAddress)
                }


            }

        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
            loaderCall.value = false
            addressFailureLiveData.postValue(null)
        }
    }

    /**
     * Runs the base class's toastImpressionEventJob for the message inside viewModelScope.
     */
    fun showToastMessage( toastMsg: String) {
        viewModelScope.launch { toastImpressionEventJob(toastMsg) }

    }

    fun isEditAddressAction(): Boolean {
        return actionType.equals("edit_address_action", ignoreCase = true)
    }

    /**
     * Cancels only an active job. If no pickup fetch has ever started, reading the unset lateinit
     * throws, and the exception is logged.
     */
    fun cancelPickupStoreFetch() {
        try {
            if (this.pickupStoreFetchJob.isActive) {
                pickupStoreFetchJob.cancel()
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Throws if no pickup station has been stored in the live data yet.
     */
    fun getSelectedPickUpStation(): PickUpStation {
        return pickUpStationLiveData.value!!
    }

    /**
     * Runs the base class's backClickEventJob with both arguments inside viewModelScope.
     */
    fun handleBack(isFirstBack: Boolean, backClickType: String) {
        viewModelScope.launch { backClickEventJob(isFirstBack, backClickType) }

    }

    /**
     * Routes by actionType, ignoring case: "add_address_action" adds and "edit_address_action"
     * edits. Any other value does nothing.
     */
    fun saveAddress(
        buildingNo: String?,
        location: String?,
        landmark: String?,
        name: String?,
        number: String?,
        recipientName: String?,
        recipientNumber: String?,
        addressTag: String?
    ) {
        if (actionType.equals("add_address_action", ignoreCase = true)) {
            callAddAddress(
                buildingNo = buildingNo,
                location = location,
                landmark = landmark,
                name = name,
                number = number,
                recipientName = recipientName,
                recipientNumber = recipientNumber,
                addressTag = addressTag
            )
        } else if (actionType.equals("edit_address_action", ignoreCase = true)) {
            callEditAddress(
                buildingNo = buildingNo,
                location = location,
                landmark = landmark,
                name = name,
                number = number,
                recipientName = recipientName,
                recipientNumber = recipientNumber,
                addressTag = addressTag
            )
        }
    }

    fun resolveMapLatLng(
        currentLatLng: LatLng,
        isAddressViewShowing: Boolean
    ): LatLng {

        // Case 1: Edit flow + address showing → use saved location
        if (isEditAddressAction() && isAddressViewShowing) {
            return LatLng(
                toDoubleOrZero(selectedAddress?.latitude),
                toDoubleOrZero(selectedAddress?.longitude)
            )
        }

        // Case 2: Same as current
        return currentLatLng
    }

    /**
     * Returns the launched Job, or Unit when launching throws. That is why the declared type is
     * Any.
     */
    fun checkIfNewLocationExistsInAddressList(): Any {
        return try {
            viewModelScope.launch(Dispatchers.Default)
            {
                val mySavedAddresses = MyApplication.getInstance().mMyAddressList
                // Stops at the first saved address with non-blank coordinates that the
                // BaseActivity check says matches the search point. The search point is then
                // snapped to that address's exact coordinates before the store lookup.
                for (myAddress in mySavedAddresses) {
                    if (isNotBlankString(myAddress.latitude)
                        && isNotBlankString(myAddress.longitude)
                        && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                            searchLatitude.toString(),
                            searchLongitude.toString(),
                            myAddress
                        )
                    ) {
                        this@FindStoreMapViewModel.searchLatitude =
                            myAddress.latitude.toDouble()
                        this@FindStoreMapViewModel.searchLongitude =
                            myAddress.longitude.toDouble()
                        break
                    }
                }

                // This runs after the loop whether or not a match was found, so a store lookup
                // always follows.
                fetchStoreDetailsV3(searchLatitude, searchLongitude)
            }
        } catch (exception: Exception) {
            DominosLog.logError(
                TAG, exception.message
            )
            fetchStoreDetailsV3(searchLatitude, searchLongitude)
        }
    }

    /**
     * True only when a location field has been emitted and both texts are non-blank and equal
     * ignoring case. For example, "MG Road" matches "mg road", while a blank field never matches.
     */
    fun isAddressLocationFieldMatching(field: String): Boolean {
        return (locationUpdateLiveData.value != null
                && StringUtils.isNotBlank(locationUpdateLiveData.value!!.addressLocationField)
                && StringUtils.isNotBlank(field)
                && field.equals(
            locationUpdateLiveData.value!!.addressLocationField,
            ignoreCase = true
        ))
    }

}
