/*
 * Keeps a set of order ids under one preference key, where the mark method adds an id and the
 * check method tests whether an id is present.
 */
package com.Bralenor.nextGenCart.data.models

import com.Bralenor.MyApplication
import com.Bralenor.utils.PrefUtil

object ExtremeDelayDismissPrefs {

    private const val PREF_KEY = "extreme_delay_dismiss"

    fun isExtremeDelayDismissed(orderId: String?): Boolean {
        // Null or empty ids are never recorded, so they always read as not dismissed.
        if (orderId.isNullOrEmpty()) return false
        val dismissed = PrefUtil.getStringArray(
            MyApplication.getInstance(),
            PREF_KEY,
            arrayListOf()
        )

        return dismissed.contains(orderId)
    }

    fun markExtremeDelayDismissed(orderId: String?) {
        if (orderId.isNullOrEmpty()) return

        val dismissed = PrefUtil.getStringArray(
            MyApplication.getInstance(),
            PREF_KEY,
            arrayListOf()
        ).toMutableSet()

        dismissed.add(orderId)

        PrefUtil.setStringList(
            MyApplication.getInstance(),
            PREF_KEY,
            ArrayList(dismissed)
        )
    }
}
