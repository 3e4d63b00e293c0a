/*
 * Supplies FindDynamicComboUseCase, built by the module's provideCartUseCase from a
 * CartRepository. The repository provider is read on every get(), so whether the repository is
 * shared depends on that provider.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.FindDynamicComboUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartDomainUseCaseProvider implements Factory<FindDynamicComboUseCase> {
  private final CartDIModule module;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartDomainUseCaseProvider(CartDIModule module, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public FindDynamicComboUseCase get() {
    return provideCartDomainUseCase(module, cartRepositoryProvider.get());
  }

  public static FindDynamicComboUseCase provideCartDomainUseCase(CartDIModule instance,
      CartRepository cartRepository) {
    // checkNotNullFromProvides throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartUseCase(cartRepository));
  }
}
