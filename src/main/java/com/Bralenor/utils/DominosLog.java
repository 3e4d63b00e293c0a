package com.Bralenor.utils;

/**
 * Static logging calls keyed by a tag. Both bodies are empty, so calls have no effect.
 */
public class DominosLog {

    public static void logError(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }
}
