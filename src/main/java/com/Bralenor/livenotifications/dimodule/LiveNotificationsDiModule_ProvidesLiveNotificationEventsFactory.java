/*
 * Dagger factory providing LiveNotificationsEventManager from the LiveNotificationsDiModule
 * singleton. Each get() asks the module again, and a null result is rejected by
 * checkNotNullFromProvides with an exception.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.presentation.events.LiveNotificationsEventManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvidesLiveNotificationEventsFactory implements Factory<LiveNotificationsEventManager> {
  @Override
  public LiveNotificationsEventManager get() {
    return newInstance();
  }

  public static LiveNotificationsEventManager newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getLiveNotificationsEventManager());
  }
}
