/*
 * Dagger factory that creates a NexGenRetryViewModel from a cart repository and a cart-items
 * request use case. get() asks each provider for a value on every call and forwards both to
 * newInstance, so each call produces a new view model. create() is the static entry that stores
 * the providers, and newInstance builds directly from supplied dependencies.
 */
package com.Bralenor.paymentnexgen.viewmodel;

import com.Bralenor.nextGenCart.domain.PrepareCartItemsRequestUseCase;
import com.Bralenor.nextGenCart.repository.CartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NexGenRetryViewModel_Factory implements Factory<NexGenRetryViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<PrepareCartItemsRequestUseCase> prepareCartItemsRequestUseCaseProvider;

  public NexGenRetryViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<PrepareCartItemsRequestUseCase> prepareCartItemsRequestUseCaseProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.prepareCartItemsRequestUseCaseProvider = prepareCartItemsRequestUseCaseProvider;
  }

  @Override
  public NexGenRetryViewModel get() {
    // Arguments are fetched in constructor order; each provider's scoping decides whether its
    // value is shared.
    return newInstance(cartRepositoryProvider.get(), prepareCartItemsRequestUseCaseProvider.get());
  }

  public static NexGenRetryViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<PrepareCartItemsRequestUseCase> prepareCartItemsRequestUseCaseProvider) {
    return new NexGenRetryViewModel_Factory(cartRepositoryProvider, prepareCartItemsRequestUseCaseProvider);
  }

  public static NexGenRetryViewModel newInstance(CartRepository cartRepository,
      PrepareCartItemsRequestUseCase prepareCartItemsRequestUseCase) {
    return new NexGenRetryViewModel(cartRepository, prepareCartItemsRequestUseCase);
  }
}
