/*
 * Passes each call straight to the injected NextGenEdvRepository and returns its Resource
 * unchanged. It adds no caching, mapping or error handling of its own.
 */
package com.Bralenor.edv.domain.usecases

import com.Bralenor.edv.data.models.EdvResponse
import com.Bralenor.edv.domain.repository.NextGenEdvRepository
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.next_gen_home.PersonalizedDataResponse
import com.Bralenor.rest.Resource

class EdvRepoUseCase(private val repo: NextGenEdvRepository) {

    suspend fun getAllToppings(): Resource<out BaseToppingMapResponse> {
        return repo.getAllToppings()
    }

    suspend fun getEdvInfo(): Resource<EdvResponse> {
       return repo.getEdvInfo()
    }

    suspend fun getUserPersonalisedData(): Resource<PersonalizedDataResponse> {
        return repo.getUserPersonalisedData()
    }
}
