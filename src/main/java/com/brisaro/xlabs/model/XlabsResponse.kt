/*
 * Response nesting two levels of string-keyed maps down to ExperimentDetails; extends
 * BaseResponseModel and is Serializable.
 */
package com.brisaro.xlabs.model

import com.Bralenor.models.BaseResponseModel
import java.io.Serializable

data class XlabsResponse(
    val variationResponse: Map<String, Map<String, ExperimentDetails>>?
) : BaseResponseModel(),Serializable
