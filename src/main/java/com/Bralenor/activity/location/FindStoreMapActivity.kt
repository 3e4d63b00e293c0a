/*
 * Lets the user pick a point on a map and turns it, through the view model, into one of three
 * outcomes: a serviceable store to confirm, an unserviceable notice with a nearby pickup store, or
 * an address form. The choice goes back to the caller as a result intent, or the home screen is
 * opened. Coordinates enter the view model through moveCameraToCoordinates and findLocations. The
 * view model answers through the Observer fields, which switch between the confirm panel, the
 * no-delivery panel, the pickup card and the address form. Launched screens and most exits pass a
 * request_code extra that tells the receiver how to continue. mapReadyCount is shared by the
 * camera listeners and every programmatic move, and is reset to 0 before a move so the idle
 * callback that follows does not start a second store search.
 */
package com.Bralenor.activity.location

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.Controllers.AddressController
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.SelectAnAddressBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.home.HomeActivity
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivity
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.TakeAwayStoreCard
import com.Bralenor.database.RecentAddressORM
import com.Bralenor.jfllocation.JflLocationManagerImpl
import com.Bralenor.models.AddressValidationModel
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.location.FindStoreMapViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.Bralenor.databinding.FindStoreMapBinding
import com.Bralenor.utils.extension.hasValidCoordinates
import com.Bralenor.utils.extension.fullAddressLine
import com.Bralenor.utils.extension.applyAddressPlaceholders
import com.Bralenor.utils.extension.showAddressValidationErrors
import com.Bralenor.utils.extension.addDigitsOnlyOnceTextWatcher
import com.Bralenor.utils.extension.addEventOnceTextWatcher
import com.Bralenor.utils.extension.focusAndShowKeyboard
import com.Bralenor.utils.extension.booleanToAddressLabel
import com.Bralenor.utils.extension.clearAddressErrors
import com.Bralenor.utils.extension.markEventsTriggered
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.normalizeCityName
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.activity.login.LoginOtpBottomSheetController
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import com.Bralenor.utils.event.EventBuilder

class FindStoreMapActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in bindViews, the first call in onCreate; every observer, listener and setup method
     * below reads it, so nothing that touches views may run before bindViews.
     */
    private lateinit var binding: FindStoreMapBinding
    /**
     * Stays null until the getMapAsync callback in initMap runs. Until then applyMapJson does
     * nothing, and moveCameraToCoordinates falls through to the no-store event instead of
     * searching.
     */
    private var googleMap: GoogleMap? = null
    
    /**
     * Gate shared by the camera listeners. An idle callback searches only when the count is above
     * 0, and each idle callback then increments it. Programmatic moves reset it to 0, so the idle
     * that follows such a move is skipped: the move itself already searched, or needed no search.
     */
    private var mapReadyCount = 0

    private val viewModel: FindStoreMapViewModel by viewModels()

    /**
     * One location manager per activity, used by both the locate-me button and
     * startLocationUpdates. onActivityResult and onRequestPermissionsResult forward to it so it
     * receives the results of the requests it starts from this activity.
     */
    private val locationManager: JflLocationManager = JflLocationManagerImpl()

    /**
     * Empty until onCreate derives it from action_type. init passes it to the address tag view, so
     * init must run after it is set. Every analytics call on this screen reports it.
     */
    private var screenName = ""

    /**
     * Bound to noNetworkLiveData in subscribeObservers. It re-applies the stored map style, and
     * does nothing while googleMap is still null.
     */
    private val mapJsonEvent = Observer<Void?> { 
        applyMapJson()
    }

    /**
     * Shows the enabled confirm state for a serviceable point. When updateView is false, every
     * panel is left exactly as it was.
     */
    private val baseStoreEvent = Observer<BaseStoreResponse> { response ->
        if (response.updateView) {
            ViewUtils.hide(binding.layoutYourLocation.loadingGroup)
            ViewUtils.hide(binding.noDeliveryLocationLayout)
            ViewUtils.hide(binding.addressLayout.llMainLayout)
            ViewUtils.hide(binding.takeAwayCardLayout)
            ViewUtils.show(binding.layoutYourLocation.confirmLocationMainLayout)
            ViewUtils.show(binding.tvConfirmBtn)
            binding.tvConfirmBtn.isEnabled = true
        }
    }

    /**
     * Writes the same title into both the confirm panel and the address form header, so the two
     * always agree. A blank footerAddress makes the subtitles invisible instead of leaving stale
     * text.
     */
    private val addressUpdateEvent = Observer<LocationUpdateModel> { update ->
        binding.layoutYourLocation.locationTitle.text = update.displayAddress
        binding.addressLayout.layoutLocation.locationTitle.text = update.displayAddress
        if (StringUtils.isNotEmpty(update.addressTag)) {
            binding.addressLayout.addressTagView.selectTag(update.addressTag)
        }
        if (StringUtils.isNotEmpty(update.footerAddress)) {
            binding.layoutYourLocation.locationSubTitle.text = update.footerAddress
            binding.addressLayout.layoutLocation.locationSubTitle.text = update.footerAddress
            ViewUtils.show(binding.layoutYourLocation.locationSubTitle)
            ViewUtils.show(binding.addressLayout.layoutLocation.locationSubTitle)
        } else {
            ViewUtils.makeInvisible(binding.layoutYourLocation.locationSubTitle)
            ViewUtils.makeInvisible(binding.addressLayout.layoutLocation.locationSubTitle)
        }
        // Once setupAddressForm has attached its watcher, this setText also runs the etLocation
        // watcher, so the form is revalidated with the new address line.
        binding.addressLayout.etLocation.setText(update.addressLocationField)
    }

    /**
     * Moves the camera without calling findLocations. Because the count is reset first, the idle
     * callback after this move does not search either. The zoom of 18 matches the zoom in
     * moveCameraToCoordinates.
     */
    private val cameraMoveEvent = Observer<LocationUpdateModel> { update ->
        mapReadyCount = 0
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(update.lat, update.lon), 18.0f))
    }

    /**
     * Marks the point as unserviceable: the no-delivery panel is shown and confirm is disabled,
     * with no pickup card. The same appearance is sent to both event pipelines and, as an OODA
     * user event, to the user tracker.
     */
    private val unservicableAppearedEvent = Observer<Void?> {
        ViewUtils.hide(binding.layoutYourLocation.loadingGroup)
        ViewUtils.hide(binding.addressLayout.llMainLayout)
        ViewUtils.show(binding.layoutYourLocation.confirmLocationMainLayout)
        ViewUtils.show(binding.noDeliveryLocationLayout)
        ViewUtils.hide(binding.takeAwayCardLayout)
        binding.tvConfirmBtn.isEnabled = false
        EventBuilder.createNamed("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").label("Appeared").screenName(screenName).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Unservicable").setEventAction("Near by Stores")
            .setScreenName(screenName).setEventLabel("Appeared")
            .setCustomValue(MyApplication.getInstance().mUnserviceableData.nonBlankOrEmpty())
            .sendEvent("Unservicable_Events")
        // userId is added only for a logged-in user, so a guest sends an empty parameter map. The
        // same pattern repeats in the other unserviceable handlers and in the pickup callbacks.
        val params = hashMapOf<String, Any>()
        params.apply {
            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                put("userId", DominosPreferences.getInstance().getString("user_id", "") as String)
            }
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), params, "OODA")
    }

    /**
     * Unlike nearbyStoreEvent, this handler also hides the loader and the address form, shows the
     * no-delivery panel, and removes the confirm button entirely. The pickup card for the station
     * takes its place.
     */
    private val confirmDisabledEvent = Observer<PickUpStation> { station ->
        ViewUtils.hide(binding.layoutYourLocation.loadingGroup)
        ViewUtils.hide(binding.addressLayout.llMainLayout)
        ViewUtils.show(binding.layoutYourLocation.confirmLocationMainLayout)
        ViewUtils.show(binding.noDeliveryLocationLayout)
        binding.tvConfirmBtn.isEnabled = false
        ViewUtils.hide(binding.tvConfirmBtn)
        ViewUtils.show(binding.takeAwayCardLayout)
        binding.takeAwayCardLayout.setStoreDetails(station)
        EventBuilder.createNamed("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").screenName(screenName).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Unservicable").setEventAction("Near by Stores")
            .setScreenName(screenName)
            .setCustomValue(MyApplication.getInstance().mUnserviceableData.nonBlankOrEmpty())
            .sendEvent("Unservicable_Events")
        val params = hashMapOf<String, Any>()
        params.apply {
            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                put("userId", DominosPreferences.getInstance().getString("user_id", "") as String)
            }
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), params, "OODA")
    }

    /**
     * Only swaps the confirm button for the pickup card. The loader, the no-delivery panel and the
     * address form keep whatever state they had.
     */
    private val nearbyStoreEvent = Observer<PickUpStation> { station ->
        ViewUtils.hide(binding.tvConfirmBtn)
        ViewUtils.show(binding.takeAwayCardLayout)
        binding.takeAwayCardLayout.setStoreDetails(station)
        EventBuilder.createNamed("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").screenName(screenName).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Unservicable").setEventAction("Near by Stores")
            .setScreenName(screenName)
            .setCustomValue(MyApplication.getInstance().mUnserviceableData.nonBlankOrEmpty())
            .sendEvent("Unservicable_Events")
        val params = hashMapOf<String, Any>()
        params.apply {
            if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                put("userId", DominosPreferences.getInstance().getString("user_id", "") as String)
            }
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), params, "OODA")
    }

    /**
     * Restores the confirm button in its disabled state and removes the pickup card, so nothing
     * can be confirmed until a later store event enables it.
     */
    private val pickupStationEvent = Observer<Void?> {
        ViewUtils.hide(binding.takeAwayCardLayout)
        ViewUtils.show(binding.tvConfirmBtn)
        binding.tvConfirmBtn.isEnabled = false
    }

    /**
     * Runs after the view model has fetched the chosen pickup store. It records mix-and-match
     * eligibility, switches the order type to pickup, saves the station and leaves the screen
     * along one of three routes.
     */
    private val storeSelectedEvent = Observer<StoreResponse> { response ->
        try {
            if (response.edvMixMatch) {
                // The label moves to Eligible only from a state that is neither Shown nor Not
                // Shown, compared without case. For example, "" becomes Eligible, while "shown"
                // stays as it is. The event then reports whatever label is stored afterwards.
                if (!PrefUtil.getString(this, "pref_edv_mnm_shown", "")
                        .equals("Shown", ignoreCase = true) &&
                    !PrefUtil.getString(this, "pref_edv_mnm_shown", "")
                        .equals("Not Shown", ignoreCase = true)
                ) {
                    PrefUtil.putString(this, "pref_edv_mnm_shown", "Eligible")
                }
                AnalyticsTracker.logMmEligible(this, PrefUtil.getString(this, "pref_edv_mnm_shown", ""))
                JFlEvents.getInstance().getGeneralEvents()
                    .setEventAction(PrefUtil.getString(this, "pref_edv_mnm_shown", ""))
                    .setEventCategory("M&M ${PrefUtil.getString(this, "pref_edv_mnm_shown", "")}")
                    .sendEvent("mmeligible")
            } else {
                PrefUtil.putString(this, "pref_edv_mnm_shown", "Not Eligible")
                AnalyticsTracker.logMmEligible(this, "Not Eligible")
                JFlEvents.getInstance().getGeneralEvents().setEventAction("Not Eligible")
                    .setEventCategory("M&M Not Eligible").sendEvent("mmeligible")
            }
            // Stored after the label, so it reflects this store even when the label above was left
            // unchanged.
            PrefUtil.putBoolean(
                this, "pref_edv_mix_match",
                response.edvMixMatch
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The try above covers only the eligibility bookkeeping. If that fails, the order type,
        // the saved station and the navigation below still run.
        PrefUtil.putString(this, "order_type", DeliveryType.P.name)
        MyApplication.getInstance().mScreenName = "Select Takeaway Restaurant screen"
        Util.saveSelectedStation(this, response, viewModel.getSelectedPickUpStation(), viewModel.currentLocation)
        EventBuilder.createNamed("Location").withObjectAttribute("Manual/Auto", "Manual")
            .withObjectAttribute("City", response.city)
            .withObjectAttribute("Region", response.region)
            .withObjectAttribute("Address Available", false)
            .withObjectAttribute("Store Name", response.name).withObjectAttribute("Store ID", response.id)
            .withScreenName("Select PickUp Location Screen").build()

        // A cart entry returns request_code 4 to the caller. Any other entry either returns 8 or
        // opens the home screen with FLAG_ACTIVITY_CLEAR_TOP and isFromPickUp, depending on the
        // location flow variant.
        if (viewModel.entryPoint.equals("cart", ignoreCase = true)) {
            val i = Intent()
            i.putExtra("request_code", 4)
            setResult(RESULT_OK, i)
            finish()
        } else {
            when (VwoImplementation.getInstance().getLocationFlowVariant()) {
                VwoState.Flow.NEW_HOME_NEW_LOCATION_FLOW -> {
                    val i = Intent()
                    i.putExtra("request_code", 8)
                    setResult(RESULT_OK, i)
                    finish()
                }
                else -> {
                    startActivity(
                        Intent(this, HomeActivity::class.java)
                            .putExtra("isFromPickUp", true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    )
                    finish()
                }
            }
        }
        // finish() only schedules the close, so this write runs after every branch above.
        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
    }

    /**
     * Second half of the two-step save. updateFromFields asks the view model to validate, and this
     * observer draws the field errors. saveAddress runs only when the save button started the
     * validation and every field passed.
     */
    private val addressValidatedEvent = Observer<AddressValidationModel> { model ->
        binding.showAddressValidationErrors(this, model)
        if (model.fromSaveButtonCall && model.isAllValid) {
            saveAddress()
        }
    }

    /**
     * The view model decides whether the save button may be pressed; the activity only mirrors
     * that decision.
     */
    private val confirmEnabledEvent = Observer<Boolean> { enabled ->
        binding.addressLayout.tvSaveAddressBtn.isEnabled = enabled
    }

    /**
     * Returns the edited address to the caller as request_code 1 and closes.
     */
    private val addressSelectedEvent = Observer<MyAddress> { address ->
        val i = Intent()
        i.putExtra("request_code", 1)
        i.putExtra("selected_address", address)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Same as addressSelectedEvent, but it also echoes the selected_position extra from the
     * launching intent, or -1 when that extra is absent.
     */
    private val addressWithPositionEvent = Observer<MyAddress> { address ->
        val i = Intent()
        i.putExtra("request_code", 1)
        i.putExtra("selected_address", address)
        i.putExtra("selected_position", getIntent().getIntExtra("selected_position", -1))
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * The loader is a blocking progress dialog. Its second argument is false in every call on this
     * screen.
     */
    private val loaderEvent = Observer<Boolean> { showLoader ->
        if (showLoader) {
            DialogUtil.showProgressDialog(this, false)
        } else {
            DialogUtil.hideProgressDialog()
        }
    }

    private val errorEvent = Observer<ErrorResponseModel> { error ->
        Util.showErrorDialog(this, error)
    }

    /**
     * Fires when the address lookup fails. It shows the location error dialog, and the dialog's
     * callback finishes with request_code 9.
     */
    private val fetchIpLocationEvent = Observer<Void?> {
        finishAfterBackPress()
    }

    /**
     * Bound to footerImpressionLiveData; each emission shows the no-internet message.
     */
    private val addressSaveEvent = Observer<Void?> {
        DialogUtil.showMessage(resources.getString(R.string.no_internet), this)
    }

    /**
     * Assigned in the init block, that is, while the activity is being constructed. The
     * register-for-result API must be called before the activity reaches STARTED.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    init {
        // The launched screen tells through "request_code" how this screen should continue.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // Only RESULT_OK results that carry data are handled. A cancelled result, or a
                // request_code that is not listed here, leaves the screen unchanged.
                val resultIntent = result.data!!
                when (resultIntent.getIntExtra("request_code", -1)) {
                    // With 5, a dine-in launch has nothing else to show and closes. Otherwise the
                    // address form comes back only if onClick recorded that it was visible when
                    // the search was opened.
                    5 -> {
                        if (viewModel.takeAwayDineInCase) {
                            finish()
                        } else if (viewModel.lastAddressVisible) {
                            ViewUtils.show(binding.addressLayout.llMainLayout)
                        }
                    }

                    // With 4, the code is translated for the caller: a home entry receives 8 and
                    // every other entry receives 4.
                    4 -> {
                        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
                        val yourIntent = Intent()
                        if (viewModel.entryPoint.equals("home", ignoreCase = true)) {
                            yourIntent.putExtra("request_code", 8)
                        } else {
                            yourIntent.putExtra("request_code", 4)
                        }
                        setResult(RESULT_OK, yourIntent)
                        finish()
                    }

                    3 -> {
                        finish()
                    }
                    // With 2, a place was picked in the search screen. A dine-in launch has its
                    // hidden root shown again and leaves that mode, and the no-location notice is
                    // hidden for a selected address that lacked coordinates.
                    2 -> {
                        if (viewModel.takeAwayDineInCase) {
                            viewModel.takeAwayDineInCase = false
                            ViewUtils.show(binding.rlRoot)
                            viewModel.fromAddressFirstLaunch = false
                        }

                        if (viewModel.selectedAddress != null &&
                            !viewModel.selectedAddress!!.hasValidCoordinates()
                        ) {
                            ViewUtils.hide(binding.noLocationContainer)
                        }
                        // Must be set before moveCameraToCoordinates, because a non-empty placeId
                        // lets that method search even when a coordinate is 0.0.
                        viewModel.placeId = resultIntent.getStringExtra("placeId") ?: ""
                        mapReadyCount = 0
                        // Missing extras read as 0.0. With no placeId either, the move falls
                        // through to the unserviceable state.
                        moveCameraToCoordinates(
                            resultIntent.getDoubleExtra("latitude", 0.0),
                            resultIntent.getDoubleExtra("longitude", 0.0)
                        )
                    }
                    // With 1, the selected address from the launched screen is forwarded unchanged
                    // to this screen's caller.
                    1 -> {
                        val yourIntent = Intent()
                        yourIntent.putExtra("request_code", 1)
                        yourIntent.putExtra("selected_address", resultIntent.getSerializableExtra("selected_address") as MyAddress?)
                        setResult(RESULT_OK, yourIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Copies the intent extras into the view model before any setup runs, because init,
     * setupAddressForm and the map callback all branch on those values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        // Empty or missing extras keep whatever default the view model already holds.
        if (StringUtils.isNotEmpty(intent.getStringExtra("from"))) {
            viewModel.entryPoint = intent.getStringExtra("from").toString()
        }
        if (StringUtils.isNotEmpty(intent.getStringExtra("action_type"))) {
            viewModel.actionType = intent.getStringExtra("action_type").toString()
        }

        // Compared without case. For example, "ADD_ADDRESS_ACTION" gives "Add Address Screen", and
        // any other value, an empty one included, gives the map screen name.
        screenName = when {
            viewModel.actionType.equals("add_address_action", ignoreCase = true) -> "Add Address Screen"
            viewModel.actionType.equals("edit_address_action", ignoreCase = true) -> "Edit Address Screen"
            else -> "Change Location Map Screen"
        }

        viewModel.screenName = screenName

        viewModel.requestLocationPermissionFirst = intent.getBooleanExtra("request_location_permission_first", false)
        viewModel.requireSaveStoreAndAddress = intent.getBooleanExtra("require_save_store_and_address", false)
        viewModel.forceShowPickupFlow = intent.getBooleanExtra("force_show_pickup_flow", false)
        viewModel.fetchIpLocationAfterBackPress = intent.getBooleanExtra("key_fetch_ip_location_after_back_press", false)
        viewModel.placeId = intent.getStringExtra("placeId") ?: ""

        // Only cart and address entries show the address form and take a selected address from the
        // intent. For every other entry the selected address stays unset.
        if (viewModel.entryPoint.equals("cart", ignoreCase = true) || viewModel.entryPoint
                .equals("address", ignoreCase = true)
        ) {
            viewModel.showAddressView = true
            viewModel.fromAddressFirstLaunch = true
            if (StringUtils.isNotEmpty(intent.getStringExtra("confirm_button_title"))) {
                binding.addressLayout.tvSaveAddressBtn.text = intent.getStringExtra("confirm_button_title")
            }
            if (intent.getSerializableExtra("selected_address") != null) {
                viewModel.selectedAddress = intent.getSerializableExtra("selected_address") as MyAddress
            }
        }

        // Missing coordinates become 0.0, which moveCameraToCoordinates treats as no location
        // unless a placeId was also passed.
        viewModel.currentLocation.latitude = intent.getDoubleExtra("latitude", 0.0)
        viewModel.currentLocation.longitude = intent.getDoubleExtra("longitude", 0.0)
        if (StringUtils.isNotEmpty(intent.getStringExtra("location_name"))) {
            viewModel.currentLocation.formattedAddress = intent.getStringExtra("location_name")
        }
        viewModel.takeAwayDineInCase = intent.getBooleanExtra("add_address_take_away_dine_in_case", false)

        if (intent.getBooleanExtra(
                "key_location_requested_from_home_inside_location_flow",
                false
            )
        ) {
            MyApplication.getInstance().mLocationRequestedFromHomeInsideFlow = true
        }

        // The order matters. init needs screenName, subscribeObservers must run before any view
        // model call can emit, and setupAddressForm reads showAddressView as set above.
        init()
        subscribeObservers()
        setupPickUpCallbacks()
        setupAddressForm()
        setupHints()
        // Runs only after the map exists, so every camera move in this lambda has a map to act on.
        initMap {
            if (viewModel.selectedAddress != null) {
                if (viewModel.selectedAddress!!.hasValidCoordinates()) {
                    moveCameraToCoordinates(
                        viewModel.selectedAddress!!.latitude.toDouble(),
                        viewModel.selectedAddress!!.longitude.toDouble()
                    )
                } else {
                    // The address is known but lacks usable coordinates, so the store is looked up
                    // without a location.
                    viewModel.fetchStoreInfoWithoutLatLong()
                }
            } else if (viewModel.takeAwayDineInCase) {
                // Dine-in mode hides the whole screen and opens manual search straight away. The
                // activity result then either reveals the screen (code 2) or closes it (code 5).
                ViewUtils.makeInvisible(binding.rlRoot)
                binding.layoutYourLocation.tvChangeLocationBtn.callOnClick()
            } else {
                moveCameraToCoordinates(
                    viewModel.currentLocation.latitude,
                    viewModel.currentLocation.longitude
                )
                // The camera has already moved to the intent coordinates; live tracking runs in
                // addition only when the caller asked for it.
                if (viewModel.requestLocationPermissionFirst) {
                    startLocationUpdates()
                }
            }

            // A blank stored style is fetched through the view model, and a stored one is applied
            // at once. Any exception here is logged and leaves the default map style.
            try {
                if (StringUtils.isBlank(
                        DominosPreferences.getInstance()
                            .getString("pref_dynamic_map_json", "")
                    )
                ) {
                    viewModel.fetchMapStyling()
                } else {
                    applyMapJson()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds each LiveData to its observer with this activity as lifecycle owner. Emissions are
     * therefore delivered only while the activity is at least STARTED, and the bindings are
     * removed when it is destroyed.
     */
    private fun subscribeObservers() {
        viewModel.storeLiveData.observe(this, baseStoreEvent)
        viewModel.locationUpdateLiveData.observe(this, addressUpdateEvent)
        viewModel.locationFieldUpdateLiveData.observe(this, cameraMoveEvent)
        viewModel.noStoreLiveData.observe(this, unservicableAppearedEvent)
        viewModel.selectedPickUpLiveData.observe(this, confirmDisabledEvent)
        viewModel.pickUpStationLiveData.observe(this, nearbyStoreEvent)
        viewModel.storeUnavailableLiveData.observe(this, pickupStationEvent)
        viewModel.storeDetailsLiveData.observe(this, storeSelectedEvent)
        viewModel.addressValidationLiveData.observe(this, addressValidatedEvent)
        viewModel.saveFlagLiveData.observe(this, confirmEnabledEvent)
        viewModel.editAddressLiveData.observe(this, addressSelectedEvent)
        viewModel.savedAddressLiveData.observe(this, addressWithPositionEvent)
        viewModel.errorLiveData.observe(this, errorEvent)
        viewModel.addressFailureLiveData.observe(this, fetchIpLocationEvent)
        viewModel.loaderCall.observe(this, loaderEvent)
        viewModel.footerImpressionLiveData.observe(this, addressSaveEvent)
        viewModel.noNetworkLiveData.observe(this, mapJsonEvent)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_btn -> finishWithBack()
            // All four views open manual search. The visibility of the address form is recorded
            // first so that result code 5 can restore it.
            R.id.no_location_container, R.id.no_location_error_message_container,
            R.id.tv_change_address_location_btn, R.id.tv_change_location_btn -> {
                viewModel.lastAddressVisible = binding.addressLayout.llMainLayout.visibility == View.VISIBLE
                ViewUtils.hide(binding.addressLayout.llMainLayout)
                openManualSearch()
            }
            // Confirm either opens the address form (cart or address entries) or commits the
            // location and leaves the screen.
            R.id.tv_confirm_btn -> {
                if (viewModel.showAddressView) {
                    trackConfirmLocation(true)
                    binding.markEventsTriggered()
                    // Validation is switched off and old errors are cleared, so the form opens
                    // without showing errors for fields the user has not touched yet.
                    viewModel.validationEnabled = false
                    binding.clearAddressErrors(this)
                    // Recipient fields stay visible only when editing an address whose recipient
                    // option is on. In every other case the checkbox is cleared, which also runs
                    // its listener.
                    if (viewModel.selectedAddress == null || !viewModel.recipientFieldsEnabled) {
                        ViewUtils.hide(binding.addressLayout.recipientInfoLl)
                        binding.addressLayout.cbOrderingForOthers.isChecked = false
                    }
                    ViewUtils.hide(binding.layoutYourLocation.confirmLocationMainLayout)
                    ViewUtils.hide(binding.tvConfirmBtn)
                    ViewUtils.hide(binding.takeAwayCardLayout)
                    ViewUtils.show(binding.addressLayout.llMainLayout)
                    handleConfirmFlow()
                    trackFieldsAppeared()
                } else {
                    trackConfirmLocation(false)
                    // Clears the previously saved address link before the loop below, so it is set
                    // again only when the new point matches a saved address.
                    PrefUtil.remove(this, "address_id")
                    PrefUtil.remove(this, "customer_address_name")

                    if (!StringUtils.isEmpty(viewModel.discoverySource)) {
                        PrefUtil.putString(
                            this, "discovery_source_value", viewModel.discoverySource
                        )
                    }

                    mLocationController.saveLocation(
                        viewModel.selectedStore,
                        viewModel.currentLocation.latitude,
                        viewModel.currentLocation.longitude,
                        viewModel.discoverySource
                    )
                    // Each saved address with coordinates that
                    // checkIfNewLocationNotMatchesSavedAddress reports as matching writes its id,
                    // tag and city. If several match, the last one in the list wins. An address
                    // without a name is tagged Home.
                    for (address in MyApplication.getInstance().mMyAddressList) {
                        if (StringUtils.isNotEmpty(address.latitude)
                            && StringUtils.isNotEmpty(address.longitude)
                            && !checkIfNewLocationNotMatchesSavedAddress(
                                viewModel.currentLocation.latitude.toString(),
                                viewModel.currentLocation.longitude.toString(), address)
                        ) {
                            DominosPreferences.getInstance()
                                .putString("address_id", address.address_id)
                            if (StringUtils.isNotEmpty(address.customer_address_name)) {
                                DominosPreferences.getInstance()
                                    .putString("pref_nex_gen_address_tag", address.customer_address_name)
                            } else {
                                DominosPreferences.getInstance()
                                    .putString("pref_nex_gen_address_tag", "Home")
                            }
                            DominosPreferences.getInstance()
                                .putString("pref_top_10_city", normalizeCityName(address.city))
                        }
                    }
                    // Tells the home screen to reload, since the location it shows has just
                    // changed.
                    NextGenHomeViewModel.setHomeRefreshNeeded(true)

                    // Recording the recent address is best effort: an exception is logged and does
                    // not stop the navigation below.
                    try {
                        RecentAddressORM.saveRecentAddress(
                            this,
                            viewModel.selectedStore.data.city,
                            viewModel.currentLocation.latitude.toString(),
                            viewModel.currentLocation.longitude.toString(),
                            viewModel.selectedStore.data.displayAddress,
                            Util.getGson().toJson(
                                viewModel.selectedStore.data.addressComponent
                            ),
                            viewModel.discoverySource
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    when (VwoImplementation.getInstance().getLocationFlowVariant()) {
                        VwoState.Flow.NEW_HOME_NEW_LOCATION_FLOW -> {
                            val i = Intent()
                            i.putExtra("request_code", 8)
                            setResult(RESULT_OK, i)
                            finish()
                        }
                        else -> {
                            startActivity(Intent(this, HomeActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            finish()
                        }
                    }
                    // Runs after either branch, because finish() does not end this method.
                    DominosPreferences.getInstance().putBoolean("location_from_ip", false)
                }
            }
            // true marks the validation as coming from the save button, which is what lets
            // addressValidatedEvent go on to saveAddress.
            R.id.tv_save_address_btn -> updateFromFields(true)
            // Each click starts tracking and observes the returned LiveData. The first found
            // location stops observing and recentres the map with a reset count. Any status other
            // than found or still-loading also stops observing and hides the loader.
            R.id.fab_current_location -> {
                locationManager.startLocationTracking(this, this)
                    .observe(this) { locationResult ->
                        when (locationResult.status) {
                            LocationStatus.LOCATION_FOUND -> {
                                locationManager.stopObserving()
                                DialogUtil.hideProgressDialog()
                                viewModel.discoverySource = "gps"
                                mapReadyCount = 0
                                moveCameraToCoordinates(
                                    locationResult.location!!.latitude,
                                    locationResult.location!!.longitude
                                )
                            }
                            LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                                DialogUtil.showProgressDialog(this, false)
                            }
                            else -> {
                                locationManager.stopObserving()
                                DialogUtil.hideProgressDialog()
                            }
                        }
                    }
                AnalyticsTracker.trackEvent(
                    this, "location", "Location",
                    "Detect Location", "Locate Me", screenName,
                    MyApplication.getInstance().mScreenName
                )
                JFlEvents.getInstance().getGeneralEvents().setEventCategory("Location").setEventAction("Detect Location")
                    .setEventLabel("Locate Me").setScreenName(screenName).sendEvent("location")
            }
            // A successful login closes this screen with request_code 11. Dismissing the sheet
            // without logging in leaves the screen as it was.
            R.id.login_btn -> {
                MyApplication.getInstance().mScreenName = screenName
                EventBuilder.createNamed("add_address_login_to_fect_address")
                    .category(screenName).action("Login To Fetch Saved Address")
                    .label("Click").screenName(screenName).send()
                JFlEvents.getInstance().getGeneralEvents().setEventCategory(screenName)
                    .setEventAction("Login To Fetch Saved Address")
                    .setScreenName(screenName).setEventLabel("Click")
                    .sendEvent("add_address_login_to_fect_address")
                val bottomSheetLogin = LoginOtpBottomSheetController.newInstance()
                bottomSheetLogin.setDismissCallback(object : LoginOtpBottomSheetController.DismissCallback {
                    override fun loginSuccess() = finishWithLoginResult()
                    override fun onDismiss() {}
                })
                bottomSheetLogin.show(
                    supportFragmentManager,
                    LoginOtpBottomSheetController.TAG
                )
            }
        }
    }

    /**
     * Same payload as finishWithBack, but it reports the physical back button to the view model.
     * setResult must come before super.onBackPressed so that the result is set when the activity
     * finishes.
     */
    override fun onBackPressed() {
        viewModel.handleBack(true, "Physical Back")
        PrefUtil.putBoolean(this, "show_no_location_popup_new", true)
        val i = Intent()
        i.putExtra("key_fetch_ip_location_after_back_press", viewModel.fetchIpLocationAfterBackPress)
        i.putExtra("request_code", 9)
        setResult(RESULT_OK, i)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        sendScreenViewEvent(screenName)
    }

    /**
     * If no SupportMapFragment is found, neither onMapReady nor mapReady ever runs, and googleMap
     * stays null.
     */
    private fun initMap(mapReady: () -> Unit) {
        (supportFragmentManager.findFragmentById(
            R.id.map
        ) as SupportMapFragment?)?.getMapAsync { map ->
            onMapReady(map)
            // Runs after onMapReady, so googleMap and the camera listeners exist before the
            // caller's first camera move.
            mapReady()
        }
    }

    private fun onMapReady(map: GoogleMap) {
        googleMap = map

        // The first idle callback after a reset only increments the count. Later idle callbacks,
        // after the user drags the map, search at the new centre. Example: a programmatic move
        // runs at count 0 and the count becomes 1; the user then drags, and the next idle
        // searches.
        map.setOnCameraIdleListener {
            if (mapReadyCount > 0) {
                findStoresByCenterLatLong()
            }
            mapReadyCount++
        }
        trackMapInteraction("Impression")
        // Every move start, the first after a reset included, hides the keyboard and records map
        // as the discovery source. Only later moves cancel the pending pickup fetch and reset the
        // panels to a disabled confirm button until the idle search answers.
        googleMap?.setOnCameraMoveStartedListener {
            Util.hideKeyboard(this)
            viewModel.discoverySource = "map"
            if (mapReadyCount > 0) {
                viewModel.cancelPickupStoreFetch()

                ViewUtils.hide(binding.noDeliveryLocationLayout)
                ViewUtils.hide(binding.addressLayout.llMainLayout)
                ViewUtils.hide(binding.takeAwayCardLayout)
                ViewUtils.show(binding.layoutYourLocation.confirmLocationMainLayout)
                ViewUtils.show(binding.tvConfirmBtn)
                binding.tvConfirmBtn.isEnabled = false
                trackMapInteraction("Map Moved")
            }
        }
        // A map tap searches at the current camera centre, not at the tapped point, and only while
        // the address form mode is active.
        googleMap?.setOnMapClickListener {
            if (viewModel.showAddressView) {
                Util.hideKeyboard(this)
                ViewUtils.hide(binding.noDeliveryLocationLayout)
                ViewUtils.hide(binding.addressLayout.llMainLayout)
                ViewUtils.hide(binding.takeAwayCardLayout)
                ViewUtils.show(binding.layoutYourLocation.confirmLocationMainLayout)
                ViewUtils.show(binding.tvConfirmBtn)
                binding.tvConfirmBtn.isEnabled = false
                findStoresByCenterLatLong()
            }
        }
    }

    /**
     * Both results are forwarded so the location manager can see the settings and permission
     * answers to the requests it started through this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The stored preference holds the style itself and is passed straight to MapStyleOptions. A
     * null preference calls setMapStyle(null), which restores the default style.
     */
    private fun applyMapJson() {
        googleMap?.let { map ->
            val jsonUrl = DominosPreferences.getInstance()
                .getString("pref_dynamic_map_json", "")
            map.setMapStyle(
                if (jsonUrl != null) MapStyleOptions(jsonUrl) else null
            )
        }
    }

    /**
     * Sends all six field texts to the view model in a fixed order. Only the save button passes
     * true; text watchers and the recipient checkbox use the default false, so they revalidate
     * without saving.
     */
    private fun updateFromFields(fromSaveCall: Boolean = false) {
        viewModel.validateAddress(
            fromSaveCall,
            binding.addressLayout.etBuilding.text.toString(),
            binding.addressLayout.etLocation.text.toString(),
            binding.addressLayout.etName.text.toString(),
            binding.addressLayout.etContact.text.toString(),
            binding.addressLayout.etRecipientName.text.toString(),
            binding.addressLayout.etRecipientNumber.text.toString()
        )
    }

    /**
     * Back-button exit, returning request_code 9 together with the fetch-IP flag so the caller can
     * decide whether to look up the location by IP.
     */
    private fun finishWithBack() {
        viewModel.trackBackClick()
        PrefUtil.putBoolean(this, "show_no_location_popup_new", true)
        val i = Intent()
        i.putExtra("key_fetch_ip_location_after_back_press", viewModel.fetchIpLocationAfterBackPress)
        i.putExtra("request_code", 9)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Permanently denied permission is handled by the manager itself. Every failure status closes
     * the screen with request_code 10, while a found location recentres the map and ends the
     * first-launch form state.
     */
    private fun startLocationUpdates() {
        locationManager.setHandlePermanentlyDenied(true)
        locationManager.startLocationTracking(this, this)
            .observe(this) { locationResult ->
                when (locationResult.status) {
                    LocationStatus.LOCATION_FOUND -> {
                        DialogUtil.hideProgressDialog()
                        locationManager.stopObserving()
                        viewModel.discoverySource = "gps"
                        mapReadyCount = 0
                        viewModel.fromAddressFirstLaunch = false
                        moveCameraToCoordinates(
                            locationResult.location!!.latitude,
                            locationResult.location!!.longitude
                        )
                    }
                    LocationStatus.NO_LOCATION_FOUND -> {
                        DialogUtil.hideProgressDialog()
                        locationManager.stopObserving()
                        finishWithNoStore()
                    }
                    LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION,
                    LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION,
                    LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                    LocationStatus.UNKNOWN_ERROR -> {
                        DialogUtil.hideProgressDialog()
                        locationManager.stopObserving()
                        finishWithNoStore()
                    }
                    LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                        DialogUtil.showProgressDialog(this, false)
                    }
                    else -> {}
                }
            }
    }

    /**
     * Searches only with a ready map and either two non-zero coordinates or a known placeId.
     * Example: (0.0, 79.8) with no placeId goes to the no-store event, while the same point with a
     * placeId moves the camera and searches.
     */
    private fun moveCameraToCoordinates(lat: Double, lng: Double) {
        if (googleMap != null && (lat != 0.0 && lng != 0.0 ||
                    viewModel.placeId.isNotEmpty())
        ) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 18f))
            // Removes anything drawn on the map for the previous point before the new search.
            googleMap?.clear()
            findLocations(lat, lng)
            return
        }
        // With no map or no usable point, the unserviceable state is shown instead of a search.
        viewModel.noStoreLiveData.call()
    }

    /**
     * Shows the loader and stores the search point on the view model before either branch. The
     * first branch passes no coordinates, so it can reach them only through the view model.
     */
    private fun findLocations(lat: Double, lng: Double) {
        ViewUtils.show(binding.layoutYourLocation.loadingGroup)
        val config: BaseConfigResponse? = Util.getBaseConfig()
        viewModel.searchLatitude = lat
        viewModel.searchLongitude = lng
        // A positive latLonAccuracy in the base config first checks the point against the saved
        // addresses; otherwise the store is fetched directly for these coordinates.
        if (config != null && config.latLonAccuracy > 0) {
            viewModel.checkIfNewLocationExistsInAddressList()
        } else {
            viewModel.fetchStoreDetailsV3(lat, lng)
        }
    }

    /**
     * With no map, the search goes to (0.0, 0.0). It calls findLocations directly, so the zero
     * check in moveCameraToCoordinates is not applied.
     */
    private fun findStoresByCenterLatLong() {
        val latLng = googleMap?.cameraPosition?.target
        findLocations(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0)
    }

    private fun setupPickUpCallbacks() {
        binding.takeAwayCardLayout.setCallback(object : TakeAwayStoreCard.Callback2 {
            // The card's view_all_store_btn reports onSelectStore and its take_away_btn
            // onDirections; the variant buttons report onViewRestaurants and onDineIn.
            override fun onSelectStore(pickUpStation: PickUpStation?) = onViewAllStoresClick(pickUpStation!!)

            override fun onDirections(pickUpStation: PickUpStation?) = onProceedClick(pickUpStation!!)

            // This variant of the card passes no station, so the one currently selected in the
            // view model is used.
            override fun onViewRestaurants() = onViewAllStoresClick(viewModel.getSelectedPickUpStation())

            override fun onDineIn() {}

            // Reports the proceed tap, then fetches the pickup store. A home entry fetches at
            // once; other entries first show the pickup confirmation dialog. The result arrives
            // through storeSelectedEvent.
            fun onProceedClick(pickUpStation: PickUpStation) {
                EventBuilder.createNamed("Unservicable_Events").category("Unservicable")
                    .action("Near by Stores").label("Clicked On Proceed")
                    .screenName(screenName).send()
                JFlEvents.getInstance().getGeneralEvents().setEventCategory("Unservicable")
                    .setEventAction("Near by Stores").setScreenName(screenName)
                    .setEventLabel("Clicked On Proceed")
                    .setCustomValue(MyApplication.getInstance().mUnserviceableData.nonBlankOrEmpty())
                    .sendEvent("Unservicable_Events")
                val params = hashMapOf<String, Any>()
                params.apply {
                    if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                        put("userId", DominosPreferences.getInstance().getString("user_id", "") as String)
                    }
                }
                AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), params, "OODA")

                if (viewModel.entryPoint.equals("home", ignoreCase = true)) {
                    viewModel.fetchPickUpStoreDetail()
                } else {
                    DialogUtil.showPickUpConfirmation(this@FindStoreMapActivity, screenName) {
                        viewModel.fetchPickUpStoreDetail()
                    }
                }
            }

            // Chooses the next screen by how many pickup stations the view model holds: exactly
            // one opens the list screen, and any other count opens the map screen with the whole
            // station list.
            fun onViewAllStoresClick(pickUpStation: PickUpStation) {
                EventBuilder.createNamed("Unservicable_Events").category("Unservicable")
                    .action("Near by Stores").label("View all stores is selected")
                    .screenName(screenName).send()
                JFlEvents.getInstance().getGeneralEvents().setEventCategory("Unservicable")
                    .setEventAction("Near by Stores").setScreenName(screenName)
                    .setEventLabel("View all stores is selected")
                    .setCustomValue(MyApplication.getInstance().mUnserviceableData.nonBlankOrEmpty())
                    .sendEvent("Unservicable_Events")
                val params = hashMapOf<String, Any>()
                params.apply {
                    if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
                        put("userId", DominosPreferences.getInstance().getString("user_id", "") as String)
                    }
                }
                AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), params, "OODA")

                if (viewModel.pickUpStationList.size == 1) {
                    // Only the analytics call is guarded. Any exception while reading curbside
                    // stations or building the events is logged, and the list screen still opens.
                    try {
                        if (pickUpStation.curbsideStations?.size!! > 0) {
                            AnalyticsTracker.trackEventWithCd67(
                                this@FindStoreMapActivity,
                                "SelectTakeaway", "Select Takeaway",
                                "View All restaurants",
                                binding.layoutYourLocation.locationTitle.text.toString(),
                                "Select Takeaway Restaurant screen",
                                MyApplication.getInstance().mScreenName,
                                "First curbside store", null,
                                null, null, null
                            )
                            JFlEvents.getInstance()
                                .getGeneralEvents().setEventCategory("Select Takeaway")
                                .setEventAction("View All restaurants")
                                .setEventLabel(
                                    binding.layoutYourLocation.locationTitle.text.toString()
                                )
                                .setScreenName(
                                    "Select Takeaway Restaurant screen"
                                )
                                .setEventValue("First curbside store")
                                .sendEvent("SelectTakeaway")
                        } else {
                            AnalyticsTracker.trackEventWithCd67(
                                this@FindStoreMapActivity,
                                "SelectTakeaway", "Select Takeaway",
                                "View All restaurants",
                                binding.layoutYourLocation.locationTitle.text.toString(),
                                "Select Takeaway Restaurant screen",
                                MyApplication.getInstance().mScreenName, "Blank",
                                null, null, null, null
                            )
                            JFlEvents.getInstance()
                                .getGeneralEvents().setEventCategory("Select Takeaway")
                                .setEventAction("View All restaurants")
                                .setEventLabel(
                                    binding.layoutYourLocation.locationTitle.text.toString()
                                )
                                .setScreenName(
                                    "Select Takeaway Restaurant screen"
                                )
                                .setEventValue("Blank")
                                .sendEvent("SelectTakeaway")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    MyApplication.getInstance().mScreenName = "find store map screen"
                    // The list screen is told not to save the user location itself. Its result
                    // comes back through activityLauncher.
                    val i = Intent(this@FindStoreMapActivity, PickUpLocationListActivity::class.java)
                    i.putExtra("user_location_detail", viewModel.currentLocation)
                    i.putExtra("from", intent.getStringExtra("from"))
                    i.putExtra("is_need_to_save_user_location_detail", false)
                    activityLauncher.launch(i)
                } else {
                    AnalyticsTracker.trackEvent(
                        this@FindStoreMapActivity, "SelectTakeaway",
                        "Select Takeaway", "View More restaurants",
                        binding.layoutYourLocation.locationTitle.text.toString(),
                        "Select Takeaway Restaurant screen",
                        MyApplication.getInstance().mScreenName
                    )
                    JFlEvents.getInstance().getGeneralEvents().setEventCategory("Select Takeaway")
                        .setEventAction("View More restaurants")
                        .setEventLabel(binding.layoutYourLocation.locationTitle.text.toString())
                        .setScreenName("Select Takeaway Restaurant screen")
                        .sendEvent("SelectTakeaway")
                    MyApplication.getInstance().mScreenName = "find store map screen"
                    // The map screen receives the full station list, hides its change button and
                    // is asked to return a result.
                    val i = Intent(this@FindStoreMapActivity, PickUpLocationMapActivity::class.java)
                    i.putExtra("user_location_detail", viewModel.currentLocation)
                    i.putExtra("key_hide_change_btn", true)
                    i.putExtra("require_result", true)
                    i.putExtra("store_list", viewModel.pickUpStationList)
                    i.putExtra("from", intent.getStringExtra("from"))
                    activityLauncher.launch(i)
                }
            }
        })
    }

    /**
     * Hides the address form when opened from onClick. The search screen's answer comes back
     * through activityLauncher as code 2, 5 or another code handled there.
     */
    private fun openManualSearch() {
        MyApplication.getInstance().mScreenName = "find store map screen"
        val i = Intent(this, ManualLocationSearchActivity::class.java)
        i.putExtra("from", intent.getStringExtra("from"))
        i.putExtra("require_result", true)
        // Only whether the extra exists is forwarded, so an is_for_delivery extra set to false
        // still passes true.
        i.putExtra("is_for_delivery", intent.hasExtra("is_for_delivery"))
        i.putExtra("hide_saved_address", true)
        activityLauncher.launch(i)
        EventBuilder.createNamed("add_edit_address_change_click")
            .category(screenName).action("Change").screenName(screenName)
            .label("Clicked").send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory(screenName).setEventAction("Change")
            .setScreenName(screenName).setEventLabel("Clicked")
            .sendEvent("add_edit_address_change_click")
    }

    /**
     * Sets the field hints and location labels, taking config placeholder texts when they are
     * present and not blank, and string resources otherwise. The save button starts out enabled.
     */
    private fun setupHints() {
        binding.addressLayout.tvSaveAddressBtn.isEnabled = true
        binding.addressLayout.inputLayoutName.hint = getString(R.string.hint_name)
        binding.applyAddressPlaceholders()

        val config: BaseConfigResponse? = Util.getBaseConfigResponse(this)
        ViewUtils.hide(binding.addressLayout.llOrderingForOther)
        binding.addressLayout.inputLayoutBuilding.hint = MyApplication.getInstance().getString(R.string.hint_building_house_flat)

        if (config?.addressPlaceholderTexts != null) {
            if (!StringUtils.isBlank(
                    config.addressPlaceholderTexts.locationPlaceholderText
                )
            ) {
                binding.addressLayout.layoutLocation.tvYourLocationLabel.text = config.addressPlaceholderTexts.locationPlaceholderText
                binding.layoutYourLocation.tvYourLocationLabel.text = config.addressPlaceholderTexts.locationPlaceholderText
            } else {
                binding.addressLayout.layoutLocation.tvYourLocationLabel.text = MyApplication.getInstance().getString(R.string.text_your_location)
                binding.layoutYourLocation.tvYourLocationLabel.text = MyApplication.getInstance().getString(R.string.text_your_location)
            }
            if (!StringUtils.isBlank(
                    config.addressPlaceholderTexts.addressLinePlaceholderText
                )
            ) {
                binding.addressLayout.inputLayoutLocation.hint =
                    config.addressPlaceholderTexts.addressLinePlaceholderText
            } else {
                binding.addressLayout.inputLayoutLocation.hint = MyApplication.getInstance().getString(R.string.address_hint)
            }
        } else {
            binding.addressLayout.inputLayoutLocation.hint = MyApplication.getInstance().getString(R.string.address_hint)
            binding.addressLayout.layoutLocation.tvYourLocationLabel.text = MyApplication.getInstance().getString(R.string.text_your_location)
        }
    }

    /**
     * Routes clicks from all listed views to onClick. A view missing from this array never reaches
     * that method.
     */
    private fun init() {
        binding.addressLayout.addressTagView.setScreenName(screenName)

        Util.setClickListener(
            this, arrayOf<View>(
                binding.backBtn,
                binding.fabCurrentLocation, binding.layoutYourLocation.tvChangeLocationBtn,
                binding.addressLayout.layoutLocation.tvChangeAddressLocationBtn, binding.tvConfirmBtn,
                binding.addressLayout.tvSaveAddressBtn, binding.addressLayout.loginBtn,
                binding.noLocationContainer, binding.noLocationErrorMessageContainer
            )
        )
    }

    /**
     * Does nothing unless the address form mode is on. It is called from onCreate, from
     * handleConfirmFlow and when a new address is requested from the bottom sheet.
     */
    private fun setupAddressForm() {
        if (!viewModel.showAddressView) return
        ViewUtils.hide(binding.layoutYourLocation.confirmLocationMainLayout)
        ViewUtils.hide(binding.tvConfirmBtn)
        ViewUtils.hide(binding.takeAwayCardLayout)
        ViewUtils.show(binding.addressLayout.llMainLayout)

        // Guests see the login prompt, which leads to login_btn in onClick.
        if (!DominosPreferences.getInstance().getBoolean("is_login", false)) {
            ViewUtils.show(binding.addressLayout.loginLayout)
        }
        // Set before the prefill below, so checking the box for a stored recipient also runs this
        // listener: the recipient fields are shown and the form is revalidated.
        binding.addressLayout.cbOrderingForOthers.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setVisible(binding.addressLayout.recipientInfoLl, isChecked)
            viewModel.recipientFieldsEnabled = isChecked
            if (isChecked) {
                binding.addressLayout.etRecipientName.focusAndShowKeyboard(this)
            }
            updateFromFields()
            EventBuilder.createNamed("order_for_someone_else_interaction")
                .category(screenName).action("Ordering For Someone Else")
                .screenName(screenName)
                .label(if (isChecked) "Selected" else "Unselected").send()
            JFlEvents.getInstance().getGeneralEvents().setEventCategory(screenName)
                .setEventAction("Ordering For Someone Else").setScreenName(screenName)
                .setEventLabel(if (isChecked) "Selected" else "Unselected")
                .sendEvent("order_for_someone_else_interaction")
        }

        // While the keyboard is open, the map and the top shadow are hidden and the form gains
        // scroll space and its own shadow, leaving the form room on screen.
        KeyboardVisibilityEvent.setEventListener(
            this, this, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    viewModel.keyboardOpen = isOpen
                    ViewUtils.setVisible(
                        binding.addressLayout.spaceForScrolling, isOpen
                    )
                    ViewUtils.setVisible(binding.mainShadowTop, !isOpen)
                    ViewUtils.setVisible(
                        binding.addressLayout.viewShadowTop, isOpen
                    )
                    ViewUtils.setVisible(binding.mapMainContainer, !isOpen)
                }
            }
        )

        // A stored profile name or mobile number fills the field and hides it. Only missing values
        // are asked for.
        if (StringUtils.isEmpty(
                DominosPreferences.getInstance()
                    .getString("pref_first_name", "")
            )
        ) {
            ViewUtils.show(binding.addressLayout.inputLayoutName)
        } else {
            binding.addressLayout.etName.setText(
                DominosPreferences.getInstance()
                    .getString("pref_first_name", "")
            )
            ViewUtils.hide(binding.addressLayout.inputLayoutName)
        }
        if (StringUtils.isEmpty(
                DominosPreferences.getInstance()
                    .getString("pref_user_mobile", "")
            )
        ) {
            ViewUtils.show(binding.addressLayout.inputLayoutContact)
        } else {
            binding.addressLayout.etContact.setText(
                DominosPreferences.getInstance()
                    .getString("pref_user_mobile", "")
            )
            ViewUtils.hide(binding.addressLayout.inputLayoutContact)
        }

        // Prefills the form and both location headers from the address being edited. The
        // no-location notice appears when that address lacks valid coordinates.
        if (viewModel.selectedAddress != null) {
            if (StringUtils.isNotEmpty(
                    viewModel.selectedAddress!!.building_number
                )
            ) {
                binding.addressLayout.etBuilding.setText(
                    viewModel.selectedAddress!!.building_number
                )
            }
            if (StringUtils.isNotEmpty(
                    viewModel.selectedAddress!!.street_name
                )
            ) {
                binding.addressLayout.etLocation.setText(
                    viewModel.selectedAddress!!.street_name
                )
            }
            if (StringUtils.isNotEmpty(
                    viewModel.selectedAddress!!.customer_address_name
                )
            ) {
                binding.addressLayout.addressTagView.setTag(
                    viewModel.selectedAddress!!.customer_address_name
                )
            }
            // The recipient option is turned on only when both the recipient name and number are
            // present. One without the other leaves it off.
            if (StringUtils.isNotEmpty(
                    viewModel.selectedAddress!!.recipient_name
                ) &&
                StringUtils.isNotEmpty(
                    viewModel.selectedAddress!!.recipient_number
                )
            ) {
                binding.addressLayout.cbOrderingForOthers.isChecked = true
                binding.addressLayout.etRecipientName.setText(
                    viewModel.selectedAddress!!.recipient_name
                )
                binding.addressLayout.etRecipientNumber.setText(
                    viewModel.selectedAddress!!.recipient_number
                )
            }
            val fullAddress = viewModel.selectedAddress!!.fullAddressLine()
            binding.layoutYourLocation.locationTitle.text = fullAddress
            binding.addressLayout.layoutLocation.locationTitle.text = fullAddress
            binding.layoutYourLocation.locationSubTitle.text = viewModel.selectedAddress!!.city
            binding.addressLayout.layoutLocation.locationSubTitle.text = viewModel.selectedAddress!!.city
            if (!viewModel.selectedAddress!!.hasValidCoordinates()) {
                ViewUtils.show(binding.noLocationContainer)
            }
        }

        // The watchers are attached after the prefill above, so the setText calls in that prefill
        // do not run them. Each watcher revalidates on change and sends its tracking event once.
        with(binding.addressLayout.etBuilding) {
            addEventOnceTextWatcher(
                { updateFromFields() },
                { viewModel.trackBuildingFieldChange() })
        }
        // An edit that still matches the address text from the view model re-arms the one-time
        // event instead of reporting a manual edit.
        with(binding.addressLayout.etLocation) {
            addEventOnceTextWatcher(
                { updateFromFields() },
                { locationText ->
                    if (binding.addressLayout.llMainLayout.visibility == View.VISIBLE) {
                        if (viewModel.isAddressLocationFieldMatching(locationText)) {
                            binding.addressLayout.etLocation.setEventTriggered(false)
                        } else {
                            EventBuilder.createNamed("add_edit_address_location_changed")
                                .category(screenName).action("Location Text")
                                .screenName(screenName).label("Edited Manually").send()
                            JFlEvents.getInstance().getGeneralEvents().setEventCategory(screenName)
                                .setEventAction("Location Text").setScreenName(screenName).setEventLabel("Edited Manually")
                                .sendEvent("add_edit_address_location_changed")
                        }
                    }
                }
            )
        }
        with(binding.addressLayout.etName) {
            addEventOnceTextWatcher(
                { updateFromFields() },
                { viewModel.trackNameEdit() })
        }
        // Uses the digits-only variant of the watcher, unlike the other fields.
        with(binding.addressLayout.etContact) {
            addDigitsOnlyOnceTextWatcher(
                { updateFromFields() },
                { viewModel.trackContactNumberClick() })
        }
        with(binding.addressLayout.etRecipientName) {
            addEventOnceTextWatcher(
                { updateFromFields() },
                { viewModel.trackRecipientNameEdit() })
        }
        with(binding.addressLayout.etRecipientNumber) {
            addEventOnceTextWatcher(
                { updateFromFields() },
                { viewModel.trackRecipientNumberEdit() })
        }
    }

    /**
     * Cart entries, and address entries adding a new address, first offer the saved addresses near
     * the current point when there are any. Other entries open the form only when no address is
     * being edited.
     */
    private fun handleConfirmFlow() {
        if (viewModel.entryPoint
                .equals("cart", ignoreCase = true) ||
            (viewModel.entryPoint
                .equals("address", ignoreCase = true) &&
                viewModel.actionType
                    .equals("add_address_action", ignoreCase = true))
        ) {
            if (AddressController.getNearbyAddresses(
                    viewModel.currentLocation.latitude,
                    viewModel.currentLocation.longitude
                ).size > 0
            ) {
                showAddressBottomSheet()
            } else {
                setupAddressForm()
            }
        } else {
            if (viewModel.selectedAddress == null) {
                setupAddressForm()
            }
        }
    }

    /**
     * The contact number is formatted before saving, and the third argument is always null here.
     * The selected tag is sent both to the view model and to analytics as the event label.
     */
    private fun saveAddress() {
        viewModel.saveAddress(
            binding.addressLayout.etBuilding.text.toString(),
            binding.addressLayout.etLocation.text.toString(),
            null,
            binding.addressLayout.etName.text.toString(),
            Util.formatMobileNumber(
                binding.addressLayout.etContact.text.toString()
            ),
            binding.addressLayout.etRecipientName.text.toString(),
            binding.addressLayout.etRecipientNumber.text.toString(),
            binding.addressLayout.addressTagView.getSelectedTag()
        )
        EventBuilder.createNamed("Save_address_click")
            .category(screenName).action("Save Address").screenName(screenName)
            .label(binding.addressLayout.addressTagView.getSelectedTag()).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory(screenName)
            .setEventAction("Save Address").setLatLong(
                viewModel.currentLocation.latitude.toString() + "/" + viewModel.currentLocation.longitude
            )
            .setScreenName(screenName)
            .setEventLabel(binding.addressLayout.addressTagView.getSelectedTag())
            .sendEvent("Save_address_click")
    }

    /**
     * The dialog's callback closes the screen with request_code 9.
     */
    private fun finishAfterBackPress() {
        Util.showLocationErrorDialog(
            this, null, null
        ) { finishWithFetchIpLocation() }
    }

    /**
     * Same payload as finishWithBack, without the back tracking or the popup preference.
     */
    private fun finishWithFetchIpLocation() {
        val i = Intent()
        i.putExtra("key_fetch_ip_location_after_back_press", viewModel.fetchIpLocationAfterBackPress)
        i.putExtra("request_code", 9)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * The closing result for every location failure in startLocationUpdates.
     */
    private fun finishWithNoStore() {
        val i = Intent()
        i.putExtra("request_code", 10)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Sent after a successful login from the login sheet.
     */
    private fun finishWithLoginResult() {
        val i = Intent()
        i.putExtra("request_code", 11)
        setResult(RESULT_OK, i)
        finish()
    }

    /**
     * Inflates and attaches the layout, so it must run before any access to binding.
     */
    private fun bindViews() {
        binding =
            FindStoreMapBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Lists the saved addresses near the current point. Picking one closes this screen with
     * request_code 1; asking for a new one clears the pending flag and opens the form.
     */
    private fun showAddressBottomSheet() {
        viewModel.addressSelectionPending = true
        val addressSelectionBottomSheetForMap = SelectAnAddressBottomSheet()
            .newInstance(
                true, viewModel.currentLocation.latitude,
                viewModel.currentLocation.longitude
            )
        addressSelectionBottomSheetForMap.setAddressSelectionListener(
            object : SelectAnAddressBottomSheet.AddressSelectionListener {
                override fun onAddNewAddressRequested() {
                    viewModel.addressSelectionPending = false
                    setupAddressForm()
                }

                override fun onAddressSelected(address: MyAddress?) {
                    val i = Intent()
                    i.putExtra("request_code", 1)
                    i.putExtra("selected_address", address)
                    setResult(RESULT_OK, i)
                    finish()
                }

                override fun onSheetDismissed() {}

                override fun onSavedAddressesDismissed() {}
            })
        addressSelectionBottomSheetForMap.show(
            supportFragmentManager,
            addressSelectionBottomSheetForMap.tag
        )
    }

    /**
     * All tracking is inside the try, so missing store data only loses the events and never stops
     * the confirm action. The true/false flag is turned into the flow label sent with the event.
     */
    private fun trackConfirmLocation(isNeedToCreateAddress: Boolean) {
        try {
            val flowLabel: String = isNeedToCreateAddress.booleanToAddressLabel()
            AnalyticsTracker.trackEventWithCd33Cd40(
                this, "confirmLocation",
                "Confirm Location", "Click",
                flowLabel, null,
                binding.layoutYourLocation.locationTitle.text.toString(),
                screenName, MyApplication.getInstance().mScreenName
            )
            JFlEvents.getInstance().getGeneralEvents().setEventCategory("Confirm Location").setEventAction("Click")
                .setScreenName(screenName).setEventLabel(isNeedToCreateAddress.booleanToAddressLabel())
                .sendEvent("confirmLocation")
            EventBuilder.createNamed("Location")
                .withObjectAttribute("Manual/Auto", viewModel.discoverySource)
                .withObjectAttribute("City", viewModel.selectedStore.data.city)
                .withObjectAttribute("State", viewModel.selectedStore
                    .data.addressComponent["state"])
                .withObjectAttribute("Region", viewModel.selectedStore.data.region)
                .withObjectAttribute("Address Available", false)
                .withObjectAttribute("Store Name", viewModel.selectedStore.data.name)
                .withObjectAttribute("Store ID", viewModel.selectedStore.data.id)
                .withScreenName(screenName).build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same map action to both event pipelines under the Confirm Location category.
     */
    private fun trackMapInteraction(mapAction: String) {
        EventBuilder.createNamed("mapInteractions").screenName(screenName)
            .category("Confirm Location").action("Map Interacted").label(mapAction).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Confirm Location")
            .setEventAction("Map Interacted").setScreenName(screenName).setEventLabel(mapAction)
            .sendEvent("mapInteractions")
    }

    /**
     * Reports the hints of the fields currently shown, joined with "|". Example: building and
     * location hints always, plus name and contact only when their inputs are visible, plus both
     * recipient hints when the option is on, giving "A|B|C" for three fields.
     */
    private fun trackFieldsAppeared() {
        if (!viewModel.showAddressView) {
            return
        }

        val items = arrayListOf(
            binding.addressLayout.etBuilding.hint.toString(),
            binding.addressLayout.etLocation.hint.toString()
        )

        if (binding.addressLayout.inputLayoutName.visibility == View.VISIBLE) {
            items.add(binding.addressLayout.etName.hint.toString())
        }

        if (binding.addressLayout.inputLayoutContact.visibility == View.VISIBLE) {
            items.add(binding.addressLayout.etContact.hint.toString())
        }
        if (viewModel.recipientFieldsEnabled) {
            items.add(binding.addressLayout.etRecipientName.hint.toString())
            items.add(binding.addressLayout.etRecipientNumber.hint.toString())
        }

        EventBuilder.createNamed("Add_Edit_Addressed_Field_Appearing")
            .category("Field Appeared").action(TextUtils.join("|", items))
            .screenName(screenName).send()
        JFlEvents.getInstance().getGeneralEvents().setEventCategory("Field Appeared")
            .setEventAction(TextUtils.join("|", items))
            .setScreenName(screenName).sendEvent("Add_Edit_Addressed_Field_Appearing")
    }

    /**
     * The simple class name, for use as a log or fragment tag by code outside this class.
     */
    companion object {
        val TAG: String = FindStoreMapActivity::class.java.simpleName
    }
}
