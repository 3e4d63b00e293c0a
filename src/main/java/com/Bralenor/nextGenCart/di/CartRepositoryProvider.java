package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.domain.StringProvider;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartRepositoryProvider implements Factory<OrderContextRepository> {
  /**
   * Supplies the OrderContextRepository binding from the module's provideAddressRepository; every
   * call runs the module method again, so no instance is reused here.
   */
  public static OrderContextRepository provideCartRepository(CartDIModule instance,
      Context context, CartApiService cartApiService, NetworkManager networkManager,
      StringProvider stringProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressRepository(context, cartApiService, networkManager, stringProvider));
  }
}
