/*
 * Dagger factory that supplies a CouponService from CouponsDIModule.providesCouponApiService().
 * Each get() calls the module method again through the static helper. If the module returns null,
 * the call fails with a NullPointerException instead of handing out null.
 */
package com.Bralenor.nexgencoupons.data.dependencyinjection;

import com.Bralenor.nexgencoupons.domain.interfaces.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponsDIModule_ProvidesCouponApiServiceFactory implements Factory<CouponService> {
  private final CouponsDIModule module;

  public CouponsDIModule_ProvidesCouponApiServiceFactory(CouponsDIModule module) {
    this.module = module;
  }

  @Override
  public CouponService get() {
    return providesCouponApiService(module);
  }

  public static CouponsDIModule_ProvidesCouponApiServiceFactory create(CouponsDIModule module) {
    return new CouponsDIModule_ProvidesCouponApiServiceFactory(module);
  }

  public static CouponService providesCouponApiService(CouponsDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCouponApiService());
  }
}
