/*
 * Static provider that builds the feedback repository from a given API instance through
 * CustomerFeedbackDiModule, rejecting a null result.
 */
package com.Bralenor.customerfeedback.dimodule;

import com.Bralenor.customerfeedback.domain.repository.CustomerFeedbackRepository;
import com.Bralenor.customerfeedback.domain.service.CustomerFeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerFeedbackRepositoryModule {
  public static CustomerFeedbackRepository provideCustomerFeedbackRepository(
      CustomerFeedbackApi api) {
    return Preconditions.checkNotNullFromProvides(CustomerFeedbackDiModule.INSTANCE.createRepository(api));
  }
}
