/*
 * Dagger factory that supplies a NextGenCouponsLocalUseCase from
 * CouponsDIModule.nextGenCouponsUseCase(), which takes no dependencies. get() defers to the static
 * method, which turns a null result into a NullPointerException.
 */
package com.Bralenor.nexgencoupons.data.dependencyinjection;

import com.Bralenor.nexgencoupons.domain.usecase.NextGenCouponsLocalUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponsDIModule_NextGenCouponsUseCaseFactory implements Factory<NextGenCouponsLocalUseCase> {
  private final CouponsDIModule module;

  public CouponsDIModule_NextGenCouponsUseCaseFactory(CouponsDIModule module) {
    this.module = module;
  }

  @Override
  public NextGenCouponsLocalUseCase get() {
    // No caching happens here: each get() calls the module method again.
    return nextGenCouponsUseCase(module);
  }

  public static CouponsDIModule_NextGenCouponsUseCaseFactory create(CouponsDIModule module) {
    return new CouponsDIModule_NextGenCouponsUseCaseFactory(module);
  }

  public static NextGenCouponsLocalUseCase nextGenCouponsUseCase(CouponsDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.nextGenCouponsUseCase());
  }
}
