/*
 * One refund step: its event time, texts, status, and whether it is active.
 */
package com.Bralenor.models.orders.refund;

import java.io.Serializable;

public class RefundStateModel implements Serializable{
    public long eventTime;
    public String title;
    public String subTitle;
    public String status;
    public boolean active;
}
