/*
 * Carries one optional upgraded flag, null by default, and is java.io.Serializable.
 */
package com.Bralenor.nextGenCart.data.models.cartItemsApiModels

import java.io.Serializable

data class ClientMetadata(
    var upgraded: Boolean? = null,
) : Serializable
