/*
 * Requests the fallback home response for a slug: the NGH category when it is non-empty, otherwise
 * the store name.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.HomeResponseV2
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.StoreConfig
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.UtilKt

internal suspend fun discoveryFallbackResponse(): HomeResponseV2? {
    val category = UtilKt.getNghCategory()
    val slug = if (StringUtils.isEmpty(category)) StoreConfig.getStoreName() else category
    // A null store name becomes an empty slug, so the request is still made.
    return HomeNextGenRepository.nextGenHomeFallbackAPI(slug ?: "")
}
