package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.events.NextGenCartEventsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextGenCartEventsManagerProvider implements Factory<NextGenCartEventsManager> {
  /**
   * Takes no inputs; every call invokes the module's provideNextGenCartEventsManager again.
   */
  public static NextGenCartEventsManager provideNextGenCartEventsManager(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNextGenCartEventsManager());
  }
}
