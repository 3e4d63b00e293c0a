/*
 * Holds the display values for an error state, including a no-network flag.
 */
package com.Bralenor.sgoneclick.data.models.SgUiDataModels

data class SgPostRequestErrorUi constructor(
    val noNetwork: Boolean = false,
    val iconUrl: Int? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val buttonText: String? = null
)
