/*
 * Builds the one-click feature's objects by hand: the service comes from API, the repository wraps
 * whatever service it is given, and the local use case needs no arguments.
 */
package com.Bralenor.sgoneclick.dimodule

import com.Bralenor.rest.API
import com.Bralenor.sgoneclick.domain.repositories.SgOneClickRepoImplementation
import com.Bralenor.sgoneclick.domain.repositories.SgOneClickRepository
import com.Bralenor.sgoneclick.domain.service.SgOneClickService
import com.Bralenor.sgoneclick.domain.usecase.SgOneClickLocalUseCase

object SgOneClickDiModule {
    fun provideService(): SgOneClickService = API.sgoneClickService(false, false)

    fun provideRepository(
        api: SgOneClickService,
    ): SgOneClickRepository = SgOneClickRepoImplementation(api)

    fun provideLocalUseCase(): SgOneClickLocalUseCase = SgOneClickLocalUseCase()
}
