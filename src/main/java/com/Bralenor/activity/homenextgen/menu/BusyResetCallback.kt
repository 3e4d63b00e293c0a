/*
 * Zero-argument callback that clears the fragment's isAdapterReady flag, letting
 * ItemSelectionCallback offer another upgrade sheet.
 */
package com.Bralenor.activity.homenextgen.menu

import kotlin.jvm.internal.Lambda

internal class BusyResetCallback(private val fragment: NextGenMenuFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        fragment.isAdapterReady = false
    }

}
