package com.Bralenor.react;

/**
 * Has no members, so it offers nothing beyond Object's methods.
 */
public class ResponseProcessor {
}
