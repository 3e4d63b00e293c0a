/*
 * Fills the cart's address module from the order context (store, delivery type, saved address) and
 * builds the UserAddressState returned beside the module list. invoke finds the first
 * CartAddressModule, loads the saved address only when the repository reports the same store, and
 * passes it to showNewAddressWidget, which changes the module in place. That method branches in a
 * fixed order: a different store gets store pickup details, a selected store gets train station
 * details, a saved address with building and street is shown as is, and otherwise the module is
 * cleared and set up for a delivery, guest or signed-in user. The address and state fields outlive
 * each call, so a call that finds no address module returns the state left by the previous one.
 */
package com.Bralenor.nextGenCart.domain

import com.Bralenor.MyApplication
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MyAddress
import com.Bralenor.models.PickUpStoreResponse
import com.Bralenor.models.StoreResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.data.utils.NextGenCartVwoUtils
import com.Bralenor.nextGenCart.presentation.UserAddressState
import com.Bralenor.nextGenCart.repository.OrderContextRepository
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toTitleCase

class SetAddressDataUseCase(private val addressRepository: OrderContextRepository) {

    /**
     * Starts at 0 and is re-read from the repository by setSavedAddressCount before any branch
     * copies it into state.
     */
    private var addressCount: Int? = 0
    /**
     * Starts as an empty MyAddress rather than null; when the store differs, invoke passes this
     * field on unchanged, so it holds the previous call's address or this empty instance.
     */
    private var address: MyAddress? = MyAddress()
    private var state: UserAddressState = UserAddressState()

    /**
     * The returned list is the same list that was passed in; all changes land on the
     * CartAddressModule object inside it.
     */
    suspend operator fun invoke(modulesList: List<Module>): Pair<List<Module>, UserAddressState> {
        val itemsModule =
            modulesList.firstOrNull { it is CartAddressModule } ?: return Pair(modulesList, state)
        if (addressRepository.isSameStore()) {
            address = addressRepository.getSavedAddress()
        }
        showNewAddressWidget((itemsModule as CartAddressModule), address)
        return Pair(modulesList, state)
    }


    fun hidePickUpOnCollect(module: CartAddressModule) {
        module.hidePickUpOnCollectFromRestaurant = true
    }

    private suspend fun fetchPickupDineInTakeawayData(addressModule: CartAddressModule): Unit =
        with(addressModule) {
            // The current store name must match a DeliveryType constant exactly, because valueOf
            // throws when no constant has that name.
            when (DeliveryType.valueOf(addressRepository.getCurrentStoreName() ?: "")) {
                DeliveryType.P, DeliveryType.DINEIN -> {
                    // The store id value holds JSON text, which is parsed here into the store
                    // object whose name and address are shown.
                    val storeResponse =
                        Util.createGson()
                            .fromJson(addressRepository.getStoreId(), StoreResponse::class.java)
                    storeResponse?.let {
                        storeName = it.name?.toTitleCase()
                        storeAddress = it.address?.toTitleCase()
                    }
                }
                DeliveryType.CURBSIDE -> {
                    // If the JSON parses to null, return@with leaves the module exactly as it was,
                    // including the pickup flag.
                    val store =
                        Util.createGson().fromJson(
                            addressRepository.getStoreId(),
                            PickUpStoreResponse.Store::class.java
                        ) ?: return@with
                    hidePickUpOnCollectFromRestaurant = false
                    storeName = store.name?.toTitleCase()
                    storeAddress = store.address?.toTitleCase()
                    // Only the first station is shown as the curbside point; an empty station list
                    // leaves the earlier value in place.
                    if (store.stations.size > 0) pickUpStoreCurbAddress =
                        store.stations[0].name?.toTitleCase()
                    pickUpStoreVehicleDetails = addressRepository.getCustomerPhone()
                }
                else -> {}
            }
        }

    private fun hasRecipientDetails(): Boolean {
        // Called only after hasValidBuildingAndStreet has passed, so address is non-null here; the
        // name and the number must both be non-blank.
        return StringUtils.isNotBlank(address!!.recipient_name) && StringUtils.isNotBlank(address!!.recipient_number)
    }

    private suspend fun hasValidBuildingAndStreet(): Boolean {
        return address != null && !StringUtils.isBlank(address!!.building_number) && !StringUtils.isBlank(
            address!!.street_name
        )
    }

    private suspend fun setSavedAddressCount() {
        addressCount = addressRepository.getAddressCount()
    }

