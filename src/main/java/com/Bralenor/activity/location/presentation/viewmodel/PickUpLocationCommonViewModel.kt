/*
 * Drives the pick-up location screens: it gets the device location through LocationUtil with a
 * 3-second timeout, turns coordinates or a place into a label through StoreLocationHelper, and
 * fetches cities, curbside station details and store lists through the LocationUseCase. Each
 * network method posts true to loadingLiveData before its request. It then runs the call on
 * Dispatchers.IO, posts false once a response returns, and sends the outcome to one of the
 * SingleLiveEvent fields. getCurrentLocation and resolveLocationLabel instead return a fresh
 * LiveData per call, filled from listener callbacks. The location listener and
 * locationTimeoutRunnable share the handler and locationManager fields, and either of them can
 * clear those fields.
 */
package com.Bralenor.activity.location.presentation.viewmodel

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.activity.location.data.CurbsideStoreDetails
import com.Bralenor.activity.location.domain.usecase.LocationUseCase
import com.Bralenor.interfaces.LocationStatusListener
import com.Bralenor.models.BaseCityResponse
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.LocationUpdateModel
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem
import com.Bralenor.repository.PickUpLocationListRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.LocationUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Network calls go through the LocationUseCase passed in, stored as useCase. The context is used
 * only to build the StoreLocationHelper in resolveLocationLabel.
 */
