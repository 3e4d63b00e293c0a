/*
 * Tip state: the amount as a string, plus flags for auto-tip checked and tip removed.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;

public class Tip implements Serializable {
    public boolean localAutoTipChecked;
    public boolean tipRemoved;
    public String tipAmount;
}
