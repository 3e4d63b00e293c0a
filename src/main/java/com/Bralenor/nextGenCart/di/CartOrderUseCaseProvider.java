/*
 * Builds PrepareDataForNewCashLoaderUseCase from four inputs: an AdvanceOrderUseCase, an
 * OrderContextRepository, a StringProvider and a CartRepository. get() resolves each provider in
 * that order and passes the values to the module's provideCartSummaryUseCase, then null-checks the
 * result.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.nextGenCart.domain.PrepareDataForNewCashLoaderUseCase;
import com.Bralenor.nextGenCart.domain.StringProvider;
import com.Bralenor.nextGenCart.domain.advanceOrder.AdvanceOrderUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;
import com.Bralenor.nextGenCart.repository.OrderContextRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartOrderUseCaseProvider implements Factory<PrepareDataForNewCashLoaderUseCase> {
  private final CartDIModule module;

  private final Provider<AdvanceOrderUseCase> advanceOrderUseCaseProvider;

  private final Provider<OrderContextRepository> orderContextRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  /**
   * Providers are stored unresolved, so constructing this factory builds none of its dependencies;
   * they are created only when get() runs.
   */
  public CartOrderUseCaseProvider(CartDIModule module, Provider<AdvanceOrderUseCase> advanceOrderUseCaseProvider, Provider<OrderContextRepository> orderContextRepositoryProvider, Provider<StringProvider> stringProviderProvider, Provider<CartRepository> cartRepositoryProvider) {
    this.module = module;
    this.advanceOrderUseCaseProvider = advanceOrderUseCaseProvider;
    this.orderContextRepositoryProvider = orderContextRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public PrepareDataForNewCashLoaderUseCase get() {
    // Every get() calls all four providers, so any provider that builds new objects does so each
    // time.
    return provideCartOrderUseCase(module, advanceOrderUseCaseProvider.get(), orderContextRepositoryProvider.get(), stringProviderProvider.get(), cartRepositoryProvider.get());
  }

  public static PrepareDataForNewCashLoaderUseCase provideCartOrderUseCase(CartDIModule instance,
      AdvanceOrderUseCase advanceOrderUseCase, OrderContextRepository orderContextRepository,
      StringProvider stringProvider, CartRepository cartRepository) {
    // Throws instead of returning when the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartSummaryUseCase(advanceOrderUseCase, orderContextRepository, stringProvider, cartRepository));
  }
}
