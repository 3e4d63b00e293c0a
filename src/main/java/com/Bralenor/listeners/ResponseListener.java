package com.Bralenor.listeners;

/**
 * Receives the parsed result of a request.
 */
public interface ResponseListener {

    void onRecieve(Object response);
}
