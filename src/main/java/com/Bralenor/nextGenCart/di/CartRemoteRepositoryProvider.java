/*
 * Supplies PotpEnrollmentRepository from a NetworkManager, a CartApiService and a Context through
 * the module's provideLoyaltyRepository. The same type is an input to CartCheckoutUseCaseProvider
 * and CouponCartUseCaseProvider.
 */
package com.Bralenor.nextGenCart.di;

import android.content.Context;

import com.Bralenor.nextGenCart.data.api.CartApiService;
import com.Bralenor.nextGenCart.repository.PotpEnrollmentRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartRemoteRepositoryProvider implements Factory<PotpEnrollmentRepository> {
  private final CartDIModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<CartApiService> cartApiServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * The argument order differs from CartDataRepositoryProvider: network manager first, then API
   * service, then context, matching this class's static method.
   */
  public CartRemoteRepositoryProvider(CartDIModule module, Provider<NetworkManager> networkManagerProvider, Provider<CartApiService> cartApiServiceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.cartApiServiceProvider = cartApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PotpEnrollmentRepository get() {
    return provideCartRemoteRepository(module, networkManagerProvider.get(), cartApiServiceProvider.get(), contextProvider.get());
  }

  public static PotpEnrollmentRepository provideCartRemoteRepository(CartDIModule instance,
      NetworkManager networkManager, CartApiService cartApiService, Context context) {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepository(networkManager, cartApiService, context));
  }
}
