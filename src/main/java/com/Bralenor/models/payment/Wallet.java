/*
 * Serializable payment option whose subOptions may hold further Wallet entries, so options can
 * nest as a tree.
 */
package com.Bralenor.models.payment;

import java.io.Serializable;
import java.util.ArrayList;

public class Wallet implements Serializable {
    public String paymentMode;
    public String label;
    public String paymentId;
    public String status;
    public String offer;
    public String offerId;
    public ArrayList<Wallet> subOptions;
}
