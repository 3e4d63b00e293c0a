/*
 * Suspending top-level helper that passes a URL and optional module props straight to the
 * repository's dynamic combo fetch and returns its result.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun fetchDynamicComboCall(
    url: String,
    props: ModuleProps?
) = HomeNextGenRepository.getDynamicComboProducts(url, props)
