/*
 * Holds the tenant id, which may be null, and is a required part of XlabsRequest.
 */
package com.brisaro.xlabs.model

data class TenantInfo(
    val tenantId: String?
)
