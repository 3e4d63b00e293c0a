/*
 * One tax line: a label name and an amount, with the amount kept as a string.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

public class Tax implements Serializable {
    public String labelName;
    public String amount;
}
