/*
 * Serializable refund summary: the amount, display texts, the gateway type, an order-now flag, and
 * the RefundStateModel steps in statement.
 */
package com.Bralenor.models.orders.refund;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundModel implements Serializable {
    public float amount;
    public String title;
    public String subTitle;
    public String gatewayType;
    public String additionalMessage;
    public String bankMessage;
    public String orderBeforeMessage;
    public boolean showOrderNow;
    public ArrayList<RefundStateModel> statement;
}
