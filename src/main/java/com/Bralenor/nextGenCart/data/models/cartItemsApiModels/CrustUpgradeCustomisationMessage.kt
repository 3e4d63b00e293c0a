/*
 * Wraps a nullable ArrayList of item identifier strings in a Serializable value.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

import java.io.Serializable
import java.util.ArrayList

data class CrustUpgradeCustomisationMessage(
    val itemIdentifierList: ArrayList<String>?
):Serializable
