/*
 * Declares the Potp enrollment contract: the eligibility and status checks are plain calls, only
 * enrollInPotp suspends and returns a Resource, and saveEnrollmentResponse accepts null.
 */
package com.Bralenor.nextGenCart.repository

import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.rest.Resource

interface PotpEnrollmentRepository {
    fun isPotpEligible() : Boolean
    suspend fun enrollInPotp() : Resource<PotpEnrollResponse>
    fun isPotpEnrolled() : Boolean
    fun getEnrollmentStatus(): Int
    fun saveEnrollmentResponse(enrollmentResponse: PotpEnrollResponse?)
}
