package com.Bralenor.utils;

/**
 * Static logging calls keyed by a tag. Both bodies are empty, so calls have no effect.
 */
public class DominosLog {

    public static void logError(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    // The same calls under the other names the screens use; a and b are the short forms some
    // screens call for errors.

    public static void log(String tag, String message) {
        logError(tag, message);
    }

    public static void error(String tag, String message) {
        logError(tag, message);
    }

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    public static void a(String tag, String message) {
        logError(tag, message);
    }

    public static void b(String tag, String message) {
        logError(tag, message);
    }

    public static void debug(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logInfo(tag, message);
    }

    public static void print(String tag, String message) {
        logInfo(tag, message);
    }
}
