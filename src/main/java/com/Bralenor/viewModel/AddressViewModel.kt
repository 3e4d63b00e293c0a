/*
 * Loads, deletes and picks the user's delivery addresses and reports each outcome to the screen
 * through one-shot LiveData events. A guest user sees the addresses kept on the device, while a
 * logged-in user gets the server list, which is then copied into the app-wide savedAddresses list
 * and into local rows of type "D". Deleting removes the entry by position from both the caller's
 * list and savedAddresses, so those two lists must stay in the same order. The loader flag goes
 * true before each piece of work and false once a result arrives, whatever the status.
 */
package com.Bralenor.viewModel

import androidx.lifecycle.viewModelScope
import com.Bralenor.Constants
import com.Bralenor.Controllers.AddressController
import com.Bralenor.Controllers.StoreController
import com.Bralenor.Controllers.StoreLocationHelper
import com.Bralenor.MyApplication
import com.Bralenor.database.SavedAddressORM
import com.Bralenor.models.BaseAddressResponse
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.MyAddress
import com.Bralenor.models.UserDetail
import com.Bralenor.repository.AddressRepository
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.viewModel.base.NetworkingBaseViewModel
import com.Bralenor.viewModel.base.SingleLiveEvent
import com.dravato.androidnetworking.ApiEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddressViewModel : NetworkingBaseViewModel() {

    private val savedAddressController = StoreLocationHelper(MyApplication.getInstance())
    /**
     * Used only by saveStoreAndNewAddress, which hands it the address and waits for one of its
     * three callbacks.
     */
    val addressSaver = StoreController(MyApplication.getInstance())

    /**
     * Set with value on the main-scope paths and with postValue from the IO coroutine in
     * loadUserAddress.
     */
    val loaderCall = SingleLiveEvent<Boolean>()
    val errorLiveData = SingleLiveEvent<ErrorResponseModel>()

    /**
     * These three events carry no payload: they are always posted with null and act only as
     * signals.
     */
    val failureEvent = SingleLiveEvent<Void>()
    val noNetworkEvent = SingleLiveEvent<Void>()
    val emptyEvent = SingleLiveEvent<Void>()


    /**
     * Receives every loaded list, whether guest, server or nearby; addressListLiveData instead
     * receives the list the server returns after a delete.
     */
    val addressListSource = SingleLiveEvent<ArrayList<MyAddress>>()
    val addressListLiveData = SingleLiveEvent<ArrayList<MyAddress>>()
    val selectedAddressLiveData = SingleLiveEvent<MyAddress>()


    /**
     * Null until a load has delivered a value, and it can briefly lag behind a postValue that is
     * still pending.
     */
    val addressList: ArrayList<MyAddress>?
        get() = addressListSource.value

    fun saveStoreAndNewAddress(
        address: MyAddress
    ) {
        viewModelScope.launch {
            loaderCall.value = true
            // Each callback clears the loader before publishing its result, so the spinner stops
            // whichever of the three paths is taken.
            addressSaver.loadStoreForAddress(address, object : StoreController.AddressCallback {
                override fun onNoAddress() {
                    loaderCall.value = false
                    // A missing address is reported to the screen as a no-network signal, not as
                    // an error.
                    noNetworkEvent.postValue(null)
                }

                override fun onAddressStore(address: MyAddress) {
                    loaderCall.value = false
                    selectedAddressLiveData.value = address
                }

                override fun onAddressError(error: ErrorResponseModel?) {
                    loaderCall.value = false
                    errorLiveData.value = error
                }
            })
        }
    }


    /**
     * The index must point to the same address in list and in MyApplication.savedAddresses,
     * because both are trimmed by position. The mAddressId is used only to build the request URL.
     */
    fun deleteMyAddress(index: Int, mAddressId: String, list: ArrayList<MyAddress>?) {
        loaderCall.value = true
        // The map stays empty, so the target address is identified only by the URL path.
        val map: HashMap<String?, String?> = HashMap()
        val url = Constants.USER_ADDRESSES_URL + "/" + mAddressId
        viewModelScope.launch {
            val response = makeAPICall(ApiEndpoint.REQUEST_DELETE_ADDRESS_LIST) {
                AddressRepository.fetchAddressByUrl(map, url)
            }
            loaderCall.value = false
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val baseResponse = response.data as BaseAddressResponse?

                        val address: MyAddress = MyApplication.getInstance().savedAddresses.get(index)
                        if (baseResponse != null) {

                            // If the deleted address is the stored selection, that selection is
                            // dropped. For example, a stored "address_id" of "A7" and a deleted
                            // address_id of "a7" match, because case is ignored, and both keys are
                            // removed.
                            if (address.address_id.equals(
                                    PrefUtil.getString2(
                                        MyApplication.getInstance(),
                                        "address_id",
                                        ""
                                    ), ignoreCase = true
                                )
                            ) {
                                PrefUtil.remove2(MyApplication.getInstance(), "address_id")
                                PrefUtil.remove2(
                                    MyApplication.getInstance(),
                                    "customer_address_name"
                                )

                            }
                            // Deletes the local "D" row for this id; the third argument is true
                            // only when the user is not logged in.
                            SavedAddressORM.deleteSavedAddress(
                                MyApplication.getInstance(),
                                address.address_id,
                                !PrefUtil.getBoolean2(
                                    MyApplication.getInstance(),
                                    "is_login",
                                    false
                                ),
                                "D"
                            )
                            // The screen gets the server's returned list, while the two in-memory
                            // lists are trimmed locally by index.
                            addressListLiveData.setValue(baseResponse.data)
                            list?.removeAt(index)
                            MyApplication.getInstance().savedAddresses?.removeAt(index)
                            // Removing the last remaining address also clears the stored
                            // selection, even when the deleted address was not the selected one.
                            if (MyApplication.getInstance().savedAddresses != null && MyApplication.getInstance().savedAddresses!!.size == 0) {
                                PrefUtil.remove2(
                                    MyApplication.getInstance(),
                                    "address_id"
                                )
                                PrefUtil.remove2(
                                    MyApplication.getInstance(),
                                    "customer_address_name"
                                )
                            }

                        } else {
                            // A successful status with no body is treated as an empty result.
                            emptyEvent.postValue(null)
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        failureEvent.postValue(null)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception while handling the response, including a failed cast or a bad
                // index, is reported as a failure.
                failureEvent.postValue(null)
            }

        }
    }

    /**
     * Runs synchronously on the caller's thread and replaces whatever list was loaded before with
     * the nearby addresses.
     */
    fun loadNearbyAddresses(cartLat: Double, cartLong: Double) {
        val nearbyAddresses = AddressController.getNearbyAddresses(cartLat, cartLong)
        addressListSource.setValue(nearbyAddresses)
    }

    fun loadUserAddress() {
        loaderCall.value = true
        val map: HashMap<String?, String?> = HashMap()
        map["api_key"] = Constants.API_VALUE
        // Runs on the IO dispatcher, which is why this method publishes only with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            if (!PrefUtil.getBoolean2(
                    MyApplication.getInstance(),
                    "is_login",
                    false
                )
            ) {
                loaderCall.postValue(false)
                // Copies the list but not its elements, so resetting isSelected below also changes
                // the objects AddressController returned.
                val savedAddresses: ArrayList<MyAddress> =
                    ArrayList(AddressController.getSavedAddresses())
                if (savedAddresses.isEmpty()) {
                    emptyEvent.postValue(null)
                    return@launch
                }
                // Every address starts unselected, so no earlier choice carries over into the new
                // list.
                for (address in savedAddresses) address.isSelected = false
                addressListSource.postValue(savedAddresses)
                return@launch
            }

            // The map holds only the api_key set above.
            val response = makeAPICall(ApiEndpoint.REQUEST_ADDRESS_LIST) {
                AddressRepository.fetchUserAddresses(map)
            }
            loaderCall.postValue(false)
            try {
                when (response.status) {
                    ResourceStatus.SUCCESS -> {
                        val baseResponse = response.data as BaseAddressResponse?
                        if (baseResponse != null) {
                            val addressesList = baseResponse.data
                            // The list is used only when errors is null and at least one address
                            // came back; otherwise an empty event is sent.
                            if (baseResponse.errors == null && addressesList != null && addressesList.size > 0) {

                                // Replaces the in-memory list first, then wipes all "D" rows and
                                // writes one row per address, so the local copy matches the server
                                // after each successful load.
                                MyApplication.getInstance().savedAddresses.clear()
                                MyApplication.getInstance().savedAddresses.addAll(baseResponse.data)
                                SavedAddressORM.deleteSavedAddressesByType(
                                    MyApplication.getInstance(),
                                    "D"
                                )
                                for (address in baseResponse.data) {
                                    address.isSelected = false
                                    //Save address in sqlite
                                    val userDetail = UserDetail()
                                    userDetail.email =
                                        PrefUtil.getString2(
                                            MyApplication.getInstance(),
                                            "pref_email",
                                            ""
                                        )
                                    userDetail.firstName =
                                        PrefUtil.getString2(
                                            MyApplication.getInstance(),
                                            "pref_first_name",
                                            ""
                                        )
                                    userDetail.lastName =
                                        PrefUtil.getString2(
                                            MyApplication.getInstance(),
                                            "pref_last_name",
                                            ""
                                        )
                                    userDetail.mobile =
                                        PrefUtil.getString2(
                                            MyApplication.getInstance(),
                                            "pref_user_mobile",
                                            ""
                                        )
                                    address.userDetail = userDetail
                                    // Stores the whole address, including its userDetail, as a
                                    // JSON string under its address_id.
                                    SavedAddressORM.saveSavedAddress(
                                        MyApplication.getInstance(),
                                        address.address_id,
                                        Util.createGson().toJson(address),
                                        false,
                                        "D"
                                    )

                                }
                                // Posts the same address objects that were just put into
                                // savedAddresses, so a change made through either one shows in the
                                // other.
                                addressListSource.postValue(baseResponse.data)
                            } else {
                                emptyEvent.postValue(null)
                            }
                        }
                    }
                    ResourceStatus.FAILURE -> {
                        failureEvent.postValue(null)
                    }
                    ResourceStatus.NO_NETWORK -> {
                        noNetworkEvent.postValue(null)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                failureEvent.postValue(null)
            }
        }
    }
}
