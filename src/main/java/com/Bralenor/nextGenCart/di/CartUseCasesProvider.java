/*
 * Builds PizzaUpgradeUseCase from two inputs: a GetNONEDVCartItemBySkuIdChecksumUseCase, which is
 * the type CartItemUseCaseProvider supplies, and a CartRepository. get() resolves both and passes
 * them to the module's provideNonEdvCartItemUseCase.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.GetNONEDVCartItemBySkuIdChecksumUseCase;
import com.Bralenor.nextGenCart.domain.useCases.PizzaUpgradeUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartUseCasesProvider implements Factory<PizzaUpgradeUseCase> {
  private final CartDIModule module;

  private final Provider<GetNONEDVCartItemBySkuIdChecksumUseCase> getNonEdvCartItemBySkuIdChecksumUseCaseProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartUseCasesProvider(CartDIModule module, Provider<GetNONEDVCartItemBySkuIdChecksumUseCase> getNonEdvCartItemBySkuIdChecksumUseCaseProvider, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.getNonEdvCartItemBySkuIdChecksumUseCaseProvider = getNonEdvCartItemBySkuIdChecksumUseCaseProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public PizzaUpgradeUseCase get() {
    // Both providers are resolved on every call, the use case before the repository, matching the
    // parameter order; this class caches neither.
    return provideCartUseCases(module, getNonEdvCartItemBySkuIdChecksumUseCaseProvider.get(), cartRepositoryProvider.get());
  }

  public static PizzaUpgradeUseCase provideCartUseCases(CartDIModule instance,
      GetNONEDVCartItemBySkuIdChecksumUseCase getNonEdvCartItemBySkuIdChecksumUseCase,
      CartRepository cartRepository) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNonEdvCartItemUseCase(getNonEdvCartItemBySkuIdChecksumUseCase, cartRepository));
  }
}
