package com.Bralenor.network;

/**
 * Marker interface without members.
 */
public interface NetworkResponseMarker { }
