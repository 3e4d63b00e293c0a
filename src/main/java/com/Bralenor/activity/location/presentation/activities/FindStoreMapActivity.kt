/*
 * Lets the user pick a location on a map, by dragging it, by GPS or by manual search. The user
 * then either confirms that location for store lookup or fills in an address form. onCreate copies
 * the intent extras into FindStoreMapViewModel, wires the click and map listeners, and subscribes
 * the Observer fields to view-model events. Each camera stop sends the map centre to the view
 * model. Its store, unserviceable, validation and save events then switch the bottom panel between
 * the confirm view, the address form and the takeaway card. Exits that report back set a result
 * Intent whose "request_code" extra names the outcome.
 */
package com.Bralenor.activity.location.presentation.activities

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.FunctionAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.Bralenor.Controllers.AddressController
import com.Bralenor.MyApplication
import com.Bralenor.ab.OodaExperiment
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.SelectAnAddressBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.location.Util.MapUtil
import com.Bralenor.activity.login.LoginOtpBottomSheetController
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.TakeAwayStoreCard
import com.Bralenor.database.RecentAddressORM
import com.Bralenor.databinding.FindStoreMapBinding
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.JflLocationManagerImpl
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.models.AddressValidationModel
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.StoreResponse
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.addInputListeners
import com.Bralenor.utils.extension.addNumberInputListeners
import com.Bralenor.utils.extension.applyWindowInsetsMargin as applyWindowInsets
import com.Bralenor.utils.extension.bindAddressInputCallbacks
import com.Bralenor.utils.extension.bindLocationPanel
import com.Bralenor.utils.extension.focusAndShowKeyboard as focusWithKeyboard
import com.Bralenor.utils.extension.hasValidCoordinates as hasLatLng
import com.Bralenor.utils.extension.normalizeCityName
import com.Bralenor.utils.extension.prepareAddressEntry
import com.Bralenor.utils.extension.refreshBottomPanel
import com.Bralenor.utils.extension.resetMapContainer
import com.Bralenor.utils.extension.setupAddressForm
import com.Bralenor.utils.extension.setupAddressFormListeners
import com.Bralenor.utils.extension.showAddressEntry
import com.Bralenor.utils.extension.showAddressValidationErrors as showValidationState
import com.Bralenor.utils.extension.toConfirmLocationLabel
import com.Bralenor.utils.extension.fullAddressLine as toDisplayAddress
import com.Bralenor.utils.extension.toEventValue
import com.Bralenor.utils.extension.getErrorContainer as unserviceableMessageView
import com.Bralenor.utils.extension.updateForKeyboard
import com.Bralenor.utils.extension.updateForKeyboardNewLayout
import com.Bralenor.viewModel.location.FindStoreMapViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.truecaller.android.sdk.oAuth.TcSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

@AndroidEntryPoint
class FindStoreMapActivity : BaseActivity(), View.OnClickListener {
    private val viewModel by viewModels<FindStoreMapViewModel>()

    /**
     * Function object that forwards a LatLng to viewModel.updateUserLatLng. invoke and
     * handleUserLatLng do the same thing, so it can be passed wherever a (LatLng) -> Unit is
     * expected.
     */
    class UserLatLngConsumer(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    /**
     * Same forwarding to viewModel.updateUserLatLng as UserLatLngConsumer. The Alt2 class below
     * behaves identically too.
     */
    class UserLatLngConsumerAlt1(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    class UserLatLngConsumerAlt2(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    // Observer backed by a Kotlin function; two wrappers are equal when they wrap the same function
    class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Equality requires the other object to be both an Observer and a FunctionAdapter. A plain
         * Observer lambda wrapping the same function is therefore not equal, because it fails the
         * FunctionAdapter check.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter)
                functionDelegate == other.functionDelegate
            else
                false
        }

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Hashes the wrapped function, so two wrappers that are equal also share a hash code,
         * keeping equals and hashCode consistent.
         */
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }
    private lateinit var binding: FindStoreMapBinding
    /**
     * Null until getMapAsync delivers the map. Every use goes through ?. or a null check, so map
     * calls made before that point are skipped.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Counts camera-idle callbacks since the map was created or last moved by code. At 0 the idle
     * only draws the pin and the move-started listener leaves the panels alone. The code sets it
     * back to 0 before its own camera moves, so those moves do not look like user drags.
     */
    private var mapUpdateCount = 0
    /**
     * Either 0 or 1. handleBackPress sets it to 1 on each press, and a coroutine resets it to 0
     * two seconds later.
     */
    private var backPressCount = 0

    /**
     * Created per activity. getLocation receives this activity, and onActivityResult and
     * onRequestPermissionsResult forward their results to this manager.
     */
    private val locationManager: JflLocationManager = JflLocationManagerImpl()
    /**
     * Set once in onCreate from the action type. Used as the screen name, and often as the
     * category, in the analytics calls below.
     */
    private var screenName = ""
    /**
     * True only when the caller passed followOodaExperiment as true. Combined with
     * OodaExperiment.isEnabled(), it switches back handling to the press-twice exit and changes
     * the unserviceable panels.
     */
    private var followOodaExperiment = false

    /**
     * Each Observer is kept as a property, so one stable instance per event is registered in
     * subscribeObservers and the event is routed to the matching handler below.
     */
    private val onUpdateMapStyle = Observer<Void?> { applyMapStyle() }

    private val onStoreResponse = Observer<BaseStoreResponse?> { onStoreResponseReceived(it) }

    private val onLocationUpdate =
        Observer<LocationUpdateModel> { onLocationDisplayUpdated(it) }

    private val onLocationDetected =
        Observer<LocationUpdateModel> { onLocationUpdated(it) }

    private val onNearbyStoresAppeared = Observer<Void?> {
        showNearbyStoresAppeared()
    }

    private val onPickUpStationSelected =
        Observer<PickUpStation> { onPickUpStationUpdated(it) }

    private val onTakeawayUnservicable = Observer<Void?> {
        showTakeawayUnservicable()
    }

    private val onUnservicableStore = Observer<PickUpStation> { showUnservicableStore(it) }

    private val onStoreFetched =
        Observer<StoreResponse> { onStoreSelected(it) }

    private val onAddressValidated =
        Observer<AddressValidationModel> { applyAddressValidation(it) }

    private val onLoaderChanged = Observer<Boolean> { showLoader(it) }

    private val onAddressSelected =
        Observer<MyAddress> { finishWithAddress(it) }

    private val onSavedAddressSelected =
        Observer<MyAddress> { finishWithPosition(it) }

    private val onLoadingChanged = Observer<Boolean> { enabled ->
        binding.addressLayout.saveAddressBtn.isEnabled = enabled
    }

    private val onErrorResponse = Observer<ErrorResponseModel?> { model ->
        showErrorResponse(model)
    }

    /**
     * Registered on getNoLocationEvent in subscribeObservers, so it opens the no-location dialog.
     * onLocationError below is registered on getNoInternetEvent and shows the no-internet alert.
     */
    private val onNoInternet = Observer<Void?> { showNoLocationDialog() }

