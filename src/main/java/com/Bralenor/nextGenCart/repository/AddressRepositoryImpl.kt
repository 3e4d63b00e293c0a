/*
 * Implements OrderContextRepository on top of shared preferences (via PrefUtil and
 * DominosPreferences) and the address lists cached on MyApplication, and wraps CartApiService
 * calls in NetworkManager.callNetwork so they return Resource values. The stored "address_id" ties
 * the address methods together: clearCache marks the matching cached address as selected,
 * getSavedAddress and isOrderForSomeOneElse look it up through SavedAddressORM, and
 * resetAdvanceOrderState fills it in from the device location when it is empty. The two
 * delivery-time calls start from getDeliveryTimeHeaders, add location and experiment entries, then
 * call the cart service. setTimeServiceGuarantee writes the ETA that getTimeServiceEta and
 * isTimeServiceGuaranteeActive read back.
 */
package com.Bralenor.nextGenCart.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.utils.SheetAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.models.BasePickUpStoreResponse
import com.Bralenor.models.CurrentLocationResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.api.CartApiService
import com.Bralenor.nextGenCart.data.models.CurbsideResponse
import com.Bralenor.nextGenCart.data.models.DeliveryTimeResponse
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.domain.StringProvider
import com.Bralenor.rest.NetworkManager
import com.Bralenor.rest.Resource
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.getLoyaltyEnabledFlag
import com.bralenor.srilanka.R

/**
 * Keeps no state of its own beyond its constructor dependencies, so every getter reflects whatever
 * the preferences and MyApplication hold at the moment it is called.
 */
