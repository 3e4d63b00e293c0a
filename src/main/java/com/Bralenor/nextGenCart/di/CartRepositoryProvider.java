/*
 * Supplies OrderContextRepository by calling the module's provideAddressRepository with a Context,
 * a CartApiService, a NetworkManager and a StringProvider. The StringProvider is the type that
 * CartContextProvider supplies. The result type is an input to CartItemCountProvider,
 * CartTotalsProvider and CartOrderUseCaseProvider.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.domain.StringProvider;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartRepositoryProvider implements Factory<OrderContextRepository> {
  private final CartDIModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CartApiService> cartApiServiceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public CartRepositoryProvider(CartDIModule module, Provider<Context> contextProvider, Provider<CartApiService> cartApiServiceProvider, Provider<NetworkManager> networkManagerProvider, Provider<StringProvider> stringProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cartApiServiceProvider = cartApiServiceProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public OrderContextRepository get() {
    // All four providers are resolved on each call, in parameter order, and nothing is kept
    // between calls.
    return provideCartRepository(module, contextProvider.get(), cartApiServiceProvider.get(), networkManagerProvider.get(), stringProviderProvider.get());
  }

  public static OrderContextRepository provideCartRepository(CartDIModule instance,
      Context context, CartApiService cartApiService, NetworkManager networkManager,
      StringProvider stringProvider) {
    // A null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRepository(context, cartApiService, networkManager, stringProvider));
  }
}
