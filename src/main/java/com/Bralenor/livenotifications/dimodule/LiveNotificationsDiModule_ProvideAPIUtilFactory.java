/*
 * Dagger factory providing FcmTokenApiUtil through
 * LiveNotificationsDiModule.INSTANCE.getNotificationUtil(). Every call re-invokes that getter, and
 * a null return raises an exception instead of reaching the caller.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.livenotifications.presentation.util.FcmTokenApiUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvideAPIUtilFactory implements Factory<FcmTokenApiUtil> {
  @Override
  public FcmTokenApiUtil get() {
    return newInstance();
  }

  public static FcmTokenApiUtil newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getNotificationUtil());
  }
}
