/*
 * Plain holder for an error string, two status flags and a message to display.
 */
package com.Bralenor.models;

public class AmazonErrorHandling {
    public String error;
    public boolean isOrderTransactionIdUsed;
    public boolean isUserCancelled;
    public String displayMessage;
}
