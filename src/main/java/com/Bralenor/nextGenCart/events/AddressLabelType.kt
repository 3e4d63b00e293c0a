package com.Bralenor.nextGenCart.events

/**
 * Address label variants named in cart analytics (see CartEventLabels.addressLabelText).
 */
sealed class AddressLabelType {
    object AddAddress : AddressLabelType()
    object SetLocationAndAddAddress : AddressLabelType()
    object LocationNotFound : AddressLabelType()
    object NewLocationFound : AddressLabelType()
}
