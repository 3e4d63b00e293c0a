/*
 * Cancellation state of an order: whether it is cancelled or cancellable, a penalty string, a
 * display message and an icon.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

public class CancelOrderPenalty implements Serializable {

    public boolean cancelled;
    public boolean cancellable;
    public String penalty;
    public String displayMsg;
    public String icon;

}
