/*
 * Dagger factory that hands out the customer feedback API from
 * CustomerFeedbackDiModule.INSTANCE.createService() and fails with an exception if that returns
 * null; get() calls it again on every request, with no caching.
 */
package com.Bralenor.customerfeedback.dimodule;

import com.Bralenor.customerfeedback.domain.service.CustomerFeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerFeedbackClickModule_ProvidesCustomerFeedbackServiceFactory implements Factory<CustomerFeedbackApi> {
  public static CustomerFeedbackApi provideCustomerFeedbackService() {
    return Preconditions.checkNotNullFromProvides(CustomerFeedbackDiModule.INSTANCE.createService());
  }

  @Override
  public CustomerFeedbackApi get() {
    return provideCustomerFeedbackService();
  }
}
