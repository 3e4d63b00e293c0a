/*
 * Supplies PrepareCartItemsRequestUseCase by combining a CartRepository and an OfferRepository in
 * the module's provideCartOffersUseCase. The OfferRepository is the type
 * CartPricingUseCaseProvider builds from a context, a network manager and a coupon service.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.OfferRepository;
import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartValidationUseCaseProvider implements Factory<PrepareCartItemsRequestUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public CartValidationUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider, Provider<OfferRepository> offerRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public PrepareCartItemsRequestUseCase get() {
    // The cart repository is resolved before the offer repository, matching the static method's
    // parameter order; neither is cached here.
    return provideCartValidationUseCase(module, cartRepositoryProvider.get(), offerRepositoryProvider.get());
  }

  public static PrepareCartItemsRequestUseCase provideCartValidationUseCase(CartDIModule instance,
      CartRepository cartRepository, OfferRepository offerRepository) {
    // A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideCartOffersUseCase(cartRepository, offerRepository));
  }
}
