/*
 * Creates one Gson on first use and shares it; lazy synchronizes creation.
 */
package com.brisaro.xlabs.utils

import com.google.gson.Gson

object GsonHolder {

    private val gsonLazy = lazy { Gson() }

    val gson
        get() = gsonLazy.value
}
