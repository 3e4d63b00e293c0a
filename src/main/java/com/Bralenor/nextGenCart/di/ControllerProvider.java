package com.Bralenor.nextGenCart.di;

import com.Bralenor.Controllers.StoreController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ControllerProvider implements Factory<StoreController> {
  /**
   * Takes no inputs; supplies StoreController from the module's provideAppController.
   */
  public static StoreController provideController(CartDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppController());
  }
}
