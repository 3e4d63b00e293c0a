/*
 * Groups the mutable state for one flow. sgConfigResponse starts as a config with the
 * resource-backed titles and the default timings.
 */
package com.Bralenor.sgoneclick.data.models

data class SgDataParams constructor(
    var submitBody: SgSubmitRequestBody? = null,
    var orderId: String? = null,
    var eventId: String? = null,
    var sgResponse: SGWidgetData? = null,
    var fromHome: Boolean = true,
    var shouldSetSuccessfulDismiss: Boolean = false,
    var sgConfigResponse: SGOneClickConfigResponse? = SGOneClickConfigResponse()
)
