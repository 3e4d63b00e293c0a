/*
 * Supplies the FeedbackApi from InHouseFeedbackModule.INSTANCE, whether reached through get(),
 * provideInHouseFeedbackService or inHouseFeedbackService. checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package com.Bralenor.di.modules;

import com.Bralenor.rest.apiinterface.FeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InHouseFeedbackModule_InHouseFeedbackServiceFactory implements Factory {
  @Override
  public FeedbackApi get() {
    return provideInHouseFeedbackService();
  }

  public static FeedbackApi provideInHouseFeedbackService() {
    return Preconditions.checkNotNullFromProvides(InHouseFeedbackModule.INSTANCE.provideInHouseFeedbackService());
  }

  /** The name DaggerAppComponent calls it by. */
  public static FeedbackApi inHouseFeedbackService() {
    return provideInHouseFeedbackService();
  }
}
