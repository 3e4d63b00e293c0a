/*
 * Dagger factory for NextGenCouponsLocalUseCase: get() and newInstance() each build a new instance
 * with the no-argument constructor and cache nothing.
 */
package com.Bralenor.nexgencoupons.domain.usecase;

import dagger.internal.Factory;

public final class NextGenCouponsLocalUseCase_Factory implements Factory<NextGenCouponsLocalUseCase> {
  @Override
  public NextGenCouponsLocalUseCase get() {
    return newInstance();
  }

  public static NextGenCouponsLocalUseCase newInstance() {
    return new NextGenCouponsLocalUseCase();
  }
}
