package com.Bralenor.nextGenCart.di;

import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkManagerProvider implements Factory<NetworkManager> {
  /**
   * Takes no inputs; several repository providers here depend on a NetworkManager.
   */
  public static NetworkManager provideNetworkManager(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager());
  }
}
