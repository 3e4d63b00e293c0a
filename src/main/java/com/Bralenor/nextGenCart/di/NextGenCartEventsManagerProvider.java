/*
 * Supplies NextGenCartEventsManager from the module's provideNextGenCartEventsManager with no
 * other inputs. get() forwards to the static method, which throws if the module returns null.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.events.NextGenCartEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NextGenCartEventsManagerProvider implements Factory<NextGenCartEventsManager> {
  private final CartDIModule module;

  public NextGenCartEventsManagerProvider(CartDIModule module) {
    this.module = module;
  }

  @Override
  public NextGenCartEventsManager get() {
    return provideNextGenCartEventsManager(module);
  }

  public static NextGenCartEventsManager provideNextGenCartEventsManager(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNextGenCartEventsManager());
  }
}
