/*
 * Exposes location and pickup-store lookups to the UI: each method builds a fresh MutableLiveData,
 * starts the work and returns that LiveData at once, so the value arrives later. Network calls run
 * in viewModelScope through makeAPICall, tagged with an ApiEndpoint, and are cancelled when the
 * view model is cleared. Geocoding and device location go through callbacks from
 * LocationController and LocationUtil instead. Store and city lists wrap a failure in an empty
 * response carrying the error, while single-store lookups pass on null data. Calls share no state
 * beyond locationController and the most recent label LiveData.
 */
package com.Bralenor.viewModel.location

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.LocationController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.location.dimodule.PickUpLocationModule
import com.Bralenor.interfaces.LocationStatusListener
import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.BaseStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.repository.location.LocationRepository
import com.Bralenor.rest.API
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.dravato.androidnetworking.ApiEndpoint
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.launch

class LocationViewModel : NetworkingBaseViewModel() {

    /**
     * Built once per view model on the application instance, so it does not hold an activity.
     */
    private var locationController: LocationController = LocationController(MyApplication.getInstance())
    /**
     * Replaced on every getLocationLabel call, so it always points at the LiveData of the latest
     * request.
     */
    private var locationUpdates: MutableLiveData<LocationUpdateModel> = MutableLiveData()

    /**
     * Each call starts a new LiveData, so an observer never receives the label of an earlier point.
     * The statuses are those PickUpLocationCommonViewModel.resolveLocationLabel reports.
     */
    fun getLocationLabel(latitude: Double, longitude: Double, place: GooglePlaceItem?): LiveData<LocationUpdateModel> {
        val updates = MutableLiveData<LocationUpdateModel>()
        locationUpdates = updates
        // Each callback writes a new model into the captured updates, not the field, so a late
        // answer for an older request can only reach that older LiveData.
        locationController.geocodeByPlaceOrLatLng(place, latitude, longitude, object : StoreLocationHelper.GeocodeCallback {
            override fun onLocationFound(lat: Double, lng: Double, address: String, city: String) {
                updates.value = LocationUpdateModel().apply {
                    status = "location_label_update"
                    this.lat = lat
                    lon = lng
                    locationText = address
                    locality = city
                }
            }

            // Unlike onLocationFound, this leaves lat and lon unset and uses a different status,
            // so observers must branch on status before reading coordinates.
            override fun onAddressFound(address: String, city: String) {
                updates.value = LocationUpdateModel().apply {
                    status = "update_label"
                    locationText = address
                    locality = city
                }
            }

            override fun onNoResults() {
                updates.value = LocationUpdateModel().apply { status = "address_not_found" }
            }

            override fun onError() {
                updates.value = LocationUpdateModel().apply { status = "location_error" }
            }
        })
        return updates
    }

    /**
     * Takeaway asks for P and CURB stores, dine-in for DINEIN ones. A failed call still delivers a
     * response, carrying the error model, so callers can read errorResponseModel.
     */
    fun getPickUpStores(location: CurrentLocationResponseModel, isDineIn: Boolean): LiveData<BasePickUpStoreResponse> {
        val result = MutableLiveData<BasePickUpStoreResponse>()
        viewModelScope.launch {
            // Both branches are reported under REQUEST_PICKUP_STORE_LIST, so the endpoint tag does
            // not tell dine-in and takeaway apart.
            val response = makeAPICall(ApiEndpoint.REQUEST_PICKUP_STORE_LIST) {
                if (isDineIn) {
                    // The coordinates are appended as raw Double text, e.g. 24.8 and 67.0 give
                    // "...orderDeliveryType=DINEIN&latitude=24.8&longitude=67.0".
                    API.refundService(false, false).getPickUpStores(
                        Util.buildRequestHeaders(HashMap(), false),
                        Constants.STORES_V3_ALT_URL + "?orderDeliveryType=DINEIN&latitude=" + location.latitude +
                                "&longitude=" + location.longitude
                    )
                } else {
                    // The takeaway path goes through LocationRepository with an empty header map
                    // rather than building the URL here.
                    LocationRepository.getNearbyStores(HashMap(), location.latitude, location.longitude)
                }
            }
            // The Elvis fallback means the LiveData never receives null: a missing body becomes an
            // empty response whose only content is response.error.
            result.value = response.data ?: BasePickUpStoreResponse().apply { errorResponseModel = response.error }
        }
        return result
    }

