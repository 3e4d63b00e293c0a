package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartRemoteRepositoryProvider implements Factory<PotpEnrollmentRepository> {
  /**
   * Supplies PotpEnrollmentRepository via the module's provideLoyaltyRepository; network manager,
   * API service and context are passed in the order received.
   */
  public static PotpEnrollmentRepository provideCartRemoteRepository(CartDIModule instance,
      NetworkManager networkManager, CartApiService cartApiService, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepository(networkManager, cartApiService, context));
  }
}
