/*
 * Supplies GetEdvItemsBySkuIdChecksumUseCase by passing a CartRepository to the module's
 * provideCartDetailsUseCase. get() reads the repository provider each time and returns whatever
 * the module builds.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetEdvItemsBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartSummaryUseCaseProvider implements Factory<GetEdvItemsBySkuIdChecksumUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartSummaryUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public GetEdvItemsBySkuIdChecksumUseCase get() {
    return provideCartSummaryUseCase(module, cartRepositoryProvider.get());
  }

  public static GetEdvItemsBySkuIdChecksumUseCase provideCartSummaryUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartDetailsUseCase(cartRepository));
  }
}
