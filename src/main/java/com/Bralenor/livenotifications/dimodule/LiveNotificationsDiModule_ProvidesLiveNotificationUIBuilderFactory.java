/*
 * Dagger factory providing LiveNotificationUiBuilder through the module's
 * getLiveNotificationUiBuilder(). The getter is called anew on every get(), and null fails
 * checkNotNullFromProvides instead of being returned.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.presentation.uiBuilder.LiveNotificationUiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvidesLiveNotificationUIBuilderFactory implements Factory<LiveNotificationUiBuilder> {
  @Override
  public LiveNotificationUiBuilder get() {
    return newInstance();
  }

  public static LiveNotificationUiBuilder newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getLiveNotificationUiBuilder());
  }
}
