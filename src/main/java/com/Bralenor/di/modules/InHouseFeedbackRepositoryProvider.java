package com.Bralenor.di.modules;

import com.Bralenor.inhousefeedback.domain.repositories.InHouseFeedbackRepo;
import com.Bralenor.rest.apiinterface.FeedbackApi;

/**
 * The name DaggerAppComponent provides the in-house feedback repository by; the repository is
 * built by InHouseFeedbackRepositoryModule.
 */
public final class InHouseFeedbackRepositoryProvider {
  private InHouseFeedbackRepositoryProvider() {
  }

  public static InHouseFeedbackRepo provideRepository(FeedbackApi apiService) {
    return InHouseFeedbackRepositoryModule.provideRepository(apiService);
  }
}
