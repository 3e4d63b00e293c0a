/*
 * Dagger factory providing CommonApiRepo from the module's getCommonApiRepository(). The module
 * getter runs on every get(), and checkNotNullFromProvides throws if it yields null.
 */
package com.Bralenor.livenotifications.dimodule;

import com.Bralenor.repository.commonapirepo.CommonApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiveNotificationsDiModule_ProvideCommonApiRepoFactory implements Factory<CommonApiRepo> {
  @Override
  public CommonApiRepo get() {
    return newInstance();
  }

  public static CommonApiRepo newInstance() {
    return Preconditions.checkNotNullFromProvides(LiveNotificationsDiModule.INSTANCE.getCommonApiRepository());
  }
}
