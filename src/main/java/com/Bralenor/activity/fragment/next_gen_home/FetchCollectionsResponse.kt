/*
 * Suspends to load collections for the given URL through the repository and returns its nullable
 * result unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.collections.CollectionsResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchCollectionsResponse(url: String): CollectionsResponse? =
    HomeNextGenRepository.fetchCollections(url)
