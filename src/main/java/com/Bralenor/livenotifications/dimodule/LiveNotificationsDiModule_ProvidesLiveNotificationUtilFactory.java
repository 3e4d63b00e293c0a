/*
 * Dagger factory providing a LiveNotificationHelper, taken from the module's
 * getNotificationPreferences(). Every get() calls that getter again, and checkNotNullFromProvides
 * throws on null.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.presentation.util.LiveNotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvidesLiveNotificationUtilFactory implements Factory<LiveNotificationHelper> {
  @Override
  public LiveNotificationHelper get() {
    return newInstance();
  }

  public static LiveNotificationHelper newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getNotificationPreferences());
  }
}
