/*
 * Holds the state of a cart's address section as one mutable value extending Module. It groups the
 * delivery or pickup address, order-for-someone-else details, store and pickup details, cooking
 * and delivery time ranges, service guarantee messages and display flags. Every property is a var
 * with a default, so an instance can be built with no arguments and filled in field by field.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.models.EventMessageProperties
import com.Bralenor.nextGenCart.data.models.Properties

/**
 * Most nullable fields start as null, but addressCount starts at 0 and selectedAddressObject
 * starts as a new MyAddress(), so neither is null unless assigned. advanceDateTime is non-null and
 * starts empty. Every Boolean starts false except showShimmerAnimationForSgMessage, which starts
 * true. As a data class, equals, hashCode and copy use every property here. copy is shallow, so
 * selectedAddressObject, properties and sgEventMessageProperties stay shared between copies.
 */
data class CartAddressModule(
    var address: String? = null,
    var addressTag: String? = null,
    var isOrderForSomeOneElse: Boolean = false,
    var isAtNewLocation: Boolean = false,
    var isNotExactLocation: Boolean = false,
    var isSelectAddress: Boolean = false,
    var locationPermissionGranted: Boolean = false,
    var isLocationManuallySelected: Boolean = false,
    var isUserLoggedIn: Boolean = false,
    var orderForSomeOneElseName: String? = null,
    var orderForSomeOneElseDetails: String? = null,
    var addAddressSubLocality: String? = null,
    var addAddressLocality: String? = null,
    var storeName: String? = null,
    var irctcStationName: String? = null,
    var irctcTrainInfo: String? = null,
    var storeAddress: String? = null,
    var pickUpStoreCurbAddress: String? = null,
    var pickUpStoreVehicleDetails: String? = null,
    var addressCount: Int? = 0,
    var hidePickUpOnCollectFromRestaurant: Boolean = false,
    var serviceGuaranteeEnable: Boolean = false,
    var orderFulfilmentTime: String? = null,
    var displayETA: String? = null,
    var timeServiceGuaranteeType: String?=null,
    var timeServiceGuaranteeAmount: Double?=null,
    var timeServiceEvent: String? = null,
    var isServiceGuaranteeFoundOnce: Boolean = false,
    var deliveryGuaranteeTimeEnabledOnceSavedTime: String? = null,
    var deliveryGuaranteeDisabledBulkOrder: String? = null,
    var deliveryGuaranteeDisabled: String? = null,
    var isBulkOrder: Boolean = false,
    var cookingTitle: String? = null,
    var deliveryTitle: String? = null,
    var minTimeCooking: Double?= null,
    var minTimeDelivery: Double?= null,
    var maxTimeCooking: Double?= null,
    var maxTimeDelivery: Double?= null,
    var deliveryGuaranteeBenefitMessage: String? = null,
    var deliveryGuaranteeBenefitTitle: String? = null,
    var advanceDateTime: String = "",
    var selectedAddressObject : MyAddress? = MyAddress(),
    var properties: Properties? = null,
    var isSgApiCallCompleted: Boolean = false,
    var show45MinMessageView: Boolean = false,
    var sgEventMessageProperties: EventMessageProperties? = null,
    var sgEventCode: String? = null,
    var sgEventDisplayMessage: String? = null,
    var showShimmerAnimationForSgMessage: Boolean = true,
    var show45MinMessageIconAnimationOnEventChange: Boolean = false,
    var showOldAddressView: Boolean = false,
    var distanceFromStore: Float? = null
)  : Module()
