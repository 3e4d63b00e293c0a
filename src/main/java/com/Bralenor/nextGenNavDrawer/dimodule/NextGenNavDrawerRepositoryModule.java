/*
 * get always throws AssertionError, so a repository can only come from the static
 * provideNavDrawerRepository. That method hands the given API to NextGenDrawerModule.INSTANCE and
 * rejects a null result.
 */
package com.Bralenor.nextGenNavDrawer.dimodule;

import com.Bralenor.nextGenNavDrawer.domain.repo.NextGenBaseDrawerRepo;
import com.Bralenor.nextGenNavDrawer.domain.service.NextGenBaseDrawerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenNavDrawerRepositoryModule implements Factory<NextGenBaseDrawerRepo> {
  @Override
  public NextGenBaseDrawerRepo get() {
    throw new AssertionError("This module is abstract. It cannot be instantiated.");
  }

  /**
   * The API argument is passed on unchecked, and only the returned repository is null-checked.
   */
  public static NextGenBaseDrawerRepo provideNavDrawerRepository(
      NextGenBaseDrawerApi nextGenLeftNavApi) {
    return Preconditions.checkNotNullFromProvides(NextGenDrawerModule.INSTANCE.provideRepo(nextGenLeftNavApi));
  }
}
