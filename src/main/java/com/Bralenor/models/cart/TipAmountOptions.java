/*
 * One tip choice: an amount and a label as strings, plus editable, selected, temp and most-tipped
 * flags.
 */
package com.Bralenor.models.cart;

import java.io.Serializable;

public class TipAmountOptions implements Serializable {
    public String amount;
    public boolean isEditable;
    public boolean isSelected;
    public boolean isTemp;
    public boolean mostTipped;
    public String text;
}
