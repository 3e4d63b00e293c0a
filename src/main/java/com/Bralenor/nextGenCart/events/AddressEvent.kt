package com.Bralenor.nextGenCart.events

/**
 * Address widget events: with no detail, or with the order fulfilment time as label.
 */
sealed class AddressEvent(val action: String) {
    object NoDetail : AddressEvent("Address")
    object WithFulfilmentTime : AddressEvent("Address Fulfilment Time")
}
