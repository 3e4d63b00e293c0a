/*
 * Dagger Factory that builds PreparePostOrderCmsModulePosUseCase with no constructor arguments;
 * get() and newInstance() both return a new object on every call.
 */
package com.Bralenor.nextGenPostOrderTracking.domain.usecase;

import dagger.internal.Factory;

public final class PreparePostOrderCmsModulePosUseCase_Factory implements Factory<PreparePostOrderCmsModulePosUseCase> {
  @Override
  public PreparePostOrderCmsModulePosUseCase get() {
    return newInstance();
  }

  public static PreparePostOrderCmsModulePosUseCase newInstance() {
    return new PreparePostOrderCmsModulePosUseCase();
  }
}
