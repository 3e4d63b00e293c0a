package com.Bralenor.adapters;

public class PaymentOptionsAdapter {
}
