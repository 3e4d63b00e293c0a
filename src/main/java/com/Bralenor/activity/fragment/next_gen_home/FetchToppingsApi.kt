/*
 * Fetches the full toppings map from the repository, wrapped by the view model's makeAPICall under
 * the ALL_TOPPINGS_API endpoint.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.rest.Resource
import com.dravato.androidnetworking.ApiEndpoint

class FetchToppingsApi( private val model: NextGenHomeViewModel) {

    suspend operator fun invoke(): Resource<BaseToppingMapResponse> =
        model.makeAPICall(
            ApiEndpoint.ALL_TOPPINGS_API
        ) {
            HomeNextGenRepository.fetchToppingMap()

        }
}
