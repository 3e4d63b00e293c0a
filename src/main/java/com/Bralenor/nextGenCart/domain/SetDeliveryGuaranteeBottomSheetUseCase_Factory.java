/*
 * Dagger factory for SetDeliveryGuaranteeBottomSheetUseCase with no dependencies: get() delegates
 * to newInstance(), which builds a new use case on every call.
 */
package com.Bralenor.nextGenCart.domain;

import dagger.internal.Factory;

public final class SetDeliveryGuaranteeBottomSheetUseCase_Factory implements Factory {
  @Override
  public SetDeliveryGuaranteeBottomSheetUseCase get() {
    return newInstance();
  }

  public static SetDeliveryGuaranteeBottomSheetUseCase newInstance() {
    return new SetDeliveryGuaranteeBottomSheetUseCase();
  }
}
