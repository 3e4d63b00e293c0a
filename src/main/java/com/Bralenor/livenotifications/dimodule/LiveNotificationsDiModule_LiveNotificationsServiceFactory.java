/*
 * Dagger factory providing LiveNotificationsApi from the LiveNotificationsDiModule singleton. Each
 * get() calls the module's getter again, and checkNotNullFromProvides throws rather than passing
 * on a null result.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.domain.service.api.LiveNotificationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_LiveNotificationsServiceFactory implements Factory<LiveNotificationsApi> {
  @Override
  public LiveNotificationsApi get() {
    return newInstance();
  }

  public static LiveNotificationsApi newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getLiveNotificationsService());
  }
}
