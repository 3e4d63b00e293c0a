/*
 * Supplies NetworkManager from the module's provideNetworkManager with no inputs. It is the type
 * needed by CartDataRepositoryProvider, CartPricingUseCaseProvider, CartRemoteRepositoryProvider
 * and CartRepositoryProvider, and a null manager throws.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkManagerProvider implements Factory<NetworkManager> {
  private final CartDIModule module;

  public NetworkManagerProvider(CartDIModule module) {
    this.module = module;
  }

  @Override
  public NetworkManager get() {
    return provideNetworkManager(module);
  }

  public static NetworkManager provideNetworkManager(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager());
  }
}
