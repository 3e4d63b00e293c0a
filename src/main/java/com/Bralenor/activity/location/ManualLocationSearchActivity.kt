/*
 * Lets the user choose a location by typing a query, picking a saved address or a recent search,
 * or using the device's current position, and then either returns the choice to the caller or
 * opens FindStoreMapActivity. Each keystroke longer than two characters posts a delayed search on
 * a shared Handler. The view model's LiveData then feeds showAutoCompleteResults, which puts
 * matching saved addresses first and switches between the suggestion list, the saved and recent
 * sections, and the no-results view. Location fixes arrive through handleLocationState, which
 * stores the coordinates, pushes them into the adapters and checks awaitingLocation to decide
 * whether to navigate. The intent extras "from", "require_result", "hide_saved_address" and
 * "is_for_delivery" decide whether the screen sets a result and finishes or launches the map
 * screen.
 */
package com.Bralenor.activity.location

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.Controllers.AddressController
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.adapters.ManualLocationSaveAddressAdapter
import com.Bralenor.adapters.ManualRecentSearchAdapter
import com.Bralenor.adapters.profile.GooglePlaceAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.languagecustom.CustomEditText
import com.Bralenor.database.RecentAddressORM
import com.Bralenor.jfllocation.JflLocationManagerImpl
import com.Bralenor.models.BaseAddressResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.storestatus.StoreMessageStatus
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.hideKeyboardDelayed
import com.Bralenor.utils.extension.showKeyboardCustomDelayed
import com.Bralenor.utils.extension.isSuccessResponse
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList
import com.bralenor.srilanka.R
import com.Bralenor.Controllers.StoreController
import com.Bralenor.viewModel.LocationSearchViewModel
import com.Bralenor.jfllocation.JflLocationManager
import com.Bralenor.jfllocation.JflLocationData
import com.Bralenor.jfllocation.LocationStatus
import com.Bralenor.listners.GooglePlaceSelectListener
import com.Bralenor.network.AddressCallback
import com.Bralenor.databinding.ManualLocationOptionBinding

/**
 * The activity is its own click listener for the views registered in onCreate and its own
 * TextWatcher for the search field, so onClick and the three watcher callbacks drive most of the
 * screen.
 */
class ManualLocationSearchActivity : BaseActivity(), View.OnClickListener, TextWatcher {

    /**
     * Created once per activity instance; onActivityResult and onRequestPermissionsResult forward
     * to it so it can finish the permission and settings requests it starts from
     * startLocationTracking.
     */
    private val jflLocationManager: JflLocationManager = JflLocationManagerImpl()
    /**
     * Assigned in bindViews, which onCreate calls before any other member reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ManualLocationOptionBinding
    /**
     * Obtained in onCreate; every call goes through ?., so a null model skips searching and place
     * lookup without an error.
     */
    private var viewModel: LocationSearchViewModel? = null
    /**
     * Starts with an empty list; showAutoCompleteResults replaces its content through updateList,
     * and it is cleared whenever the search text becomes empty.
     */
    private var autoCompleteAdapter: GooglePlaceAdapter? = null
    /**
     * Shared by all keystrokes so that a new keystroke can cancel the search still waiting from
     * the previous one; it stays null until the first query longer than two characters.
     */
    private var handler: Handler? = null
    /**
     * The same list instance is handed to ManualRecentSearchAdapter, so clearing or refilling it
     * changes that adapter's data directly; loadRecentSearches refills it from RecentAddressORM.
     */
    private lateinit var mRecentSearchesList: ArrayList<MyAddress>
    /**
     * Rebuilt on every result set in showAutoCompleteResults and holds only the saved addresses
     * whose text matches the query.
     */
    private var savedAddressSuggestions: ArrayList<GooglePlaceItem>? = null
    /**
     * This list object is passed to saveAddressAdapter in setupSavedAddresses, and the fetch
     * callbacks change it in place before calling notifyDataSetChanged, so the adapter only sees
     * updates made to this same instance.
     */
    private var savedAddresses: ArrayList<MyAddress>? = null
    private var saveAddressAdapter: ManualLocationSaveAddressAdapter? = null
    /**
     * Stays null until loadRecentSearches finds at least one stored entry.
     */
    private var recentSearchAdapter: ManualRecentSearchAdapter? = null
    /**
     * Tracks whether the saved address list currently shows every row; onClick flips it along with
     * the label and icon of tv_view_more.
     */
    private var viewMoreExpanded = false
    
    // Location fields
    private var currentLatitude: String? = null
    /**
     * Both coordinates are held as strings because searchPlaces and the adapters' setLocation take
     * strings; they stay null until the first LOCATION_FOUND, and a null value is passed on as it
     * is.
     */
    private var currentLongitude: String? = null
    
    // Discovery source passed on to the store map
    private var discoverySource: String = ""

    // Dynamic delay for auto-complete requests
    private val autoCompleteDebounceTime: Long by lazy {
        // Read the debounce time from the config response
        val versionResponse = Util.getConfigResponse(this)
        // Computed once, on the first call to getDebounceTime. If the config response or its field
        // is null, 500 ms is used; with a configured 300, a search fires 300 ms after the last
        // qualifying keystroke.
        versionResponse?.autoCompleteDebounceTimeInMillis ?: 500L
    }

    // Clears the pending handler, hides the loader and releases the location manager
    private val debounceRunnable: Runnable = object : Runnable {
        // Removes itself from the handler and drops that handler, so the next keystroke builds a
        // new one, then hides the loader and clears mLocationManager.
        override fun run() {
            if (handler != null) {
                handler?.removeCallbacks(this)
                handler = null
            }
            DialogUtil.hideLoader()

            if (mLocationManager != null) {
                mLocationManager = null
            }
        }
    }

