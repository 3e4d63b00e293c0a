/*
 * Dagger factory providing NotificationUseCase from
 * LiveNotificationsDiModule.INSTANCE.getNotificationUseCase(). Each call re-runs the getter, and a
 * null value triggers an exception rather than being handed out.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.domain.usecase.NotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvidesLiveNotificationsLocalUseCaseFactory implements Factory<NotificationUseCase> {
  @Override
  public NotificationUseCase get() {
    return newInstance();
  }

  public static NotificationUseCase newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getNotificationUseCase());
  }
}
