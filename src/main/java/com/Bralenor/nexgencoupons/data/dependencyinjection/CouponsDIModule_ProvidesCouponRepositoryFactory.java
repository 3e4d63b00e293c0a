/*
 * Dagger factory that supplies a CouponRepository by passing a CouponService and a NetworkManager,
 * taken from their providers, to CouponsDIModule.providesCouponRepository. create() wires the
 * module and providers once. get() resolves both dependencies and calls the module each time it is
 * asked.
 */
package com.Bralenor.nexgencoupons.data.dependencyinjection;

import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;
import com.Bralenor.nexgencoupons.domain.repository.CouponRepository;
import com.Bralenor.rest.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponsDIModule_ProvidesCouponRepositoryFactory implements Factory<CouponRepository> {
  private final CouponsDIModule module;

  private final Provider<CouponService> nextGenCouponsInterfaceProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public CouponsDIModule_ProvidesCouponRepositoryFactory(CouponsDIModule module,
      Provider<CouponService> nextGenCouponsInterfaceProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.nextGenCouponsInterfaceProvider = nextGenCouponsInterfaceProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public CouponRepository get() {
    // Providers are read inside get() rather than in the constructor, so building the factory
    // never forces the CouponService or NetworkManager to exist early.
    return providesCouponRepository(module, nextGenCouponsInterfaceProvider.get(), networkManagerProvider.get());
  }

  public static CouponsDIModule_ProvidesCouponRepositoryFactory create(CouponsDIModule module,
      Provider<CouponService> nextGenCouponsInterfaceProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new CouponsDIModule_ProvidesCouponRepositoryFactory(module, nextGenCouponsInterfaceProvider, networkManagerProvider);
  }

  public static CouponRepository providesCouponRepository(CouponsDIModule instance,
      CouponService nextGenCouponsInterface, NetworkManager networkManager) {
    // A null repository from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCouponRepository(nextGenCouponsInterface, networkManager));
  }
}
