/*
 * Builds the feedback data layer by hand: createService gets a CustomerFeedbackApi from API, and
 * createRepository wraps whatever API it is given in CustomerFeedbackRepoImplementation.
 */
package com.Bralenor.customerfeedback.dimodule

import com.Bralenor.customerfeedback.domain.repository.CustomerFeedbackRepoImplementation
import com.Bralenor.customerfeedback.domain.repository.CustomerFeedbackRepository
import com.Bralenor.customerfeedback.domain.service.CustomerFeedbackApi
import com.Bralenor.rest.API

object CustomerFeedbackDiModule {

    /**
     * Each call returns a new repository instance; nothing is cached here.
     */
    fun createRepository(api: CustomerFeedbackApi): CustomerFeedbackRepository {

        return CustomerFeedbackRepoImplementation(api)

    }

    fun createService(): CustomerFeedbackApi {
        // Both flags are passed as false.
        return API.customerFeedbackService(false, false)
    }

}
