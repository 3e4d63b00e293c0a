/*
 * Supplies StoreController by calling the module's provideAppController, with no other inputs.
 * get() only forwards to the static method, and a null controller throws.
 */
package com.Bralenor.nextGenCart.di;

import com.Bralenor.Controllers.StoreController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerProvider implements Factory<StoreController> {
  private final CartDIModule module;

  public ControllerProvider(CartDIModule module) {
    this.module = module;
  }

  @Override
  public StoreController get() {
    return provideController(module);
  }

  public static StoreController provideController(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppController());
  }
}
