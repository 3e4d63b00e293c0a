/*
 * Passes delivery mode and keyword to the repository's BPG menu request and returns the page data
 * directly.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

suspend fun fetchBpgDataCoroutine(deliveryMode: String, keyword: String):
        BpgPageData = HomeNextGenRepository.getBpgMenuData(deliveryMode, keyword)
