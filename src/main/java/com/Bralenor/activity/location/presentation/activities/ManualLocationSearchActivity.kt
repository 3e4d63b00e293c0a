/*
 * Lets the user choose a location by typing a place search, picking a saved address or a recent
 * search, or using the device's current position. The choice goes back to the caller either as an
 * activity result or by opening FindStoreMapActivity and relaying its result. onCreate binds the
 * layout, wires the text watcher and click listeners, loads saved addresses through
 * AddressController and recent searches through RecentAddressORM, and starts location tracking if
 * permission is already granted. Text longer than two characters is debounced through a Handler
 * and searched via LocationSearchViewModel, with matching saved addresses placed ahead of the
 * place results. The incoming "from" extra decides most exits, and the latest latitude and
 * longitude strings are fed to the adapters and to every search.
 */
package com.Bralenor.activity.location.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.location.FindStoreMapActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.adapters.SavedAddressAdapter
import com.Bralenor.adapters.RecentSearchAdapter
import com.Bralenor.adapters.profile.GooglePlaceAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.RecentAddressORM
import com.Bralenor.databinding.ManualLocationOptionBinding
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.JflLocationManagerImpl
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.listners.GooglePlaceSelectListener
import com.Bralenor.models.BaseAddressResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.network.AddressCallback
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.hideKeyboardDelayed
import com.Bralenor.utils.extension.isSuccessResponse
import com.Bralenor.utils.extension.showKeyboardCustomDelayed
import com.Bralenor.viewModel.LocationSearchViewModel
import com.bralenor.srilanka.R

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManualLocationSearchActivity : BaseActivity(), TextWatcher, View.OnClickListener {

    /**
     * Device coordinates as strings, set only when location tracking reports LOCATION_FOUND. They
     * stay null until the first fix, so earlier searches and adapters receive null coordinates.
     */
    private var latitude: String? = null
    private var longitude: String? = null


    /**
     * Set when the user taps the current-location row. It makes the location observer show a
     * loader and act on the next fix, rather than only refreshing coordinates. It is reset as soon
     * as that fix is handled.
     */
    private var useCurrentLocation = false


    private lateinit var binding: ManualLocationOptionBinding
    /**
     * Mirrors the expanded state of the saved-address list, so the view-more control knows which
     * way to toggle.
     */
    private var viewMoreExpanded = false
    private var autoCompleteAdapter: GooglePlaceAdapter? = null
    /**
     * Created on the first keystroke that produces more than two characters, then reused to
     * debounce searches. Pending callbacks are cleared before each new search is posted.
     */
    private var handler: Handler? = null
    private var viewModel: LocationSearchViewModel? = null
    private lateinit var recentSearchesList: ArrayList<MyAddress>
    /**
     * Each of these two flags makes its analytics event fire at most once per activity instance.
     */
    private var searchAttemptLogged = false
    private var suggestionImpressionLogged = false
    /**
     * Rebuilt on every search result from the saved addresses whose formatted text contains the
     * query.
     */
    private var suggestionItems: ArrayList<GooglePlaceItem>? = null
    private var savedAddressAdapter: SavedAddressAdapter? = null
    private var recentAdapter: RecentSearchAdapter? = null
    /**
     * Forwarded to the store map as "discovery_source". It starts empty, becomes "autocomplete"
     * after a suggestion pick, and takes a recent entry's own value when that entry has one.
     */
    private var discoverySource = ""

    // Saved address flow
    private var savedAddresses = ArrayList<MyAddress>()

    /**
     * Its callback routes every launched map result into handleActivityResult.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Drives location tracking. It needs this activity's permission and activity results, which
     * onRequestPermissionsResult and onActivityResult forward to it.
     */
    private val jflLocationManager: JflLocationManager = JflLocationManagerImpl(false)

    /**
     * Read from the cached config on first use in onTextChanged, falling back to 500 ms when the
     * lookup returns nothing. Because it is lazy, the config is read once an activity context
     * exists rather than at construction.
     */
    private val debounceDelay by lazy {
        val config = Util.getCachedConfigResponse(this)
        config?.autoCompleteDebounceTimeInMillis ?: 500L
    }

    private val dismissRunnable = object : Runnable {
        override fun run() {
            if (handler != null) {
                handler?.removeCallbacks(this)
                handler = null
            }
            DialogUtil.dismissLoading()
            if (mLocationManager != null) {
                mLocationManager = null
            }
        }
    }


    /**
     * Registration happens during construction, before onCreate, because the Activity Result API
     * requires launchers to be registered before the activity is started.
     */
    init {
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleActivityResult(result)
            }
    }

    /**
     * Relays FindStoreMapActivity's outcome to this screen's caller. Only an OK result that
     * carries data is handled, and the "request_code" inside that data picks the branch. For 1,
     * the returned "selected_address" is copied into the new result; for 4 and 8 only the code is
     * passed on. A cancelled result, missing data or any other code leaves this screen open.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data = result.data
            // A missing code reads as -1, which matches no branch below.
            val requestCode = data!!.getIntExtra("request_code", -1)

            when (requestCode) {
                1 -> {
                    val intent = Intent().apply {
                        putExtra("request_code", 1)
                        putExtra(
                            "selected_address",
                            data.getSerializableExtra("selected_address") as MyAddress?
                        )
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                4 -> {
                    val intent = Intent().apply {
                        putExtra("request_code", 4)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }

                8 -> {
                    val intent = Intent().apply {
                        putExtra("request_code", 8)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Must run before anything touches binding, so onCreate calls it first.
     */
    private fun bindViews() {
        binding = ManualLocationOptionBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Sends back-click analytics carrying the current selectedAddressId, then overwrites
     * selectedAddressId with this screen's name. The overwrite sits outside the try, so it runs
     * even when tracking throws. isPhysical is true for the system back action and false for the
     * toolbar back icon.
     */
    private fun trackBackNavigation(isPhysical: Boolean) {
        try {
            AnalyticsTracker.trackBackClick(
                this,
                "Search location leaf",
                isPhysical,
                "Search location leaf",
                MyApplication.getInstance().selectedAddressId
            )

            JFlEvents.getInstance()
                .getGeneralEvents()
                .setScreenName("Search location leaf")
                .setPhysicalBack(isPhysical)
                .sendEvent()

        } catch (e: Exception) {
            DominosLog.logError("ManualLocationSearchActivity", e.message)
        }
        MyApplication.getInstance().selectedAddressId = "Search location leaf"
    }

    /**
     * Sends cross_click to both trackers. It is not wrapped in try, so a tracker exception reaches
     * onClick.
     */
    private fun trackCrossClick() {

        AnalyticsTracker.trackEventWithCd3(
            this,
            "cross_click",
            "cross click",
            "click",
            null,
            "Search location leaf",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance()
            .getGeneralEvents()
            .setCategory("cross click")
            .setAction("click")
            .setScreenName("Search location leaf")
            .sendEvent("cross_click")
    }

    /**
     * Applies the text colour and a font loaded from assets. Typeface.createFromAsset throws if
     * the font file is absent from the assets.
     */
    private fun setupSearchInputBehavior() {
        binding.etSearchLocation.setTextColor(
            ContextCompat.getColor(
                this, R.color.dominos_charcol_grey
            )
        )
        val fontMedium = Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf")
        binding.etSearchLocation.setTypeface(fontMedium)
    }

    /**
     * Starts tracking only when permission is already held and never requests it here. Without
     * permission, tracking begins when the user taps the current-location row.
     */
    private fun setupLocationPermission() {
        if (LocationUtil.hasLocationPermission(this)) {
            requestCurrentLocation()
        }
    }

    /**
     * Starts tracking and observes the returned LiveData with this activity as lifecycle owner, so
     * updates stop when the screen is destroyed. Each fix updates the shared coordinates and
     * pushes them into the recent, saved and suggestion adapters. When useCurrentLocation is set,
     * the fix is also turned into a result or a map launch through handleCoordinates. This runs
     * from onCreate and again on every current-location tap.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun requestCurrentLocation() {
        jflLocationManager.startLocationTracking(this, this)
            .observe(this) { locationData: JflLocationData? ->
                when (locationData!!.status) {
                    LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                        // The loader appears only for an explicit user request, so background
                        // tracking started in onCreate stays silent.
                        if (useCurrentLocation) {
                            DialogUtil.showLoading(this, false)
                        }
                    }

                    LocationStatus.LOCATION_FOUND -> {
                        DialogUtil.dismissLoading()

                        setLatitude(locationData.location!!.latitude.toString())
                        setLongitude(locationData.location!!.longitude.toString())

                        recentAdapter?.setCoordinates(getLatitude(), getLongitude())
                        recentAdapter?.notifyDataSetChanged()
                        savedAddressAdapter?.setCoordinates(getLatitude(), getLongitude())
                        savedAddressAdapter?.notifyDataSetChanged()
                        autoCompleteAdapter?.setLocation(getLatitude(), getLongitude())

                        // The flag is cleared before navigating, so a second fix arriving later
                        // only refreshes coordinates instead of navigating again.
                        if (useCurrentLocation) {
                            useCurrentLocation = false
                            handleCoordinates(
                                locationData.location!!.latitude,
                                locationData.location!!.longitude
                            )
                        }
                    }

                    // All three denial outcomes dismiss any loader and log one "Deny" event.
                    LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION,
                    LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION,
                    LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED -> {
                        DialogUtil.dismissLoading()
                        AnalyticsTracker.trackEventWithCd3(
                            this,
                            "location",
                            "Location",
                            "Location Permission",
                            "Deny",
                            "Search location leaf",
                            MyApplication.getInstance().selectedAddressId
                        )

                        JFlEvents.getInstance()
                            .getGeneralEvents()
                            .setCategory("Location")
                            .setAction("Location Permission")
                            .setLabel("Deny")
                            .setScreenName("Search location leaf")
                            .sendEvent("location")
                    }

                    // These only dismiss the loader. useCurrentLocation stays as it was, so a
                    // later LOCATION_FOUND would still act on an earlier tap.
                    LocationStatus.NO_LOCATION_FOUND, LocationStatus.UNKNOWN_ERROR -> {
                        DialogUtil.dismissLoading()
                    }

                    else -> {
                    }

                }
            }
    }

    /**
     * Also read by runSearch in the companion to bias each search.
     */
    fun getLatitude(): String? {
        return latitude
    }

    fun getLongitude(): String? {
        return longitude
    }

    // ==================== SAVED ADDRESSES ====================
    private fun loadSavedAddresses() {
        // Loads saved addresses behind a loader. A non-empty list is appended to savedAddresses,
        // the section is shown and an impression is logged. An empty or null list hides the
        // section and simulates a tap on the search placeholder, so the field opens straight away.
        // The failure callback can still carry a success-status response with data, and that data
        // is then used as the list.
        DialogUtil.showLoading(this, false)
        AddressController.loadAddresses(this, object : AddressCallback {
            override fun onAddressesReceived(myAddresses: CopyOnWriteArrayList<MyAddress>?) {
                DialogUtil.dismissLoading()

                if (myAddresses == null || myAddresses.isEmpty()) {
                    ViewUtils.hide(binding.llSaveAddress)
                    ViewUtils.hide(binding.listSeprator)
                    ViewUtils.hide(binding.tvViewMore)
                    binding.tvSearchLocation.performClick()
                    return
                }
                // Appends rather than replaces. savedAddresses is also the pool that
                // onSearchResults matches typed text against.
                savedAddresses.addAll(myAddresses)
                ViewUtils.showView(binding.llSaveAddress)
                ViewUtils.showView(binding.listSeprator)
                savedAddressAdapter?.notifyDataSetChanged()

                EventBuilder.createNamed("Manual_search_screen_location_selection")
                    .withEventCategory("Saved Address")
                    .withEventAction("Impression")
                    .withDimension3("Search location leaf")
                    .track()

                JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setCategory("Saved Address")
                    .setAction("Impression")
                    .setScreenName("Search location leaf")
                    .sendEvent("Manual_search_screen_location_selection")

                // For example, four addresses show "view more", while three or fewer hide it.
                if (myAddresses.size > 3) {
                    ViewUtils.showView(binding.tvViewMore)
                } else {
                    ViewUtils.hide(binding.tvViewMore)
                }
            }

            override fun onFailure(errorModel: Any?) {
                DialogUtil.dismissLoading()
                val response: BaseAddressResponse = errorModel as BaseAddressResponse
                // A failure payload whose status still counts as success and has data is treated
                // as a result. Unlike the success path, it clears savedAddresses before refilling
                // it.
                if (isSuccessResponse(response.status)) {
                    if (response.data.isNotEmpty()) {
                        savedAddresses.clear()
                        savedAddresses.addAll(response.data)

                        savedAddressAdapter?.notifyDataSetChanged()
                        ViewUtils.showView(binding.llSaveAddress)
                        ViewUtils.showView(binding.listSeprator)

                        EventBuilder.createNamed("Manual_search_screen_location_selection")
                            .withEventCategory("Saved Address")
                            .withEventAction("Impression")
                            .withDimension3("Search location leaf")
                            .track()

                        JFlEvents.getInstance()
                            .getGeneralEvents()
                            .setCategory("Saved Address")
                            .setAction("Impression")
                            .setScreenName("Search location leaf")
                            .sendEvent("Manual_search_screen_location_selection")
                        return
                    }
                }
                // Any other failure, whether a non-success status or empty data, hides the section
                // and opens the search field, as an empty success list does.
                ViewUtils.hide(binding.llSaveAddress)
                ViewUtils.hide(binding.tvViewMore)
                ViewUtils.hide(binding.listSeprator)
                binding.tvSearchLocation.performClick()
            }
        }, false)
    }

    /**
     * Clears the list at once, reads stored recent addresses on the IO dispatcher, and resumes on
     * the main thread through lifecycleScope. That coroutine is cancelled if the activity is
     * destroyed. The adapter is created here only when entries exist, so recentAdapter stays null
     * otherwise and location fixes skip it. Code that checks recentSearchesList before the read
     * finishes sees it empty.
     */
    private fun loadRecentSearches(currentLat: String, currentLng: String) {
        recentSearchesList.clear()
        lifecycleScope.launch {
            val addresses = withContext(Dispatchers.IO) {
                RecentAddressORM.getRecentAddresses(this@ManualLocationSearchActivity)
            }
            recentSearchesList.addAll(addresses)

            if (recentSearchesList.size > 0) {
                ViewUtils.showView(binding.llRecentSearchesContainer)
                binding.rvRecentSearches.layoutManager = LinearLayoutManager(
                    this@ManualLocationSearchActivity, LinearLayoutManager.VERTICAL, false
                )
                val recentSearchesAdapter = RecentSearchAdapter(
                    recentSearchesList,
                    this@ManualLocationSearchActivity,
                    object : RecentSearchAdapter.OnRecentSearchClickListener {
                        // For an entry with both coordinates, pickup and pickup_map callers get a
                        // "selected_location" result with the coordinates, formatted address and
                        // city, and this screen finishes. Other callers open the store map at
                        // those coordinates. An entry missing either coordinate triggers no
                        // navigation but is still logged. Everything sits in try, so a
                        // NumberFormatException from a malformed coordinate is logged rather than
                        // thrown.
                        override fun onItemSelected(position: Int, selectedAddress: MyAddress) {
                            try {
                                // The value is replaced only when the entry has one; otherwise the
                                // previous discoverySource stays.
                                if (!StringUtils.isEmpty(selectedAddress.discovery_source)) {
                                    discoverySource = selectedAddress.discovery_source
                                }

                                if (!StringUtils.isEmpty(selectedAddress.latitude) && !StringUtils.isEmpty(
                                        selectedAddress.longitude
                                    )
                                ) {
                                    if ("pickup".equals(
                                            intent.getStringExtra("from"),
                                            ignoreCase = true
                                        ) || "pickup_map".equals(
                                            intent.getStringExtra("from"),
                                            ignoreCase = true
                                        )
                                    ) {
                                        MyApplication.getInstance().selectedAddressId =
                                            "Search location leaf"
                                        val responseModel = CurrentLocationResponseModel()
                                        responseModel.status = "location_found"
                                        responseModel.latitude = selectedAddress.latitude.toDouble()
                                        responseModel.longitude = selectedAddress.longitude.toDouble()
                                        responseModel.formattedAddress =
                                            selectedAddress.formatted_address
                                        responseModel.locality = selectedAddress.city

                                        val intent = Intent().apply {
                                            putExtra("selected_location", responseModel)
                                        }
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    } else {
                                        val lat = selectedAddress.latitude.toDouble()
                                        val lng = selectedAddress.longitude.toDouble()
                                        openStoreMap(lat, lng, null)
                                    }
                                }

                                // The label is one higher than the adapter position, so position 0
                                // is logged as "1".
                                val selectedPosition = position + 1
                                AnalyticsTracker.trackEventWithCd3(
                                    this@ManualLocationSearchActivity,
                                    "SearchLocation",
                                    "Search location",
                                    "Recent searched",
                                    "" + selectedPosition,
                                    "Search location leaf",
                                    MyApplication.getInstance().selectedAddressId
                                )

                                JFlEvents.getInstance()
                                    .getGeneralEvents()
                                    .setCategory("Search location")
                                    .setAction("Recent searched")
                                    .setLabel("" + selectedPosition)
                                    .setScreenName("Search location leaf")
                                    .sendEvent("SearchLocation")
                            } catch (e: Exception) {
                                DominosLog.logError(
                                    "ManualLocationSearchActivity",
                                    e.message
                                )
                            }
                        }
                    })
                // Kept in a field so later location fixes can push coordinates into it.
                recentAdapter = recentSearchesAdapter
                binding.rvRecentSearches.adapter = recentAdapter

                EventBuilder.createNamed("Manual_search_screen_location_selection")
                    .withEventCategory("Recent Search")
                    .withEventAction("Impression")
                    .withDimension3("Search location leaf")
                    .track()

                JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setCategory("Recent Search")
                    .setAction("Impression")
                    .setScreenName("Search location leaf")
                    .sendEvent("Manual_search_screen_location_selection")
            } else {
                ViewUtils.hide(binding.llRecentSearchesContainer)
            }
        }
    }

    /**
     * Only callers whose "from" equals "pickup", ignoring case, finish at once with the tapped
     * address; "pickup_map" is not matched here. Other callers first resolve a store for the
     * address through mStoreController. On success they finish with the address that lookup
     * returns, which may be null. A missing address shows a no-internet snackbar and an error
     * shows a dialog; both keep the screen open.
     */
    private fun handleAddressSelected(selectedAddress: MyAddress) {
        if (intent.hasExtra("from") && "pickup".equals(
                intent.getStringExtra("from"),
                ignoreCase = true
            )
        ) {
            finishWithSelectedAddress(selectedAddress)
            return
        }

        DialogUtil.showLoading(this, false)
        mStoreController.loadStoreForAddress(
            selectedAddress, object : StoreController.AddressCallback {
                override fun onNoAddress() {
                    DialogUtil.dismissLoading()
                    DialogUtil.showSnackbar(
                        resources.getString(R.string.no_internet),
                        this@ManualLocationSearchActivity
                    )
                }

                override fun onAddressStore(addressStore: MyAddress?) {
                    finishWithSelectedAddress(addressStore)
                }

                override fun onAddressError(error: ErrorResponseModel?) {
                    DialogUtil.dismissLoading()
                    Util.showErrorDialog(this@ManualLocationSearchActivity, error)
                }
            })

    }

    /**
     * Flags the home screen for refresh and refreshes store status before returning. The result
     * carries request_code 1, the address under "selected_address", and a
     * CurrentLocationResponseModel under "selected_location". Model fields are copied only when
     * present: coordinates need both latitude and longitude, so an address with only a latitude
     * leaves both unset. A null address still finishes, with an empty model.
     */
    private fun finishWithSelectedAddress(selectedAddress: MyAddress?) {

        NextGenHomeViewModel.setHomeRefreshNeeded(true)
        StoreMessageStatus.getInstanceLazy().refreshStatus()

        DialogUtil.dismissLoading()
        val intent = Intent().apply {
            putExtra("request_code", 1)
            putExtra("selected_address", selectedAddress)
        }
        val responseModel = CurrentLocationResponseModel()
        if (selectedAddress != null) {
            if (StringUtils.isNotEmpty(selectedAddress.latitude) && StringUtils.isNotEmpty(
                    selectedAddress.longitude
                )
            ) {
                responseModel.latitude = selectedAddress.latitude.toDouble()
                responseModel.longitude = selectedAddress.longitude.toDouble()
            }
            if (StringUtils.isNotEmpty(selectedAddress.formatted_address)) {
                responseModel.formattedAddress = selectedAddress.formatted_address
            }
            if (StringUtils.isNotEmpty(selectedAddress.city)) {
                responseModel.locality = selectedAddress.city
            }
        }

        intent.putExtra("selected_location", responseModel)
        setResult(RESULT_OK, intent)
        finish()

        // finish() only schedules the close, so this assignment still runs.
        MyApplication.getInstance().selectedAddressId = "Location My Address Screen"
    }

    /**
     * Clears the field, hides the keyboard and builds a FindStoreMapActivity intent carrying the
     * coordinates, discovery source, the caller's "from" and placeId. For a delivery suggestion,
     * the coordinates are 0.0 and placeId identifies the place. If the caller asked for
     * "require_result", that intent becomes this screen's result with request_code 2 and the map
     * is not launched here. Otherwise the map opens through activityLauncher, so its result
     * reaches handleActivityResult.
     */
    private fun openStoreMap(lat: Double, lng: Double, placeid: String?) {
        // Setting empty text triggers the text watcher's empty-text branches, which restore the
        // default sections and hide the cross.
        binding.etSearchLocation.setText("")
        binding.etSearchLocation.hideKeyboardDelayed()
        val intent = Intent(this, FindStoreMapActivity::class.java).apply {
            // This runs immediately while the intent is being built.
            MyApplication.getInstance().selectedAddressId = "Search location leaf"
            putExtra("latitude", lat)
            putExtra("longitude", lng)
            putExtra("discovery_source", discoverySource)
            // Inside apply, getIntent() is needed to read the incoming intent, since the receiver
            // here is the new Intent.
            putExtra("from", getIntent().getStringExtra("from"))
            putExtra("placeId", placeid)
        }


        if (getIntent().hasExtra("require_result") && getIntent().getBooleanExtra(
                "require_result", false
            )
        ) {
            intent.putExtra("request_code", 2)
            setResult(RESULT_OK, intent)
            finish()
            return
        }

        // cart location
        if (intent.getStringExtra("from").equals("cart", ignoreCase = true)) {
            intent.putExtra("action_type", "add_address_action")
            intent.putExtra("confirm_button_title", "Save Address & Continue")
            intent.putExtra("address_toolbar_title", "Add Delivery Address")
            intent.putExtra("require_save_store_and_address", true)
        }


        // Launched through the registered launcher, whose callback handles the map's result.
        activityLauncher.launch(intent)
    }

    /**
     * Swaps the suggestion list for the no-data view. A non-empty constraint shows "No results
     * found for" plus the query; for "xyz" the text reads "No results found for xyz". With an
     * empty constraint, the no-data view is hidden. Recent searches then show if any exist, and
     * the saved section is decided by the "hide_saved_address" extra and the "is_login"
     * preference.
     */
    private fun showNoResults(constraint: CharSequence) {
        ViewUtils.hide(binding.listSeprator)
        ViewUtils.hide(binding.llSaveAddress)
        ViewUtils.hide(binding.llRecentSearchesContainer)
        ViewUtils.showView(binding.layoutNoData.rlNoData)
        ViewUtils.showView(binding.llCurrentLocationContainer)
        autoCompleteAdapter?.clear()
        autoCompleteAdapter?.notifyDataSetChanged()

        // These two inputs choose among the three layouts below.
        val hideSaved = intent.getBooleanExtra("hide_saved_address", false)
        val isLoggedIn = PrefUtil.getBoolean(this, "is_login", false)

        if (hideSaved) {
            if (constraint.length > 0) {
                binding.layoutNoData.tvNoData.setText("No results found for $constraint")
            } else if (recentSearchesList.size > 0) {
                ViewUtils.showView(binding.llRecentSearchesContainer)
                ViewUtils.hide(binding.layoutNoData.rlNoData)
            } else {
                ViewUtils.hide(binding.llRecentSearchesContainer)
                // With saved addresses hidden and no recents, nothing is left to clear, so the
                // cross is hidden as well.
                ViewUtils.hide(binding.ivCross)
                ViewUtils.hide(binding.layoutNoData.rlNoData)
            }
        } else {
            if (constraint.length > 0) {
                binding.layoutNoData.tvNoData.setText("No results found for $constraint")
            } else if (isLoggedIn) {
                ViewUtils.hide(binding.layoutNoData.rlNoData)
                if (recentSearchesList.size > 0) {
                    ViewUtils.showView(binding.llRecentSearchesContainer)
                } else {
                    ViewUtils.hide(binding.llRecentSearchesContainer)
                }
                ViewUtils.showView(binding.listSeprator)
                ViewUtils.showView(binding.llSaveAddress)
            } else {
                ViewUtils.hide(binding.layoutNoData.rlNoData)
                if (recentSearchesList.size > 0) {
                    ViewUtils.showView(binding.llRecentSearchesContainer)
                } else {
                    ViewUtils.hide(binding.llRecentSearchesContainer)
                }
                ViewUtils.hide(binding.listSeprator)
                ViewUtils.hide(binding.llSaveAddress)
            }
        }
    }

    /**
     * Restores the default layout after the query is cleared. The saved section follows
     * "hide_saved_address" first, then the login flag. The recent container is shown when entries
     * exist but never hidden here, so otherwise it keeps its current state. The scroll container
     * and the current-location row are always shown.
     */
    private fun updateSectionVisibility() {
        val hideSaved = intent.getBooleanExtra("hide_saved_address", false)

        if (hideSaved) {
            ViewUtils.hide(binding.listSeprator)
            ViewUtils.hide(binding.llSaveAddress)
        } else if (PrefUtil.getBoolean(this, "is_login", false)) {
            ViewUtils.showView(binding.listSeprator)
            ViewUtils.showView(binding.llSaveAddress)
        } else {
            ViewUtils.hide(binding.listSeprator)
            ViewUtils.hide(binding.llSaveAddress)

        }
        if (recentSearchesList.size > 0) {
            ViewUtils.showView(binding.llRecentSearchesContainer)
        }
        ViewUtils.showView(binding.svSaveAddressAndRecentList)
        ViewUtils.showView(binding.llCurrentLocationContainer)
    }

    // ==================== SEARCH & AUTO-COMPLETE ====================
    private fun setupSuggestionList() {
        // The adapter starts empty and onSearchResults fills it through updateList. Items carrying
        // myAddress are saved addresses merged into the results; the others are place predictions.
        autoCompleteAdapter = GooglePlaceAdapter(
            this,
            ArrayList(),
            object : GooglePlaceSelectListener {
                // A tap takes one of three paths. A delivery caller tapping a place prediction
                // goes straight to the map with its placeId. An item with non-empty
                // structuredFormatting text is resolved to coordinates through the view model. Any
                // other item is treated as a saved address.
                override fun onPlaceSelected(googlePlaceItem: GooglePlaceItem, postion: Int) {
                    val place = googlePlaceItem.structuredFormatting.toString()

                    // The place is not resolved here; FindStoreMapActivity receives the placeId
                    // with 0.0 coordinates.
                    if (intent.hasExtra("is_for_delivery") && googlePlaceItem.myAddress == null) {
                        openStoreMap(
                            0.0,
                            0.0,
                            googlePlaceItem.placeId
                        )
                        return
                    }

                    if (!StringUtils.isEmpty(place)) {
                        discoverySource = "autocomplete"
                        Util.hideKeyboard(this@ManualLocationSearchActivity)
                        DialogUtil.showLoading(this@ManualLocationSearchActivity, false)
                        // Shows a loader and observes the resolution with this activity as owner;
                        // the first line of the observer dismisses the loader.
                        viewModel?.getLocationFromPlace(
                            googlePlaceItem
                        )?.observe(
                            this@ManualLocationSearchActivity
                        ) { productSnappingItem: LocationUpdateModel? ->
                            DialogUtil.dismissLoading()
                            if (productSnappingItem != null) {
                                // "location_label_update" is the status that carries usable
                                // coordinates. Pickup and pickup_map callers finish with
                                // coordinates, label and locality, and every other caller opens
                                // the store map.
                                if ("location_label_update".equals(
                                        productSnappingItem.status,
                                        ignoreCase = true
                                    )
                                ) {
                                    if ("pickup".equals(
                                            intent.getStringExtra("from"),
                                            ignoreCase = true
                                        ) || "pickup_map".equals(
                                            intent.getStringExtra("from"),
                                            ignoreCase = true
                                        )
                                    ) {
                                        MyApplication.getInstance().selectedAddressId =
                                            "Search location leaf"
                                        val responseModel = CurrentLocationResponseModel()
                                        responseModel.status = "location_found"
                                        responseModel.latitude = productSnappingItem.lat
                                        responseModel.longitude = productSnappingItem.lon
                                        responseModel.formattedAddress =
                                            productSnappingItem.locationText
                                        responseModel.locality = productSnappingItem.locality

                                        val intent = Intent()
                                        intent.putExtra("selected_location", responseModel)
                                        setResult(RESULT_OK, intent)
                                        finish()
                                        return@observe
                                    }
                                    openStoreMap(
                                        productSnappingItem.lat,
                                        productSnappingItem.lon,
                                        null
                                    )
                                    return@observe
                                }
                                // Both error statuses leave the user on this screen with nothing
                                // else done.
                                if ("location_error".equals(
                                        productSnappingItem.status,
                                        ignoreCase = true
                                    )
                                ) {
                                    DialogUtil.dismissLoading()
                                    return@observe
                                }
                                if ("store_not_found".equals(
                                        productSnappingItem.status,
                                        ignoreCase = true
                                    )
                                ) {
                                    DialogUtil.dismissLoading()
                                    return@observe
                                }
                            }
                        }
                        // Logged right after the resolution starts, not when it completes, so the
                        // selection counts even if resolution fails.
                        try {
                            AnalyticsTracker.trackEventWithCd3(
                                this@ManualLocationSearchActivity,
                                "SearchLocation",
                                "Search location",
                                "Search bar suggestion selected",
                                googlePlaceItem.description,
                                "Search location leaf",
                                MyApplication.getInstance().selectedAddressId
                            )

                            JFlEvents.getInstance()
                                .getGeneralEvents()
                                .setCategory("Search location")
                                .setAction("Search bar suggestion selected")
                                .setLabel(googlePlaceItem.description)
                                .setScreenName("Search location leaf")
                                .sendEvent("SearchLocation")
                        } catch (e: Exception) {
                            DominosLog.logError(
                                "ManualLocationSearchActivity",
                                e.message
                            )
                        }

                        EventBuilder.createNamed("Manual_search_screen_location_selection")
                            .withEventCategory("Suggestion list On Manual Search")
                            .withEventAction("Selected")
                            .withDimension3("Search location leaf")
                            .withEventLabel("$postion - Auto Suggestion")
                            .track()

                        JFlEvents.getInstance()
                            .getGeneralEvents()
                            .setCategory("Suggestion list On Manual Search")
                            .setAction("Selected")
                            .setScreenName("Search location leaf")
                            .setLabel("$postion - Auto Suggestion")
                            .sendEvent("Manual_search_screen_location_selection")
                        return
                    }

                    // saved address selection
                    val lat = googlePlaceItem.myAddress!!.latitude.toDouble()
                    val lng = googlePlaceItem.myAddress!!.longitude.toDouble()
                    EventBuilder.createNamed("Manual_search_screen_location_selection")
                        .withEventCategory("Suggestion list On Manual Search")
                        .withEventAction("Selected")
                        .withDimension3("Search location leaf")
                        .withEventLabel("$postion - Saved Address")
                        .track()

                    JFlEvents.getInstance()
                        .getGeneralEvents()
                        .setCategory("Suggestion list On Manual Search")
                        .setAction("Selected")
                        .setScreenName("Search location leaf")
                        .setLabel("$postion - Saved Address")
                        .sendEvent("Manual_search_screen_location_selection")
                    // From here a saved address behaves the same as tapping its row in the saved
                    // list.
                    handleAddressSelected(googlePlaceItem.myAddress!!)
                }
            })
        binding.rvSearchResults.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResults.adapter = autoCompleteAdapter
    }

    /**
     * Creates a fresh list and adapter. It must run before loadSavedAddresses, whose callbacks
     * fill savedAddresses and notify savedAddressAdapter. A row tap clears the "location_from_ip"
     * preference before the selection is handled.
     */
    private fun setupSavedAddresses(lat: String, lng: String) {
        savedAddresses = ArrayList()
        savedAddressAdapter = SavedAddressAdapter(this, savedAddresses)
        savedAddressAdapter!!.listener = object : SavedAddressAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(selectedAddress: MyAddress) {
                DominosPreferences.getInstance().putBoolean("location_from_ip", false)
                handleAddressSelected(selectedAddress)
            }
        }
        binding.rvSavedAddresses.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.rvSavedAddresses.adapter = savedAddressAdapter
    }

    /**
     * Pickup and pickup_map callers finish with a "selected_location" that holds only coordinates
     * and a "location_found" status, with no address text. Every other caller opens the store map
     * at the fix.
     */
    private fun handleCoordinates(latitude: Double, longitude: Double) {

        if ("pickup".equals(
                intent.getStringExtra("from"),
                ignoreCase = true
            ) || "pickup_map".equals(
                intent.getStringExtra("from"),
                ignoreCase = true
            )
        ) {
            MyApplication.getInstance().selectedAddressId = "Search location leaf"
            val responseModel = CurrentLocationResponseModel()
            responseModel.status = "location_found"
            responseModel.latitude = latitude
            responseModel.longitude = longitude

            val intent = Intent().apply {
                putExtra("selected_location", responseModel)
            }
            setResult(RESULT_OK, intent)
            finish()
            return
        }


        openStoreMap(latitude, longitude, null)

    }

    /**
     * Called after any search whose merged list, place results plus matching saved addresses,
     * comes back empty or null.
     */
    private fun trackInvalidSearch() {
        AnalyticsTracker.trackEventWithCd3(
            this,
            "Invalid_search",
            "Invalid search",
            "search",
            "empty results",
            "Search location leaf",
            MyApplication.getInstance().selectedAddressId
        )

        JFlEvents.getInstance()
            .getGeneralEvents()
            .setCategory("Invalid search")
            .setAction("search")
            .setLabel("empty results")
            .setScreenName("Search location leaf")
            .sendEvent("Invalid_search")
    }

    // ==================== LISTENERS ====================
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Text longer than two characters schedules a search after debounceDelay and cancels any
     * pending one. With 500 ms, typing "cafe" quickly schedules for "caf", then cancels and
     * reschedules for "cafe", so one search runs 500 ms after the last key. One or two characters
     * change nothing here, and only empty text restores the sections. The first change of any kind
     * logs one search attempt.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (s.toString().length > 2) {
            // runSearch lives in the companion, so the activity is passed in explicitly.
            val searchRunnable = Runnable { runSearch(this, s) }

            if (handler != null) {
                // Passing null removes every pending callback and message on this handler,
                // dropping the earlier search.
                handler!!.removeCallbacksAndMessages(null)
            } else {
                // A Handler built without arguments uses the current thread's Looper, which is the
                // main thread for text watcher callbacks.
                handler = Handler()
            }

            handler!!.postDelayed(searchRunnable, debounceDelay)

            try {
                // A keyword event is built on every qualifying change, inside try so a tracking
                // error cannot break typing.
                EventBuilder.createNamed("Search")
                    .withObjectAttribute("Keyword", s.toString())
                    .withScreenName("Search location leaf")
                    .build()
            } catch (e: Exception) {
                DominosLog.logError("ManualLocationSearchActivity", e.message)
            }
        } else if (s.toString().isEmpty()) {
            autoCompleteAdapter?.clear()
            binding.etSearchLocation.requestFocus()
            updateSectionVisibility()
        }

        // Track search attempt
        if (!searchAttemptLogged) {
            searchAttemptLogged = true
            try {
                AnalyticsTracker.trackEventWithCd3(
                    this,
                    "SearchLocation",
                    "Search location",
                    "Search bar attempt",
                    null,
                    "Search location leaf",
                    MyApplication.getInstance().selectedAddressId
                )

                JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setCategory("Search location")
                    .setAction("Search bar attempt")
                    .setScreenName("Search location leaf")
                    .sendEvent("SearchLocation")
            } catch (e: Exception) {
                DominosLog.logError("ManualLocationSearchActivity", e.message)
            }
        }
    }

    /**
     * Runs after onTextChanged. Empty text brings back the saved, recent and current-location
     * sections and hides the cross; any text shows the cross.
     */
    override fun afterTextChanged(s: Editable) {
        if (s.toString().isEmpty()) {
            if (autoCompleteAdapter != null) {
                autoCompleteAdapter!!.clear()
            }
            binding.etSearchLocation.requestFocus()
            ViewUtils.showView(binding.svSaveAddressAndRecentList)
            ViewUtils.showView(binding.llCurrentLocationContainer)
            binding.etSearchLocation.setFocusable(true)
            if (autoCompleteAdapter != null) {
                autoCompleteAdapter!!.notifyDataSetChanged()
            }
            ViewUtils.hide(binding.ivCross)
        } else {
            ViewUtils.showView(binding.ivCross)
        }
    }

    /**
     * Each result is also forwarded to jflLocationManager after the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        jflLocationManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets the "show_no_location_popup_new" flag. When the caller required a result, request_code
     * 5 is set before super, so it is the result delivered on finish. Tracking runs after super
     * while the method is still executing.
     */
    override fun onBackPressed() {
        PrefUtil.setBoolean(this, "show_no_location_popup_new", true)
        if (intent.hasExtra("require_result") && intent.getBooleanExtra(
                "require_result", false
            )
        ) {
            val intent = Intent().apply {
                putExtra("request_code", 5)
            }
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
        trackBackNavigation(true)
    }

    fun setLatitude(latitude: String?) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: String?) {
        this.longitude = longitude
    }

    /**
     * Click targets were registered in onCreate through Util.setClickListeners.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Mirrors the system back path, but tracks before finishing and passes isPhysical as
            // false.
            R.id.iv_back -> {
                PrefUtil.setBoolean(this, "show_no_location_popup_new", true)
                trackBackNavigation(false)
                if (intent.hasExtra("require_result") && intent.getBooleanExtra(
                        "require_result", false
                    )
                ) {
                    val intent = Intent().apply {
                        putExtra("request_code", 5)
                    }
                    setResult(RESULT_OK, intent)
                }
                finish()
            }

            // Clearing the text already runs the watcher's empty-text branches; the no-data view
            // is then hidden and the default sections restored once more.
            R.id.iv_cross -> {
                binding.etSearchLocation.setText("")
                ViewUtils.hide(binding.layoutNoData.rlNoData)
                trackCrossClick()
                ViewUtils.hide(binding.ivCross)
                updateSectionVisibility()
            }

            // Swaps the placeholder for the editable field and opens the keyboard. Loading code
            // that finds no saved addresses reaches this branch through performClick.
            R.id.tvSearchLocation -> {
                ViewUtils.hide(binding.tvSearchLocation)
                ViewUtils.showView(binding.etSearchLocation)
                binding.llSearchContainer.setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.edittext_corner_bg
                    )
                )
                binding.etSearchLocation.showKeyboardCustomDelayed(this)
            }

            R.id.ll_current_location -> {
                // The flag is set before tracking starts, so the first fix after this tap is acted
                // on rather than just stored.
                useCurrentLocation = true
                requestCurrentLocation()

                EventBuilder.createNamed("Manual_search_screen_use_current_location")
                    .withEventCategory("Use Current Location")
                    .withEventAction("Selected")
                    .withDimension3("Search location leaf")
                    .track()

                JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setCategory("Use Current Location")
                    .setAction("Selected")
                    .setScreenName("Search location leaf")
                    .sendEvent("Manual_search_screen_use_current_location")
            }

            // Clears both the in-memory list and stored recents. recentAdapter is not notified
            // because its container is hidden.
            R.id.tv_clear -> {
                recentSearchesList.clear()
                RecentAddressORM.clearRecentAddresses(this)
                ViewUtils.hide(binding.llRecentSearchesContainer)

                EventBuilder.createNamed("Manual_search_screen_location_selection")
                    .withEventCategory("Recent Search")
                    .withEventAction("Clear Recent Search")
                    .withDimension3("Search location leaf")
                    .track()

                JFlEvents.getInstance()
                    .getGeneralEvents()
                    .setCategory("Recent Search")
                    .setAction("Clear Recent Search")
                    .setScreenName("Search location leaf")
                    .sendEvent("Manual_search_screen_location_selection")

            }

            // Toggles the adapter's expanded state, the label and the icon together.
            // viewMoreExpanded records which state is current.
            R.id.tv_view_more -> if (!viewMoreExpanded) {
                savedAddressAdapter?.expanded = true
                savedAddressAdapter?.notifyDataSetChanged()
                binding.tvViewMore.text = getString(R.string.view_less)
                binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_view_less, 0
                )
                viewMoreExpanded = true
            } else {
                savedAddressAdapter?.expanded = false
                savedAddressAdapter?.notifyDataSetChanged()
                binding.tvViewMore.text = getString(R.string.txt_view_more)
                binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_view_more, 0
                )
                viewMoreExpanded = false
            }
        }
    }

    // ==================== LIFECYCLE ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters here. The binding comes first because every later step uses it, and
        // recentSearchesList must exist before loadRecentSearches or any text change reads it.
        // setupSavedAddresses must precede loadSavedAddresses.
        bindViews()

        // Only callers with "from" equal to "pickup_map" trigger updateAppLaunchOldFlow.
        if ("pickup_map".equals(intent.getStringExtra("from"), ignoreCase = true)) {
            updateAppLaunchOldFlow(true)
        }

        // initialization
        recentSearchesList = ArrayList()
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(
            LocationSearchViewModel::class.java
        )

        // The watcher is attached before the adapters exist; the null-safe adapter calls keep
        // early text changes harmless.
        binding.etSearchLocation.addTextChangedListener(this)
        setupSuggestionList()
        setupSavedAddresses("", "")
        Util.setClickListeners(
            this,
            binding.tvClear,
            binding.ivBack,
            binding.tvCurrentLocation,
            binding.tvViewMore,
            binding.tvSearchLocation,
            binding.ivCross
        )

        // When saved addresses are hidden, the saved section never loads and the search field
        // opens immediately.
        if (!intent.getBooleanExtra("hide_saved_address", false)) {
            loadSavedAddresses()
        } else {
            ViewUtils.hide(binding.listSeprator)
            ViewUtils.hide(binding.llSaveAddress)
            binding.tvSearchLocation.performClick()
        }

        setupSearchInputBehavior()
        // Returns at once; the list fills asynchronously.
        loadRecentSearches("", "")
        // Tracking started in setupLocationPermission therefore only updates coordinates and never
        // navigates.
        useCurrentLocation = false

        setupLocationPermission()

        // Only this extra sets isLoyaltyEnrolled, and only to true.
        if (intent.getBooleanExtra(
                "key_location_requested_from_home_inside_location_flow",
                false
            )
        ) MyApplication.getInstance().isLoyaltyEnrolled = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwarded so jflLocationManager can continue tracking once permission is granted or
        // denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        jflLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sends the screen view before super, inside try. The current-location label depends on both
     * location permission and GPS being enabled; either one missing shows the detect text.
     */
    override fun onResume() {

        try {
            sendScreenViewEvent("Search location leaf")
        } catch (e: Exception) {
            DominosLog.logError("ManualLocationSearchActivity", e.message)
        }
        super.onResume()
        if (LocationUtil.hasLocationPermission(MyApplication.getInstance()) && LocationUtil.isGpsEnabled(
                MyApplication.getInstance()
            )
        ) {
            binding.tvCurrentLocation.text = getString(R.string.text_use_current_location)
        } else {
            binding.tvCurrentLocation.text = getString(R.string.text_detect_location)
        }
    }

    override fun onStop() {
        // Hides the keyboard when the screen stops being visible.
        Util.hideKeyboard(this)
        super.onStop()
    }

    companion object {
        /**
         * Searches the field's current text, not the constraint, along with the latest
         * coordinates. Results are observed with the activity as owner. The constraint is passed
         * on to onSearchResults for saved-address matching and the no-results text.
         */
        private fun runSearch(
            activity: ManualLocationSearchActivity,
            constraint: CharSequence
        ) {
            activity.viewModel
                ?.searchPlaces(
                    activity.binding.etSearchLocation.text.toString(),
                    activity.getLatitude(),
                    activity.getLongitude()
                )
                ?.observe(
                    activity
                ) { googlePlaceResponse: ArrayList<GooglePlaceItem>? ->
                    onSearchResults(activity, constraint, googlePlaceResponse)
                }

        }

        /**
         * Rebuilds suggestionItems from saved addresses whose formatted_address contains the
         * constraint, ignoring case. It then prepends them to the place results so saved matches
         * appear first. For "main" with a saved "12 Main St" and places [A, B], the list becomes
         * [saved, A, B]. A non-empty list hides the default sections and fills the adapter;
         * otherwise the no-results view is shown and an invalid search logged.
         */
        private fun onSearchResults(
            activity: ManualLocationSearchActivity,
            constraint: CharSequence,
            googlePlaceResponse: ArrayList<GooglePlaceItem>?
        ) {
            activity.suggestionItems = ArrayList()
            for (i in activity.savedAddresses.indices) {
                val address = activity.savedAddresses[i]?.formatted_address
                if (address != null && address.contains(constraint, ignoreCase = true)) {
                    val googlePlaceItem = GooglePlaceItem()
                    googlePlaceItem.myAddress = activity.savedAddresses[i]
                    activity.suggestionItems!!.add(googlePlaceItem)
                }
            }

            if (googlePlaceResponse != null) {
                // addAll at index 0 changes the response list in place, keeping the saved matches
                // in their savedAddresses order.
                googlePlaceResponse.addAll(0, activity.suggestionItems!!)
            }

            if (googlePlaceResponse != null && googlePlaceResponse.size > 0) {
                ViewUtils.hide(activity.binding.svSaveAddressAndRecentList)
                ViewUtils.hide(activity.binding.llCurrentLocationContainer)
                activity.autoCompleteAdapter?.updateList(googlePlaceResponse)
                ViewUtils.hide(activity.binding.layoutNoData.rlNoData)
                // The impression is logged only for the first non-empty result set per activity.
                if (!activity.suggestionImpressionLogged) {
                    activity.suggestionImpressionLogged = true

                    EventBuilder.createNamed("Manual_search_screen_location_selection")
                        .withEventCategory("Suggestion list On Manual Search")
                        .withEventAction("Impression")
                        .withDimension3("Search location leaf")
                        .track()

                    JFlEvents.getInstance()
                        .getGeneralEvents()
                        .setCategory("Suggestion list On Manual Search")
                        .setAction("Impression")
                        .setScreenName("Search location leaf")
                        .sendEvent("Manual_search_screen_location_selection")
                }
            } else {
                activity.showNoResults(constraint)
                activity.trackInvalidSearch()
            }
        }
    }
}
