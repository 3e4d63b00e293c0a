/*
 * Provides the drawer API by delegating to the singleton NextGenDrawerModule.INSTANCE, and get
 * just calls the static method. checkNotNullFromProvides throws if provideService returns null.
 */
package com.Bralenor.nextGenNavDrawer.dimodule;

import com.Bralenor.nextGenNavDrawer.domain.service.NextGenBaseDrawerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenBaseNavDrawerModule_LeftNavServiceFactory implements Factory<NextGenBaseDrawerApi> {
  @Override
  public NextGenBaseDrawerApi get() {
    return provideLeftNavService();
  }

  public static NextGenBaseDrawerApi provideLeftNavService() {
    return Preconditions.checkNotNullFromProvides(NextGenDrawerModule.INSTANCE.provideService());
  }
}
