/*
 * Suspends on the repository's topping map fetch and returns that response without changes.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchToppingMapCoroutine(): BaseToppingMapResponse =
        HomeNextGenRepository.fetchToppingMap()
