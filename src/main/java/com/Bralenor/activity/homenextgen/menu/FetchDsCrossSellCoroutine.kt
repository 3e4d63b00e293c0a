/*
 * Requests cross-sell data for a product, sending a null variation id as an empty string.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.DsCrossSellResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchDsCrossSellCoroutine(variationId: String?, productId: String):
        DsCrossSellResponse = HomeNextGenRepository.getCrossSell(productId, variationId ?: "")
