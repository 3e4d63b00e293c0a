/*
 * Click events that each carry an item position, one subtype per click kind.
 */
package com.Bralenor.interfaces

sealed class ClickEvent {
    data class Proceed(val pos: Int) : ClickEvent()

    data class ItemClick(val pos: Int) : ClickEvent()

    data class ViewMapClick(val pos: Int) : ClickEvent()
}
