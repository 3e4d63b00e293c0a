/*
 * Three singleton cart events (refresh, submit and close) that a `when` over the sealed type can
 * match exhaustively.
 */
package com.Bralenor.nextGenCart.events

sealed class CartEvent {
    object RefreshEvent : CartEvent()
    object SubmitEvent : CartEvent()
    object CloseEvent : CartEvent()
}
