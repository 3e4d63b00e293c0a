package com.Bralenor.rest;

public class OffersCallback {
}
