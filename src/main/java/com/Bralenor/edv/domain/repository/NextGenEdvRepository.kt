/*
 * Declares three suspend reads, for EDV info, personalised upsell data and the toppings map, each
 * wrapped in a Resource. NextGenEdvRepoImpl supplies them.
 */
package com.Bralenor.edv.domain.repository

import com.Bralenor.edv.data.models.EdvResponse
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.rest.Resource

interface NextGenEdvRepository {

    suspend fun getEdvInfo(): Resource<EdvResponse>

    suspend fun getUserPersonalisedData(): Resource<PersonalizedDataResponse>

    suspend fun getAllToppings(): Resource<out BaseToppingMapResponse>
}
