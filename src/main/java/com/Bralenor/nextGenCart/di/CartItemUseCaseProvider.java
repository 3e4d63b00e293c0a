/*
 * Supplies GetNONEDVCartItemBySkuIdChecksumUseCase from a CartRepository through the module's
 * provideGetNonEdvCartItemBySkuIdChecksumUseCase. The same use case type is an input to
 * CartUseCasesProvider.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartItemUseCaseProvider implements Factory<GetNONEDVCartItemBySkuIdChecksumUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartItemUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public GetNONEDVCartItemBySkuIdChecksumUseCase get() {
    return provideCartItemUseCase(module, cartRepositoryProvider.get());
  }

  public static GetNONEDVCartItemBySkuIdChecksumUseCase provideCartItemUseCase(
      CartDIModule instance, CartRepository cartRepository) {
    // A null from the module throws rather than being returned, so code that needs this type, such
    // as PizzaUpgradeUseCase's provider, always gets an instance.
    return Preconditions.checkNotNullFromProvides(instance.provideGetNonEdvCartItemBySkuIdChecksumUseCase(cartRepository));
  }
}
