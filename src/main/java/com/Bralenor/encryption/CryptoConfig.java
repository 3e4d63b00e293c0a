/*
 * Cipher transformation names and size limits. The static block picks 245 bytes and 256 bits only
 * on exactly API 18, and 117 and 128 otherwise.
 */
package com.Bralenor.encryption;

public final class CryptoConfig {
    public static String cbcTransformation = "AES/CBC/PKCS7Padding";
    public static String gcmTransformation = "AES/GCM/NoPadding";
    public static int keyBits;
    public static int maxEncryptBytes;

    static {
        if (CryptoSdkChecks.isApi18()) {
            maxEncryptBytes = 245;
            keyBits = 256;
        } else {
            maxEncryptBytes = 117;
            keyBits = 128;
        }
    }
}