class PickUpLocationCommonViewModel(pickUpLocationNetworkUseCase : LocationUseCase,
                                    private val context: Context):
        NetworkingBaseViewModel() {

        private val useCase = pickUpLocationNetworkUseCase
        /**
         * Passed to LocationUtil.requestLocationUpdates on every getCurrentLocation call.
         * locationTimeoutRunnable resets it to null, so a call made after a timeout passes null.
         */
        var locationManager: LocationManager? = null
        /**
         * Created in onPermissionGranted to schedule the timeout. It is set back to null either by
         * the timeout itself or by a location result, so only one of them removes the pending
         * callback.
         */
        private var handler: Handler? = null
        private var pickUpLocationRepository: PickUpLocationListRepository = PickUpLocationListRepository()
        /**
         * Receives errors from fetchPickUpStoreList, not from fetchCityList. A null value means a
         * failure with no error model.
         */
        val cityError: SingleLiveEvent<ErrorResponseModel> = SingleLiveEvent()
        val storeListError: SingleLiveEvent<ErrorResponseModel> = SingleLiveEvent()
        /**
         * Carries curbside results that failed: either a response holding an error model, or null
         * for missing data, FAILURE or an exception.
         */
        val pickUpStoreLiveData: SingleLiveEvent<PickUpStoreResponse> = SingleLiveEvent()
        /**
         * Receives errors from fetchCityList. Null means the city response had no data.
         */
        val storeDetailsError: SingleLiveEvent<ErrorResponseModel> = SingleLiveEvent()
        val storeListLiveData: SingleLiveEvent<BasePickUpStoreResponse> = SingleLiveEvent()
        val curbsideStoreLiveData: SingleLiveEvent<CurbsideStoreDetails> = SingleLiveEvent()
        val storeListCityWiseLiveData: SingleLiveEvent<BasePickUpStoreResponse> = SingleLiveEvent()
        val cityLiveData: SingleLiveEvent<BaseCityResponse> = SingleLiveEvent()
        val loadingLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
        val orderTypeLiveData: SingleLiveEvent<String> = SingleLiveEvent()
        val noNetworkLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
        /**
         * Posted true after every pick-up store list response, before its status is checked,
         * including a null response.
         */
        val storeListFetchedLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()
        /**
         * Posted true when the city request fails or throws, and when fetchStoreListCityWise has
         * no usable location.
         */
        val locationEnabledLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // Gives up waiting for a location fix: hides the loader and releases the location manager
    val locationTimeoutRunnable = object : Runnable {

        // Removes its own pending post and sets handler to null. A later location result then
        // finds no handler and skips removeCallbacks.
        override fun run() {
            handler.let {
                it?.removeCallbacks(this)
                handler = null
            }
            DialogUtil.dismissLoading()
            // Dropping the manager here means the next getCurrentLocation hands null to
            // LocationUtil.
            locationManager?.let {
                locationManager = null
            }
        }
    }

    /**
     * Each call returns a new LiveData whose status string tells the observer what happened:
     * "location_found" with coordinates, "location_permission_request" or
     * "popup_for_provider_dissabled". Values are assigned with setValue, which LiveData accepts
     * only on the main thread.
     */
    fun getCurrentLocation(): LiveData<CurrentLocationResponseModel> {

        val currentLocationResponseModelMutableLiveData = MutableLiveData<CurrentLocationResponseModel>()

        LocationUtil.requestLocationUpdates(3, locationManager,
                MyApplication.getInstance(), object: LocationStatusListener{
            override fun gpsStatus(isGPSEnable: Boolean) {}

            // A null last-known location only dismisses the loader and emits nothing. This
            // callback leaves any pending timeout in place.
            override fun onLastLocationUpdate(location: Location?) {
                DialogUtil.dismissLoading()
                if (location != null ) {
                    val currentLocationResponseModel = CurrentLocationResponseModel()
                    currentLocationResponseModel.status = "location_found"
                    currentLocationResponseModel.latitude = location.latitude
                    currentLocationResponseModel.longitude = location.longitude
                    currentLocationResponseModelMutableLiveData.value = currentLocationResponseModel
                }
            }

            // A real fix cancels the timeout before publishing, so the runnable cannot later null
            // out locationManager for this request.
            override fun onLocationCallBackResult(locationResult: LocationResult?, type: Int) {
                DialogUtil.dismissLoading()
                handler.let {
                    if (it != null && locationTimeoutRunnable != null) {
                        it.removeCallbacks(locationTimeoutRunnable)
                        handler = null
                    }
                }

                // A result without lastLocation emits nothing, so the observer keeps waiting.
                if (locationResult?.lastLocation != null) {
                    val currentLocationResponseModel = CurrentLocationResponseModel()
                    currentLocationResponseModel.status = "location_found"
                    currentLocationResponseModel.latitude = locationResult.lastLocation!!.latitude
                    currentLocationResponseModel.longitude = locationResult.lastLocation!!.longitude
                    currentLocationResponseModelMutableLiveData.value = currentLocationResponseModel
                }
            }

            override fun onPermissionDenied(type: Int) {
                val currentLocationResponseModel = CurrentLocationResponseModel()
                currentLocationResponseModel.status = "location_permission_request"
                currentLocationResponseModelMutableLiveData.value = currentLocationResponseModel
            }

            // The no-argument Handler binds to the calling thread's Looper. If no location result
            // arrives within 3000 ms, locationTimeoutRunnable hides the loader.
            override fun onPermissionGranted(type: Int) {
                DialogUtil.showLoading(MyApplication.getInstance(), false)
                handler = Handler()
                handler?.postDelayed(locationTimeoutRunnable, 3000L)
            }

            override fun onProviderDisabled(type: Int) {
                val currentLocationResponseModel = CurrentLocationResponseModel()
                currentLocationResponseModel.status = "popup_for_provider_dissabled"
                currentLocationResponseModelMutableLiveData.value = currentLocationResponseModel
            }

        })
        return currentLocationResponseModelMutableLiveData
    }

    /**
     * Example: with isDineIn true the request goes to CITIES_URL +
     * "?delivery_type=P&isDineOrder=true". With false, only the "?delivery_type=P" query is added.
     */
    fun fetchCityList(isDineIn: Boolean) {

        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            val headers : Map<String, String> = mapOf("api_key" to Constants.HOST_NAME)

            val url = if (isDineIn) {
                Constants.CITIES_URL + "?delivery_type=P&isDineOrder=true"
            } else {
                Constants.CITIES_URL + "?delivery_type=P"
            }

            val response = useCase.getCity(headers, url)
            loadingLiveData.postValue(false)
            // A null response only turns the loader off and posts nothing else.
            response?.run {
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val baseCityResponse = (response.data) as BaseCityResponse?

                            baseCityResponse?.run {
                                // A successful status can still carry an error model. That model
                                // goes to storeDetailsError instead of cityLiveData.
                                if (baseCityResponse.errorResponseModel == null) {
                                    cityLiveData.postValue(baseCityResponse)
                                } else {
                                    storeDetailsError.postValue(baseCityResponse.errorResponseModel)
                                }
                            } ?: kotlin.run {
                                // A success with no data is reported as a null error.
                                storeDetailsError.postValue(null)
                            }
                        }
                        ResourceStatus.FAILURE -> {
                            // A failed city request is reported through locationEnabledLiveData,
                            // not through an error field.
                            locationEnabledLiveData.postValue(true)
                        }
                        ResourceStatus.NO_NETWORK -> {
                            noNetworkLiveData.postValue(true)
                        }
                    }
                } catch (e: Exception) {
                    // A cast or handling error inside the try is logged and treated like FAILURE.
                    AppLogger.instance.logError(TAG, null, e)
                    locationEnabledLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * storeId and stationId must be non-null. The !! checks run on the caller's thread before any
     * coroutine starts. orderTypeLiveData is set to "CURB" before the request.
     */
    fun fetchCurbsideStoreDetails(storeId: String?, stationId: String?, storePos: Int, stationPos: Int) {

        loadingLiveData.postValue(true)
        orderTypeLiveData.postValue("CURB")

        val headers : Map<String, String> = mapOf("api_key" to Constants.HOST_NAME, "getStoreLoyaltyProgramCode" to "true")
        // Example: if the template holds "{storeId}" and "{stationId}", storeId "12" and stationId
        // "3" replace them in place. Every occurrence of each placeholder is replaced.
        var urlCurbsideStoreDetails = Constants.REQUEST_URL_API_STATION_DETAILS
        urlCurbsideStoreDetails = urlCurbsideStoreDetails.replace("{storeId}", storeId!!)
        urlCurbsideStoreDetails = urlCurbsideStoreDetails.replace("{stationId}", stationId!!)

        viewModelScope.launch(Dispatchers.IO) {


            val response = useCase.getCurbsideStationDetails(urlCurbsideStoreDetails, headers.toMutableMap())
            loadingLiveData.postValue(false)
            response?.run {
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val pickUpStoreResponse = (response.data) as PickUpStoreResponse?

                            pickUpStoreResponse?.run {
                                if (pickUpStoreResponse.errorResponseModel == null) {
                                    // storePos and stationPos are carried unchanged into
                                    // CurbsideStoreDetails next to the response.
                                    curbsideStoreLiveData.postValue(CurbsideStoreDetails(pickUpStoreResponse, storePos, stationPos))
                                } else {
                                    // An error-carrying response is posted whole, so observers
                                    // read errorResponseModel from it.
                                    pickUpStoreLiveData.postValue(pickUpStoreResponse)
                                }
                            } ?: kotlin.run {
                                pickUpStoreLiveData.postValue(null)
                            }
                        }
                        ResourceStatus.FAILURE -> {
                            pickUpStoreLiveData.postValue(null)
                        }
                        ResourceStatus.NO_NETWORK -> {
                            // Unlike the other failures, a missing network is reported on
                            // noNetworkLiveData and leaves pickUpStoreLiveData untouched.
                            noNetworkLiveData.postValue(true)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logError(TAG, null, e)
                    pickUpStoreLiveData.postValue(null)
                }
            }
        }
    }

    /**
     * Both the optional place item and the coordinates go to StoreLocationHelper, which decides
     * which one to geocode. Each call returns a new LiveData that receives one of four status
     * strings.
     */
    fun resolveLocationLabel(latitude: Double, longitude: Double, googlePlaceItem: GooglePlaceItem?): LiveData<LocationUpdateModel> {

        val locationUpdateModelMutableLiveData = MutableLiveData<LocationUpdateModel>()
        val storeLocationHelper = StoreLocationHelper(context)
        storeLocationHelper.geocodeByPlaceOrLatLng(
            googlePlaceItem,
            latitude,
            longitude,
            object : StoreLocationHelper.GeocodeCallback {
                // This status carries only the address text and locality, with no coordinates.
                override fun onAddressFound(locationText: String, locality: String) {
                    val locationUpdateModel = LocationUpdateModel()
                    locationUpdateModel.status = "update_label"
                    locationUpdateModel.locationText = locationText
                    locationUpdateModel.locality = locality
                    locationUpdateModelMutableLiveData.value = locationUpdateModel
                }

                // This status also carries the coordinates the helper resolved, which can differ
                // from the ones passed in.
                override fun onLocationFound(
                    lat: Double,
                    lon: Double,
                    locationText: String,
                    locality: String,
                ) {
                    val locationUpdateModel = LocationUpdateModel()
                    locationUpdateModel.status = "location_label_update"
                    locationUpdateModel.lat = lat
                    locationUpdateModel.lon = lon
                    locationUpdateModel.locationText = locationText
                    locationUpdateModel.locality = locality
                    locationUpdateModelMutableLiveData.value = locationUpdateModel
                }

                override fun onNoResults() {
                    val locationUpdateModel = LocationUpdateModel()
                    locationUpdateModel.status = "address_not_found"
                    locationUpdateModelMutableLiveData.value = locationUpdateModel
                }

                override fun onError() {
                    val locationUpdateModel = LocationUpdateModel()
                    locationUpdateModel.status = "location_error"
                    locationUpdateModelMutableLiveData.value = locationUpdateModel
                }
            },
        )
        return locationUpdateModelMutableLiveData
    }

    /**
     * currentLocationResponseModel must be non-null in both branches. The !! is checked on the
     * caller's thread before the coroutine launches.
     */
    fun fetchPickUpStoreList(currentLocationResponseModel: CurrentLocationResponseModel?,
                             isDineIn: Boolean,
                             isFetchedViaZipCode: Boolean){

        loadingLiveData.postValue(true)

        val url = if (isDineIn) {
            Constants.STORES_V3_ALT_URL +"?orderDeliveryType=DINEIN"+
                    "&latitude=" +
                    currentLocationResponseModel!!.latitude +
                    "&longitude=" +
                    currentLocationResponseModel.longitude
        } else {
            // Example: latitude 12.5 and longitude 77.1 give STORES_V3_ALT_URL +
            // "?orderDeliveryType=P%2CCURB&latitude=12.5&longitude=77.1". Here %2C is a
            // URL-encoded comma, so the server sees "P,CURB".
            Constants.STORES_V3_ALT_URL +"?orderDeliveryType=P%2CCURB"+
                    "&latitude=" +
                    currentLocationResponseModel!!.latitude +
                    "&longitude=" +
                    currentLocationResponseModel.longitude
        }

        viewModelScope.launch(Dispatchers.IO) {

            // Headers come from Util.buildRequestHeaders instead of the api_key map that the other
            // fetches build.
            val headers  = Util.buildRequestHeaders(null, false)

            val response = useCase.fetchPickUpStoreList(headers, url)

            loadingLiveData.postValue(false)
            storeListFetchedLiveData.postValue(true)

            response?.run {
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val pickUpStoreListResponse = (response.data) as BasePickUpStoreResponse?

                            pickUpStoreListResponse?.run {
                                if (pickUpStoreListResponse.errorResponseModel == null) {
                                    storeListLiveData.postValue(pickUpStoreListResponse)
                                } else {
                                    cityError.postValue(pickUpStoreListResponse.errorResponseModel)
                                }
                            } ?: kotlin.run {
                                if (isFetchedViaZipCode)
                                    cityError.postValue(null)
                            }
                        }
                        // Here FAILURE and NO_NETWORK both post a null cityError.
                        // noNetworkLiveData is not used.
                        ResourceStatus.FAILURE -> {
                            cityError.postValue(null)
                        }
                        ResourceStatus.NO_NETWORK -> {
                            cityError.postValue(null)
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logError(TAG, null, e)
                    cityError.postValue(null)

                }
            }
        }
    }

    /**
     * city is appended directly after CITY_STORES_URL, with no encoding, so it must already be
     * URL-safe.
     */
    fun fetchStoreListCityWise(isDineIn: Boolean, userLocation: CurrentLocationResponseModel?, city: String) {

        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {

            // A null userLocation makes a !! throw inside this try. The exception is logged and
            // the URL becomes empty, which the check below catches. Example: dine-in for city
            // "Austin" at 30.2, -97.7 gives CITY_STORES_URL +
            // "Austin?orderDeliveryType=DINEIN&latitude=30.2&longitude=-97.7".
            val url = try {
                if (isDineIn) {
                    Constants.CITY_STORES_URL + city +"?orderDeliveryType=DINEIN"+
                            "&latitude=" +
                            userLocation!!.latitude +
                            "&longitude=" +
                            userLocation!!.longitude
                } else {
                    Constants.CITY_STORES_URL + city +"?orderDeliveryType=P%2CCURB"+
                            "&latitude=" +
                            userLocation!!.latitude +
                            "&longitude=" +
                            userLocation!!.longitude
                }
            } catch (e: Exception) {
                AppLogger.instance.logError(TAG, null, e)
                ""
            }

            val headers : Map<String, String> = mapOf("api_key" to Constants.HOST_NAME,
                "getStoreLoyaltyProgramCode" to "true")

            // An empty URL means the location was missing. return@launch skips the request after
            // the loader is switched off and locationEnabledLiveData is posted.
            if (StringUtils.isEmpty(url)) {
                loadingLiveData.postValue(false)
                locationEnabledLiveData.postValue(true)
                return@launch
            }

            // Runs only when the URL is non-empty. The loader is switched off again once the
            // response returns.
            val response = useCase.getLocalityDataNew(headers, url)

            loadingLiveData.postValue(false)

            response?.run {
                try {
                    when (response.status) {
                        ResourceStatus.SUCCESS -> {
                            val pickUpStoreListResponse = (response.data) as BasePickUpStoreResponse?

                            pickUpStoreListResponse?.run {
                                // An error model inside a successful response goes to
                                // storeListError. Null data, FAILURE and exceptions post null
                                // there.
                                if (pickUpStoreListResponse.errorResponseModel == null) {
                                    storeListCityWiseLiveData.postValue(pickUpStoreListResponse)
                                } else {
                                    storeListError.postValue(pickUpStoreListResponse.errorResponseModel)
                                }
                            } ?: kotlin.run {
                                storeListError.postValue(null)
                            }
                        }
                        ResourceStatus.FAILURE -> {
                            storeListError.postValue(null)
                        }
                        ResourceStatus.NO_NETWORK -> {
                            // A missing network goes to noNetworkLiveData, the same as in the city
                            // and curbside fetches.
                            noNetworkLiveData.postValue(true)

                        }
                    }
                } catch (e: Exception) {
                    AppLogger.instance.logError(TAG, null, e)
                    storeListError.postValue(null)
                }
            }
        }
    }

    /**
     * TAG is the class's simple name and is passed to AppLogger in every catch block above.
     */
    companion object {
        val TAG = PickUpLocationCommonViewModel::class.java.simpleName
            get() = field
    }
}
