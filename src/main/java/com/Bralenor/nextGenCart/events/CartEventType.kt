/*
 * Each value becomes the event action in the CartEventType overload of trackEvent, always under
 * the cart_event event name. ItemAdded has the same text as CartItemEvent.ItemAdded.
 */
package com.Bralenor.nextGenCart.events

/**
 * Cart events tracked by NextGenCartEventsManager.trackEvent; value is the event action sent.
 */
sealed class CartEventType(val value: String) {
    object DeliveryGuaranteeDismissed : CartEventType("Delivery Guarantee Dismissed")
    /**
     * These remove-last-item entries send only generic words (CrossTap, Dismiss, Cancel, Launch),
     * with no dialog name in the action text.
     */
    object CrossTapRemoveLastItemConfirmation : CartEventType("CrossTap")
    object TouchOutsideRemoveLastItemConfirmation : CartEventType("Dismiss")
    object CancelRemoveLastItemConfirmation : CartEventType("Cancel")
    object RemoveItemConfirmationDialogLaunch : CartEventType("Launch")
    object ItemAdded : CartEventType("Item Added")
    object Decrease : CartEventType("Decrease")
    object QuantityDecreased : CartEventType("Quantity Decreased")
    object AddressDetails : CartEventType("Address Details")
}
