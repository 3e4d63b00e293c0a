/*
 * Dagger factory that supplies a CheckIfTriggerExclusiveCouponFlowUseCase. It takes an
 * OfferRepository and a DeliveryTimeStateProvider from their providers and passes them to
 * CouponsDIModule.checkIfExclusiveCouponExistsForUserUseCase. The static create builds the factory
 * from the module and both providers. The static method can also be called directly with ready
 * instances, bypassing the providers.
 */
package com.Bralenor.nexgencoupons.data.dependencyinjection;

import com.Bralenor.nexgencoupons.domain.usecase.CheckIfTriggerExclusiveCouponFlowUseCase;
import com.Bralenor.nextGenCart.domain.DeliveryTimeStateProvider;
import com.Bralenor.nextGenCart.domain.OfferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory implements Factory<CheckIfTriggerExclusiveCouponFlowUseCase> {
  private final CouponsDIModule module;

  private final Provider<OfferRepository> offersRepositoryProvider;

  private final Provider<DeliveryTimeStateProvider> userDetailsRepositoryProvider;

  public CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory(CouponsDIModule module,
      Provider<OfferRepository> offersRepositoryProvider,
      Provider<DeliveryTimeStateProvider> userDetailsRepositoryProvider) {
    this.module = module;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
  }

  @Override
  public CheckIfTriggerExclusiveCouponFlowUseCase get() {
    // Both providers and the module method are called on every get(). This factory keeps no cached
    // result, so any scoping comes from whatever wraps it.
    return checkIfExclusiveCouponExistsForUserUseCase(module, offersRepositoryProvider.get(), userDetailsRepositoryProvider.get());
  }

  public static CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory create(
      CouponsDIModule module, Provider<OfferRepository> offersRepositoryProvider,
      Provider<DeliveryTimeStateProvider> userDetailsRepositoryProvider) {
    return new CouponsDIModule_CheckIfExclusiveCouponExistsForUserUseCaseFactory(module, offersRepositoryProvider, userDetailsRepositoryProvider);
  }

  public static CheckIfTriggerExclusiveCouponFlowUseCase checkIfExclusiveCouponExistsForUserUseCase(
      CouponsDIModule instance, OfferRepository offersRepository,
      DeliveryTimeStateProvider userDetailsRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.checkIfExclusiveCouponExistsForUserUseCase(offersRepository, userDetailsRepository));
  }
}
