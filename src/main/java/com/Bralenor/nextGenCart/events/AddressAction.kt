package com.Bralenor.nextGenCart.events

/**
 * Address actions of the cart screen, named for analytics by CartEventLabels.addressActionName.
 */
sealed class AddressAction {
    object AddAddress : AddressAction()
    object SelectAddress : AddressAction()
    object AddSelectAddress : AddressAction()
    object SetLocationAndAddAddress : AddressAction()
    object AddressDropdown : AddressAction()
    object AddressStatus : AddressAction()
}
