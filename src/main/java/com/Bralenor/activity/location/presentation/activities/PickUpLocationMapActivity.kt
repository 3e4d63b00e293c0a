/*
 * Shows pickup or dine-in stores on a map around a user location and lets the user choose one,
 * either as a plain store or through a curbside station. onCreate reads the mode and the location
 * from the intent, builds the horizontal store list and starts the map. Stores then come from the
 * intent once the map is ready, or from PickUpLocationCommonViewModel observers after the location
 * changes. Marker taps, card taps and camera idles all redraw from the shared stores list and
 * userLocation, so both must be set first. A choice is saved through Util and preferences, then
 * the screen returns a result or opens NextGenHomeActivity, and finishes.
 */
package com.Bralenor.activity.location.presentation.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.location.data.CurbsideStoreDetails
import com.Bralenor.activity.location.events.LocationEventManager
import com.Bralenor.activity.location.presentation.adapters.DineInStoreAdapter
import com.Bralenor.activity.location.presentation.viewmodel.PickUpLocationCommonViewModel
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.databinding.PickupLocationMapBinding
import com.Bralenor.interfaces.CurbsideAction
import com.Bralenor.interfaces.ClickEvent
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.PickUpStation
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.map.MapDistanceUtil
import com.Bralenor.utils.map.MapRippleOverlay
import com.Bralenor.viewModel.PickUpLocationViewModel
import com.bralenor.srilanka.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PickUpLocationMapActivity : Hilt_PickUpLocationMapActivity(), View.OnClickListener {

    /**
     * Log tag passed to AppLogger by every catch block in this class.
     */
    private val TAG = PickUpLocationMapActivity::class.java.simpleName

    // ---------------- View & State ----------------
    private var binding: PickupLocationMapBinding? = null
    /**
     * Adapter for the horizontal store list. showStoreList creates it only when the list it is
     * given is non-null, so the later calls that use !! assume that has already run.
     */
    private var storeAdapter: DineInStoreAdapter? = null
    /**
     * Shared loading dialog driven by loadingLiveData. It must be set in onCreate before
     * observeViewModel, because toggleProgress reads it on the first emission. selectStore uses
     * its own separate dialog instead.
     */
    private lateinit var progressDialog: AnimatedProgressDialog

    /**
     * Location that the map, the ripple and the store search are centred on. It comes from the
     * intent in onCreate or from the manual search result, and the marker, camera and ripple code
     * read it with !!, so it must be set before any of them runs.
     */
    private var userLocation: CurrentLocationResponseModel? = null
    /**
     * Address text captured when the change button is tapped. It is compared case-insensitively
     * with the current text to detect a changed location, both in the search result and on back.
     */
    private var savedLocationText: String? = null
    /**
     * True for dine-in and false for takeaway or curbside. It picks the analytics labels, the
     * adapter mode, the store query and the order type that is saved.
     */
    private var isDineIn = false
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    /**
     * Full store list. Index 0 is treated as the nearest store, and both marker tags and adapter
     * positions are indices into this list.
     */
    private var stores: ArrayList<PickUpStation> = arrayListOf()
    /**
     * After a new store response it holds only the first store. The view-more click makes it the
     * very same list object as stores, so any later in-place change to one shows in the other.
     */
    private var displayedStores: ArrayList<PickUpStation> = ArrayList()
    /**
     * Set by scanning stores for any curbside station, but only when the first store has none. It
     * is read by the view-list analytics.
     */
    private var hasCurbsideStores = false
    /**
     * Holds only the most recently added marker; each add overwrites it.
     */
    private var marker: Marker? = null
    /**
     * Counts camera idle events. The first idle, caused by the initial camera placement, is not
     * logged as a user move.
     */
    private var mapMoveCount = 0
    /**
     * Ripple animation around the user marker. It is rebuilt on each camera idle, stopped in
     * onDestroy, and stays null until the first idle.
     */
    private var rippleOverlay: MapRippleOverlay? = null

    // ---------------- Store details ViewModel ----------------
    private var storeDetailsViewModel: PickUpLocationViewModel? = null

    // ViewModel created through the Hilt view model factory
    private val viewModel: PickUpLocationCommonViewModel by viewModels()

    // ---------------- Activity Launchers ----------------
    private val manualSearchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleManualSearchResult(result)
        }

    /**
     * Launcher for the list screen opened from the view-list button; its result goes to
     * handleListResult. Like the other launchers, it is registered as a field initializer, so
     * registration happens before the activity starts, as the activity result API requires.
     */
    private val storeListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleListResult(result)
        }

    /**
     * Launcher for the list screen opened when no stores are found or the lookup fails; its result
     * goes to handleCityResult.
     */
    private val closeStoreListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCityResult(result)
        }

    // ---------------- UI Action ----------------
    private fun handleAction(action: ClickEvent) {
        // Dispatches callbacks from DineInStoreAdapter, where pos is an index into stores.
        when (action) {
            is ClickEvent.Proceed -> {
                val pos = action.pos
                try {
                    // When the screen was opened from the cart, a confirmation dialog runs first
                    // and only its callback selects the store. Curbside stations are never offered
                    // on this path.
                    if (intent.hasExtra("from") && !StringUtils.isNullOrEmpty(intent.getStringExtra("from")) && intent.getStringExtra("from") == "cart") {
                        DialogUtil.showTakeawayConfirm(
                            this,
                            "pickup location map Screen"
                        )  { retryStoreSelection(pos) }
                    } else {
                        // Stores that have curbside stations open the bottom sheet instead of
                        // being selected directly. The size check keeps stores[pos] from being
                        // read on an empty list.
                        if (stores.size > 0 && !stores[pos].curbsideStations.isNullOrEmpty()) {
                            MyApplication.getInstance().selectedAddressId =
                                "pickup location map Screen"
                            showCurbsideDialog(pos)
                        } else {
                            selectStore(pos)
                        }
                    }
                }catch (e:Exception)
                {
                    // Any failure, such as a pos outside stores, is logged and the tap does
                    // nothing.
                    AppLogger.getInstance()
                        .logError(TAG, null, e)
                }
            }
            is ClickEvent.ItemClick -> {
                val pos = action.pos

                // Tapping a card keeps the map in step with the list: the list scrolls, every
                // marker is redrawn with this store highlighted, and because isBoundZoom is false
                // the camera pans to the store at the current zoom.
                scrollListTo(pos.toString())
                // clear removes every marker and circle, so the user marker must be added again
                // before the store markers.
                googleMap?.clear()
                addUserMarker(userLocation)
                addStoreMarkers(stores, pos, false)
            }
            is ClickEvent.ViewMapClick -> {}
        }
    }

    /**
     * Callback target for the cart confirmation dialog; it selects the store at index.
     */
    private fun retryStoreSelection(index: Int) {
        selectStore(index)
    }

    // ---------------- AndroidX Activity Results ----------------
    private fun handleManualSearchResult(result: ActivityResult) {
        // Only RESULT_OK with data is handled. A cancelled search leaves the location and the
        // stores as they were.
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val selectedLocation =
                    data.getSerializableExtra(
                        "selected_location"
                    ) as CurrentLocationResponseModel?
                userLocation = selectedLocation
                // The selected location replaces userLocation. With no locality, the label is
                // first resolved from the coordinates; otherwise the stored address is shown
                // directly. Both paths end in loadStores, which refreshes the map through
                // storeListLiveData.
                if (StringUtils.isNullOrEmpty(userLocation!!.locality))
                    fetchLocationLabel(userLocation!!.latitude, userLocation!!.longitude)
                else updateUserAddress(userLocation)

                // Logs a location change only when the text differs from the one saved at
                // btn_change. On the fetchLocationLabel path the observer sets the text later, so
                // this comparison uses the text shown at this moment.
                try{
                    val currAddress=binding().tvLocationText.text.toString()
                    if (isDineIn) {
                        if(!savedLocationText.equals(currAddress,true))
                            LocationEventManager.getInstance().logEvent(
                                "Dinein Map", "Location changed",
                                savedLocationText+"/"+currAddress, "Select Dinein Map screen",
                                "DineinMap", this, null, null, null, false)
                    } else {
                        if(!savedLocationText.equals(currAddress,true))
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Map", "Location changed",
                                savedLocationText+"/"+currAddress, "Select Takeaway Map screen",
                                "TakeawayMap", this, null, null, null, false
                            )

                    }
                }catch (e: java.lang.Exception)
                {
                    AppLogger.getInstance().logError(TAG,null, e)
                }
            }
        }
    }

    private fun handleCityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A missing extra or a missing intent counts as true. Only an explicit false forwards
            // that same false under city_not_found to this screen's caller and closes the screen;
            // any other result keeps the map open.
            val cityAvailable =
                result.data?.getBooleanExtra("city_not_found", true) ?: true
            if (!cityAvailable) {
                val resultIntent = Intent().putExtra("city_not_found", cityAvailable)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun handleListResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A successful pick on the list screen closes this screen too. Callers that passed
            // require_result get request_code 4; all other callers get RESULT_OK with no data.
            if (intent.getBooleanExtra("require_result", false)) {
                setResult(RESULT_OK, Intent().putExtra("request_code", 4))
                finish()
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // ---------------- Google Maps ----------------
    @SuppressLint("PotentialBehaviorOverride")
    private fun initMap() {
// The try covers only finding the fragment and registering the callback. The callback body runs
// later, once the map is ready, and is outside this try.
try {
    mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
    mapFragment?.getMapAsync { googleMap ->
        this.googleMap = googleMap
        // This runs before any store list is read, so fitMapToStores sizes its circle from the
        // current stores and centres the camera on the user.
        refreshMapIfReady()

        this.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this@PickUpLocationMapActivity, R.raw.map_style
            )
        )

        // userLocation was set in onCreate before initMap was called, so the !! inside
        // addUserMarker holds here.
        addUserMarker(userLocation)
        // The intent may carry the initial store list. The first entry is flagged as nearest
        // before the adapter and the markers read it, which gives that store the nearest-store
        // icons.
        if (intent.getSerializableExtra("store_list") != null) {
            stores =
                intent.getSerializableExtra("store_list") as ArrayList<PickUpStation>
            if (stores.isNotEmpty()) stores[0].isNearestStore = true

            // Both branches load the adapter and hide view-more in the same way. They differ only
            // in the highlighted index: selected_store_pos, or 0 when that extra is absent or 0.
            // With isBoundZoom true, the camera fits to the stores rather than panning to the
            // selected one.
            if (intent.getIntExtra("selected_store_pos", 0) != 0) {
                storeAdapter?.setPickupStores(stores)
                ViewUtils.getInstance()
                    .hide(binding().tvViewMoreRestaurant)
                addStoreMarkers(
                    stores, intent.getIntExtra("selected_store_pos", 0), true
                )
            } else {
                storeAdapter?.setPickupStores(stores)
                ViewUtils.getInstance()
                    .hide(binding().tvViewMoreRestaurant)
                addStoreMarkers(stores, 0, true)
            }

            try{
                // Takeaway impression: a first store with curbside stations is logged as "First
                // curbside store". Otherwise every store is scanned, and any curbside store is
                // reported as "Curbside store - Yes". Dine-in logs no impression here.
                if (stores.size > 0 && !isDineIn) {
                    if (stores[0].curbsideStations.size > 0)
                        LocationEventManager.getInstance().logEvent(
                            "Takeaway Map",
                            "Takeaway Map screen impression",
                            stores.size.toString(),
                            "Select Takeaway Map screen",
                            "TakeawayMap",
                            this,
                            "First curbside store",
                            null,
                            "Curbside store - Yes",
                            false
                        )
                    else {
                        hasCurbsideStores = false
                        for (i in stores.indices) {
                            if (stores[i].curbsideStations.size > 0) {
                                hasCurbsideStores = true
                                break
                            }
                        }
                        if (hasCurbsideStores) LocationEventManager.getInstance().logEvent(
                            "Takeaway Map",
                            "Takeaway Map screen impression",
                            stores.size.toString(),
                            "Select Takeaway Map screen",
                            "TakeawayMap",
                            this,
                            "Blank",
                            null,
                            "Curbside store - Yes",
                            false
                        ) else LocationEventManager.getInstance().logEvent(
                            "Takeaway Map",
                            "Takeaway Map screen impression",
                            stores.size.toString(),
                            "Select Takeaway Map screen",
                            "TakeawayMap",
                            this,
                            "Blank",
                            null,
                            "Curbside store - No",
                            false
                        )
                    }
                }
            }catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }
        }
        // The listeners are registered after the first markers exist. onMarkerClick relies on each
        // store marker's integer tag.
        googleMap.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
        googleMap.setOnCameraIdleListener { this.onCameraIdle() }
        googleMap.setOnCameraMoveStartedListener { this.onCameraMoveStarted() }
    }
}catch (e:Exception)
{
    AppLogger.getInstance()
        .logError(TAG, null, e)
}
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        try {
            // Store markers carry their index as the tag. The user marker has no tag, so its tag
            // text is "null"; scrollListTo then throws NumberFormatException and the outer catch
            // logs it before the map is touched. A tag of "-1" skips only the scroll.
            val pos = marker.tag.toString()
            if (!pos.equals("-1", ignoreCase = true)) scrollListTo(pos)
            googleMap?.clear()
            addUserMarker(userLocation)
            addStoreMarkers(stores, pos.toInt(), false)
            try{
                // Analytics label depends on the case: dine-in, curbside takeaway or non-curbside
                // takeaway. The latter two are tagged with the marker index, for example "Curbside
                // Store-2".
                if (stores.size > 0)  if (isDineIn) LocationEventManager.getInstance().logEvent(
                    "Dinein Map", "Map location picked", stores[pos.toInt()].name,
                    "Select Dinein Map screen",
                    "DineinMap", this, null, null, null, false
                ) else if (stores[pos.toInt()].curbsideStations.size > 0) LocationEventManager.getInstance().logEvent(
                    "Takeaway Map",
                    "Map location picked",
                    stores[pos.toInt()].name,
                    "Select Takeaway Map screen",
                    "TakeawayMap",
                    this,
                    null,
                    "Curbside Store-" + pos.toInt(),
                    null,
                    false
                ) else LocationEventManager.getInstance().logEvent(
                    "Takeaway Map",
                    "Map location picked",
                    stores[pos.toInt()].name,
                    "Select Takeaway Map screen",
                    "TakeawayMap",
                    this,
                    null,
                    "Non Curbside-" + pos.toInt(),
                    null,
                    false
                )
            } catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }

        // Returning true consumes the click, so the map's default marker behaviour (info window
        // and centring) does not run. The camera move comes from addStoreMarkers instead.
        return true
    }

    private fun onCameraIdle() {
        try{
            // Despite its name, storeLocation holds the user location. The distance is therefore
            // measured from the user to the camera target, which is how far the map was dragged.
            val storeLocation =
                LatLng(userLocation!!.latitude, userLocation!!.longitude)
            val curLocation =
                googleMap!!.cameraPosition.target
            val currentLocation = LatLng(
                curLocation.latitude, curLocation.longitude
            )
            // The first idle, caused by the initial camera placement, is counted but not logged.
            if (mapMoveCount > 0) {
                val distance = MapDistanceUtil.distanceBetween(storeLocation, currentLocation)
                if (isDineIn) LocationEventManager.getInstance().logEvent(
                    "Dinein Map",
                    "Map moved",
                    distance.toString(),
                    "Select Dinein Map screen",
                    "DineinMap",
                    this,
                    null,
                    null,
                    null,
                    false
                ) else LocationEventManager.getInstance().logEvent(
                    "Takeaway Map",
                    "Map moved",
                    distance.toString(),
                    "Select Takeaway Map screen",
                    "TakeawayMap",
                    this,
                    null,
                    null,
                    null,
                    false
                )
            }
            mapMoveCount++
            try {
                // On the first idle rippleOverlay is still null. The !! throws, this inner catch
                // logs it, and a new overlay is created below.
                if (rippleOverlay!!.isAnimating) rippleOverlay!!.stopAnimation()
            } catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }

            // Web Mercator ground resolution: cos(lat) times 2π times 6378137 (Earth's equatorial
            // radius in metres), divided by 256 times 2^zoom, gives metres per pixel at the camera
            // target. Multiplying by 50 gives the span of 50 screen pixels. Example: at latitude 0
            // and zoom 15, 40,075,017 / 8,388,608 is about 4.78 m per pixel, so the result is 238
            // after truncation.
            val circleDiameter: Int =
                ((Math.cos(googleMap!!.cameraPosition.target.latitude * Math.PI / 180)
                        * 2 * Math.PI * 6378137) / (256 * Math.pow(
                    2.0,
                    googleMap!!.cameraPosition.zoom.toDouble()
                )) * 50).toInt()
            // The ripple is centred on the user location, not the camera target, so it stays on
            // the user marker while the map is panned.
            val loc = LatLng(
                userLocation!!.latitude, userLocation!!.longitude
            )
            rippleOverlay = MapRippleOverlay(
                googleMap!!, loc, this@PickUpLocationMapActivity
            )
            rippleOverlay!!.strokeWidth = 2 //stroke width in pixel
            rippleOverlay!!.setColorRes(R.color.ripple_col) //fill color
            rippleOverlay!!.strokeColor = Color.BLACK //stroke color
            rippleOverlay!!.startRadius = 0 //radius in meter
            // The end radius in metres is twice that span: 476 m in the latitude 0, zoom 15
            // example. This keeps the ripple at about 100 screen pixels at any zoom.
            rippleOverlay!!.endRadius =
                circleDiameter * 2
            rippleOverlay!!.duration = 3000 //in milliseconds (duration for 1 wave)
            rippleOverlay!!.startAnimation()
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }
    }

    private fun onCameraMoveStarted() {
    }

    // ---------------- ViewModel Observers ----------------
    private fun showNoInternet(isNoNetwork: Boolean) {
        // Only true emissions show the snackbar; false is ignored.
        if (isNoNetwork)
            DialogUtil.showSnackbar(
                resources.getString(R.string.no_internet), this
            )
    }

    private fun showCurbsideDialog(pos: Int) {
        // The sheet receives the chosen store's stations. CurbsideDone selects the store as a
        // plain pickup, and CurbsideProceed selects the station at curbsideStorePos through
        // selectCurbside. Any other action is ignored.
        if (stores.size > 0) {
            val curbsideStations = stores[pos].curbsideStations
            val chooseCurbsideDeliveryAndAddVehicleBottomSheetFragment =
                ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.newInstance(
                    curbsideStations, "pickup location list Screen"
                )
            chooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.setActionListener { action: CurbsideAction ->
                when (action) {
                    is CurbsideAction.CurbsideDone -> {
                        selectStore(pos)
                    }
                    is CurbsideAction.CurbsideProceed -> {
                        selectCurbside(pos, action.curbsideStorePos)
                    }
                    else -> {}
                }
            }
            chooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.show(
                supportFragmentManager,
                chooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.tag
            )
        }
    }

    /**
     * Emissions of orderTypeLiveData are stored under pref_temp_order_type, the same key that
     * selectStore writes before its request.
     */
    private fun saveOrderType(order: String) {
        PrefUtil.setString(
            this, "pref_temp_order_type", order
        )
    }

    private fun handleStoreResponse(storeListResponse: BasePickUpStoreResponse?) {
        // Thin forward from storeListLiveData to handleStoreList.
        handleStoreList(storeListResponse)
    }

    private fun handleStoreList(storeListResponse: BasePickUpStoreResponse?) {
        // A non-empty nearestCity overwrites the locality of userLocation, which is read with !!,
        // so a store response must not arrive before a location is set.
        if (!StringUtils.isNullOrEmpty(storeListResponse?.nearestCity))
            userLocation!!.locality = storeListResponse?.nearestCity
        // A response with store details replaces stores with the list Util.getStationList builds
        // for the current mode. If that list is empty, nothing else happens and the previous map
        // state stays. A null or empty response goes to the else branch.
        if ((storeListResponse?.storeStationDetails?.size ?: 0) > 0) {
            stores = Util.getStationList(storeListResponse, isDineIn)
            if (stores.size > 0) {
                try {
                    if (!isDineIn) {
                        if (stores[0].curbsideStations.size > 0)
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Map", "Takeaway Map screen impression",
                                stores.size.toString(), "Select Takeaway Map screen",
                                "TakeawayMap", this, "First curbside store", null,
                                "Curbside store - Yes", false
                            ) else {
                            hasCurbsideStores = false
                            for (i in stores.indices) {
                                if (stores[i].curbsideStations.size > 0) {
                                    hasCurbsideStores = true
                                    break
                                }
                            }
                            if (hasCurbsideStores) LocationEventManager.getInstance().logEvent(
                                "Takeaway Map",
                                "Takeaway Map screen impression",
                                stores.size.toString(), "Select Takeaway Map screen",
                                "TakeawayMap", this, "Blank", null,
                                "Curbside store - Yes", false
                            ) else LocationEventManager.getInstance().logEvent(
                                "Takeaway Map",
                                "Takeaway Map screen impression",
                                stores.size.toString(), "Select Takeaway Map screen",
                                "TakeawayMap", this, "Blank", null,
                                "Curbside store - No", false
                            )
                        }
                    }
                }catch (e:Exception)
                {
                    AppLogger.getInstance()
                        .logError(TAG, null, e)
                }
                // Only the first store goes into displayedStores, while the adapter gets the full
                // list. The first store is flagged as nearest before the markers are drawn, so it
                // gets the nearest icon, and the camera is fitted to the new stores.
                displayedStores.clear()
                stores[0].isNearestStore = true
                displayedStores.add(stores[0])
                storeAdapter?.setPickupStores(stores)
                googleMap?.clear()
                addUserMarker(userLocation)
                addStoreMarkers(stores, 0, true)
            }
        } else {
            // With no stores, the list screen opens through closeStoreListLauncher, whose
            // handleCityResult may close this screen too. A zero-store impression is logged for
            // takeaway.
            storeAdapter?.setPickupStores(stores)
            openStoreListScreen(true)
            try {
                if (!isDineIn) LocationEventManager.getInstance().logEvent(
                    "Takeaway Map", "Takeaway Map screen impression",
                    "0", "Select Takeaway Map screen",
                    "TakeawayMap", this, "Blank", null, null, false
                )
            } catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }
        }
    }

    private fun toggleProgress(loading: Boolean) {
        // Relies on progressDialog having been initialised in onCreate before the observers
        // attach.
        if (loading) progressDialog.show() else progressDialog.dismiss()
    }

    private fun handleLocationResult(addStoreResponse: CurbsideStoreDetails?) {
        // Thin forward from curbsideStoreLiveData to handleLocationData.
        handleLocationData(addStoreResponse)
    }

    private fun handleLocationData(addStoreResponse: CurbsideStoreDetails?) {
        // Reads the curbside lookup result: the store response, plus the store and station indices
        // that selectCurbside sent with the request.
        val pickUpStoreResponse: PickUpStoreResponse? =
            addStoreResponse?.pickUpStoreResponse
        val pos: Int? = addStoreResponse?.storePos
        val stationPos: Int? = addStoreResponse?.stationPos
        // order_type is set to CURBSIDE before the checks below, so it is written even when the
        // selection itself is skipped.
        PrefUtil.setString(this, "order_type", "CURBSIDE")
        // The selection is saved only when there is a store id, a non-empty stores list and both
        // indices. stores[pos].curbsideStations[stationPos] picks the station the user chose in
        // the sheet.
        if (pickUpStoreResponse?.store != null && !StringUtils.isNullOrEmpty(
                pickUpStoreResponse.store.id
            ) && stores.size > 0 && pos != null && stationPos != null
        ) {
            Util.saveStoreSelection(
                this,
                pickUpStoreResponse.store,
                stores[pos].curbsideStations[stationPos],
                userLocation
            )
        }

        LocationEventManager.getInstance().logMixMaxEvent(null, null)

        // Cart callers receive request_code 4. All others get NextGenHomeActivity opened with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing instance of it
        // in the task. In both cases this screen finishes at the end.
        if (intent.hasExtra("from") && !StringUtils.isNullOrEmpty(
                intent.getStringExtra(
                    "from"
                )
            ) && intent.getStringExtra("from") == "cart"
        ) {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "request_code", 4
            )
            setResult(RESULT_OK, returnIntent)
        } else {
            startActivity(
                Intent(this, NextGenHomeActivity::class.java).putExtra(
                    "isFromPickUp", true
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
        // Logs the manual store selection with the store's city, region, name and id; store fields
        // that are null are passed on as null.
        LocationEventManager.getInstance().logLocationEvent(
            "Manual",
            pickUpStoreResponse?.store?.city,
            pickUpStoreResponse?.store?.region,
            false,
            pickUpStoreResponse?.store?.name,
            pickUpStoreResponse?.store?.id,
            isDineIn,
            "Select Dinein Map screen",
            "Select Takeaway Map screen",
            "Location",
            null
        )
        finish()
    }

    // ---------------- Store & Marker Helpers ----------------
    private fun addStoreMarkers(
        stores: ArrayList<PickUpStation>?, pos: Int, isBoundZoom: Boolean
    ) {
        try {
            // A null or empty list returns before any marker is added, leaving the map as the
            // caller cleared it.
            if (stores == null || stores.isEmpty()) return

            // Any language code other than "en" picks the _hindi drawable variants. The plain pin,
            // used for stores that are neither selected nor nearest, has only one variant.
            val hindiSelected = PrefUtil.getString(
                this, "selected_language_code", "en"
            )
            for (i in stores.indices) {
                val coord = LatLng(stores[i].latitude, stores[i].longitude)
                // Icon is chosen by case: selected and nearest, selected, nearest, or plain pin.
                // Example: with pos 0 and stores[0] flagged nearest, index 0 gets
                // store_nearest_selected and every other store gets the plain pin.
                val mark = if (i == pos) {
                    if (stores[i].isNearestStore) {
                        if (hindiSelected == "en") R.drawable.store_nearest_selected else R.drawable.store_nearest_selected_hindi
                    } else {
                        if (hindiSelected == "en") R.drawable.store_selected else R.drawable.store_selected_hindi
                    }
                } else {
                    if (stores[i].isNearestStore) {
                        if (hindiSelected == "en") R.drawable.store_nearest else R.drawable.store_nearest_hindi
                    } else {
                        R.drawable.store_pin_pick_up_new
                    }
                }
                // googleMap must be ready here. A null map throws and the catch logs it, so calls
                // made before getMapAsync completes draw nothing.
                marker = googleMap!!.addMarker(
                    MarkerOptions().position(coord).icon(BitmapDescriptorFactory.fromResource(mark))
                )
                // The tag is the list index; onMarkerClick parses it back to highlight the same
                // store.
                marker!!.tag = i
            }
            // Camera: with isBoundZoom the map fits to the stores. Otherwise it pans to the
            // selected store at the current zoom, but only when both of that store's coordinates
            // are positive; in every other case it falls back to the fit.
            if (isBoundZoom) fitMapToStores()
            else if (googleMap != null && stores[pos].latitude > 0 && stores[pos].longitude > 0) {
                val latLng = LatLng(
                    stores[pos].latitude, stores[pos].longitude
                )
                googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng, googleMap!!.cameraPosition.zoom
                    )
                )
            } else fitMapToStores()
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }
    }

    private fun addUserMarker(location: CurrentLocationResponseModel?) {
        // Requires non-null location and googleMap. Unlike addStoreMarkers there is no try here,
        // so a failure propagates to the caller's catch.
        val hindiSelected = PrefUtil.getString(
            this, "selected_language_code", "en"
        )
        val userMarker = MarkerOptions()
        val loc = LatLng(
            location!!.latitude, location.longitude
        )
        val userLocationRes =
            if (hindiSelected == "en") R.drawable.user_location else R.drawable.user_location_hindi
        userMarker.position(loc).icon(BitmapDescriptorFactory.fromResource(userLocationRes))
        marker = googleMap!!.addMarker(userMarker)
    }

    // ---------------- Lifecycle ----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        try{
            // Order matters: the binding must exist before setupViews and observeViewModel,
            // progressDialog before any loading emission, and isDineIn before showStoreList builds
            // the adapter with it.
            super.onCreate(savedInstanceState)
            binding = PickupLocationMapBinding.inflate(layoutInflater)
            setContentView(binding().root)
            // PickUpLocationViewModel is obtained through the plain ViewModelProvider, separately
            // from viewModel, and is used only by selectStore.
            storeDetailsViewModel =
                ViewModelProvider(this)[PickUpLocationViewModel::class.java]
            progressDialog = AnimatedProgressDialog(this)
            setupViews()
            observeViewModel()
            // The title uses the saved order-type tag text when it is present, and the default
            // pickup string otherwise.
            if (!StringUtils.isNullOrEmpty(
                    PrefUtil.getString(
                        this, "pref_order_type_clicked_tag", null
                    )
                )
            ) binding().tvTitle.text =
                PrefUtil.getString(this, "pref_order_type_clicked_tag", null)
            else binding().tvTitle.text = resources.getString(R.string.text_pickup)
            // The is_dinein_clicked extra wins. Otherwise the saved order_type name is mapped: P
            // and CURBSIDE to takeaway, DINEIN to dine-in. The when has no else, so DeliveryType
            // has exactly these three constants. A saved name that matches none of them makes
            // valueOf throw, and the outer catch then skips every later step of onCreate. With
            // neither source, isDineIn stays false.
            if (intent.hasExtra("is_dinein_clicked")) isDineIn =
                intent.getBooleanExtra(
                    "is_dinein_clicked", false
                ) else if (!StringUtils.isNullOrEmpty(
                    PrefUtil.getString(
                        this, "order_type", ""
                    )
                )
            ) isDineIn =
                when (DeliveryType.valueOf(
                    PrefUtil.getString(
                        this, "order_type", ""
                    )!!
                )) {
                    DeliveryType.P, DeliveryType.CURBSIDE -> false
                    DeliveryType.DINEIN -> true
                }
            // stores is still empty at this point, so the adapter starts empty and is filled when
            // initMap or a store response calls setPickupStores.
            showStoreList(stores)
            // The map is started only when the intent carries a user location. Without it there
            // are no markers, camera listeners or ripple.
            if (intent.getSerializableExtra("user_location_detail") != null) {
                userLocation =
                    intent.getSerializableExtra(
                        "user_location_detail"
                    ) as CurrentLocationResponseModel?
                binding().tvLocationText.text = userLocation!!.formattedAddress
                initMap()
            }
            // Callers can hide the change button, which closes off the manual search path.
            if (intent.hasExtra("key_hide_change_btn") && intent.getBooleanExtra(
                    "key_hide_change_btn", false
                )
            ) ViewUtils.getInstance().hide(binding().btnChange)
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }

    }

    /** Observes the ViewModel's LiveData. */
    private fun observeViewModel() {
        // Connects each ViewModel stream to its handler. All observers are bound to this
        // activity's lifecycle.
        viewModel.loadingLiveData.observe(this, ::toggleProgress)
        // A true emission empties stores in place.
        viewModel.storeListFetchedLiveData.observe(this, ::clearStores)
        viewModel.cityError.observe(this, ::handleStoreListError)
        viewModel.pickUpStoreLiveData.observe(this, ::handleStoreError)
        viewModel.curbsideStoreLiveData.observe(this, ::handleLocationResult)
        viewModel.noNetworkLiveData.observe(this, ::showNoInternet)
        viewModel.storeListLiveData.observe(this, ::handleStoreResponse)
        viewModel.orderTypeLiveData.observe(this, ::saveOrderType)
    }

    private fun clearStores(isCleared: Boolean) {
        // clear empties the same list object, so after the view-more click displayedStores is
        // emptied too.
        if (isCleared)
            stores.clear()
    }

    private fun handleStoreError(storeErrorResponse: PickUpStoreResponse?) {
        // With a response, its error model supplies the message and the header; a null response
        // shows the default error by passing nulls.
        storeErrorResponse?.let {
            val errorResponseModel = storeErrorResponse.errorResponseModel
            Util.showErrorMessage(this, errorResponseModel.displayMsg, errorResponseModel.header)
        } ?: Util.showErrorMessage(this, null, null)
    }

    private fun handleStoreListError(cityError: ErrorResponseModel?) {
        // The error branch and the null branch do the same thing: reload the adapter with the
        // current stores, open the list screen through closeStoreListLauncher, and log a
        // zero-store takeaway impression.
        cityError?.let {
            storeAdapter!!.setPickupStores(stores)
            openStoreListScreen(true)
            try {
                if (!isDineIn)
                    LocationEventManager.getInstance().logEvent(
                        "Takeaway Map", "Takeaway Map screen impression",
                        "0", "Select Takeaway Map screen",
                        "TakeawayMap", this, "Blank", null, null, false
                    )
            } catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }
        } ?: run {
            storeAdapter!!.setPickupStores(stores)
            openStoreListScreen(true)
            try {
                if (!isDineIn)
                    LocationEventManager.getInstance().logEvent(
                        "Takeaway Map", "Takeaway Map screen impression",
                        "0", "Select Takeaway Map screen",
                        "TakeawayMap", this, "Blank", null, null, false
                    )
            } catch (e: Exception) {
                AppLogger.getInstance().logError(TAG, null, e)
            }
        }
    }

    override fun onDestroy() {
        try {
            // rippleOverlay is null if no camera idle has happened. The !! throw is caught here,
            // so super.onDestroy still runs.
            if (rippleOverlay!!.isAnimating) rippleOverlay!!.stopAnimation()
        } catch (e: Exception) {
            AppLogger.getInstance().logError(TAG, null, e)
        }
        super.onDestroy()
    }

    override fun onResume() {
        // The screen name follows isDineIn, which onCreate sets before the first onResume.
        BaseActivity.sendScreenViewEvent(if (isDineIn) "Select Dinein Map screen" else "Select Takeaway Map screen")
        super.onResume()
    }

    // ---------------- Click Handling ----------------
    override fun onClick(view: View?) {
        val binding = binding()
        when (view?.id) {
            // The current address text is saved before manual search opens, so
            // handleManualSearchResult and the back button can tell whether it changed.
            R.id.btn_change -> {
                try{
                    if (isDineIn) LocationEventManager.getInstance().logEvent(
                        "Dinein Map", "Change Location",
                        binding.tvLocationText.text.toString(),
                        "Select Dinein Map screen",
                        "DineinMap", this, null, null, null, false
                    ) else {
                        if (stores.size > 0 && stores[0].curbsideStations.size > 0)
                            LocationEventManager.getInstance().logEvent(
                                "Takeaway Map", "Change location",
                                binding.tvLocationText.text.toString(),
                                "Select Takeaway Restaurant screen",
                                "TakeawayMap",
                                this, "First curbside store", null, null, false
                            ) else LocationEventManager.getInstance().logEvent(
                            "Takeaway Map", "Change location",
                            binding.tvLocationText.text.toString(),
                            "Select Takeaway Restaurant screen",
                            "TakeawayMap",
                            this, "Blank", null, null, false
                        )
                    }
                }catch (e:Exception)
                {
                    AppLogger.getInstance()
                        .logError(TAG, null, e)
                }

                savedLocationText = binding.tvLocationText.text.toString()
                // selectedAddressId is set to the current screen name before leaving. The same
                // assignment appears on back, on opening the list and on store selection.
                if (isDineIn) MyApplication.getInstance().selectedAddressId =
                    "Select Dinein Map screen"
                else MyApplication.getInstance().selectedAddressId =
                    "Select Takeaway Map screen"
                val manual = Intent(this, ManualLocationSearchActivity::class.java)
                // from = pickup_map identifies this caller to ManualLocationSearchActivity; the
                // result arrives in handleManualSearchResult.
                manual.putExtra("from", "pickup_map")
                manual.putExtra(
                    "action_type", ""
                )
                manualSearchLauncher.launch(manual)
            }
            R.id.tv_view_list -> {
                try{
                    // Logs View All with the first store's name and address. Takeaway
                    // distinguishes three cases: a curbside first store, any curbside store found
                    // through hasCurbsideStores, or none. Nothing is logged when the list is
                    // empty.
                    if (stores.size > 0) if (!isDineIn) {
                        if (stores[0].curbsideStations.size > 0) LocationEventManager.getInstance()
                            .logEvent(
                                "Takeaway Map", "View All",
                                stores[0].name + ", " + stores[0].address,
                                "Select Takeaway Map screen",
                                "TakeawayMap", this, "First curbside store", null,
                                "Curbside store - Yes", false
                            )
                        else if (hasCurbsideStores) LocationEventManager.getInstance().logEvent(
                            "Takeaway Map", "View All",
                            stores[0].name + ", " + stores[0].address,
                            "Select Takeaway Map screen",
                            "TakeawayMap", this, "Blank", null,
                            "Curbside store - Yes", false
                        )
                        else LocationEventManager.getInstance().logEvent(
                            "Takeaway Map",
                            "View All",
                            stores[0].name + ", " + stores[0].address,
                            "Select Takeaway Map screen",
                            "TakeawayMap",
                            this,
                            "Blank",
                            null,
                            "Curbside store - No",
                            false
                        )
                    } else LocationEventManager.getInstance().logEvent(
                        "Dinein Map",
                        "View All",
                        stores[0].name + ", " + stores[0].address,
                        "Select Dinein Map screen",
                        "DineinMap",
                        this,
                        null,
                        null,
                        null,
                        false
                    )
                }catch (e:Exception)
                {
                    AppLogger.getInstance()
                        .logError(TAG, null, e)
                }

                // With isBack false the list screen opens through storeListLauncher, whose OK
                // result closes this screen too.
                openStoreListScreen(false)
            }
            R.id.tv_view_more_restaurant -> {
                // Assigns the same list object rather than a copy. The adapter then shows every
                // store, the markers are redrawn with index 0 selected, and the camera fits to all
                // stores.
                displayedStores = stores
                storeAdapter?.setPickupStores(displayedStores)
                ViewUtils.getInstance()
                    .hide(binding.tvViewMoreRestaurant)
                googleMap?.clear()
                addUserMarker(userLocation)
                addStoreMarkers(stores, 0, true)
                try {
                    if (displayedStores.size > 0) {
                        if (isDineIn) LocationEventManager.getInstance().logEvent(
                            "Dinein Map",
                            "View More restaurants",
                            displayedStores[0].name + ", " + displayedStores[0].address,
                            "Select Dinein Map screen",
                            "DineinMap",
                            this,
                            null,
                            null,
                            null,
                            false
                        ) else LocationEventManager.getInstance().logEvent(
                            "Takeaway Map",
                            "View More restaurants",
                            displayedStores[0].name + ", " + displayedStores[0].address,
                            "Select Takeaway Map screen",
                            "TakeawayMap",
                            this,
                            null,
                            null,
                            null,
                            false
                        )
                    }
                } catch (e: Exception) {
                    AppLogger.getInstance().logError(TAG, null, e)
                }
            }
            R.id.iv_back -> {
                if (isDineIn) MyApplication.getInstance().selectedAddressId =
                    "Select Dinein Map screen"
                else MyApplication.getInstance().selectedAddressId =
                    "Select Takeaway Map screen"
                // A result carrying the current userLocation is set only when change was tapped
                // earlier and the address text now differs, ignoring case; otherwise back sets no
                // result here.
                if (!StringUtils.isNullOrEmpty(savedLocationText) && !savedLocationText.equals(
                        binding().tvLocationText.text.toString(), ignoreCase = true
                    )) setResult(RESULT_OK, Intent().putExtra("user_location_detail", userLocation))
                finish()
            }
            R.id.fab_current_location -> {
                try {
                    if (isDineIn) LocationEventManager.getInstance().logEvent(
                        "Dinein Map",
                        "Locate me icon click",
                        binding.tvLocationText.text.toString(),
                        "Select Dinein Map screen",
                        "DineinMap",
                        this,
                        null,
                        null,
                        null,
                        false
                    ) else LocationEventManager.getInstance().logEvent(
                        "Takeaway Map",
                        "Locate me icon click",
                        binding.tvLocationText.text.toString(),
                        "Select Takeaway Map screen",
                        "TakeawayMap",
                        this,
                        null,
                        null,
                        null,
                        false
                    )
                } catch (e: Exception) {
                    AppLogger.getInstance().logError(TAG, null, e)
                }
                // Re-centres the camera on the stored userLocation with the fitted zoom; no new
                // device position is read here.
                refreshMapIfReady()
            }
            else -> {}
        }
    }

    // ---------------- Utility ----------------
    private fun fitMapToStores() {
// Zoom fit: each store's distance from the user is collected in kilometres. An invisible circle
// centred on the user gets the last store's distance, converted back to metres, as its radius, and
// Util.getMapZoomLevel turns that circle into a zoom. Example: stores at 0.5 and 2.0 km give a
// 2000 m radius.
try {
        val currentLoc = LatLng(
            userLocation!!.latitude, userLocation!!.longitude
        )
        val storeDistanceFromStartPoint =
            ArrayList<Double>()
        for (i in stores.indices) {
            val storeLocation = LatLng(stores[i].latitude, stores[i].longitude)
            val distance = MapDistanceUtil.distanceBetween(currentLoc, storeLocation) / 1000
            storeDistanceFromStartPoint.add(distance)
        }
        var mCircle: Circle? = null
        mCircle = googleMap?.addCircle(CircleOptions().center(currentLoc))
        if (storeDistanceFromStartPoint.isNotEmpty()) {
            // Index stores.size - 1 is the last entry of the distance list, since both lists have
            // the same length. With no stores, the circle keeps its default radius.
            mCircle?.radius = storeDistanceFromStartPoint[stores.size - 1] * 1000
        }
        // The circle is hidden because it only feeds the zoom calculation. It stays on the map
        // until the next clear.
        mCircle?.isVisible = false
        val zoomLevel = Util.getMapZoomLevel(mCircle)
        // The camera moves only when the map exists and both user coordinates are positive. For
        // any other coordinates the zoom is computed but not applied.
        if (googleMap != null && userLocation!!.latitude > 0 && userLocation!!.longitude > 0) googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    userLocation!!.latitude,
                    userLocation!!.longitude
                ), zoomLevel.toFloat()
            )
        )
}catch (e: Exception)
{
AppLogger.getInstance().logError(TAG, null, e )
}
    }

    private fun fetchLocationLabel(lat: Double, lng: Double) {
        try{
            // resolveLocationLabel returns LiveData. Only the two statuses below update the text
            // and the model and then reload the stores; any other status is ignored.
            viewModel.resolveLocationLabel(
                lat, lng, null
            ).observe(
                this
            ) { data: LocationUpdateModel ->
                if ("location_label_update".equals(data.status, true) || "update_label".equals(
                        data.status, true
                    )
                ) {
                    binding().tvLocationText.text = data.locationText
                    // Updating the shared userLocation means the next store query and the list
                    // screen see the resolved address and locality.
                    userLocation!!.formattedAddress = data.locationText
                    userLocation!!.locality = data.locality
                    loadStores()
                }
            }
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }

    }

    private fun updateUserAddress(userLocation: CurrentLocationResponseModel?) {
        try{
            // The parameter shadows the field, but handleManualSearchResult passes that same
            // field.
            binding().tvLocationText.text = userLocation?.formattedAddress
            loadStores()
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }

    }

    private fun refreshMapIfReady() {
        // userLocation must be set. These checks mirror the camera condition inside
        // fitMapToStores.
        if (googleMap != null && userLocation!!.latitude > 0 && userLocation!!.longitude > 0) {
            fitMapToStores()
        }
    }

    private fun scrollListTo(position: String) {
        // The index arrives as text. Non-numeric text throws NumberFormatException, which callers
        // such as onMarkerClick catch.
        binding().rvPickupStore.scrollToPosition(position.toInt())
    }

    private fun showStoreList(stations: ArrayList<PickUpStation>?) {
        try{
            val binding = binding()
            ViewUtils.getInstance()
                .showView(binding.pickUpStoreLayout)
            binding.rvPickupStore.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The adapter is replaced only for non-null stations. It receives handleAction for
            // taps, and isDineIn as it stands at this call.
            stations?.let { storeAdapter = DineInStoreAdapter(this, it, isDineIn, ::handleAction) }

            binding.rvPickupStore.adapter = storeAdapter
            val index = intent.getIntExtra(
                "selected_store_pos", 0
            )

            // The scroll to selected_store_pos runs 300 ms later on lifecycleScope, so it happens
            // after onCreate returns and is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                delay(300)
                binding.rvPickupStore.scrollToPosition(index)
            }
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
        }

    }

    private fun loadStores() {
        try{
            // Results arrive through the storeListLiveData, cityError and loadingLiveData
            // observers. A synchronous failure opens the list screen directly instead.
            viewModel.fetchPickUpStoreList(userLocation, isDineIn, true)
        }catch (e:Exception)
        {
            AppLogger.getInstance()
                .logError(TAG, null, e)
            // storeAdapter!! assumes that showStoreList has already created the adapter.
            storeAdapter!!.setPickupStores(stores)
            openStoreListScreen(true)
        }

    }

    private fun openStoreListScreen(isBack: Boolean) {
        if (isDineIn) MyApplication.getInstance().selectedAddressId =
            "Select Dinein Map screen"
        else MyApplication.getInstance().selectedAddressId =
            "Select Takeaway Map screen"
        // Passes on the user location, the caller's origin and, when present, the dine-in extra.
        val pickup = Intent(this, PickUpLocationListActivity::class.java)
        pickup.putExtra("user_location_detail", userLocation)
        pickup.putExtra("from", intent.getStringExtra("from"))
        if (intent.hasExtra("is_dinein_clicked")) pickup.putExtra(
            "is_dinein_clicked", intent.getBooleanExtra(
                "is_dinein_clicked", false
            )
        )
        // With isBack true the list screen opens through closeStoreListLauncher with
        // is_need_to_save false, and its result goes to handleCityResult. With isBack false it
        // opens through storeListLauncher with true, and its result goes to handleListResult.
        if (isBack) {
            pickup.putExtra("is_need_to_save_user_location_detail", false)
            closeStoreListLauncher.launch(pickup)
        } else {
            pickup.putExtra("is_need_to_save_user_location_detail", true)
            storeListLauncher.launch(pickup)
        }
    }

    private fun selectCurbside(pos: Int, curPos: Int) {
        // Needs a non-empty stores list and valid pos and curPos. Both indices go to the ViewModel
        // and come back as storePos and stationPos in handleLocationData.
        if (stores.size > 0) {
            viewModel.fetchCurbsideStoreDetails(
                stores[pos].storeId, stores[pos].curbsideStations[curPos].id, pos, curPos
            )
        }
    }

    private fun selectStore(pos: Int) {
        // Local dialog, separate from progressDialog. The response observer dismisses it, and it
        // is hidden on an exception.
        val dialog = AnimatedProgressDialog(
            this
        )
        try {
            if (Util.isNetworkAvailable(this)) {
                dialog.show()
                // A temporary order type is written before the request; the final order_type is
                // written only after a valid store comes back.
                if (isDineIn) PrefUtil.setString(
                    this,
                    "pref_temp_order_type",
                    "DINEIN"
                ) else PrefUtil.setString(
                    this,
                    "pref_temp_order_type",
                    "P"
                )
                if (stores.size > 0) {
                    // A new observer is added on each call. With an empty stores list, no request
                    // is made.
                    storeDetailsViewModel?.getStores(stores[pos].storeId)
                        ?.observe(
                            this
                        ) { storeResponse: BaseStoreResponse? ->
                            dialog.dismiss()
                            // Possible outcomes: a null response shows the default error; an error
                            // model shows its message; missing data or an empty id shows an alert
                            // whose callback finishes the screen when its first argument is -1;
                            // otherwise the store is saved.
                            if (storeResponse != null) {
                                val errorResponseModel = storeResponse.errorResponseModel
                                if (errorResponseModel == null) {
                                    if (storeResponse.data == null || StringUtils.isNullOrEmpty(
                                            storeResponse.data!!.id
                                        )
                                    ) {
                                        DialogUtil.showDefaultDialog(
                                            this@PickUpLocationMapActivity,
                                            resources.getString(R.string.text_alert),
                                            resources.getString(R.string.text_store_not_available),
                                            resources.getString(R.string.text_dismiss),
                                            resources.getString(R.string.text_go_back),
                                            { which: Int, _: Int ->
                                                if (which == -1) finish()
                                            },
                                            0,
                                            109
                                        )
                                    } else {
                                        // pref_is_dinein follows the extra only when that extra is
                                        // present; without it the stored value is left unchanged.
                                        if (intent.hasExtra("is_dinein_clicked")) {
                                            if (intent.getBooleanExtra(
                                                    "is_dinein_clicked", false
                                                )
                                            ) PrefUtil.setBoolean(
                                                this, "pref_is_dinein", true
                                            ) else PrefUtil.setBoolean(
                                                this, "pref_is_dinein", false
                                            )
                                        }
                                        if (isDineIn) PrefUtil.setString(
                                            this,
                                            "order_type",
                                            "DINEIN"
                                        )
                                        else PrefUtil.setString(
                                            this,
                                            "order_type",
                                            "P"
                                        )
                                        LocationEventManager.getInstance().logMixMaxEvent(
                                            null,
                                            null
                                        )
                                        // Saves the fetched store together with the chosen station
                                        // and userLocation.
                                        Util.saveSelectedStation(
                                            this,
                                            storeResponse.data,
                                            stores[pos],
                                            userLocation
                                        )
                                        if (isDineIn) MyApplication.getInstance().selectedAddressId =
                                            "Select Dinein Map screen"
                                        else MyApplication.getInstance().selectedAddressId =
                                            "Select Takeaway Map screen"
                                        // Same exit as the curbside path: cart callers get
                                        // request_code 4, all others go to the home screen with
                                        // CLEAR_TOP, and the screen then finishes.
                                        if (intent.hasExtra("from") && !StringUtils.isNullOrEmpty(
                                                intent.getStringExtra(
                                                    "from"
                                                )
                                            ) && intent.getStringExtra("from") == "cart"
                                        ) {
                                            val returnIntent = Intent()
                                            returnIntent.putExtra(
                                                "request_code",
                                                4
                                            )
                                            setResult(RESULT_OK, returnIntent)
                                        } else {
                                            startActivity(
                                                Intent(
                                                    this@PickUpLocationMapActivity,
                                                    NextGenHomeActivity::class.java
                                                ).putExtra("isFromPickUp", true)
                                                    .setFlags(
                                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    )
                                            )
                                        }
                                        LocationEventManager.getInstance().logLocationEvent(
                                            "Manual",
                                            storeResponse.data!!.city,
                                            storeResponse.data!!.region,
                                            false,
                                            storeResponse.data!!.name,
                                            storeResponse.data!!.id,
                                            isDineIn,
                                            "Select Dinein Map screen",
                                            "Select Takeaway Map screen",
                                            "Location",
                                            null
                                        )
                                        finish()
                                    }
                                } else {
                                    Util.showErrorMessage(
                                        this@PickUpLocationMapActivity,
                                        errorResponseModel.displayMsg,
                                        errorResponseModel.header
                                    )
                                }
                            } else {
                                Util.showErrorMessage(
                                    this@PickUpLocationMapActivity,
                                    null,
                                    null
                                )
                            }
                        }
                }
            } else {
                DialogUtil.showSnackbar(
                    resources.getString(R.string.no_internet), this
                )
            }
        } catch (e: Exception) {
            AppLogger.getInstance().logError(TAG, null, e)
            // On an exception the local dialog is hidden and the default error is shown.
            dialog.hide()
            Util.showErrorMessage(this, null, null)
        }
    }

    /**
     * Non-null access to the binding; it throws NullPointerException if called before onCreate
     * inflates it.
     */
    private fun binding() = binding!!

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("OVERRIDE_DEPRECATION")
        super.onBackPressed()
        // super runs first, then selectedAddressId gets the screen name, as on the other exits.
        if (isDineIn) MyApplication.getInstance().selectedAddressId =
            "Select Dinein Map screen"
        else MyApplication.getInstance().selectedAddressId =
            "Select Takeaway Map screen"
    }

    private fun setupViews() {
        binding().run {
            // Registers this activity as the click listener for five views; onClick routes each
            // one by its id.
            Util.setClickListeners(this@PickUpLocationMapActivity, btnChange, tvViewList, tvViewMoreRestaurant, ivBack, fabCurrentLocation)
        }
    }
}