    private val onLocationError = Observer<Void?> { showNoInternet() }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the activity starts. Every child screen launched through it reports back
     * to handleActivityResult.
     */
    private var pickUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    companion object {
        val TAG: String = FindStoreMapActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because the binding is read further down (for example the save-button
        // title) and by every setup method.
        bindViews()
        if (StringUtils.isNotEmpty(intent.getStringExtra("from"))) viewModel.setFrom(
            intent.getStringExtra("from").toString()
        )
        if (StringUtils.isNotEmpty(intent.getStringExtra("action_type"))) viewModel.setActionType(
            intent.getStringExtra("action_type").toString()
        )
        // Read only when present, so a missing extra leaves the field false.
        if (intent.hasExtra("followOodaExperiment")) {
            followOodaExperiment = intent.getBooleanExtra("followOodaExperiment", false)
        }
        // Matching ignores case, so "ADD_ADDRESS_ACTION" also gives "Add Address Screen". Any
        // other action type gives "Change Location Map Screen".
        screenName =
            if (viewModel.getActionType().equals("add_address_action", true)) "Add Address Screen"
            else if (viewModel.getActionType().equals("edit_address_action", true)) "Edit Address Screen"
            else "Change Location Map Screen"

        viewModel.setScreenName(screenName)
        viewModel.setLocationPermissionFirst(intent.getBooleanExtra("request_location_permission_first", false))
        viewModel.setRequireSaveStoreAndAddress(intent.getBooleanExtra("require_save_store_and_address", false))
        viewModel.setForceShowPickupFlow(intent.getBooleanExtra("force_show_pickup_flow", false))
        viewModel.setFetchIpLocationAfterBackPress(
            intent.getBooleanExtra(
                "key_fetch_ip_location_after_back_press", false
            )
        )
        viewModel.setPlaceId(intent.getStringExtra("placeId") ?: "")
        // Arriving from "cart" or "address" (in any case) switches the view model into address
        // mode with the form enabled. Only then are the button title, toolbar title and selected
        // address read from the intent.
        if (viewModel.getFrom().equals("cart", true) || viewModel.getFrom().equals(
                "address", true
            )
        ) {
            viewModel.setAddressMode(true)
            viewModel.setAddressFormEnabled(true)
            if (StringUtils.isNotEmpty(intent.getStringExtra("confirm_button_title"))) binding.addressLayout.saveAddressBtn.text =
                intent.getStringExtra("confirm_button_title")
            if (StringUtils.isNotEmpty(intent.getStringExtra("address_toolbar_title"))) viewModel.setToolbarTitle(
                intent.getStringExtra("address_toolbar_title")
            )
            // The extra is cast to MyAddress. The edit-address branch of the map callback and
            // loadStores read it back through getSelectedAddress.
            if (intent.getSerializableExtra("selected_address") != null) viewModel.setSelectedAddress(
                intent.getSerializableExtra("selected_address") as MyAddress
            )
        }

        // Initialize the location data
        viewModel.getUserLocationDetail().latitude = intent.getDoubleExtra("latitude", 0.0)
        // Missing coordinates default to 0.0. moveMapTo treats a zero coordinate as invalid unless
        // a place id was passed.
        viewModel.getUserLocationDetail().longitude = intent.getDoubleExtra("longitude", 0.0)

        if (StringUtils.isNotEmpty(intent.getStringExtra("location_name"))) viewModel.getUserLocationDetail().formattedAddress =
            intent.getStringExtra("location_name")
        viewModel.setTakeAwayDineInCase(intent.getBooleanExtra("add_address_take_away_dine_in_case", false))
        // Only ever sets the flag to true. A false or missing extra leaves the current
        // MyApplication value untouched.
        if (intent.getBooleanExtra(
                "key_location_requested_from_home_inside_location_flow", false
            )
        ) MyApplication.getInstance().isLocationRequestedFromHome = true
        // init reads screenName, so it has to run after screenName is set. The observers are
        // subscribed before the map callback below can post events.
        init()
        setupEdgeToEdge()
        subscribeObservers()
        setupTakeAwayCard()
        loadStores()
        setupOrderForSomeoneElse()

        // Initialize map
        initMapFragment {
            // Runs once the map is ready, so moveMapTo can move the camera. In edit mode it
            // centres on the saved address when that address has coordinates; otherwise it asks
            // the view model to resolve them.
            if (viewModel.isEditAddress()) {
                val address = viewModel.getSelectedAddress()
                if (address != null && address.hasLatLng()) {
                    val latitude =
                        viewModel.getSelectedAddress()!!.latitude.toDouble()
                    val longitude =
                        viewModel.getSelectedAddress()!!.longitude.toDouble()
                    moveMapTo(latitude, longitude)
                } else viewModel.resolveSelectedAddressLocation()
            } else if (viewModel.isTakeAwayDineInCase()) {
                ViewUtils.makeInvisible(binding.rlRoot)
                binding.confirmLocationLayout.changeLocationBtn.callOnClick()
            } else {
                moveMapTo(viewModel.getUserLocationDetail().latitude, viewModel.getUserLocationDetail().longitude)

                // GPS detection runs only when the caller asked for location permission first. Any
                // failure in it ends the screen with result code 10.
                if (viewModel.isLocationPermissionFirst()) {
                    detectCurrentLocation()
                }
            }

            try {
                // Apply the cached map style, or fetch one when none is cached
                val dynamicMapStyleJson = DominosPreferences.getInstance()
                    .getString("pref_dynamic_map_json", "")

                // An empty or missing cached style triggers fetchMapStyle. Its map style event
                // later reaches applyMapStyle through onUpdateMapStyle.
                if (dynamicMapStyleJson.isNullOrEmpty()) {
                    viewModel.fetchMapStyle()
                } else {
                    applyMapStyle()
                }
            } catch (e: Exception) {
                DominosLog.log(TAG, e.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from a child screen logs another screen view.
        BaseActivity.sendScreenViewEvent(screenName)
    }

    private fun init() {
        binding.addressLayout.addressTagLayout.setScreenName(screenName)
        // Makes this activity the click listener for every tappable view; onClick tells them apart
        // by id. After that the bottom panel is drawn for the starting flow.
        Util.setClickListeners(
            this,
            binding.backBtn,
            binding.ivBack,
            binding.fabCurrentLocation,
            binding.currentLocationCard,
            binding.confirmLocationLayout.changeLocationBtn,
            binding.addressLayout.locationHeader.changeAddressLocationBtn,
            binding.tvConfirmBtn,
            binding.addressLayout.saveAddressBtn,
            binding.addressLayout.loginBtn,
            binding.noLocationContainer,
            binding.noLocationErrorMessageContainer,
            binding.searchCard
        )
        binding.refreshBottomPanel(viewModel.isAddressFlow(), viewModel.getPanelState())
    }

    private fun setupEdgeToEdge() {
        // Edge-to-edge inset handling applies only from VANILLA_ICE_CREAM upwards. Older devices
        // keep the default system-window fitting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                binding.applyWindowInsets(insets)
                // Returns the insets unchanged so they are not consumed here.
                insets
            }
        }
    }

    private fun initMapFragment(mapReady: () -> Unit) {
        (supportFragmentManager.findFragmentById(binding.mapFragmentContainer.id) as SupportMapFragment?)?.getMapAsync { map ->
            googleMap = map
            MapUtil.setupMyLocation(map) { }
            googleMap?.setOnCameraIdleListener {
                // The first idle after map creation or after a code-driven move has count 0 and
                // only increments the counter, because moveMapTo already looked that position up.
                // Later idles come from user drags and geocode the new centre. For example:
                // moveMapTo, then idle at 0 (no lookup, count 1), then a drag, then idle at 1
                // (lookup).
                if (mapUpdateCount > 0) updateCenterFromMap(googleMap)
                mapUpdateCount++
                MapUtil.updateMarker(
                    googleMap,
                    viewModel.getSelectedLatLng(),
                    viewModel.getMapPinState(
                        MapUtil.getCameraTarget(googleMap),
                        binding.addressLayout.llMainLayout.isShown
                    )
                )
            }
            trackConfirmLocation("Impression")

            googleMap?.setOnCameraMoveStartedListener {
                Util.hideKeyboard(this@FindStoreMapActivity)
                viewModel.setDiscoverySource("map")
                // Code-driven moves start while the count is 0 and leave the panels alone. Later
                // moves hide the form and the takeaway card and show the confirm button disabled;
                // the next store response with updateView enables it again.
                if (mapUpdateCount > 0) {
                    viewModel.onMapMoveStarted()
                    ViewUtils.hide(binding.addressLayout.llMainLayout)
                    ViewUtils.hide(binding.takeAwayCardLayout)
                    ViewUtils.show(binding.confirmLocationLayout.llConfirmLocationMainLayout)
                    ViewUtils.show(binding.tvConfirmBtn)
                    binding.tvConfirmBtn.isEnabled = false
                    binding.refreshBottomPanel(
                        binding.addressLayout.llMainLayout.isShown, viewModel.getPanelState()
                    )
                    trackConfirmLocation("Map Moved")
                }
            }
            googleMap?.setOnMapClickListener {
                // Map taps matter only in the address flow. They swap the form for the confirm
                // view and geocode the current camera centre at once, without waiting for a camera
                // idle.
                if (viewModel.isAddressFlow()) {
                    Util.hideKeyboard(this@FindStoreMapActivity)
                    ViewUtils.hide(binding.addressLayout.llMainLayout)
                    ViewUtils.hide(binding.takeAwayCardLayout)
                    ViewUtils.show(binding.confirmLocationLayout.llConfirmLocationMainLayout)
                    ViewUtils.show(binding.tvConfirmBtn)
                    binding.tvConfirmBtn.isEnabled = false
                    binding.refreshBottomPanel(
                        binding.addressLayout.llMainLayout.isShown, viewModel.getPanelState()
                    )
                    updateCenterFromMap(googleMap)
                }
            }
            // Called last, so the map field and all listeners are in place before the caller moves
            // the camera.
            mapReady()
        }
    }

    private fun trackConfirmLocation(label: String) {
        // Each interaction is sent twice, through EventBuilder and through JFlEvents, with the
        // same category, action and label. Most tracking in this class follows this double-send
        // pattern.
        EventBuilder.create("mapInteractions").screenName(screenName).category("Confirm Location")
            .action("Map Interacted").label(label).send()
        JFlEvents.getInstance().generalEvents().category("Confirm Location").action("Map Interacted")
            .screenName(screenName).label(label).send("mapInteractions")
    }

    private fun moveMapTo(latitude: Double, longitude: Double) {
        // && binds tighter than ||, so the camera moves when the map exists and either both
        // coordinates are non-zero or a place id is set. For example, (12.9, 0.0) with no place id
        // posts the invalid-location event, which leads to showNearbyStoresAppeared instead.
        if (googleMap != null && ((latitude != 0.0) && (longitude != 0.0) || viewModel.getPlaceId().isNotEmpty())) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(latitude, longitude),
                    18.0f
                )
            )
            // Clears existing map overlays before the lookup; the pin is drawn again on the next
            // camera idle.
            googleMap?.clear()
            reverseGeocode(latitude, longitude)
        } else {
            viewModel.getInvalidLocationEvent().postValue(null)
        }
    }

    private fun trackAddressFieldsAppeared() {
        // Lists the hints of the visible fields joined by "|". The building and location hints are
        // always included; name and contact are added only when their layouts are visible, and
        // both recipient hints only when the view model has recipient details. For example, with
        // contact hidden and no recipient the result is "<building>|<location>|<name>".
        if (viewModel.isAddressFlow()) {
            val fields = mutableListOf<String>()
            fields.add(binding.addressLayout.etBuilding.hint.toString())
            fields.add(binding.addressLayout.etLocation.hint.toString())
            if (binding.addressLayout.inputLayoutName.visibility == View.VISIBLE) fields.add(binding.addressLayout.etName.hint.toString())
            if (binding.addressLayout.inputLayoutContact.visibility == View.VISIBLE) fields.add(binding.addressLayout.etContact.hint.toString())
            if (viewModel.hasRecipientDetails()) {
                fields.add(binding.addressLayout.etRecipientName.hint.toString())
                fields.add(binding.addressLayout.etRecipientNumber.hint.toString())
            }
            EventBuilder.create("Add_Edit_Addressed_Field_Appearing").category("Field Appeared")
                .action(TextUtils.join("|", fields)).screenName(screenName).send()
            JFlEvents.getInstance().generalEvents().category("Field Appeared").action(TextUtils.join("|", fields))
                .screenName(screenName).send("Add_Edit_Addressed_Field_Appearing")
        }
    }

    private fun updateCenterFromMap(googleMap: GoogleMap?) {
        // A missing map or camera target falls back to 0.0 for that coordinate, and reverseGeocode
        // still runs with it.
        val latitude: Double = googleMap?.cameraPosition?.target?.latitude ?: 0.0
        val longitude: Double = googleMap?.cameraPosition?.target?.longitude ?: 0.0
        reverseGeocode(latitude, longitude)
    }

    /**
     * Starts a store lookup for a coordinate. It shows the loading row, stores the coordinate in
     * the view model, and then either lets the view model check accuracy first or fetches the
     * store directly. Results arrive later through the store, unserviceable, pickup-station and
     * invalid-location observers.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        ViewUtils.show(binding.confirmLocationLayout.loadingGroup)
        ViewUtils.hide(binding.confirmLocationLayout.locationSubTitle)

        // Rebinds the error-message callbacks before each lookup, so the panel that follows
        // reports its actions to the view model.
        setupAddressInputCallbacks()

        val baseConfigResponse = Util.getCachedBaseConfig()

        viewModel.setLatitude(latitude)
        viewModel.setLongitude(longitude)

        // With no cached config or a latLonAccuracy of 0, the lookup goes straight to fetchStore.
        // A value such as 50 routes through checkLocationAccuracy and returns without fetching
        // here.
        if (baseConfigResponse != null && baseConfigResponse.latLonAccuracy > 0) {
            viewModel.checkLocationAccuracy()
            return
        }

        viewModel.fetchStore(latitude, longitude)
    }

    private fun loadStores() {
        // Prepares the address form, and does nothing outside the address flow. It shows the form,
        // prefills name and mobile from preferences, fills edit-mode values from the selected
        // address, and attaches input listeners.
        if (viewModel.isAddressFlow()) {
            ViewUtils.hide(binding.confirmLocationLayout.llConfirmLocationMainLayout)
            ViewUtils.hide(binding.tvConfirmBtn)
            ViewUtils.hide(binding.takeAwayCardLayout)
            ViewUtils.show(binding.addressLayout.llMainLayout)
            val appPreferences = DominosPreferences.getInstance()
            if (!appPreferences.getBoolean(
                    "is_login", false
                )
            ) ViewUtils.show(binding.addressLayout.loginLayout)

            binding.addressLayout.orderSomeoneElseToggle.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                onRecipientToggled(b)
            }

            // Keyboard open and close events reshape the layout through
            // onKeyboardVisibilityChanged.
            KeyboardVisibilityEvent.setEventListener(
                this, this
            ) { onKeyboardVisibilityChanged(it) }

            // A stored first name prefills and hides the name field, so only missing details are
            // asked for. The mobile number below follows the same rule.
            if (StringUtils.isEmpty(
                    appPreferences.getString("pref_first_name", "")
                )
            ) ViewUtils.show(binding.addressLayout.inputLayoutName)
            else {
                binding.addressLayout.etName.setText(
                    appPreferences.getString("pref_first_name", "")
                )
                ViewUtils.hide(binding.addressLayout.inputLayoutName)
            }
            if (StringUtils.isEmpty(
                    appPreferences.getString(
                        "pref_user_mobile",
                        ""
                    )
                )
            ) ViewUtils.show(binding.addressLayout.inputLayoutContact)
            else {
                binding.addressLayout.etContact.setText(
                    appPreferences.getString("pref_user_mobile", "")
                )
                ViewUtils.hide(binding.addressLayout.inputLayoutContact)
            }

            if (viewModel.isEditAddress()) {
                if (StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.building_number)) binding.addressLayout.etBuilding.setText(
                    viewModel.getSelectedAddress()?.building_number
                )
                if (StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.street_name)) binding.addressLayout.etLocation.setText(
                    viewModel.getSelectedAddress()?.street_name
                )
                if (StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.landmark)) binding.addressLayout.etLandmark.setText(
                    viewModel.getSelectedAddress()?.landmark
                )
                if (StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.customer_address_name)) binding.addressLayout.addressTagLayout.tag =
                    viewModel.getSelectedAddress()?.customer_address_name

                // The toggle is turned on only when both recipient name and number exist. The
                // change listener was attached above, so checking the toggle runs
                // onRecipientToggled, which shows the recipient fields and validates.
                if (StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.recipient_name) && StringUtils.isNotEmpty(viewModel.getSelectedAddress()?.recipient_number)) {
                    binding.addressLayout.orderSomeoneElseToggle.isChecked = true
                    binding.addressLayout.etRecipientName.setText(viewModel.getSelectedAddress()?.recipient_name)
                    binding.addressLayout.etRecipientNumber.setText(viewModel.getSelectedAddress()?.recipient_number)
                }

                var fullAddress = viewModel.getSelectedAddress()?.let { it.toDisplayAddress() }
                binding.confirmLocationLayout.locationTitle.text = fullAddress
                binding.addressLayout.locationHeader.addressTitle.text = fullAddress
                binding.confirmLocationLayout.locationSubTitle.text = viewModel.getSelectedAddress()?.city
                binding.addressLayout.locationHeader.locationSubTitle.text = viewModel.getSelectedAddress()?.city
                // Without saved coordinates the no-location prompt is shown. Tapping it opens
                // manual search, and result code 2 hides the prompt again.
                if (viewModel.getSelectedAddress()?.let { it.hasLatLng() } != true) ViewUtils.show(binding.noLocationContainer)
            }

            // For each field, the first lambda calls saveAddress(), a validation pass with
            // fromSaveButtonCall false that only updates the error state. The second lambda
            // records the edit for analytics.
            binding.addressLayout.etBuilding.addInputListeners({ saveAddress() }) {
                viewModel.trackBuildingEdited()
            }
            binding.addressLayout.etLocation.addInputListeners({ saveAddress() }) { locationText ->
                if (binding.addressLayout.llMainLayout.visibility == View.VISIBLE) {
                    // Text equal to the current location text is not reported. Instead the field's
                    // event flag is reset and nothing is sent.
                    if (viewModel.isSameLocationText(locationText)) {
                        binding.addressLayout.etLocation.setEventTriggered(false)
                        return@addInputListeners
                    }

                    EventBuilder.create("add_edit_address_location_changed").category(displayLabel)
                        .action("Location Text").screenName(displayLabel).label(
                            "Edited Manually"
                        ).send()
                    JFlEvents.getInstance().generalEvents().category(displayLabel).action("Location Text")
                        .screenName(displayLabel).label("Edited Manually")
                        .send("add_edit_address_location_changed")
                }
            }
            binding.addressLayout.etName.addInputListeners({ saveAddress() }) {
                viewModel.trackNameEdited()
            }
            binding.addressLayout.etLandmark.addInputListeners({ saveAddress() }) {
                viewModel.trackLandmarkEdited()
            }
            binding.addressLayout.etContact.addNumberInputListeners({ saveAddress() }) {
                viewModel.trackContactEdited()
            }
            binding.addressLayout.etRecipientName.addInputListeners({ saveAddress() }) {
                viewModel.trackRecipientNameEdited()
            }
            binding.addressLayout.etRecipientNumber.addNumberInputListeners({ saveAddress() }) {
                viewModel.trackRecipientNumberEdited()
            }
        }
    }

    /**
     * Offers the saved addresses near the current coordinates. Picking one ends the screen with
     * result code 1 and that address. Choosing to add a new one clears the sheet flag and falls
     * back to the address form through loadStores.
     */
    private fun showSelectAddressSheet() {
        viewModel.setAddressSheetShown(true)
        val selectAnAddressBottomSheet = SelectAnAddressBottomSheet().withLocation(
            true, viewModel.getUserLocationDetail().latitude, viewModel.getUserLocationDetail().longitude
        )
        selectAnAddressBottomSheet.setListener(object : SelectAnAddressBottomSheet.AddressSelectionListener {
            override fun onAddNewAddress() {
                viewModel.setAddressSheetShown(false)
                loadStores()
            }

            override fun onSheetDismissed() {

            }

            override fun onAddressSelected(address: MyAddress) {
                val intent = Intent()
                intent.putExtra("request_code", 1)
                intent.putExtra("selected_address", address)
                setResult(RESULT_OK, intent)
                finish()

            }

            override fun onSheetShown() {

            }

        })
        selectAnAddressBottomSheet.show(supportFragmentManager, selectAnAddressBottomSheet.getTag())
    }

    /**
     * The recipient fields follow the toggle, and the label is darkened while it is on. Every
     * change re-validates through saveAddress and sends an event labelled "Selected" or
     * "Unselected".
     */
    private fun onRecipientToggled(isChecked: Boolean) {
        ViewUtils.showIf(binding.addressLayout.recipientInfoLl, isChecked)
        viewModel.setOrderForSomeoneElse(isChecked)

        if (isChecked) {
            binding.addressLayout.etRecipientNumber.focusWithKeyboard(this)
            binding.addressLayout.orderForSomeoneElseText.setTextColor(
                ContextCompat.getColor(
                    this@FindStoreMapActivity, R.color.charcoal_grey
                )
            )
        } else {
            binding.addressLayout.orderForSomeoneElseText.setTextColor(
                ContextCompat.getColor(
                    this@FindStoreMapActivity, R.color.dom_slate_grey_text
                )
            )

        }

        saveAddress()

        EventBuilder.create("order_for_someone_else_interaction").category(screenName).action(
            "Ordering For Someone Else"
        ).screenName(screenName).label(if (isChecked) "Selected" else "Unselected")
            .send()
        JFlEvents.getInstance().generalEvents().category(screenName).action("Ordering For Someone Else")
            .screenName(screenName).label(if (isChecked) "Selected" else "Unselected")
            .send("order_for_someone_else_interaction")
    }

    private fun onKeyboardVisibilityChanged(open: Boolean) {
        viewModel.setKeyboardOpen(open)

        // In the new pickup layout the outer map container and toolbar stay visible and only the
        // inner map hides while typing. The old layout hides the whole map block and its top
        // shadow instead.
        if (UtilKt.isNewPickupLayoutEnabled()) {
            ViewUtils.show(binding.mapMainContainer)

            ViewUtils.showIf(binding.mapContainer, !open)
            binding.resetMapContainer()
            ViewUtils.show(binding.toolbar)
            binding.updateForKeyboardNewLayout(open)
        } else {
            ViewUtils.showIf(binding.mapMainContainer, !open)
            ViewUtils.showIf(binding.mainShadowTop, !open)
            binding.updateForKeyboard(open)
        }
    }

    private fun setupOrderForSomeoneElse() {
        // Runs on every start, so the save button begins enabled; onLoadingChanged can disable it
        // later.
        binding.addressLayout.saveAddressBtn.isEnabled = true
        binding.addressLayout.inputLayoutName.setHint(getString(R.string.hint_name))
        binding.setupAddressForm()

        // Order for someone else stays hidden unless the config says otherwise
        val baseConfigResponse =
            Util.getBaseConfig(this)

        // For example, no cached config gives null ?: true, so the toggle is hidden;
        // hideOrderForSomeOneElse=false shows both the toggle and its label.
        val orderForSomeoneElseCase1 =
            baseConfigResponse?.hideOrderForSomeOneElse ?: true

        if (orderForSomeoneElseCase1) {
            ViewUtils.hide(binding.addressLayout.orderForSomeoneElseText)
            ViewUtils.hide(binding.addressLayout.orderSomeoneElseToggle)
        } else {
            ViewUtils.show(binding.addressLayout.orderForSomeoneElseText)
            ViewUtils.show(binding.addressLayout.orderSomeoneElseToggle)
        }


        binding.setupAddressFormListeners()
    }

    /**
     * Handles a store chosen for pickup. It records mix-and-match eligibility, stores order type
     * "P" and the store, and then ends with result code 4 when opened from the cart, or 8
     * otherwise.
     */
    private fun onStoreSelected(storeResponse: StoreResponse) {
        try {
            if (storeResponse.edvMixMatch) {
                // For an eligible store the flag becomes "Eligible" unless it already reads
                // "Shown" or "Not Shown" in any case, so a recorded display outcome is kept. A
                // stored "Not Eligible" becomes "Eligible", while a stored "shown" stays. The
                // resulting value is then reported as both action and category suffix.
                if (!PrefUtil.getString(
                        this@FindStoreMapActivity,
                        "pref_edv_mnm_shown",
                        ""
                    ).equals("Shown", true) && !PrefUtil.getString(
                        this@FindStoreMapActivity,
                        "pref_edv_mnm_shown",
                        ""
                    ).equals("Not Shown", ignoreCase = true)
                ) {
                    PrefUtil.putString(
                        this@FindStoreMapActivity,
                        "pref_edv_mnm_shown",
                        "Eligible"
                    )
                }
                AnalyticsTracker.trackMixMatchEligibility(
                    this@FindStoreMapActivity,
                    PrefUtil.getString(this@FindStoreMapActivity, "pref_edv_mnm_shown", "")
                )
                JFlEvents.getInstance().generalEvents().action(
                    PrefUtil.getString(
                        this@FindStoreMapActivity, "pref_edv_mnm_shown", ""
                    )
                ).category(
                    "M&M " + PrefUtil.getString(
                        this@FindStoreMapActivity, "pref_edv_mnm_shown", ""
                    )
                ).send("mmeligible")
            } else {
                // An ineligible store always overwrites the flag, including a previous "Shown".
                PrefUtil.putString(
                    this@FindStoreMapActivity,
                    "pref_edv_mnm_shown",
                    "Not Eligible"
                )
                AnalyticsTracker.trackMixMatchEligibility(this@FindStoreMapActivity, "Not Eligible")
                JFlEvents.getInstance().generalEvents().action("Not Eligible").category("M&M Not Eligible")
                    .send("mmeligible")
            }
            PrefUtil.putBoolean(
                this,
                "pref_edv_mix_match",
                storeResponse.edvMixMatch
            )
        } catch (e: Exception) {
            DominosLog.log(TAG, e.message)
        }


        // These writes sit outside the try, so they run even when the mix-and-match tracking
        // throws.
        PrefUtil.putString(this, "order_type", "P")
        MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen"

        Util.saveSelectedStore(
            this, storeResponse, viewModel.getDeliveryAddress(), viewModel.getUserLocationDetail()
        )

        // log to analytics
        val location = EventBuilder.create("Location").property("Manual/Auto", "Manual")
            .property("City", storeResponse.city).property("Region", storeResponse.region)
            .property("Address Available", false).property("Store Name", storeResponse.name)
            .property("Store ID", storeResponse.id)

        location.pageName("Select PickUp Location Screen").sendProperties()

        val intent = Intent()
        if (viewModel.getFrom().equals("cart", true)) intent.putExtra("request_code", 4)
        else intent.putExtra("request_code", 8)
        setResult(RESULT_OK, intent)

        // finish() only schedules the close, so the preference write below still runs.
        finish()

        DominosPreferences.getInstance().putBoolean("location_from_ip", false)
    }

    private fun onLocationDisplayUpdated(locationUpdateModel: LocationUpdateModel) {
        // Mirrors the view model's display address into both the confirm panel and the form
        // header, so whichever is visible shows the same text.
        binding.confirmLocationLayout.locationTitle.text = locationUpdateModel.displayAddress
        binding.addressLayout.locationHeader.addressTitle.text = locationUpdateModel.displayAddress

        if (StringUtils.isNotEmpty(locationUpdateModel.addressTag)) {
            binding.addressLayout.addressTagLayout.selectTag(locationUpdateModel.addressTag)
        }

        // format city text
        val city = mLocationController.getLocationSubtitle(
            locationUpdateModel.formattedAddress, locationUpdateModel.footerAddress
        )

        // apply or hide city text
        if (StringUtils.isNotEmpty(city)) {
            binding.confirmLocationLayout.locationSubTitle.text = city
            binding.addressLayout.locationHeader.locationSubTitle.text = city
            ViewUtils.show(binding.confirmLocationLayout.locationSubTitle)
            ViewUtils.show(binding.addressLayout.locationHeader.locationSubTitle)
        } else {
            ViewUtils.makeInvisible(binding.confirmLocationLayout.locationSubTitle)
            ViewUtils.makeInvisible(binding.addressLayout.locationHeader.locationSubTitle)
        }

        // apply location field
        binding.addressLayout.etLocation.setText(locationUpdateModel.addressLocationField)
    }

    /**
     * Replaces the confirm button with the takeaway card for the given station and reports the
     * unserviceable impression.
     */
    private fun onPickUpStationUpdated(pickUpStation: PickUpStation) {
        ViewUtils.hide(binding.tvConfirmBtn)
        ViewUtils.show(binding.takeAwayCardLayout)
        binding.takeAwayCardLayout.setStoreDetails(pickUpStation)
        EventBuilder.create("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").screenName(screenName).send()
        JFlEvents.getInstance().generalEvents().category("Unservicable").action("Near by Stores")
            .screenName(screenName).label(unservicableMessage)
            .oodaValue(toEventValue(MyApplication.getInstance().oodaFlag))
            .send("Unservicable_Events")
        // The OODA user event carries userId only for logged-in users; otherwise an empty map is
        // sent. The same block repeats in the handlers below.
        val map: HashMap<String, Any> = HashMap()
        val appPreferences = DominosPreferences.getInstance()
        if (appPreferences.getBoolean("is_login", false)) {
            val userId = appPreferences.getString("user_id", "")
            map["userId"] = userId as String
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")
    }

    private fun onLocationUpdated(locationUpdateModel: LocationUpdateModel) {
        // Resetting the counter means the idle after this move only draws the pin. Unlike
        // moveMapTo, this method clears nothing and starts no lookup.
        mapUpdateCount = 0
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(locationUpdateModel.lat, locationUpdateModel.lon), 18.0f
            )
        )
    }

    /**
     * Shows a disabled confirm button in place of the takeaway card. The subtitle mentions
     * takeaway only when the OODA experiment is not both followed and enabled.
     */
    private fun showTakeawayUnservicable() {
        ViewUtils.hide(binding.takeAwayCardLayout)
        ViewUtils.show(binding.tvConfirmBtn)
        binding.tvConfirmBtn.isEnabled = false
        setupAddressInputCallbacks()

        if (followOodaExperiment && OodaExperiment.isEnabled()) {
            binding.unserviceableMessageView().setSubTitle(getString(R.string.try_changing_the_location))
        } else binding.unserviceableMessageView()
            .setSubTitle(getString(R.string.try_changing_the_location_or_select_a_takeaway))

    }

    /**
     * Ends the loading state and shows the confirm view for a location no store serves. The
     * refreshBottomPanel call is given the extra true argument here.
     */
    private fun showUnservicableStore(pickUpStation: PickUpStation) {
        ViewUtils.hide(binding.confirmLocationLayout.loadingGroup)
        ViewUtils.show(binding.confirmLocationLayout.locationSubTitle)
        setupAddressInputCallbacks()
        ViewUtils.hide(binding.addressLayout.llMainLayout)
        ViewUtils.show(binding.confirmLocationLayout.llConfirmLocationMainLayout)
        binding.refreshBottomPanel(
            viewModel.isAddressFlow(), viewModel.getPanelState(), true
        )
        binding.tvConfirmBtn.isEnabled = false
        // With the experiment followed and enabled, only the disabled confirm button shows.
        // Otherwise the takeaway card offers the nearby station in its place.
        if (followOodaExperiment && OodaExperiment.isEnabled()) {
            ViewUtils.show(binding.tvConfirmBtn)
            ViewUtils.hide(binding.takeAwayCardLayout)
            binding.unserviceableMessageView().setSubTitle(getString(R.string.try_changing_the_location))
        } else {
            ViewUtils.hide(binding.tvConfirmBtn)
            ViewUtils.show(binding.takeAwayCardLayout)
            binding.takeAwayCardLayout.setStoreDetails(pickUpStation)
            binding.unserviceableMessageView().setSubTitle(getString(R.string.try_changing_the_location_or_select_a_takeaway))
        }

        EventBuilder.create("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").screenName(screenName).send()
        JFlEvents.getInstance().generalEvents().category("Unservicable").action("Near by Stores")
            .screenName(screenName).label(unservicableMessage)
            .oodaValue(toEventValue(MyApplication.getInstance().oodaFlag))
            .send("Unservicable_Events")
        val map: HashMap<String, Any> = HashMap()
        val appPreferences = DominosPreferences.getInstance()
        if (appPreferences.getBoolean("is_login", false)) {
            val userId = appPreferences.getString("user_id", "")
            map["userId"] = userId as String
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")
    }

    /**
     * Reached through the invalid-location event, for example from moveMapTo with a zero
     * coordinate. It ends loading and shows the confirm view with a disabled button and no
     * takeaway card.
     */
    private fun showNearbyStoresAppeared() {
        ViewUtils.hide(binding.confirmLocationLayout.loadingGroup)
        ViewUtils.show(binding.confirmLocationLayout.locationSubTitle)
        setupAddressInputCallbacks()
        ViewUtils.hide(binding.addressLayout.llMainLayout)
        ViewUtils.show(binding.confirmLocationLayout.llConfirmLocationMainLayout)
        ViewUtils.hide(binding.takeAwayCardLayout)
        binding.tvConfirmBtn.isEnabled = false
        binding.refreshBottomPanel(
            binding.addressLayout.llMainLayout.isShown, viewModel.getPanelState(), true
        )
        EventBuilder.create("Unservicable_Events").category("Unservicable")
            .action("Near by Stores").label("Appeared").screenName(screenName).send()
        JFlEvents.getInstance().generalEvents().category("Unservicable").action("Near by Stores")
            .screenName(screenName).label("Appeared")
            .oodaValue(toEventValue(MyApplication.getInstance().oodaFlag))
            .send("Unservicable_Events")
        val map: HashMap<String, Any> = HashMap()
        val appPreferences = DominosPreferences.getInstance()
        if (appPreferences.getBoolean("is_login", false)) {
            val userId = appPreferences.getString("user_id", "")
            map["userId"] = userId as String
        }
        AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")
    }

    private fun showErrorResponse(errorResponse: ErrorResponseModel?) {
        Util.showErrorDialog(this, errorResponse)
    }

    private fun showNoInternet() {
        DialogUtil.showAlert(
            resources.getString(R.string.no_internet), this
        )
    }

    private fun showLoader(isProcessing: Boolean) {
        // true shows the shared progress dialog and false hides it.
        if (isProcessing) DialogUtil.showProgressDialog(
            this, false
        )
        else DialogUtil.hideProgressDialog()
    }

    private fun onStoreResponseReceived(response: BaseStoreResponse?) {
        // Only responses flagged updateView switch to the confirm view with the button enabled.
        // observeAddressFields runs for every response, including null.
        if (response != null && response.updateView) {
            ViewUtils.hide(binding.confirmLocationLayout.loadingGroup)
            ViewUtils.show(binding.confirmLocationLayout.locationSubTitle)
            ViewUtils.hide(binding.addressLayout.llMainLayout)
            ViewUtils.hide(binding.takeAwayCardLayout)
            ViewUtils.show(binding.confirmLocationLayout.llConfirmLocationMainLayout)
            ViewUtils.show(binding.tvConfirmBtn)
            binding.tvConfirmBtn.isEnabled = true
            binding.refreshBottomPanel(
                binding.addressLayout.llMainLayout.isShown, viewModel.getPanelState()
            )
        }
        observeAddressFields()
    }

    /**
     * Alias of screenName, used as the category and screen name in location-text and takeaway-card
     * events.
     */
    private val displayLabel: String
        get() = screenName

    private val unservicableMessage: String
        get() = if (UtilKt.getOodaVariant() == XLabsState.OodaVariant.OODA_VARIANT_2) {
            "Change Address or Want to Dine-in/Takeaway instead?"
        } else {
            "Change Address or Want to Takeaway instead?"
        }

    /**
     * Label for the take-away stores card action. Variant 2 names takeaway stores, while other
     * variants say all stores.
     */
    private val takeawayStoresLabel: String
        get() = if (UtilKt.getOodaVariant() == XLabsState.OodaVariant.OODA_VARIANT_2) {
            "View Takeaway stores is selected"
        } else {
            "View all stores is selected"
        }

    private fun applyAddressValidation(validation: AddressValidationModel) {
        // The validation state is always drawn. The save request goes out only when validation
        // came from the save button and every field passed, so live edits never save.
        binding.showValidationState(this, validation)

        if (validation.fromSaveButtonCall && validation.isAllValid) {
            saveAddressAction()
        }
    }

    private fun showNoLocationDialog() {
        // The dialog's callback ends the screen through finishWithFetchIpLocation.
        Util.showNoLocationDialog(
            this, null, null
        ) { finishWithFetchIpLocation() }
    }

    /**
     * Gives the same result as an app back press outside the experiment: code 9 plus whether the
     * caller should fetch the IP location.
     */
    private fun finishWithFetchIpLocation() {
        val intent = Intent()
        intent.putExtra("key_fetch_ip_location_after_back_press", viewModel.shouldFetchIpLocationAfterBackPress())
        intent.putExtra("request_code", 9)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupAddressInputCallbacks() {
        binding.bindAddressInputCallbacks(
            { viewModel.onErrorPrimaryAction(it) },
            { viewModel.onErrorSecondaryAction(it) }) { viewModel.onErrorMessageShown(it) }
    }

    private fun saveAddress(fromSaveButtonCall: Boolean = false) {
        // Passes the raw field texts. Landmark and address tag are not part of validation;
        // saveAddressAction sends them.
        viewModel.validateAddress(
            fromSaveButtonCall,
            binding.addressLayout.etBuilding.text.toString(),
            binding.addressLayout.etLocation.text.toString(),
            binding.addressLayout.etName.text.toString(),
            binding.addressLayout.etContact.text.toString(),
            binding.addressLayout.etRecipientName.text.toString(),
            binding.addressLayout.etRecipientNumber.text.toString()
        )
    }

    private fun subscribeObservers() {
        // Binds each view-model event to its Observer field with this activity as lifecycle owner.
        // Updates therefore arrive only while the activity is at least started, and the observers
        // are removed on destroy.
        viewModel.getStoreResponseEvent().observe(this, onStoreResponse)
        viewModel.getLocationDisplayEvent().observe(this, onLocationUpdate)
        viewModel.getMoveMapEvent().observe(this, onLocationDetected)
        viewModel.getInvalidLocationEvent().observe(this, onNearbyStoresAppeared)
        viewModel.getUnserviceableStoreEvent().observe(this, onUnservicableStore)
        viewModel.getPickUpStationEvent().observe(this, onPickUpStationSelected)
        viewModel.getTakeawayUnserviceableEvent().observe(this, onTakeawayUnservicable)
        viewModel.getSelectedStoreEvent().observe(this, onStoreFetched)
        viewModel.getAddressValidationEvent().observe(this, onAddressValidated)
        viewModel.getSaveButtonEnabledEvent().observe(this, onLoadingChanged)
        viewModel.getAddressSavedEvent().observe(this, onAddressSelected)
        viewModel.getAddressUpdatedEvent().observe(this, onSavedAddressSelected)
        viewModel.getErrorEvent().observe(this, onErrorResponse)
        viewModel.getNoLocationEvent().observe(this, onNoInternet)
        viewModel.getLoaderCall().observe(this, onLoaderChanged)
        viewModel.getNoInternetEvent().observe(this, onLocationError)
        viewModel.getMapStyleEvent().observe(this, onUpdateMapStyle)
    }

    private fun observeAddressFields() {
        // Redraws the location panel from the current pin state and selected position. The first
        // callback notifies the view model only when the panel reports that it is shown.
        binding.bindLocationPanel(
            viewModel.isAddressFlow(),
            viewModel.getMapPinState(
                MapUtil.getCameraTarget(googleMap),
                binding.addressLayout.llMainLayout.isShown
            ),
            viewModel.getSelectedLatLng(),
            {
                if (it) {
                    viewModel.onLocationPanelShown()
                }
            },
            { viewModel.onErrorPrimaryAction(it) },
            { viewModel.onErrorSecondaryAction(it) }) { viewModel.onErrorMessageShown(it) }
    }

    /**
     * Result code 1 with the newly saved address.
     */
    private fun finishWithAddress(address: MyAddress) {
        val intent = Intent()
        intent.putExtra("request_code", 1)
        intent.putExtra("selected_address", address)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Like finishWithAddress, but also echoes the caller's list position, which is -1 when the
     * starting intent had none.
     */
    private fun finishWithPosition(address: MyAddress) {
        val intent = Intent()
        intent.putExtra("request_code", 1)
        intent.putExtra("selected_address", address)
        // The "selected_position" extra is read from the intent that started this screen.
        intent.putExtra("selected_position", getIntent().getIntExtra("selected_position", -1))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Result code 10 reports that GPS detection in detectCurrentLocation failed or was denied.
     */
    private fun finishWithRequestCode10() {
        val intent = Intent()
        intent.putExtra("request_code", 10)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun saveAddressAction() {

        // Sends the full form, with the contact number formatted by getContactNumber. The saved or
        // updated address comes back through onAddressSelected or onSavedAddressSelected.
        viewModel.saveAddress(
            binding.addressLayout.etBuilding.text.toString(),
            binding.addressLayout.etLocation.text.toString(),
            binding.addressLayout.etLandmark.text.toString(),
            binding.addressLayout.etName.text.toString(),
            getContactNumber(),
            binding.addressLayout.etRecipientName.text.toString(),
            binding.addressLayout.etRecipientNumber.text.toString(),
            binding.addressLayout.addressTagLayout.selectedTag
        )

        EventBuilder.create("Save_address_click").category(screenName).action("Save Address")
            .screenName(screenName)
            .label(binding.addressLayout.addressTagLayout.selectedTag).send()
        JFlEvents.getInstance().generalEvents().category(screenName).action("Save Address")
            .latLong(viewModel.getUserLocationDetail().latitude.toString() + "/" + viewModel.getUserLocationDetail().longitude.toString())
            .screenName(screenName).label(binding.addressLayout.addressTagLayout.selectedTag).locationSource(viewModel.getLocationSourceLabel())
            .locationType(viewModel.getLocationTypeLabel()).locationDetail(viewModel.getLocationDetailLabel()).send("Save_address_click")
    }

    private fun handleBackPress(clickType: String) {
        // A press with count 0 shows the "back again to exit" toast. A press with count 1 calls
        // finishAffinity, and falls back to finish if that throws.
        when (backPressCount) {
            1 -> {
                try {
                    viewModel.trackBackPress(false, clickType)
                    finishAffinity()
                } catch (e: Exception) {
                    viewModel.trackBackPress(false, clickType)
                    DominosLog.log(TAG, e.message)
                    finish()
                }
            }

            0 -> {
                viewModel.trackBackPress(true, clickType)
                viewModel.trackBackPressToast(getString(R.string.text_back_again_exit))
                Util.showToast(
                    this, getString(R.string.text_back_again_exit), Toast.LENGTH_SHORT
                )
            }
        }

        // Set after the when, so the first press arms the exit. For example, presses at 0 ms and
        // 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
        backPressCount = 1
        // A second back press within two seconds exits
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000)
            backPressCount = 0
        }
    }

    /**
     * Handles the on-screen back button. Inside the followed experiment it uses the press-twice
     * exit; otherwise it sets show_no_location_popup_new and finishes with code 9.
     */
    private fun onBackPressedAction() {
        viewModel.trackAppBack()

        if (followOodaExperiment && OodaExperiment.isEnabled()) {
            handleBackPress("app back")
        } else {
            PrefUtil.putBoolean(this, "show_no_location_popup_new", true)
            val intent = Intent()
            intent.putExtra("key_fetch_ip_location_after_back_press", viewModel.shouldFetchIpLocationAfterBackPress())
            intent.putExtra("request_code", 9)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Ignores cancelled results and results without data. Code 1 passes a chosen address
        // straight up. Code 2 is a picked location, which this map moves to. Code 3 closes the
        // screen. Code 4 is re-sent as 8 when opened from home and as 4 otherwise. Code 5 closes
        // in the takeaway/dine-in case, or else restores the form if it was visible before the
        // search opened.
        if (result.resultCode == RESULT_OK && result.data != null) {
            when (result.data!!.getIntExtra("request_code", -1)) {
                1 -> {
                    val intent = Intent()
                    intent.putExtra("request_code", 1)
                    intent.putExtra(
                        "selected_address",
                        result.data!!.getSerializableExtra("selected_address") as MyAddress?
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }


                2 -> {
                    // The hidden takeaway/dine-in start becomes the normal map once a location is
                    // picked, with the form disabled.
                    if (viewModel.isTakeAwayDineInCase()) {
                        viewModel.setTakeAwayDineInCase(false)
                        ViewUtils.show(binding.rlRoot)
                        viewModel.setAddressFormEnabled(false)
                    }
                    if (viewModel.isEditAddress()) {
                        val address = viewModel.getSelectedAddress()
                        if (address == null || !address.hasLatLng()) ViewUtils.hide(binding.noLocationContainer)
                    }
                    viewModel.setPlaceId(result.data!!.getStringExtra("placeId") ?: "")

                    // Reset so the idle after this move only draws the pin, since moveMapTo does
                    // the lookup itself.
                    mapUpdateCount = 0
                    moveMapTo(
                        result.data!!.getDoubleExtra("latitude", 0.0),
                        result.data!!.getDoubleExtra("longitude", 0.0)
                    )
                }

                3 -> {
                    finish()
                }

                4 -> {
                    DominosPreferences.getInstance()
                        .putBoolean("location_from_ip", false)
                    val intent2 = Intent()
                    if (viewModel.getFrom().equals("home", true)) intent2.putExtra(
                        "request_code", 8
                    )
                    else intent2.putExtra("request_code", 4)
                    setResult(RESULT_OK, intent2)
                    finish()
                }

                5 -> {
                    if (viewModel.isTakeAwayDineInCase()) {
                        finish()
                    } else if (viewModel.wasAddressLayoutVisible()) ViewUtils.show(binding.addressLayout.llMainLayout)
                }
            }
        }
    }

    /**
     * Detects the GPS location for the permission-first start, with auto-fetch on. A fix moves the
     * map with the form disabled. No fix, any denial or an unknown error ends the screen with
     * result code 10; other statuses are ignored.
     */
    private fun detectCurrentLocation() {
        locationManager.setAutoFetch(true)
        val liveData = locationManager.getLocation(this, this)
        liveData.observe(this) {
            when (it.getStatus()) {
                LocationStatus.LOCATION_FOUND -> {
                    DialogUtil.hideProgressDialog()
                    locationManager.stopLocationUpdates()
                    viewModel.setDiscoverySource("gps")
                    mapUpdateCount = 0
                    viewModel.setAddressFormEnabled(false)
                    moveMapTo(it.getLocation()!!.getLatitude(), it.getLocation()!!.getLongitude())
                    MapUtil.setupMyLocation(googleMap) { }
                }

                LocationStatus.NO_LOCATION_FOUND -> {
                    DialogUtil.hideProgressDialog()
                    locationManager.stopLocationUpdates()
                    finishWithRequestCode10()
                }

                LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION,
                LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION,
                LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                LocationStatus.UNKNOWN_ERROR -> {
                    DialogUtil.hideProgressDialog()
                    locationManager.stopLocationUpdates()
                    finishWithRequestCode10()
                }

                LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> DialogUtil.showProgressDialog(
                    this, false
                )

                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.currentLocationCard, R.id.fab_current_location -> {
                // Manual locate-me. A fix is handled like in detectCurrentLocation but without
                // auto-fetch and without disabling the form. Failures only dismiss the loader, so
                // the user stays on the map.
                val liveData = locationManager.getLocation(this, this)
                liveData.observe(this) {
                    when (it.getStatus()) {
                        LocationStatus.LOCATION_FOUND -> {
                            locationManager.stopLocationUpdates()
                            DialogUtil.hideProgressDialog()
                            viewModel.setDiscoverySource("gps")
                            mapUpdateCount = 0
                            moveMapTo(it.getLocation()!!.getLatitude(), it.getLocation()!!.getLongitude())
                            MapUtil.setupMyLocation(googleMap) { }
                        }

                        LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> DialogUtil.showProgressDialog(
                            this, false
                        )

                        LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION,
                        LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION,
                        LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED,
                        LocationStatus.UNKNOWN_ERROR,
                        LocationStatus.NO_LOCATION_FOUND -> {
                            locationManager.stopLocationUpdates()
                            DialogUtil.hideProgressDialog()
                        }

                        else -> {}
                    }
                }

                try {
                    AnalyticsTracker.trackGaEvent(
                        this,
                        "location",
                        "Location",
                        "Detect Location",
                        "Locate Me",
                        screenName,
                        MyApplication.getInstance().previousScreenName
                    )
                    JFlEvents.getInstance().generalEvents().category("Location")
                        .action("Detect Location").label("Locate Me")
                        .clickSource(if (v.id == R.id.fab_current_location) "Location Fab Button" else "Location Card")
                        .screenName(screenName).send("location")
                } catch (e: Exception) {
                    DominosLog.log(TAG, e.message)
                }
            }

            R.id.login_btn -> {
                MyApplication.getInstance().previousScreenName = screenName

                EventBuilder.create("add_address_login_to_fect_address").category(screenName)
                    .action("Login To Fetch Saved Address").label("Click")
                    .screenName(screenName).send()
                JFlEvents.getInstance().generalEvents().category(screenName).action("Login To Fetch Saved Address")
                    .screenName(screenName).label("Click")
                    .send("add_address_login_to_fect_address")

                val bottomController = LoginOtpBottomSheetController.newInstance()
                bottomController.setLoginListener(object : LoginOtpBottomSheetController.DismissCallback {
                    override fun loginSuccess() {
                        onLoginSucceeded()
                    }

                    override fun onDismiss() {

                    }
                })
                bottomController.show(
                    supportFragmentManager, LoginOtpBottomSheetController.getFragmentTag()
                )
            }

            R.id.tv_save_address_btn -> {
                saveAddress(true)
            }


            R.id.tv_confirm_btn -> {
                // In the address flow, confirming swaps the map panel for the address form.
                // Otherwise it stores the location, links a matching saved address, and ends with
                // result code 8.
                if (viewModel.isAddressFlow()) {
                    trackConfirmLocationDetails(true)

                    binding.prepareAddressEntry()

                    viewModel.setShowConfirmLocation(false)
                    binding.showAddressEntry(this)

                    // The recipient fields stay only when editing an address that already has
                    // recipient details. Unchecking a toggle that was on also re-validates through
                    // onRecipientToggled.
                    if (!viewModel.isEditAddress() || !viewModel.hasRecipientDetails()) {
                        ViewUtils.hide(binding.addressLayout.recipientInfoLl)
                        binding.addressLayout.orderSomeoneElseToggle.isChecked = false
                    }

                    ViewUtils.hide(binding.confirmLocationLayout.llConfirmLocationMainLayout)
                    ViewUtils.hide(binding.tvConfirmBtn)
                    ViewUtils.hide(binding.takeAwayCardLayout)
                    ViewUtils.show(binding.addressLayout.llMainLayout)
                    binding.refreshBottomPanel(
                        binding.addressLayout.llMainLayout.isShown, viewModel.getPanelState()
                    )

                    // Decides whether nearby saved addresses are offered first; see
                    // resolveNextStep.
                    resolveNextStep()
                    trackAddressFieldsAppeared()
                } else {
                    trackConfirmLocationDetails(false)

                    // Drops the previous address link before the new location is matched against
                    // saved addresses below.
                    PrefUtil.remove(this, "address_id")
                    PrefUtil.remove(this, "customer_address_name")

                    if (!StringUtils.isEmpty(viewModel.getDiscoverySource())) {
                        PrefUtil.putString(
                            this,
                            "discovery_source_value",
                            viewModel.getDiscoverySource()
                        )
                    }

                    val latitude = viewModel.getUserLocationDetail().latitude
                    val longitude = viewModel.getUserLocationDetail().longitude

                    mLocationController.saveLocation(
                        viewModel.getStoreResponse(),
                        latitude,
                        longitude,
                        viewModel.getDiscoverySource(),
                        false,
                        false
                    )

                    val latVal = PrefUtil.getDouble(MyApplication.getInstance(), "lat", 0.0).toString()
                    val longVal = PrefUtil.getDouble(MyApplication.getInstance(), "long", 0.0).toString()
                    // Every saved address with coordinates matching the stored location writes its
                    // id, its tag ("Home" when untagged) and its normalised city. With several
                    // matches, the last one wins.
                    for (address in MyApplication.getInstance().mMyAddressList) {
                        if (StringUtils.isNotEmpty(address.latitude) && StringUtils.isNotEmpty(address.longitude) && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                                latVal, longVal, address
                            )
                        ) {
                            val appPreferences = DominosPreferences.getInstance()
                            appPreferences.putString(
                                "address_id", address.address_id
                            )
                            if (StringUtils.isNotEmpty(address.customer_address_name)) {
                                appPreferences.putString(
                                    "pref_nex_gen_address_tag",
                                    address.customer_address_name
                                )
                            } else {
                                appPreferences.putString(
                                    "pref_nex_gen_address_tag", "Home"
                                )
                            }
                            appPreferences.putString(
                                "pref_top_10_city",
                                normalizeCityName(address.city)
                            )
                        }
                    }
                    NextGenHomeViewModel.setHomeRefreshRequired(true)

                    // A failure to save the recent address is only logged and does not stop the
                    // confirmation.
                    try {
                        RecentAddressORM.saveRecentAddress(
                            this,
                            viewModel.getStoreResponse().data.city,
                            viewModel.getUserLocationDetail().latitude.toString(),
                            viewModel.getUserLocationDetail().longitude.toString(),
                            mLocationController.getDisplayAddress(viewModel.getStoreResponse()),
                            Util.getGson().toJson(
                                viewModel.getStoreResponse().data.addressComponent
                            ),
                            viewModel.getDiscoverySource()
                        )
                    } catch (e: Exception) {
                        DominosLog.log(TAG, e.message)
                    }


                    val intent = Intent()
                    intent.putExtra("request_code", 8)
                    setResult(RESULT_OK, intent)
                    finish()
                    // Runs after finish(), which only schedules the close.
                    DominosPreferences.getInstance().putBoolean(
                        "location_from_ip", false
                    )

                }
            }

            R.id.back_btn, R.id.ivBack -> {
                onBackPressedAction()
            }

            R.id.searchCard, R.id.no_location_error_message_container, R.id.no_location_container, R.id.tv_change_address_location_btn, R.id.tv_change_location_btn -> {
                // Every search and change entry point first records whether the form was visible,
                // so result code 5 can restore it. It then hides the form and opens manual search.
                viewModel.setAddressLayoutVisible(binding.addressLayout.llMainLayout.visibility == View.VISIBLE)
                ViewUtils.hide(binding.addressLayout.llMainLayout)
                openManualLocationSearch(v.id)
            }
        }
    }

    private fun trackConfirmLocationDetails(withAddress: Boolean) {
        // Used by both confirm branches; toConfirmLocationLabel(withAddress) tells them apart.
        // Exceptions are only logged.
        try {

            val locationCurrentLocationFromCurrentLocation =
                toConfirmLocationLabel(withAddress)
            AnalyticsTracker.trackLocationConfirmation(
                this@FindStoreMapActivity,
                "confirmLocation",
                "Confirm Location",
                "Click",
                locationCurrentLocationFromCurrentLocation,
                null,
                binding.confirmLocationLayout.locationTitle.text.toString(),
                screenName,
                MyApplication.getInstance().previousScreenName
            )

            JFlEvents.getInstance().generalEvents().category("Confirm Location")
                .action("Click").screenName(screenName).locationSource(viewModel.getLocationSourceLabel())
                .locationType(viewModel.getLocationTypeLabel()).locationDetail(viewModel.getLocationDetailLabel())
                .label(toConfirmLocationLabel(withAddress))
                .send("confirmLocation")

            EventBuilder.create("Location").property("Manual/Auto", viewModel.getDiscoverySource()).property(
                "City", viewModel.getStoreResponse().data.city
            ).property(
                "State",
                viewModel.getStoreResponse().data.addressComponent["state"]
            ).property(
                "Region", viewModel.getStoreResponse().data.region
            ).property("Address Available", false).property(
                "Store Name", viewModel.getStoreResponse().data.name
            ).property(
                "Store ID", viewModel.getStoreResponse().data.id
            ).pageName(screenName).sendProperties()
        } catch (e: Exception) {
            DominosLog.log(TAG, e.message)
        }
    }

    private fun resolveNextStep() {
        // When from cart, or from address with the add action, the saved-address sheet shows if at
        // least one saved address lies near the current coordinates; otherwise the form shows.
        // Other origins open the form unless editing. When editing, nothing happens here, because
        // loadStores already filled the form in onCreate.
        when {


            viewModel.getFrom().equals("cart", true) || (viewModel.getFrom().equals(
                "address", true
            ) && viewModel.getActionType().equals("add_address_action", true)) -> {

                if (AddressController.getSavedAddressesNearby(
                        viewModel.getUserLocationDetail().latitude, viewModel.getUserLocationDetail().longitude
                    ).size > 0
                ) {
                    showSelectAddressSheet()
                } else {
                    loadStores()
                }
            }


            !viewModel.isEditAddress() -> loadStores()
        }
    }

    /**
     * Opens manual search for a result. is_for_delivery is true whenever the extra exists,
     * whatever its value. The event action is "SEARCH" for the search card and "Change" for every
     * other entry point.
     */
    private fun openManualLocationSearch(viewId: Int) {
        MyApplication.getInstance().previousScreenName = "find store map screen"

        val manualLocationSearchActivity = Intent(
            this@FindStoreMapActivity, ManualLocationSearchActivity::class.java
        )
        manualLocationSearchActivity.putExtra("from", intent.getStringExtra("from"))
        manualLocationSearchActivity.putExtra("require_result", true)
        manualLocationSearchActivity.putExtra(
            "is_for_delivery", intent.hasExtra("is_for_delivery")
        )
        manualLocationSearchActivity.putExtra("hide_saved_address", true)
        pickUpLauncher.launch(manualLocationSearchActivity)
        try {
            EventBuilder.create("add_edit_address_change_click").category(screenName).action(
                if (viewId == R.id.searchCard) "SEARCH"
                else "Change"
            ).screenName(screenName).label("Clicked").send()
            JFlEvents.getInstance().generalEvents().category(screenName).action(
                if (viewId == R.id.searchCard) "SEARCH"
                else "Change"
            ).screenName(screenName).locationSource(viewModel.getLocationSourceLabel())
                .locationType(viewModel.getLocationTypeLabel()).locationDetail(viewModel.getLocationDetailLabel())
                .label("Clicked").send("add_edit_address_change_click")
        } catch (e: Exception) {
            DominosLog.log(
                TAG, e.message
            )
        }
    }

    private fun applyMapStyle() {
        // Does nothing until the map exists. A null preference passes null, which resets the map
        // to its default style.
        googleMap?.let {
            val mapStyleJson = DominosPreferences.getInstance()
                .getString("pref_dynamic_map_json", "")
            it.setMapStyle(if (mapStyleJson != null) MapStyleOptions(mapStyleJson) else null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the location manager, which was handed this activity in getLocation,
        // receives the result.
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        try {
            // Any failure in TcSdk.clear is only logged, so super.onDestroy always runs.
            TcSdk.clear()
        } catch (e: Exception) {
            DominosLog.log("FindStoreMapActivity", e.message)
        }

        super.onDestroy()
    }

    /**
     * Hardware back mirrors onBackPressedAction. Outside the experiment, super.onBackPressed
     * closes the screen after the same code-9 result is set.
     */
    override fun onBackPressed() {
        viewModel.trackPhysicalBack()

        if (followOodaExperiment && OodaExperiment.isEnabled()) {
            handleBackPress("physical back")
        } else {
            PrefUtil.putBoolean(this, "show_no_location_popup_new", true)
            val intent = Intent()
            intent.putExtra("key_fetch_ip_location_after_back_press", viewModel.shouldFetchIpLocationAfterBackPress())
            intent.putExtra("request_code", 9)
            setResult(RESULT_OK, intent)
            super.onBackPressed()
        }
    }

    /**
     * Result code 11 after a login from the address form's prompt.
     */
    private fun onLoginSucceeded() {
        val intent = Intent()
        intent.putExtra("request_code", 11)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Formats the contact field before saving, while validation in saveAddress uses the raw text.
     */
    private fun getContactNumber(): String {
        return Util.formatContactNumber(binding.addressLayout.etContact.text.toString())
    }

    private fun bindViews() {
        binding = FindStoreMapBinding.inflate(LayoutInflater.from(this@FindStoreMapActivity))
        setContentView(binding.root)
    }

    private fun setupTakeAwayCard() {
        // The card actions open pickup screens. Takeaway always passes from "home", while dine-in
        // passes the caller's own from extra.
        binding.takeAwayCardLayout.setCallback(object : TakeAwayStoreCard.Callback2 {
            override fun onViewTakeawayStores() {
                viewModel.trackTakeawayCardAction(takeawayStoresLabel)
                MyApplication.getInstance().previousScreenName = "find store map screen"
                startActivity(
                    Intent(
                        this@FindStoreMapActivity, PickUpLocationActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("is_dinein_clicked", false).putExtra(
                            "user_location_detail", viewModel.getUserLocationDetail()
                        ).putExtra("from_pickup_map", true).putExtra(
                            "from",
                            "home"
                        )
                )
            }

            override fun onViewDineInStores() {
                viewModel.trackTakeawayCardAction("View Dine-in stores is selected")
                MyApplication.getInstance().previousScreenName = "find store map screen"
                startActivity(
                    Intent(
                        this@FindStoreMapActivity, PickUpLocationActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("is_dinein_clicked", true).putExtra(
                            "user_location_detail", viewModel.getUserLocationDetail()
                        ).putExtra("from_pickup_map", true).putExtra(
                            "from",
                            getIntent().getStringExtra("from")
                        )
                )
            }

            override fun onViewAllStores(pickUpStation: PickUpStation) {
                EventBuilder.create("Unservicable_Events").category("Unservicable")
                    .action("Near by Stores").label("View all stores is selected").screenName(displayLabel).send()
                JFlEvents.getInstance().generalEvents().category("Unservicable")
                    .action("Near by Stores").screenName(displayLabel)
                    .label("View all stores is selected")
                    .oodaValue(toEventValue(MyApplication.getInstance().oodaFlag))
                    .send("Unservicable_Events")
                val map: HashMap<String, Any> = HashMap()
                val appPreferences = DominosPreferences.getInstance()
                if (appPreferences.getBoolean("is_login", false)) {
                    val userId = appPreferences.getString("user_id", "")
                    map["userId"] = userId as String
                }
                AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")

                // Exactly one nearby store opens the list screen and reports whether that station
                // has curbside stations. Any other count opens the nearby-stores map with the list
                // passed along. Both screens return through pickUpLauncher.
                val storeDisplayedCount = viewModel.getNearbyStores().size
                if (storeDisplayedCount == 1) {
                    try {
                        if (pickUpStation.curbsideStations?.size!! > 0) {
                            AnalyticsTracker.trackGaEventWithDimensions(
                                this@FindStoreMapActivity,
                                "SelectTakeaway",
                                "Select Takeaway",
                                "View All restaurants",
                                binding.confirmLocationLayout.locationTitle.text.toString(),
                                "Select Takeaway Restaurant screen",
                                MyApplication.getInstance().previousScreenName,
                                "First curbside store",
                                null,
                                null,
                                null,
                                null
                            )
                            JFlEvents.getInstance().generalEvents().category("Select Takeaway")
                                .action("View All restaurants")
                                .label(binding.confirmLocationLayout.locationTitle.text.toString())
                                .screenName("Select Takeaway Restaurant screen")
                                .storeType("First curbside store").send("SelectTakeaway")
                        } else {
                            AnalyticsTracker.trackGaEventWithDimensions(
                                this@FindStoreMapActivity,
                                "SelectTakeaway",
                                "Select Takeaway",
                                "View All restaurants",
                                binding.confirmLocationLayout.locationTitle.text.toString(),
                                "Select Takeaway Restaurant screen",
                                MyApplication.getInstance().previousScreenName,
                                "Blank",
                                null,
                                null,
                                null,
                                null
                            )
                            JFlEvents.getInstance().generalEvents().category("Select Takeaway")
                                .action("View All restaurants")
                                .label(binding.confirmLocationLayout.locationTitle.text.toString())
                                .screenName("Select Takeaway Restaurant screen")
                                .storeType("Blank").send("SelectTakeaway")
                        }
                    } catch (e: java.lang.Exception) {
                        DominosLog.log(TAG, e.message)
                    }
                    MyApplication.getInstance().previousScreenName = "find store map screen"
                    val intent = Intent(
                        this@FindStoreMapActivity, PickUpLocationListActivity::class.java
                    )
                    intent.putExtra("user_location_detail", viewModel.getUserLocationDetail())
                    intent.putExtra("from", getIntent().getStringExtra("from"))
                    intent.putExtra("is_need_to_save_user_location_detail", false)
                    pickUpLauncher.launch(intent)
                } else {
                    AnalyticsTracker.trackGaEvent(
                        this@FindStoreMapActivity,
                        "SelectTakeaway",
                        "Select Takeaway",
                        "View More restaurants",
                        binding.confirmLocationLayout.locationTitle.text.toString(),
                        "Select Takeaway Restaurant screen",
                        MyApplication.getInstance().previousScreenName
                    )
                    JFlEvents.getInstance().generalEvents().category("Select Takeaway")
                        .action("View More restaurants")
                        .label(binding.confirmLocationLayout.locationTitle.text.toString())
                        .screenName("Select Takeaway Restaurant screen").send("SelectTakeaway")
                    MyApplication.getInstance().previousScreenName = "find store map screen"
                    val intent = Intent(
                        this@FindStoreMapActivity, PickUpLocationMapActivity::class.java
                    )
                    intent.putExtra("user_location_detail", viewModel.getUserLocationDetail())
                    intent.putExtra("key_hide_change_btn", true)
                    intent.putExtra("require_result", true)
                    intent.putExtra("store_list", viewModel.getNearbyStores())
                    intent.putExtra("from", getIntent().getStringExtra("from"))
                    pickUpLauncher.launch(intent)
                }
            }

            override fun onProceed(pickUpStation: PickUpStation) {
                EventBuilder.create("Unservicable_Events").category("Unservicable")
                    .action("Near by Stores").label("Clicked On Proceed")
                    .screenName(displayLabel).send()
                JFlEvents.getInstance().generalEvents().category("Unservicable")
                    .action("Near by Stores").screenName(displayLabel)
                    .label("Clicked On Proceed")
                    .oodaValue(toEventValue(MyApplication.getInstance().oodaFlag))
                    .send("Unservicable_Events")
                val map: HashMap<String, Any> = HashMap()
                val appPreferences = DominosPreferences.getInstance()
                if (appPreferences.getBoolean("is_login", false)) {
                    val userId = appPreferences.getString("user_id", "")
                    map["userId"] = userId as String
                }
                AnalyticsTracker.trackUserEvent(MyApplication.getInstance(), map, "OODA")

                // From home, the nearby store is used at once. From anywhere else the user first
                // confirms in a dialog.
                if (viewModel.getFrom().equals("home", true)) {
                    viewModel.proceedWithNearbyStore()
                } else {
                    DialogUtil.showProceedConfirmation(
                        this@FindStoreMapActivity,
                        displayLabel
                    ) { viewModel.proceedWithNearbyStore() }
                }
            }
        })
    }
}
