package com.Bralenor.adapters;

public class OffersBannerAdapter {
}
