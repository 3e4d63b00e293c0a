/*
 * Workspace id and identifier, both nullable, stored per key in XlabsRequest.workspaceInfos.
 */
package com.brisaro.xlabs.model

data class WorkspaceInfo(
    val workspaceId: String?,
    val identifier: String?
)
