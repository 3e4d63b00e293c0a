/*
 * Serializable holder for an app's OS, package name and scheme.
 */
package com.Bralenor.models.payment_nex_gen

import java.io.Serializable

data class ProvidePackage(

    var appOS: String = "",
    var packageName: String = "",
    var scheme: String = ""

) : Serializable
