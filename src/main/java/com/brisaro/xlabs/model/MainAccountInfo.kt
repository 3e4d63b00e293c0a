/*
 * Holds the main account id, which may be null, for XlabsRequest.
 */
package com.brisaro.xlabs.model

data class MainAccountInfo(
    val accountId: String?,
)
