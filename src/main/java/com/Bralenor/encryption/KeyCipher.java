/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose transformation is set at
 * construction. When that transformation is null, each method uses AES/GCM or the key's own
 * algorithm. Encryption emits JSON with version "v2", a Base64 IV and Base64 ciphertext, and
 * decryptJson reads that back with a 128-bit GCM tag. decrypt instead parses "iv]ciphertext"
 * Base64 text and runs it through a cipher stream or fixed-size chunks. Caught exceptions are
 * logged through CryptoBase and turned into null.
 */
package com.Bralenor.encryption;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

public class KeyCipher extends CryptoBase {
    /**
     * When chunkSize and streamMode are both 0, decryptBase64 takes the streaming path. Any other
     * value sends it through runChunked with chunkSize as the piece length.
     */
    private int chunkSize;
    private int streamMode;
    private String transformation;

    public KeyCipher(String transformation) {
        this.transformation = transformation;
    }

    /**
     * Copies a then b into a new array of their combined length; for example, 2 and 3 bytes give
     * 5. Neither input is modified.
     */
    private byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[(a.length + b.length)];
        for (int i = 0; i < a.length; i++) {
            c[i] = a[i];
        }
        for (int i2 = 0; i2 < b.length; i2++) {
            c[a.length + i2] = b[i2];
        }
        return c;
    }

    /**
     * Closing the CipherOutputStream calls doFinal, which flushes the last block. Reading the
     * buffer before close would lose that tail.
     */
    private byte[] runCipherStream(Cipher ci, byte[] arr) throws IOException, IllegalBlockSizeException, BadPaddingException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(output, ci);
        cipherOutputStream.write(arr);
        cipherOutputStream.close();
        return output.toByteArray();
    }

    /**
     * Splits arr into size-byte pieces, calls doFinal on each separately and joins the outputs.
     * For 10 bytes and size 4, chunks finish at i=4 and i=8, and the next chunk is sized at most
     * the remaining bytes, giving 4, 4 and 2.
     */
    private byte[] runChunked(Cipher ci, byte[] arr, int size) throws IllegalBlockSizeException, BadPaddingException {
        byte[] fullResult = new byte[0];
        // The first chunk shrinks to the input length when the input is shorter than size. An
        // empty input therefore gets one doFinal on an empty array.
        byte[] chunk = new byte[(arr.length > size ? size : arr.length)];
        for (int i = 0; i < arr.length; i++) {
            if (i > 0 && i % size == 0) {
                fullResult = concat(fullResult, ci.doFinal(chunk));
                chunk = new byte[((i + size > arr.length ? arr.length - i : size))];
            }
            chunk[i % size] = arr[i];
        }
        return concat(fullResult, ci.doFinal(chunk));
    }

    // With useIv the input is "<base64 iv>]<base64 ciphertext>"; input without a separator is returned unchanged
    private String decryptBase64(String input, Key key, boolean useIv) {
        try {
            String str = this.transformation;
            if (str == null) {
                str = key.getAlgorithm();
            }
            Cipher cipher = Cipher.getInstance(str);
            if (useIv) {
                String[] parts = input.split("]");
                // Input containing no "]" is returned as is, without decrypting.
                if (parts.length == 1 && !input.contains("]")) {
                    return input;
                }
                // Mode 2 is Cipher.DECRYPT_MODE. The IV is the Base64 text before the separator,
                // and the ciphertext is the text after it.
                cipher.init(2, key, new IvParameterSpec(Base64.decode(parts[0], 0)));
                input = parts[1];
            } else {
                cipher.init(2, key);
            }
            byte[] decBytes = Base64.decode(input, 0);
            if (this.streamMode == 0 && this.chunkSize == 0) {
                decBytes = runCipherStream(cipher, decBytes);
            } else {
                decBytes = runChunked(cipher, decBytes, this.chunkSize);
            }
            return new String(decBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    private String decryptGcmJson(String input, Key key) {
        try {
            String str = this.transformation;
            if (str == null) {
                str = "AES/GCM/NoPadding";
            }
            Cipher cipher = Cipher.getInstance(str);
            JSONObject payload = new JSONObject(input);
            // A missing version counts as "v1", so only "v2" payloads are decrypted. Others return
            // null without logging.
            if (!"v2".equals(payload.optString("version", "v1"))) {
                return null;
            }
            // Flag 2 is Base64.NO_WRAP, matching how encryptJson writes these fields. A missing
            // "iv" or "ciphertext" key throws and is logged.
            byte[] iv = Base64.decode(payload.getString("iv"), 2);
            byte[] ciphertext = Base64.decode(payload.getString("ciphertext"), 2);
            // doFinal throws when the 128-bit tag fails to verify, so altered data yields null.
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            return new String(cipher.doFinal(ciphertext), StandardCharsets.UTF_8);
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    /**
     * Always includes the IV, producing the JSON that decryptJson reads.
     */
    public String encrypt(String input, SecretKey key) {
        return encryptJson(input, key, true);
    }

    /**
     * Reads the separator-based Base64 format handled by decryptBase64; JSON payloads go through
     * decryptJson.
     */
    public String decrypt(String input, SecretKey key) {
        return decryptBase64(input, key, true);
    }

    public String encryptJson(String input, Key key, boolean includeIv) {
        try {
            String str = this.transformation;
            if (str == null) {
                str = "AES/GCM/NoPadding";
            }
            Cipher cipher = Cipher.getInstance(str);
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the provider chooses one and
            // getIV reports it.
            cipher.init(1, key);
            byte[] iv = cipher.getIV();
            byte[] encBytes = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            JSONObject payload = new JSONObject();
            payload.put("version", "v2");
            // The "iv" field is left out when includeIv is false or the cipher produced no IV.
            // decryptGcmJson needs that field to read the payload.
            if (includeIv && iv != null) {
                payload.put("iv", Base64.encodeToString(iv, 2));
            }
            payload.put("ciphertext", Base64.encodeToString(encBytes, 2));
            return payload.toString();
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    public String decryptJson(String input, SecretKey key) {
        return decryptGcmJson(input, key);
    }
}