    /**
     * The store list at the given full url, delivered as getPickUpStores(location, isDineIn) does.
     */
    fun getPickUpStores(url: String): LiveData<BasePickUpStoreResponse> {
        val result = MutableLiveData<BasePickUpStoreResponse>()
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.REQUEST_PICKUP_STORE_LIST) {
                API.refundService(false, false).getPickUpStores(Util.buildRequestHeaders(HashMap(), false), url)
            }
            // Same fallback as the other overload, so both deliver a non-null response.
            result.value = response.data ?: BasePickUpStoreResponse().apply { errorResponseModel = response.error }
        }
        return result
    }

    /**
     * The pickup cities (dine-in ones when isDineIn), asked for as
     * PickUpLocationCommonViewModel.fetchCityList does. A failed call delivers a response carrying
     * the error model.
     */
    fun getCities(isDineIn: Boolean): LiveData<BaseCityResponse> {
        val result = MutableLiveData<BaseCityResponse>()
        viewModelScope.launch {
            // The if-expression is the whole right operand of +, so either query string is
            // appended to CITIES_URL, e.g. CITIES_URL + "?delivery_type=P&isDineOrder=true" for
            // dine-in.
            val url = Constants.CITIES_URL + if (isDineIn) "?delivery_type=P&isDineOrder=true" else "?delivery_type=P"
            val response = makeAPICall(ApiEndpoint.REQUEST_PICKUP_STORE_LIST) {
                // The api_key header here carries Constants.HOST_NAME, whereas getStore sends
                // Constants.API_VALUE under the same key.
                PickUpLocationModule.getGeneralService().getCity(mapOf("api_key" to Constants.HOST_NAME), url)
            }
            result.value = response.data ?: BaseCityResponse().apply { errorResponseModel = response.error }
        }
        return result
    }

    /**
     * Delivers null when the call fails without a body.
     */
    fun getStore(storeId: String): LiveData<BaseStoreResponse> {
        val result = MutableLiveData<BaseStoreResponse>()
        viewModelScope.launch {
            val headers = hashMapOf("api_key" to Constants.API_VALUE)
            val response = makeAPICall(ApiEndpoint.REQUEST_PICKUP_STORE_DETAIL) {
                LocationRepository.getStoreDetails(headers, storeId)
            }
            // No fallback model here, so observers of getStore must handle a null value.
            result.value = response.data
        }
        return result
    }

    /**
     * Statuses: location_found with the coordinates, location_permission_request, or
     * popup_for_provider_dissabled. A callback without a location delivers nothing.
     */
    fun getCurrentLocation(): LiveData<CurrentLocationResponseModel> {
        val result = MutableLiveData<CurrentLocationResponseModel>()
        // A new listener and LiveData are created per call; none of the callbacks below reads
        // reqCode.
        LocationUtil.requestLocationUpdates(3, null, MyApplication.getInstance(), object : LocationStatusListener {
            // GPS status changes deliver nothing to the LiveData.
            override fun gpsStatus(isGPSEnable: Boolean) {}

            override fun onLocationCallBackResult(locationResult: LocationResult?, reqCode: Int) {
                // Routes the result through onLastLocationUpdate so both callback paths build the
                // same location_found model.
                locationResult?.lastLocation?.let { onLastLocationUpdate(it) }
            }

            override fun onLastLocationUpdate(location: Location?) {
                if (location != null) {
                    // Each new fix overwrites the value, so an observer sees only the latest
                    // coordinates.
                    result.value = CurrentLocationResponseModel().apply {
                        status = "location_found"
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                }
            }

            override fun onProviderDisabled(reqCode: Int) {
                result.value = CurrentLocationResponseModel().apply { status = "popup_for_provider_dissabled" }
            }

            override fun onPermissionDenied(reqCode: Int) {
                result.value = CurrentLocationResponseModel().apply { status = "location_permission_request" }
            }

            // A granted permission delivers nothing by itself; only a later location callback
            // fills the LiveData.
            override fun onPermissionGranted(reqCode: Int) {}
        })
        return result
    }

    /**
     * The curbside station's store, from the same service PickUpLocationCommonViewModel uses.
     */
    fun getCurbsideStore(storeId: String, stationId: String): LiveData<PickUpStoreResponse> {
        val result = MutableLiveData<PickUpStoreResponse>()
        viewModelScope.launch {
            // String.replace swaps every occurrence of each placeholder, e.g. storeId "12" and
            // stationId "3" fill both slots of the template.
            val url = Constants.REQUEST_URL_API_STATION_DETAILS.replace("{storeId}", storeId)
                .replace("{stationId}", stationId)
            val headers = mapOf("api_key" to Constants.HOST_NAME, "getStoreLoyaltyProgramCode" to "true")
            val response = makeAPICall(ApiEndpoint.REQUEST_PICKUP_STORE_DETAIL) {
                PickUpLocationModule.getGeneralService().getCurbsideStationDetails(url, headers)
            }
            // Like getStore, this passes data through unchanged, so null reaches observers when
            // the call yields no data.
            result.value = response.data
        }
        return result
    }
}
