/*
 * Fetches service guarantee details by handing the fixed Constants.REQUEST_URL_SG_DETAILS to the
 * home repository, so callers supply no URL.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Constants
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun ServiceGuaranteeDetailsFetch() =
    HomeNextGenRepository.getServiceGuaranteeDetails(
        Constants.REQUEST_URL_SG_DETAILS
    )
