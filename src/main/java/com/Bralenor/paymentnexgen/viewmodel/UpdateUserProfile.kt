/*
 * Forwards the user detail to the repository's profile update; a null detail makes no call.
 */
package com.Bralenor.paymentnexgen.viewmodel

import com.Bralenor.models.UserDetail
import com.Bralenor.paymentnexgen.repo.NexGenPaymentRepository

suspend fun NexGenPaymentViewModel.updateUserProfile(userDetail: UserDetail?){
    userDetail?.let { NexGenPaymentRepository.updateUserProfile(it) }
}
