/*
 * Injects an events manager by assigning it straight onto a DeliveryGuaranteeBottomSheet field
 * instead of passing it through a constructor.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

import com.Bralenor.nextGenCart.events.NextGenCartEventsManager;

public final class DeliveryGuaranteeEventsInjector {

  /**
   * Field injection for nextGenCartEventsManager.
   */
  public static void injectEventsManager(
      DeliveryGuaranteeBottomSheet fragment,
      NextGenCartEventsManager eventsManager) {
    // The field must stay visible within this package, and the value is stored without a null
    // check.
    fragment.nextGenCartEventsManager = eventsManager;
  }
}
