package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Constants
import com.Bralenor.models.PizzaUpgradeData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

/**
* Fetches the pizza upgrade details from the API.
*/
class FetchPizzaUpgrade {
    /**
     * Repository exceptions are not caught here. They propagate to the calling coroutine.
     */
    suspend fun run(): PizzaUpgradeData =
        HomeNextGenRepository.getPizzaUpgrade(Constants.REQUEST_NEXTGEN_PIZZA_UPGRADE)
}
