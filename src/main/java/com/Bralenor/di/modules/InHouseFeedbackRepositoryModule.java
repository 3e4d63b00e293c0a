/*
 * Builds the InHouseFeedbackRepo by first getting a FeedbackApi from the service factory's static
 * method, then passing it to the module's provideFeedbackRepository. checkNotNullFromProvides
 * rejects a null repository.
 */
package com.Bralenor.di.modules;

import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo;
import com.Bralenor.rest.apiinterface.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InHouseFeedbackRepositoryModule implements Factory {
  @Override
  public InHouseFeedbackRepo get() {
    // The service factory is called again on every get(), so each repository request also runs the
    // module's FeedbackApi provider.
    return provideRepository(InHouseFeedbackModule_InHouseFeedbackServiceFactory.provideInHouseFeedbackService());
  }

  public static InHouseFeedbackRepo provideRepository(FeedbackApi apiService) {
    return Preconditions.checkNotNullFromProvides(InHouseFeedbackModule.INSTANCE.provideFeedbackRepository(apiService));
  }
}
