/*
 * Lists the curbside actions as a sealed class; its one case, ItemSelected, carries a position.
 */
package com.Bralenor.activity.fragment.curbside.util

sealed class CurbsideAction {
    data class ItemSelected(val position: Int) : CurbsideAction()
}