    suspend fun showNewAddressWidget(
        addressModule: CartAddressModule,
        myAddress: MyAddress?
    ) {
        addressModule.isUserLoggedIn = addressRepository.isAdvanceOrderActive()
        addressModule.addressCount = addressRepository.getAddressCount()

        // The old address view is shown unless the user is in the pixel reduction variant.
        addressModule.showOldAddressView = !(NextGenCartVwoUtils.isPixelReductionVariant())

        // A different store skips the saved address entirely; state gets addressCount -1, and the
        // module only gets store details if a store id is present.
        if (!addressRepository.isSameStore()) {
            state = UserAddressState(
                addressCount = -1,
                fetchLocation = false,
                locationManuallySelectedByUser = false,
                addressLocality = addressRepository.getOrderType(),
                irctcStationSelected = false
            )
            addressRepository.getStoreId().let {
                if (StringUtils.isBlank(it)) return else fetchPickupDineInTakeawayData(
                    addressModule
                )
            }
            return
        } else {
            // A selected store takes precedence over any saved address; the train station name and
            // number come from the application's customer details and may be null.
            if (addressRepository.hasStoreSelected()) {
                state = UserAddressState(
                    addressCount = -1,
                    fetchLocation = false,
                    locationManuallySelectedByUser = false,
                    irctcStationSelected = true
                )
                addressModule.irctcStationName =
                    MyApplication.getInstance()?.customerIrctcDetail?.stationName
                addressModule.irctcTrainInfo =
                    MyApplication.getInstance()?.customerIrctcDetail?.trainNo
                return
            }
        }
        // Read here so that the state built below carries the current count.
        setSavedAddressCount()
        address = myAddress
        // Only an address with both building number and street name counts as selected; anything
        // else falls through to the reset below.
        if (hasValidBuildingAndStreet()) {
            addressModule.isNotExactLocation = false
            addressModule.isAtNewLocation = false
            addressModule.selectedAddressObject = address
            // Blank parts become empty text, so building "12" with a blank street gives "12, ".
            addressModule.address = address?.let {
                (it.building_number?.ifBlank { null } ?: "") +
                        ", " + (it.street_name?.ifBlank { null } ?: "")
            }
            // The tag comes from the first source that applies: the address's own name, then the
            // station id when the curbside station name is blank, then the curbside station name.
            if (isNotBlankString(address?.customer_address_name)) {
                with(addressModule) {
                    addressTag = this@SetAddressDataUseCase.address?.customer_address_name
                }
            } else if (StringUtils.isBlank(addressRepository.getCurbsideStationName())) {
                with(addressModule) {
                    addressTag = addressRepository.getStationId()
                }
            } else {
                with(addressModule) {
                    addressTag = addressRepository.getCurbsideStationName()
                }
            }
            if (hasRecipientDetails()) {
                with(addressModule) {
                    orderForSomeOneElseName = this@SetAddressDataUseCase.address?.recipient_name
                    orderForSomeOneElseDetails = this@SetAddressDataUseCase.address?.recipient_number
                    isOrderForSomeOneElse = true
                }
            }
            addressModule.isSelectAddress = true
            addressModule.isAtNewLocation = false
            addressModule.isNotExactLocation = false
            // address cannot be null at this point, so irctcStationSelected is always true in this
            // branch.
            state = UserAddressState(
                addressCount = addressCount,
                fetchLocation = false,
                locationManuallySelectedByUser = false,
                addressLocality = addressRepository.getOrderType(),
                irctcStationSelected = address != null
            )
            return
        }
        // Clears every field the saved-address branch sets, so nothing from an address shown
        // earlier stays on the module.
        addressModule.selectedAddressObject = null
        addressModule.isSelectAddress = false
        addressModule.address = null
        addressModule.addressTag = null
        addressModule.orderForSomeOneElseName = null
        addressModule.orderForSomeOneElseDetails = null
        addressModule.isOrderForSomeOneElse = false
        addressModule.isLocationManuallySelected = false
        setSavedAddressCount()

        // A delivery order without a valid address is marked as not an exact location, and the
        // state reports the location as selected by hand.
        if (addressRepository.isDeliveryOrder()) {
            with(addressModule) {
                addAddressLocality =
                    addressRepository.getOrderType()
                isNotExactLocation = true
            }
            addressModule.isAtNewLocation = false
            state = UserAddressState(
                addressCount = addressCount,
                fetchLocation = false,
                locationManuallySelectedByUser = true,
                addressLocality = addressRepository.getOrderType(),
                irctcStationSelected = address != null
            )
            return
        }
        // A guest gets the new-location view and is the only case whose state asks for the
        // location to be fetched.
        if (addressRepository.isGuestUser()) {
            with(addressModule) {
                addAddressLocality =
                    addressRepository.getOrderType()
                isAtNewLocation = true
                isNotExactLocation = false
                locationPermissionGranted = true
            }
            state = UserAddressState(
                addressCount = addressCount,
                fetchLocation = true,
                locationManuallySelectedByUser = false,
                addressLocality = addressRepository.getOrderType(),
                irctcStationSelected = address != null
            )
        } else {
            // A signed-in user who is not on a delivery order keeps the chosen locality and
            // station id, and the state marks an address as already selected.
            with(addressModule) {
                addAddressLocality =
                    addressRepository.getOrderType()
                isNotExactLocation = false
                isAtNewLocation = false
                isLocationManuallySelected = true
            }
            state = UserAddressState(
                addressCount = addressCount,
                fetchLocation = false,
                locationManuallySelectedByUser = false,
                addressLocality = addressRepository.getOrderType(),
                isAddressAlreadySelected = true,
                stationId = addressRepository.getStationId(),
                irctcStationSelected = address != null
            )
        }
    }

}
