package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartDataRepositoryProvider implements Factory<CartRepository> {
  /**
   * Supplies the CartRepository binding through the module's provideCartRepository; context, API
   * service and network manager pass through in order.
   */
  public static CartRepository provideCartDataRepository(CartDIModule instance, Context context,
      CartApiService apiService, NetworkManager networkManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(context, apiService, networkManager));
  }
}
