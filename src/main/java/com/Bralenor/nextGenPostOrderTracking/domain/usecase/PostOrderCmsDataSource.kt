package com.Bralenor.nextGenPostOrderTracking.domain.usecase

import com.Bralenor.nextGenPostOrderTracking.data.PostOrderCMSResponse

/**
 * Abstraction for reading/writing PostOrder CMS data.
 */
interface PostOrderCmsDataSource {
    suspend fun isCacheValid(): Boolean
    /**
     * May return null when nothing is cached; fetchCms gives null when the bundled copy cannot be
     * read.
     */
    suspend fun getCachedCms(): PostOrderCMSResponse?
    suspend fun saveCms(response: PostOrderCMSResponse?)
    suspend fun fetchCms(): PostOrderCMSResponse?
}
