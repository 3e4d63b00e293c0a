/*
 * Curbside actions: a proceed step that carries a store position, plus waiting, cancel and done
 * singletons.
 */
package com.Bralenor.interfaces

sealed class CurbsideAction {
    data class CurbsideProceed(val curbsideStorePos: Int) : CurbsideAction()

    object CurbsideWaiting : CurbsideAction()

    object CurbsideCancel : CurbsideAction()

    object CurbsideDone : CurbsideAction()
}
