/*
 * Request that needs tenant and account info and may carry a string-keyed workspace map.
 */
package com.brisaro.xlabs.model

data class XlabsRequest(
    val tenantInfo: TenantInfo,
    val workspaceInfos: Map<String, WorkspaceInfo>?,
    val mainAccountInfo: MainAccountInfo
)
