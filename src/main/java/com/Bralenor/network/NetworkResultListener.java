package com.Bralenor.network;

/**
 * Marks a screen part that receives the results of network calls made for it; it declares no
 * callbacks of its own.
 */
public interface NetworkResultListener {
}
