/*
 * Holds an order response, three fixed state values and selection bookkeeping that starts at -1
 * and not loaded, with no methods acting on them.
 */
package com.Bralenor.utils;

import com.Bralenor.models.orders.OrderResponse;

public class FeedbackDynamicLayout {

    private OrderResponse orderResponse = null;
    private final int stateHidden = 0;
    private final int stateVisible = 1;
    private final int stateExpanded = 2;
    private int selectedPosition = -1;
    private int lastPosition = -1;
    private boolean isLoaded = false;
}