    /**
     * Registered while the activity is being constructed, because the Activity Result API needs
     * registration before the activity is started; map screen results come back through
     * handleActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }

    /**
     * Three cases depend on text length: more than two characters schedules a search, empty text
     * clears suggestions and restores the sections, and one or two characters changes nothing. For
     * example, "Co" does nothing, while "Col" schedules a search.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString().length > 2) {
            // The runnable captures s for the saved-address match and the no-results message,
            // while performAutoCompleteSearch reads the field's live text for the query itself.
            val runnable = Runnable { performAutoCompleteSearch(s) }
            if (null != handler) {
                // Dropping every pending message means only the last keystroke in a debounce
                // window reaches the view model. For example, if "Colo" is typed within 500 ms of
                // "Col", the "Col" search is removed and only "Colo" runs.
                handler?.removeCallbacksAndMessages(null)
            } else {
                // A Handler built with no arguments binds to the looper of the calling thread,
                // which is the main thread for TextWatcher callbacks, so the search later runs on
                // the UI thread.
                handler = Handler()
            }
            handler?.postDelayed(runnable, getDebounceTime())
            
            // Keyword Search event with the search text
            try {
                // Sent on every qualifying keystroke, not only after the debounce. The try block
                // keeps an analytics exception from interrupting text input.
                EventBuilder.create("Search")
                    .withAttribute("Keyword", s.toString())
                    .withScreenName("Search location leaf")
                    .track()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (s.toString().isEmpty()) {
            // Empty text is handled here and again in afterTextChanged, which also shows the
            // scroll view and current-location container for the same edit.
            autoCompleteAdapter?.clear()
            // Auto-focus on edit text when cleared
            findViewById<CustomEditText>(R.id.etSearchLocation).requestFocus()
            // Show recent searches when search bar is cleared
            refreshSectionVisibility()
        }
        
        // Track the first search attempt
        if (!searchAttemptTracked) {
            // The flag is set before the tracking calls, so the first-attempt event is sent at
            // most once per activity instance, even if tracking throws. Any text change counts,
            // including one that clears the field.
            searchAttemptTracked = true
            try {
                AnalyticsTracker.trackEvent(this,
                    "SearchLocation",
                    "Search location",
                    "Search bar attempt",
                    null,
                    "Search location leaf", MyApplication.getInstance().previousScreen)
                JFlEvents.Companion.getInstance().newEvent()
                    .setCategory("Search location")
                    .setAction("Search bar attempt")
                    .setScreenName("Search location leaf").send("SearchLocation")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No Impl
    }

    /**
     * Runs after onTextChanged for the same edit; the cross icon is visible exactly while the
     * field has text, and an empty field restores the lists below it.
     */
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().isEmpty()) {
            autoCompleteAdapter?.clear()
            findViewById<CustomEditText>(R.id.etSearchLocation).requestFocus()
            ViewUtils.show(findViewById<ScrollView>(R.id.sv_save_address_and_recent_list))
            ViewUtils.show(findViewById<RelativeLayout>(R.id.ll_current_location_container))
            findViewById<CustomEditText>(R.id.etSearchLocation).isFocusable = true
            autoCompleteAdapter?.notifyDataSetChanged()
            ViewUtils.hide(binding.ivCross)
        } else {
            ViewUtils.show(binding.ivCross)
        }
    }

    /**
     * Must run before any findViewById or binding access, because it installs the inflated layout
     * as the content view.
     */
    private fun bindViews() {
        binding = ManualLocationOptionBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Results of requests started by the location manager arrive here; the map screen's results
     * come through activityResultLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        jflLocationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The same preference is written by the toolbar back button, so both exit paths leave it
        // true.
        PrefUtil.putBoolean(this, "show_no_location_popup_new", true)

        // Request code 5 is returned only when the caller asked for a result; otherwise no result
        // is set before closing.
        if (intent.hasExtra("require_result") && intent.getBooleanExtra("require_result", false)) {
            val intent = Intent()
            intent.putExtra("request_code", 5)
            setResult(RESULT_OK, intent)
        }
        // setResult has to come before super.onBackPressed, because the result is delivered when
        // the activity finishes. The exit event still runs afterwards, with physical back set to
        // true.
        super.onBackPressed()
        
        // Analytics: Location Search Exit
        trackLocationSearchExit(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.bralenor.srilanka.R.id.ll_current_location -> {
                // Set before the request so the next LOCATION_FOUND navigates, unlike the silent
                // fetch in onCreate, which leaves this false.
                awaitingLocation = true
                requestCurrentLocation()
                EventBuilder.create("Manual_search_screen_use_current_location")
                    .withEventCategory("Use Current Location")
                    .withEventAction("Selected")
                    .withScreenName("Search location leaf")
                    .track()
                JFlEvents.Companion.getInstance().newEvent()
                    .setCategory("Use Current Location")
                    .setAction("Selected")
                    .setScreenName("Search location leaf").send("Manual_search_screen_use_current_location")
            }

            // Also triggered through performClick when there are no saved addresses to show, so
            // the field opens with the keyboard without a tap.
            com.bralenor.srilanka.R.id.tvSearchLocation -> {
                // Swap the title for the search field
                ViewUtils.hide(binding.tvSearchLocation)
                ViewUtils.show(binding.etSearchLocation)
                
                // Set EditText background
                binding.searchBarContainer.background =
                    ContextCompat.getDrawable(this, com.bralenor.srilanka.R.drawable.edittext_corner_bg)
                
                // Focus and show keyboard
                binding.etSearchLocation.showKeyboardCustomDelayed(this)
            }

            // setText("") fires the TextWatcher callbacks, which clear the suggestions; the lines
            // after it hide the no-data view and restore the sections.
            com.bralenor.srilanka.R.id.iv_cross -> {
                // Clear the search edit text
                findViewById<CustomEditText>(R.id.etSearchLocation).setText("")
                // Hide the no-data view
                ViewUtils.hide(binding.noDataFound.rlNoData)
                logCrossClick()

                ViewUtils.hide(binding.ivCross)
                refreshSectionVisibility()
            }

            com.bralenor.srilanka.R.id.tv_clear -> {
                // Clears both the in-memory list shared with the adapter and the stored rows, so
                // loadRecentSearches later finds nothing and keeps the section hidden.
                mRecentSearchesList.clear()
                RecentAddressORM.clearRecentAddresses(this)
                ViewUtils.hide(binding.llRecentSearchesContainer)
                
                // Analytics: Clear Recent Search
                EventBuilder.create("Manual_search_screen_location_selection")
                    .withEventCategory("Recent Search")
                    .withEventAction("Clear Recent Search")
                    .withScreenName("Search location leaf")
                    .track()
                JFlEvents.Companion.getInstance().newEvent()
                    .setCategory("Recent Search")
                    .setAction("Clear Recent Search")
                    .setScreenName("Search location leaf").send("Manual_search_screen_location_selection")
            }

            // Mirrors onBackPressed, but reports the exit with physical back set to false and
            // closes with finish(). The result with request code 5 is set only when require_result
            // is true.
            com.bralenor.srilanka.R.id.iv_back -> {
                // Update preference
                PrefUtil.putBoolean(this, "show_no_location_popup_new", true)
                
                // Analytics: Location Search Exit
                trackLocationSearchExit(false)

                // Check if result is required
                if (intent.hasExtra("require_result") && intent.getBooleanExtra(
                        "require_result", false
                    )
                ) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("request_code", 5)
                    setResult(RESULT_OK, resultIntent)
                }
                finish()
            }


            // The adapter's showAll flag decides whether all saved addresses or a shorter list is
            // bound; the label and right-hand drawable are swapped to match the new state.
            com.bralenor.srilanka.R.id.tv_view_more -> {
                if (!viewMoreExpanded) {
                    saveAddressAdapter?.showAll = true
                    saveAddressAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_view_more).text = getString(com.bralenor.srilanka.R.string.view_less)
                    findViewById<TextView>(R.id.tv_view_more).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, com.bralenor.srilanka.R.drawable.ic_view_less, 0
                    )
                    viewMoreExpanded = true
                } else {
                    saveAddressAdapter?.showAll = false
                    saveAddressAdapter?.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_view_more).text = getString(com.bralenor.srilanka.R.string.txt_view_more)
                    findViewById<TextView>(R.id.tv_view_more).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, com.bralenor.srilanka.R.drawable.ic_view_more, 0
                    )
                    viewMoreExpanded = false
                }
            }
        }
    }

    /**
     * The order matters: views are bound first, the recent list is created before
     * loadRecentSearches fills it, and setupSavedAddresses creates the list that
     * fetchSavedAddresses' callbacks write into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        
        // Pickup map flow
        if ("pickup_map".equals(getIntent().getStringExtra("from"), ignoreCase = true)) {
            // Runs only when the screen is opened with from = "pickup_map", matched ignoring case.
            updateAppLaunchOldFlow(true)
        }
        
        mRecentSearchesList = ArrayList()

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(LocationSearchViewModel::class.java)

        findViewById<CustomEditText>(R.id.etSearchLocation).addTextChangedListener(this)

        setupAutoComplete()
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

        // With hide_saved_address set, no fetch is made: the saved section and its separator are
        // hidden, and the search field opens right away.
        if (!intent.getBooleanExtra("hide_saved_address", false)) {
            fetchSavedAddresses()
        } else {
            ViewUtils.hide(binding.listSeprator)
            ViewUtils.hide(binding.llSaveAddress)
            // performClick goes through onClick's tvSearchLocation branch, which swaps in the edit
            // text and shows the keyboard.
            binding.tvSearchLocation.performClick()
        }
        applyEditTextStyle()
        loadRecentSearches("", "")

        // Kept false so that the automatic fetch below only updates the coordinates used by the
        // adapters and search, without leaving the screen.
        awaitingLocation = false
        // A fix is requested only when permission is already granted, so opening the screen does
        // not start a permission request.
        if (LocationUtil.isLocationPermissionGranted(this)) {
            requestCurrentLocation()
        }

        if (intent.getBooleanExtra(
                "key_location_requested_from_home_inside_location_flow", false
            )
        ) {
            // Stored on the application object, where other screens can read it after this one
            // closes.
            MyApplication.getInstance().locationRequestedFromHome = true
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the location manager can continue tracking once the user answers the
        // permission dialog it raised.
        jflLocationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each call observes the LiveData returned by that call, with this activity as lifecycle
     * owner, so updates stop when the activity is destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun requestCurrentLocation() {
        jflLocationManager.startLocationTracking(this, this)
            .observe(this) { state -> handleLocationState(state) }

    }
    
    /**
     * True only from a tap on the current-location row until a fix is handled; it decides both
     * whether the loader shows and whether a fix navigates.
     */
    private var awaitingLocation = false

    /**
     * Maps each tracking status to a UI reaction. A fix updates the stored coordinates and the
     * adapters, and navigates only if the user asked for it; failures hide the loader.
     */
    private fun handleLocationState(state: JflLocationData) {
        when (state.status) {
            LocationStatus.LOCATION_FOUND -> {
                DialogUtil.hideLoader()
                // LOCATION_FOUND is assumed to always carry a location. A null here throws.
                val locationData = state.location!!
                // Stored as strings, so a fix at latitude 6.9271 is kept as "6.9271" and later
                // passed to the adapters and to searchPlaces.
                currentLatitude = locationData.latitude.toString()
                currentLongitude = locationData.longitude.toString()

                // Update adapters with current location
                recentSearchAdapter?.setLocation(currentLatitude, currentLongitude)
                recentSearchAdapter?.notifyDataSetChanged()
                saveAddressAdapter?.setLocation(currentLatitude, currentLongitude)
                saveAddressAdapter?.notifyDataSetChanged()
                // The autocomplete adapter is not notified, unlike the other two; it gets the
                // location for rows it binds later.
                autoCompleteAdapter?.setLocation(currentLatitude, currentLongitude)

                if (awaitingLocation) {
                    // Reset before navigating, so a later fix from the same tracking does not
                    // navigate a second time.
                    awaitingLocation = false
                    navigateWithCoordinates(locationData.latitude, locationData.longitude)
                }
            }

            LocationStatus.SHOW_LOADER_IF_ANY_FETCHING_LOCATION -> {
                // The loader shows only for a user-started request, so the background fetch from
                // onCreate stays silent.
                if (awaitingLocation) DialogUtil.showLoader(this, false)
            }

            // All three denial statuses hide the loader and log a Deny event. awaitingLocation is
            // not reset here, so a later LOCATION_FOUND still navigates.
            LocationStatus.LOCATION_USER_DENIED_LOCATION_PERMISSION, LocationStatus.LOCATION_USER_DENIED_GPS_PERMISSION, LocationStatus.LOCATION_PERMISSION_PERMANENTLY_DENIED -> {
                DialogUtil.hideLoader()
                // Analytics: location permission denied
                AnalyticsTracker.trackEvent(this,
                    "location",
                    "Location",
                    "Location Permission",
                    "Deny",
                    "Search location leaf", MyApplication.getInstance().previousScreen)
                JFlEvents
                    .Companion.getInstance()
                    .newEvent()
                    .setCategory("Location")
                    .setAction("Location Permission")
                    .setLabel("Deny")
                    .setScreenName("Search location leaf").send("location")

            }

            // Only the loader is cleared; the user stays on the screen with the coordinates
            // unchanged.
            LocationStatus.NO_LOCATION_FOUND, LocationStatus.UNKNOWN_ERROR -> {
                DialogUtil.hideLoader()
            }

            else -> { /* Ignore */
            }
        }
    }

    override fun onResume() {
        // Screen view event for Search location leaf
        try {
            // Sent before super.onResume, inside a try so an analytics exception does not stop the
            // resume.
            BaseActivity.sendScreenViewEvent("Search location leaf")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onResume()

        // Check if location is available and display accordingly
        val isLocationAvailable = LocationUtil.isLocationPermissionGranted(MyApplication.getInstance())
        // Checked on every resume, so the row's label updates after the user comes back from
        // granting permission or turning on location services. Either check failing selects the
        // detect-location text.
        if (!isLocationAvailable || !LocationUtil.isLocationEnabled(MyApplication.getInstance())) {
            binding.tvCurrentLocation.setText(getString(com.bralenor.srilanka.R.string.text_detect_location))
        } else {
            binding.tvCurrentLocation.setText(getString(com.bralenor.srilanka.R.string.text_use_current_location))
        }
    }
    
    override fun onStop() {
        // Hides the keyboard whenever the screen leaves view, including when the map screen is
        // launched on top of it.
        Util.hideKeyboard(this)
        super.onStop()
    }
    
    /**
     * Applies the colour and the Roboto-Medium font to the search field; Typeface.createFromAsset
     * throws if the asset file is not in the fonts folder.
     */
    private fun applyEditTextStyle() {
        // Set text color from color resource
        findViewById<CustomEditText>(R.id.etSearchLocation).setTextColor(
            ContextCompat.getColor(this, com.bralenor.srilanka.R.color.dominos_charcol_grey)
        )

        // Set typeface
        val typeface: Typeface =
            Typeface.createFromAsset(getAssets(), "fonts/" + "Roboto-Medium" + ".ttf")
        findViewById<CustomEditText>(R.id.etSearchLocation).setTypeface(typeface)
    }
    
    /**
     * Reloads the list from storage on each call. When entries exist, it builds a new adapter and
     * logs an impression; otherwise it hides the container and leaves recentSearchAdapter as it
     * was.
     */
    private fun loadRecentSearches(latitude: String, longitude: String) {
        // Get recent searches from database
        mRecentSearchesList.clear()
        mRecentSearchesList.addAll(RecentAddressORM.getRecentAddresses(this))

        if (mRecentSearchesList.size > 0) {
            ViewUtils.show(binding.llRecentSearchesContainer)
            // Setup RecyclerView
            binding.rvRecentSearches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

            // Create adapter with listener
            recentSearchAdapter = ManualRecentSearchAdapter(
                mRecentSearchesList,
                this,
                ManualRecentSearchAdapter.ItemClickListener { position, address ->
                    onRecentSearchItemClicked(position, address)
                })

            binding.rvRecentSearches.adapter = recentSearchAdapter
            
            // Analytics: Recent Search Impression
            EventBuilder.create("Manual_search_screen_location_selection")
                .withEventCategory("Recent Search")
                .withEventAction("Impression")
                .withScreenName("Search location leaf")
                .track()
            JFlEvents.Companion.getInstance().newEvent()
                .setCategory("Recent Search")
                .setAction("Impression")
                .setScreenName("Search location leaf").send("Manual_search_screen_location_selection")
        } else {
            ViewUtils.hide(binding.llRecentSearchesContainer)
        }
    }
    
    /**
     * Guards the one-time first-attempt event in onTextChanged.
     */
    private var searchAttemptTracked = false
    
    /**
     * Runs from the debounced runnable and queries the field's text at run time, together with
     * whatever coordinates are known. Each call observes its own LiveData and passes the captured
     * s on to showAutoCompleteResults.
     */
    private fun performAutoCompleteSearch(s: CharSequence) {
        // Call autocomplete API using ViewModel
        val liveData = viewModel?.searchPlaces(
            findViewById<CustomEditText>(R.id.etSearchLocation).text.toString(), currentLatitude, currentLongitude
        )

        liveData?.let {
            it.observe(this) { autoCompleteResults ->
                showAutoCompleteResults(s, autoCompleteResults)
            }
        }
    }
    
    private fun onRecentSearchItemClicked(position: Int, address: MyAddress) {
        try {
            // Save discovery source for later use
            if (!StringUtils.isEmpty(address.discovery_source)) {
                // An empty discovery_source keeps whatever value discoverySource already had,
                // which openStoreMap then sends.
                discoverySource = address.discovery_source
            }
            
            // Navigation needs both coordinates; a row missing either still falls through to the
            // analytics below, and the screen stays open.
            if (!StringUtils.isEmpty(address.latitude) && !StringUtils.isEmpty(address.longitude)) {
                // Pickup flows return the location to the caller as a
                // CurrentLocationResponseModel; every other flow opens the store map.
                if ("pickup".equals(
                        intent.getStringExtra("from"),
                        ignoreCase = true
                    ) || "pickup_map".equals(intent.getStringExtra("from"), ignoreCase = true)
                ) {
                    MyApplication.getInstance().previousScreen = "Search location leaf"
                    val res = CurrentLocationResponseModel()
                    res.status = "location_found"
                    res.latitude = address.latitude.toDouble()
                    res.longitude = address.longitude.toDouble()
                    res.formattedAddress = address.formatted_address
                    res.locality = address.city
                    val resultIntent = Intent()
                    resultIntent.putExtra("selected_location", res)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else {
                    openStoreMap(address.latitude.toDouble(), address.longitude.toDouble())
                }
            }
            
            // Positions are reported one-based, so the first row (position 0) is logged with the
            // label "1".
            val itemPosition=position+1
            AnalyticsTracker.trackEvent(this,
                "SearchLocation",
                "Search location",
                "Recent searched",
                "" + (itemPosition),
                "Search location leaf", MyApplication.getInstance().previousScreen)
            JFlEvents
                .Companion.getInstance()
                .newEvent()
                .setCategory("Search location")
                .setAction("Recent searched")
                .setLabel("" + (itemPosition))
                .setScreenName("Search location leaf").send("SearchLocation")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only on RESULT_OK with a data intent, and dispatches on the request_code that the map
     * screen put in that intent. Codes 1, 4 and 8 are passed on and close this screen; any other
     * code, or a missing one read as -1, leaves the screen open.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            val requestCode = data.getIntExtra("request_code", -1)
            when (requestCode) {
                1 -> {
                    val selectedAddress =data.getSerializableExtra("selected_address") as MyAddress?
                    val resultIntent = Intent()
                    resultIntent.putExtra("request_code", 1)
                    resultIntent.putExtra("selected_address", selectedAddress)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                4 -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("request_code", 4)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }

                8 -> {
                    val resultIntent = Intent()
                    resultIntent.putExtra("request_code", 8)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }

    /**
     * The adapter's listener handles two kinds of rows: delivery flows open the map with the place
     * id, rows with structured text are resolved to coordinates through the view model, and the
     * rest are treated as saved addresses.
     */
    private fun setupAutoComplete() {
        autoCompleteAdapter =
            GooglePlaceAdapter(this, ArrayList(), object : GooglePlaceSelectListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onPlaceSelected(selectedItem: GooglePlaceItem, position: Int) {
                    // The string form of structuredFormatting decides which branch runs; an empty
                    // result sends the row down the saved-address branch, which reads from
                    // myAddress.
                    val s = selectedItem.structuredFormatting.toString()
                    // Delivery flow opens the map with the place id
                    if (intent.hasExtra("is_for_delivery")) {
                        // Coordinates of 0.0 are sent together with the place id, and
                        // discoverySource is not changed in this branch, so its earlier value is
                        // sent.
                        openStoreMap(0.0, 0.0, selectedItem.placeId)
                    } else {
                        if (!StringUtils.isEmpty(s)) {
                            // Set before the asynchronous lookup, so that openStoreMap, called
                            // later from handleLocationUpdate, sends "autocomplete".
                            discoverySource = "autocomplete"
                            Util.hideKeyboard(this@ManualLocationSearchActivity)
                            // The loader is hidden at the top of handleLocationUpdate, once the
                            // place lookup returns.
                            DialogUtil.showLoader(this@ManualLocationSearchActivity, false)
                            viewModel?.getLocationFromPlace(selectedItem)?.let {
                                it.observe(this@ManualLocationSearchActivity) { result ->
                                    handleLocationUpdate(result)
                                }
                            }
                            // Analytics: Search bar suggestion selected
                            try {
                                AnalyticsTracker.trackEvent(this@ManualLocationSearchActivity,
                                    "SearchLocation",
                                    "Search location",
                                    "Search bar suggestion selected",
                                    selectedItem.description,
                                    "Search location leaf", MyApplication.getInstance().previousScreen)
                                JFlEvents
                                    .Companion.getInstance()
                                    .newEvent()
                                    .setCategory("Search location")
                                    .setAction("Search bar suggestion selected")
                                    .setLabel(selectedItem.description)
                                    .setScreenName("Search location leaf").send("SearchLocation")
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            
                            // The label combines the zero-based row position with the row kind;
                            // for example, the third row gives "2 - Auto Suggestion".
                            EventBuilder.create("Manual_search_screen_location_selection")
                                .withEventCategory("Suggestion list On Manual Search")
                                .withEventAction("Selected")
                                .withScreenName("Search location leaf")
                                .withEventLabel("$position - Auto Suggestion")
                                .track()
                            JFlEvents.Companion.getInstance().newEvent()
                                .setCategory("Suggestion list On Manual Search")
                                .setAction("Selected")
                                .setScreenName("Search location leaf")
                                .setLabel("$position - Auto Suggestion").send("Manual_search_screen_location_selection")
                        } else {
                            val lat = selectedItem.myAddress.latitude.toDouble()
                            val lng = selectedItem.myAddress.longitude.toDouble()
                            
                            EventBuilder.create("Manual_search_screen_location_selection")
                                .withEventCategory("Suggestion list On Manual Search")
                                .withEventAction("Selected")
                                .withScreenName("Search location leaf")
                                .withEventLabel("$position - Saved Address")
                                .track()
                            JFlEvents.Companion.getInstance().newEvent()
                                .setCategory("Suggestion list On Manual Search")
                                .setAction("Selected")
                                .setScreenName("Search location leaf")
                                .setLabel("$position - Saved Address").send("Manual_search_screen_location_selection")
                            
                            val selectedAddress = selectedItem.myAddress
                            // The rest is handled the same way as a tap in the saved address list:
                            // a pickup flow finishes at once, and other flows look up a store
                            // first.
                            chooseSavedAddress(selectedAddress)
                        }
                    }
                }
            })

        binding.autoCompleteList.setAdapter(autoCompleteAdapter)
    }

    /**
     * Creates the saved-address list and adapter once; the fetch callbacks fill that list later.
     * Selecting a row clears the location_from_ip preference before chooseSavedAddress runs.
     */
    private fun setupSavedAddresses(latitude: String, longitude: String) {
        // Initialize saved addresses list
        savedAddresses = ArrayList()

        // savedAddresses is assigned just above, so the non-null assertion holds at this point.
        saveAddressAdapter = ManualLocationSaveAddressAdapter(this, savedAddresses!!)
        saveAddressAdapter!!.setListener(object :
            ManualLocationSaveAddressAdapter.AddressSelectionListener {
            override fun onAddressSelected(selectedAddress: MyAddress) {
                DominosPreferences.Companion.getInstance().putBoolean("location_from_ip", false)
                chooseSavedAddress(selectedAddress)
            }
        })

        // Setup RecyclerView
        binding.rvSavedAddresses.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSavedAddresses.adapter = saveAddressAdapter
    }

    /**
     * Used after a user-requested fix. Pickup flows get back only the status and coordinates,
     * without an address text or locality; other flows open the store map.
     */
    private fun navigateWithCoordinates(latitude: Double, longitude: Double) {
        if ("pickup".equals(
                getIntent().getStringExtra("from"), true
            ) || "pickup_map".equals(getIntent().getStringExtra("from"), true)
        ) {
            MyApplication.getInstance().previousScreen = "Search location leaf"
            val res = CurrentLocationResponseModel()
            res.status = "location_found"
            res.latitude = latitude
            res.longitude = longitude
            val intent = Intent()
            intent.putExtra("selected_location", res)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            openStoreMap(latitude, longitude)
        }
    }

    /**
     * Clears the field first, which fires the TextWatcher and restores the sections, then builds
     * the map intent. When require_result is set, that intent is returned as the result with
     * request code 2 and nothing is launched; otherwise the map opens and this screen waits in
     * handleActivityResult.
     */
    private fun openStoreMap(latitude: Double, longitude: Double, placeId: String? = null) {
        findViewById<CustomEditText>(R.id.etSearchLocation).setText("")
        findViewById<CustomEditText>(R.id.etSearchLocation).hideKeyboardDelayed()
        MyApplication.getInstance().previousScreen = "Search location leaf"
        val mapIntent = Intent(this, FindStoreMapActivity::class.java)
        mapIntent.putExtra("latitude", latitude)
        mapIntent.putExtra("longitude", longitude)
        mapIntent.putExtra("discovery_source", discoverySource)
        // The caller's "from" value is passed through unchanged, so the map screen sees the same
        // flow this screen was opened for.
        mapIntent.putExtra("from", intent.getStringExtra("from"))
        mapIntent.putExtra("placeId", placeId)
        if (intent.hasExtra("require_result") && intent.getBooleanExtra("require_result", false)) {
            mapIntent.putExtra("request_code", 2)
            setResult(RESULT_OK, mapIntent)
            finish()
        } else {
            // Cart flow saves the address from the map screen
            if (mapIntent.getStringExtra("from").equals("cart", ignoreCase = true)) {
                mapIntent.putExtra("action_type", "add_address_action")
                mapIntent.putExtra("confirm_button_title", "Save Address & Continue")
                mapIntent.putExtra("require_save_store_and_address", true)
            }
            // This screen stays open until the map screen returns RESULT_OK with a request code
            // that handleActivityResult acts on.
            activityResultLauncher.launch(mapIntent)
        }
    }

    /**
     * Shows the loader and asks AddressController for the user's addresses. Both callbacks hide
     * the loader, and each either fills the shared list and shows the section, or hides the
     * section and opens the search field.
     */
    private fun fetchSavedAddresses() {
        DialogUtil.showLoader(this, false)

        AddressController.loadAddresses(this, object : AddressCallback {
            override fun onFailure(response: Any?) {
                DialogUtil.hideLoader()
                // The failure callback still reads its payload as a BaseAddressResponse, and fills
                // the list when the status is a success with non-empty data.
                val baseAddressResponse = response as BaseAddressResponse

                if (isSuccessResponse(baseAddressResponse.status) && !baseAddressResponse.data.isEmpty()) {
                    savedAddresses?.clear()
                    savedAddresses?.addAll(baseAddressResponse.data)
                    saveAddressAdapter?.notifyDataSetChanged()
                    ViewUtils.show(binding.llSaveAddress)
                    ViewUtils.show(binding.listSeprator)
                    
                    // Analytics: Saved Address Impression
                    EventBuilder.create("Manual_search_screen_location_selection")
                        .withEventCategory("Saved Address")
                        .withEventAction("Impression")
                        .withScreenName("Search location leaf")
                        .track()
                    JFlEvents.Companion.getInstance().newEvent()
                        .setCategory("Saved Address")
                        .setAction("Impression")
                        .setScreenName("Search location leaf").send("Manual_search_screen_location_selection")
                } else {
                    ViewUtils.hide(binding.llSaveAddress)
                    ViewUtils.hide(binding.tvViewMore)
                    ViewUtils.hide(binding.listSeprator)
                    // With nothing to show, the search field opens through the same click path
                    // used in onCreate.
                    binding.tvSearchLocation.performClick()

                }
            }

            // A null or empty list hides the saved section and opens the search field; any other
            // list is added to the shared list and announced to the adapter.
            override fun onAddressesReceived(copyOnWriteArrayList: CopyOnWriteArrayList<MyAddress>?) {
                DialogUtil.hideLoader()
                if (copyOnWriteArrayList.isNullOrEmpty()) {
                    ViewUtils.hide(binding.llSaveAddress)
                    ViewUtils.hide(binding.listSeprator)
                    ViewUtils.hide(binding.tvViewMore)
                    binding.tvSearchLocation.performClick()
                } else {
                    savedAddresses?.addAll(copyOnWriteArrayList)
                    ViewUtils.show(binding.llSaveAddress)
                    ViewUtils.show(binding.listSeprator)
                    saveAddressAdapter?.notifyDataSetChanged()
                    
                    // Analytics: Saved Address Impression
                    EventBuilder.create("Manual_search_screen_location_selection")
                        .withEventCategory("Saved Address")
                        .withEventAction("Impression")
                        .withScreenName("Search location leaf")
                        .track()
                    JFlEvents.Companion.getInstance().newEvent()
                        .setCategory("Saved Address")
                        .setAction("Impression")
                        .setScreenName("Search location leaf").send("Manual_search_screen_location_selection")
                }
                if (copyOnWriteArrayList != null) {
                    // The view-more control appears only above three addresses: four addresses
                    // show it, three hide it. A null list skips this check and stays hidden from
                    // the branch above.
                    if (copyOnWriteArrayList.size > 3) {
                        ViewUtils.show(binding.tvViewMore)
                    } else {
                        ViewUtils.hide(binding.tvViewMore)
                    }
                }

            }

        }, false)

    }

    /**
     * The first call triggers the lazy read of the debounce setting; later calls return the cached
     * value.
     */
    private fun getDebounceTime(): Long {
        return autoCompleteDebounceTime
    }

    /**
     * Saved addresses whose formatted_address contains the query, ignoring case, are wrapped as
     * GooglePlaceItem rows and put ahead of the view model's results. For example, the query
     * "park" wraps "12 Park Road" and places it first.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showAutoCompleteResults(s: CharSequence, results: ArrayList<GooglePlaceItem>?) {
        savedAddressSuggestions = ArrayList()
        savedAddresses?.let {
            val size = it.size
            for (i in 0 until size) {
                if (it[i]?.formatted_address?.contains(s, true) == true) {
                    val item = GooglePlaceItem()
                    item.myAddress = it[i]
                    savedAddressSuggestions?.add(item)
                }
            }
        }
        // Inserts at index 0 of the results list itself. When results is null, the matching saved
        // addresses are dropped and the no-results state is shown.
        results?.addAll(0, savedAddressSuggestions!!)

        // Any result switches to suggestion mode, hiding the saved and recent scroll view and the
        // current-location container behind the list.
        if (results != null && results.size > 0) {
            autoCompleteAdapter?.clear()
            ViewUtils.hide(findViewById<ScrollView>(R.id.sv_save_address_and_recent_list))
            ViewUtils.hide(findViewById<RelativeLayout>(R.id.ll_current_location_container))
            autoCompleteAdapter?.updateList(results)
            autoCompleteAdapter?.notifyDataSetChanged()

            // Hide the no-data view
            ViewUtils.hide(binding.noDataFound.rlNoData)
            // Logged once per activity instance, however many result sets arrive.
            if (!suggestionImpressionLogged) {
                suggestionImpressionLogged = true
                // Suggestion list On Manual Search impression
                EventBuilder.create("Manual_search_screen_location_selection")
                    .withEventCategory("Suggestion list On Manual Search")
                    .withEventAction("Impression")
                    .withScreenName("Search location leaf")
                    .track()
                JFlEvents.Companion.getInstance().newEvent()
                    .setCategory("Suggestion list On Manual Search")
                    .setAction("Impression")
                    .setScreenName("Search location leaf").send("Manual_search_screen_location_selection")
            }
        } else {
            // Shows the no-results layout and logs an invalid-search event for every empty result
            // set.
            showNoResultsState(s)
            logInvalidSearch()
        }
    }

    private var suggestionImpressionLogged = false

    /**
     * Called from showAutoCompleteResults with a query longer than two characters, which takes the
     * "No results found" branch. The empty-text branches choose between recent searches and the
     * saved section using hide_saved_address and the is_login preference.
     */
    @SuppressLint("SetTextI18n")
    private fun showNoResultsState(s: CharSequence) {
        // Hide personalised sections (saved address & recent searches)
        ViewUtils.hide(binding.listSeprator)
        ViewUtils.hide(binding.llSaveAddress)
        ViewUtils.hide(binding.llRecentSearchesContainer)

        // Show the no-data view and the current location container
        ViewUtils.show(binding.noDataFound.rlNoData)
        ViewUtils.show(findViewById<RelativeLayout>(R.id.ll_current_location_container))

        // Clear the suggestion list
        autoCompleteAdapter?.clear()
        autoCompleteAdapter?.notifyDataSetChanged()
        val hideSavedAddress = intent.getBooleanExtra("hide_saved_address", false)
        if (hideSavedAddress) {
            if (s.toString().isNotEmpty()) {
                // The raw query text is shown; for "xyz" the view reads "No results found for
                // xyz".
                binding.noDataFound.tvNoData.text = "No results found for ${s}"
            } else {
                // When hiding saved address and no search text, show recent searches
                if (mRecentSearchesList.size > 0) {
                    ViewUtils.show(binding.llRecentSearchesContainer)
                    ViewUtils.hide(binding.noDataFound.rlNoData)
                } else {
                    ViewUtils.hide(binding.llRecentSearchesContainer)
                    ViewUtils.hide(binding.ivCross)
                    ViewUtils.hide(binding.noDataFound.rlNoData)
                }
            }
        } else {
            if (s.toString().isNotEmpty()) {
                binding.noDataFound.tvNoData.text = "No results found for ${s}"
            } else {
                // For a logged-in user the saved section and separator are shown again; otherwise
                // both stay hidden, and recent searches show only when the list is non-empty.
                if (PrefUtil.getBoolean(this, "is_login", false)) {
                    ViewUtils.hide(binding.noDataFound.rlNoData)
                    if (mRecentSearchesList.size > 0) {
                        ViewUtils.show(binding.llRecentSearchesContainer)
                    } else {
                        ViewUtils.hide(binding.llRecentSearchesContainer)
                    }
                    ViewUtils.show(binding.listSeprator)
                    ViewUtils.show(binding.llSaveAddress)
                } else {
                    ViewUtils.hide(binding.noDataFound.rlNoData)
                    if (mRecentSearchesList.size > 0) {
                        ViewUtils.show(binding.llRecentSearchesContainer)
                    } else {
                        ViewUtils.hide(binding.llRecentSearchesContainer)
                    }
                    ViewUtils.hide(binding.listSeprator)
                    ViewUtils.hide(binding.llSaveAddress)
                }
            }
        }
    }
    
    /**
     * Sends the same "empty results" event to both analytics sinks every time a search comes back
     * with nothing.
     */
    private fun logInvalidSearch(){
        // Analytics: Invalid search if zero results found
        AnalyticsTracker.trackEvent(this,
            "Invalid_search",
            "Invalid search",
            "search",
            "empty results",
            "Search location leaf", MyApplication.getInstance().previousScreen)
        JFlEvents
            .Companion.getInstance()
            .newEvent()
            .setCategory("Invalid search")
            .setAction("search")
            .setLabel("empty results")
            .setScreenName("Search location leaf").send("Invalid_search")
    }

    /**
     * Restores the default layout. The saved section follows hide_saved_address and the is_login
     * preference; recent searches are shown when the list is non-empty but are not hidden when it
     * is empty; the scroll view and current-location row are always shown.
     */
    private fun refreshSectionVisibility() {
        val hideSavedAddress = intent.getBooleanExtra("hide_saved_address", false)
        if (hideSavedAddress) {
            ViewUtils.hide(binding.listSeprator)
            ViewUtils.hide(binding.llSaveAddress)
        } else {
            if (PrefUtil.getBoolean(this, "is_login", false)) {
                ViewUtils.show(binding.listSeprator)
                ViewUtils.show(binding.llSaveAddress)
            } else {
                ViewUtils.hide(binding.listSeprator)
                ViewUtils.hide(binding.llSaveAddress)
            }
        }
        if (mRecentSearchesList.size > 0) {
            ViewUtils.show(binding.llRecentSearchesContainer)
        }
        ViewUtils.show(findViewById<ScrollView>(R.id.sv_save_address_and_recent_list))
        ViewUtils.show(findViewById<RelativeLayout>(R.id.ll_current_location_container))
    }


    /**
     * Receives the outcome of getLocationFromPlace. "location_label_update" carries resolved
     * coordinates and is passed on; the error statuses and a null result only clear the loader.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleLocationUpdate(res: LocationUpdateModel?) {
        DialogUtil.hideLoader()

        if (res != null) {
            // Pickup flows get the coordinates, address text and locality back as
            // selected_location; other flows open the store map at the resolved point.
            if ("location_label_update".equals(res.status, ignoreCase = true)) {
                // Pickup flows return the location to the caller
                if ("pickup".equals(
                        getIntent().getStringExtra("from"), ignoreCase = true
                    ) || "pickup_map".equals(
                        getIntent().getStringExtra("from"), ignoreCase = true
                    )
                ) {
                    MyApplication.getInstance().previousScreen = "Search location leaf"
                    val currentLoc = CurrentLocationResponseModel()
                    currentLoc.status = "location_found"
                    currentLoc.latitude = res.lat
                    currentLoc.longitude = res.lon
                    currentLoc.formattedAddress = res.locationText
                    currentLoc.locality = res.locality
                    val intent = Intent()
                    intent.putExtra("selected_location", currentLoc)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // Open the store map
                    openStoreMap(res.lat, res.lon)
                }
            } else if ("location_error".equals(res.status, ignoreCase = true)) {
                // Hiding the loader again is harmless after the call at the top; the user stays on
                // the screen to pick another suggestion.
                DialogUtil.hideLoader()
            } else if ("store_not_found".equals(res.status, ignoreCase = true)) {
                DialogUtil.hideLoader()
            }
        }
    }

    /**
     * Only "pickup" finishes at once with the address; every other flow, "pickup_map" included,
     * first loads a store for the address through mStoreController while the loader is shown.
     */
    private fun chooseSavedAddress(selectedAddress: MyAddress) {
        if (intent.hasExtra("from") && intent.getStringExtra("from")
                .equals("pickup", ignoreCase = true)
        ) {
            finishWithAddress(selectedAddress)
        } else {
            DialogUtil.showLoader(this, false)
            // onNoAddress shows the no-internet message, onAddressError hands the error to
            // Util.handleError, and only onAddressStore closes the screen.
            mStoreController.loadStoreForAddress(selectedAddress, object : StoreController.AddressCallback {
                override fun onNoAddress() {
                    DialogUtil.hideLoader()
                    DialogUtil.showMessage(
                        getResources().getString(com.bralenor.srilanka.R.string.no_internet),
                        this@ManualLocationSearchActivity
                    )
                }

                override fun onAddressError(error: ErrorResponseModel?) {
                    DialogUtil.hideLoader()
                    Util.handleError(this@ManualLocationSearchActivity, error)
                }

                override fun onAddressStore(savedAddressData: MyAddress?) {
                    // The loader from chooseSavedAddress is hidden inside finishWithAddress.
                    finishWithAddress(savedAddressData)
                }
            })
        }
    }

    /**
     * Marks the home screen for refresh, sets the store status online, and returns request code 1
     * with both the address and a CurrentLocationResponseModel. Fields with empty sources keep
     * their defaults, and a null address gives a model with only those defaults.
     */
    private fun finishWithAddress(savedAddressData: MyAddress?) {
        NextGenHomeViewModel.Companion.setHomeRefreshNeeded(true)
        StoreMessageStatus.Companion.getInstance().setStoreOnline()
        DialogUtil.hideLoader()

        val intent = Intent()
        intent.putExtra("request_code", 1)
        intent.putExtra("selected_address", savedAddressData)

        val res = CurrentLocationResponseModel()
        if (savedAddressData != null) {
            // Coordinates are copied only when both strings are non-empty; for example, "6.9271"
            // and "79.8612" become the doubles 6.9271 and 79.8612.
            if (StringUtils.isNotEmpty(savedAddressData.latitude) && StringUtils.isNotEmpty(
                    savedAddressData.longitude
                )
            ) {
                res.latitude = savedAddressData.latitude.toDouble()
                res.longitude = savedAddressData.longitude.toDouble()
            }
            if (StringUtils.isNotEmpty(savedAddressData.formatted_address)) {
                res.formattedAddress = savedAddressData.formatted_address
            }
            if (StringUtils.isNotEmpty(savedAddressData.city)) {
                res.locality = savedAddressData.city
            }
        }

        intent.putExtra("selected_location", res)
        setResult(RESULT_OK, intent)
        finish()

        // finish() only schedules the close, so this assignment still runs and is the last
        // previousScreen value this screen sets.
        MyApplication.getInstance().previousScreen = "Location My Address Screen"
    }
    
    /**
     * Logs a tap on the cross icon to both analytics sinks, with no label.
     */
    private fun logCrossClick() {
        // Analytics: cross click
        AnalyticsTracker.trackEvent(this,
            "cross_click",
            "cross click",
            "click",
            null,
            "Search location leaf", MyApplication.getInstance().previousScreen)
        JFlEvents
            .Companion.getInstance()
            .newEvent()
            .setCategory("cross click")
            .setAction("click")
            .setScreenName("Search location leaf").send("cross_click")
    }
    
    /**
     * back is true for the system back key and false for the toolbar arrow. Tracking errors are
     * printed, and previousScreen is set to this screen afterwards either way.
     */
    private fun trackLocationSearchExit(back: Boolean) {
        try {
            AnalyticsTracker.trackBackClick(this,
                "Search location leaf",
                back,
                "Search location leaf",
                MyApplication.getInstance().previousScreen)
            JFlEvents
                .Companion.getInstance()
                .newEvent()
                .setScreenName("Search location leaf")
                .setPhysicalBack(back)
                .trackBackClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MyApplication.getInstance().previousScreen = "Search location leaf"
    }
}
