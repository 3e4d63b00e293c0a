package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse

/**
 * Abstraction for reading/writing PostOrder CMS data.
 */
interface PostOrderCmsDataSource {
    suspend fun isCacheValid(): Boolean
    /**
     * May return null when nothing is cached, whereas fetchCms always returns a response or
     * throws.
     */
    suspend fun getCachedCms(): PostOrderCMSResponse?
    suspend fun saveCms(response: PostOrderCMSResponse)
    suspend fun fetchCms(): PostOrderCMSResponse
}
