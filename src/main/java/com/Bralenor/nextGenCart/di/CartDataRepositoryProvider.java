/*
 * Builds the CartRepository from a Context, a CartApiService and a NetworkManager, each drawn from
 * its own Provider when get() is called, through the module's provideCartRepository.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDataRepositoryProvider implements Factory<CartRepository> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CartApiService> apiServiceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public CartDataRepositoryProvider(CartDIModule module, Provider<Context> contextProvider, Provider<CartApiService> apiServiceProvider, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CartRepository get() {
    // The three providers are resolved in the static method's parameter order. Nothing is cached
    // here, so each get() creates whatever those providers create.
    return provideCartDataRepository(module, contextProvider.get(), apiServiceProvider.get(), networkManagerProvider.get());
  }

  public static CartRepository provideCartDataRepository(CartDIModule instance, Context context,
      CartApiService apiService, NetworkManager networkManager) {
    // A null from the module becomes an exception rather than a returned value.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(context, apiService, networkManager));
  }
}
