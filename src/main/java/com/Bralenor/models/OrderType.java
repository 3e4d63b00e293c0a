/*
 * Lists four order kinds: delivery, takeaway, dinein and train.
 */
package com.Bralenor.models;

public enum OrderType {
	delivery, takeaway, dinein, train;
}