class AddressRepositoryImpl(
    private val context: Context,
    private val cartService: CartApiService,
    private val networkManager: NetworkManager, private val resourcesProvider: StringProvider
):OrderContextRepository {

    /**
     * Re-syncs each cached address's isSelected flag with the stored address_id, comparing
     * case-insensitively. Every entry whose id matches becomes selected and all others are
     * cleared. When the list is null or empty, or no address_id is stored, nothing is touched and
     * old flags stay as they were.
     */
    override fun clearCache() {
        val savedAddresses = MyApplication.getInstance().mMyAddressList
        if (savedAddresses != null && savedAddresses.size > 0 && !StringUtils.isNullOrEmpty(
                PrefUtil.getString(
                    context,
                    "address_id",
                    ""
                )
            )
        ) {
            for (i in savedAddresses.indices) {
                savedAddresses[i].isSelected =
                    savedAddresses[i].address_id.equals(
                        PrefUtil.getString(
                            context,
                            "address_id",
                            ""
                        ), ignoreCase = true
                    )
            }
        }
    }

    /**
     * Returns "" when no address has been chosen, and callers pass that value straight to
     * SavedAddressORM.
     */
    suspend fun getAddressId(): String {
            return PrefUtil.getString(context, "address_id", "")
    }

    override suspend fun getSavedAddress(): MyAddress? {
        val myApplication: MyApplication = MyApplication.getInstance()
        // Guest status is the inverse of is_login, and a missing flag defaults to false, so an
        // unset flag counts as a guest.
        val isGuest = !PrefUtil.getBoolean2(myApplication, "is_login", false)
        return SavedAddressORM.getSavedAddress(
            myApplication,
            isGuest,
            getAddressId()
        )
    }

    /**
     * The loyalty flag travels as a header next to the API key. Header building runs inside the
     * callNetwork block together with the request.
     */
    override suspend fun fetchCurbsideInfo(storeId: String, stationId: String): Resource<CurbsideResponse> {
        val headerMap = hashMapOf(
            Pair("api_key", Constants.API_VALUE),
            Pair("getStoreLoyaltyProgramCode", getLoyaltyEnabledFlag())
        )
        return networkManager.callNetwork {
            val headers = Util.getHeaders(headerMap, false)
            cartService.getCurbsideStoreList(headers, storeId, stationId)
        }
    }


    /**
     * Runs only when either cached address list has entries but no address_id is stored. It then
     * stores an address whose coordinates match the saved lat/long as the current one. Any
     * exception is logged and swallowed, so preferences written before a failure are kept.
     */
    override suspend fun resetAdvanceOrderState() {
        try {
            if ((MyApplication.getInstance().mMyAddressList.isNotEmpty() || MyApplication.getInstance().mLocalMyAddressList.isNotEmpty())
                && StringUtils.isNullOrEmpty(PrefUtil.getString(context, "address_id", ""))) {
                // A missing coordinate defaults to 0.0 and is compared as the string "0.0".
                val lat = MyApplication.getInstance().let { PrefUtil.getDouble(it, "lat", 0.0).toString() }
                val lng = MyApplication.getInstance().let { PrefUtil.getDouble(it, "long", 0.0).toString() }
                var deliveryAddress = MyApplication.getInstance().mMyAddressList
                val deliveryAddressHistory = MyApplication.getInstance().mLocalMyAddressList

                // The saved list takes priority. History is used only when the saved list is
                // empty, for example no saved addresses but two history entries.
                val isAddressHistory = deliveryAddress.isEmpty() && deliveryAddressHistory.isNotEmpty()
                if (isAddressHistory) {
                    deliveryAddress = deliveryAddressHistory
                }

                // The loop does not stop at the first match, so when several addresses match, the
                // last one's id is the one left stored. Addresses lacking either coordinate are
                // skipped.
                for (address in deliveryAddress) {
                    if (StringUtils.isNotEmpty(address.latitude) && StringUtils.isNotEmpty(address.longitude) && !BaseActivity.checkIfNewLocationNotMatchesSavedAddress(
                            lat,
                            lng,
                            address
                        )) {
                        DominosPreferences.getInstance().putString("address_id", address.address_id)
                        // Tag and city are written only for a named address, so an unnamed match
                        // leaves the previous tag and city in place.
                        if (StringUtils.isNotEmpty(address.customer_address_name)) {
                            DominosPreferences.getInstance()
                                .putString(
                                    "pref_nex_gen_address_tag",
                                    address.customer_address_name
                                )
                            DominosPreferences.getInstance()
                                .putString("pref_top_10_city", address.city)
                        }

                        // Sends one analytics event per match found in history. Its own try/catch
                        // keeps a tracking failure from aborting the loop.
                        if(isAddressHistory){
                            try {
                                JFlEvents.getInstance().generalEvents.withEvent("emptyAddressList")
                                    .withMessage("AddressList is Empty").track("emptyAddressList")
                            }catch (e: Exception){
                                DominosLog.logError("AddressRepositoryImpl", e.message)
                            }
                        }
                    }
                }
            }
        }catch (e: Exception){
            DominosLog.logError("AddressRepositoryImpl", e.message)
        }
    }

    override suspend fun fetchStoresByLocation(
        currentLocation: CurrentLocationResponseModel,
        dineIn: Boolean
    ): Resource<BasePickUpStoreResponse> {
         // Sends default headers with no extra map, plus the latitude and longitude taken from
         // currentLocation.
         return networkManager.callNetwork {
            val headers = Util.getHeaders(null, false)
            cartService.getPickUpStoreList(headers, currentLocation.latitude, currentLocation.longitude)
        }
    }

    /**
     * Returns "" rather than null when nothing is stored under the key.
     */
    override suspend fun getStoreId(): String? {
        return PrefUtil.getString(
            context,
            "pref_selected_pick_up_store_data",
            ""
        )
    }

    /**
     * Reads the same is_login flag that getSavedAddress and getAddressCount use to decide guest
     * status.
     */
    override suspend fun isAdvanceOrderActive(): Boolean {
        return PrefUtil.getBoolean2(context, "is_login", false)
    }

    /**
     * The guest argument is the inverse of isAdvanceOrderActive, meaning the inverse of is_login.
     */
    override suspend fun getAddressCount(): Int {
        return SavedAddressORM.getSavedAddresses(
            context,
            !isAdvanceOrderActive()
        ).size
    }

    override suspend fun getPreviousStoreId(): String {
         return PrefUtil.getString(context, "pickup_user_address", "")
    }

    override suspend fun isOrderForSomeOneElse(): Boolean {
        val myApplication: MyApplication = MyApplication.getInstance()
        val isGuest = !PrefUtil.getBoolean2(myApplication, "is_login", false)
        val myAddress: MyAddress? = SavedAddressORM.getSavedAddress(
            myApplication,
            isGuest, getAddressId()
        )
        // True only when the address has both a recipient name and a recipient number. A null
        // address, when no saved entry matches address_id, gives false.
        return StringUtils.isNotEmpty(myAddress?.recipient_name) && StringUtils.isNotEmpty(myAddress?.recipient_number)
    }

    override suspend fun isDeliveryOrder(): Boolean {
       return DominosPreferences.getInstance().getBoolean("location_from_ip", false)
    }

    /**
     * Both delivery-time calls pass this map to Util.getHeaders and then add their own entries to
     * the map it returns.
     */
    private fun getDeliveryTimeHeaders(): HashMap<String, String> {
        return hashMapOf(
            Pair("channelId", Constants.API_VALUE),
            Pair("tenantKey", "YOUR_TENANT_KEY"),
            Pair("orderType", CartUtil.getOrderType(context)),
            Pair("isNxgCart", "true")
        )
    }

    /**
     * Both values are read as strings and default to "" when absent.
     */
    private fun getSavedLatLong(): Pair<String, String> {
        return Pair(
            PrefUtil.getString(context, "lat", ""),
            PrefUtil.getString(context, "long", "")
        )
    }

    @Suppress("DEPRECATION")
    override suspend fun fetchDeliveryTime(isAdvanceOrder: Boolean): Resource<DeliveryTimeResponse> {
        // The !! asserts that Util.getHeaders returned a map, so a null throws before any network
        // call is made.
        val headerMap = Util.getHeaders(getDeliveryTimeHeaders(), false)!!

        // For the retry, close and error sheet states the location headers may fall back to saved
        // coordinates; OpenSheet adds nothing.
        when (UtilKt.getDeliveryState()) {
            SheetAction.RetrySheet, SheetAction.CloseSheet, SheetAction.ShowError -> {
                val lat =
                    PrefUtil.getString(context, "pref_user_lat", "")
                val long =
                    PrefUtil.getString(
                        context,
                        "pref_user_long",
                        ""
                    )
                // No user coordinates known yet: send the saved location instead
                if (lat.isEmpty() && long.isEmpty()) {
                    // The fallback applies only when both user coordinates are empty; if just one
                    // is missing, no location header is added. The saved values are sent as they
                    // are and may be empty too.
                    val (gpsLat, gpsLong) = getSavedLatLong()

                    headerMap["u_lat"] = gpsLat
                    headerMap["u_long"] = gpsLong
                }
            }

            SheetAction.OpenSheet -> {

            }
        }

        // Added after the state branch, so every request carries "true" or "false" here along with
        // the experiments JSON.
        headerMap["isAdvanceOrder"] = (isAdvanceOrder).toString()
        headerMap["ab_test_variant"] = UtilKt.buildExperimentsJson()
        // The ETA variant is passed as a separate argument to the service, not as a header.
        val etaVariant = XLabsImplementation.getInstance().etaVariant.toString()
        return networkManager.callNetwork {
            cartService.getDeliveryTimeAddressWidget(headerMap, etaVariant)
        }
    }

    /**
     * Returns the double stored under "lat", or 0.0 when it is absent.
     */
    override suspend fun getTipAmount(): Double {
        return PrefUtil.getDouble(
            context,
            "lat",
            0.0
        )
    }

    override fun getOrderType(): String {
        return PrefUtil.getString(context, "address", "")
    }

    override suspend fun isSameStore(): Boolean {
         return PrefUtil.getBoolean2(context, "pref_is_delivery", false)
    }

    override suspend fun getCurrentStoreName(): String {
        return PrefUtil.getString(context, "order_type", "")
    }

    /**
     * Only the ETA is persisted, and timeServiceGuaranteeType is not stored. A null ETA is saved
     * as "".
     */
    override suspend fun setTimeServiceGuarantee(
        timeServiceGuaranteeType: String?,
        eta: String?
    ) {
         DominosPreferences.getInstance().putString(
            "pref_store_time_est_distance",
            eta ?: ""
        )
    }

    override suspend fun fetchDeliveryTimeForStore(): Resource<DeliveryTimeResponse> {
        // Unlike fetchDeliveryTime, this call adds no isAdvanceOrder flag and no location headers.
        val headerMap = Util.getHeaders(getDeliveryTimeHeaders(), false)!!
        headerMap["ab_test_variant"] = UtilKt.buildExperimentsJson()
        return networkManager.callNetwork {
            // The coordinates are read as doubles inside the callNetwork block and default to 0.0,
            // so a missing location is sent as 0.0, 0.0.
            val lat = PrefUtil.getDouble(
                context,
                "lat",
                0.0
            )
            val long = PrefUtil.getDouble(
                context,
                "long",
                0.0
            )
            cartService.getDeliveryGuaranteeAddressBottomSheet(headerMap, lat, long)
        }
    }


    override suspend fun getMovAmount(): Double {
        return PrefUtil.getDouble(context, "long", 0.0)
    }


    override fun hasStoreSelected(): Boolean {
        return DominosPreferences.getInstance()
            .getBoolean("isDeliverOnTrain", false)
    }

    override suspend fun getCustomerPhone(): String {
        return PrefUtil.getString(
            context,
            "curbside_vehicle_detail",
            ""
        )
    }

    /**
     * True when fine or coarse location permission is granted and the GPS provider is enabled.
     * Permission granted while GPS is off gives false.
     */
    override suspend fun isGuestUser(): Boolean {
        val fineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The cast assumes LOCATION_SERVICE yields a LocationManager; any other result throws a
        // ClassCastException.
        val systemService = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = systemService.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return (fineLocationPermission == PackageManager.PERMISSION_GRANTED || coarseLocationPermission == PackageManager.PERMISSION_GRANTED) && isGpsEnabled
    }

    override suspend fun getUserFrequency(): String? {
        return DominosPreferences.getInstance().getString("pref_store_id", "")
    }

    override suspend fun getStationId(): String {
        return PrefUtil.getString(context, "pref_nex_gen_address_tag", "")
    }

    override suspend fun getCurbsideStationName(): String {
      // Always returns the R.string.other resource, whatever station is stored.
      return resourcesProvider.provideStringResource(R.string.other)
    }

    override suspend fun isStoreOpen(): Boolean = MyApplication.getInstance().isStoreOpen

    /**
     * The advance order time saved by the advance order sheet, 0 when none is saved.
     */
    override suspend fun getAdvanceOrderTime(): Int? =
        DominosPreferences.getInstance().getString("pref_advance_order_time", "0")?.toLongOrNull()?.toInt()

    /**
     * The ETA saved with the time service guarantee; setTimeServiceGuarantee("", "") clears it.
     */
    override suspend fun getTimeServiceEta(): String? =
        DominosPreferences.getInstance().getString("pref_store_time_est_distance", "")

    /**
     * After setTimeServiceGuarantee(null, null) the stored ETA is "", so this returns false.
     */
    override suspend fun isTimeServiceGuaranteeActive(): Boolean = !getTimeServiceEta().isNullOrEmpty()

    override suspend fun isCurbsideOrder(): Boolean {
        return PrefUtil.getBoolean2(context, "is_location_permission_deny", false)
    }

}
