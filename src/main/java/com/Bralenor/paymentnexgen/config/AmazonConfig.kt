/*
 * Creates a random code verifier and its SHA-256 challenge in one call, and returns them together
 * as one AmazonCodeProof so the pair stays matched.
 */
package com.Bralenor.paymentnexgen.config

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import org.apache.commons.lang3.RandomStringUtils

object AmazonConfig {
    private const val CHARACTER_SET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~-_."
    private const val LENGTH = 128
    const val AMAZON_MERCHANT_ID = "YOUR_AMAZON_MERCHANT_ID"

    @Throws(NoSuchAlgorithmException::class)
    fun getAmazonAuthProofKey(): AmazonCodeProof {
        // Draws 128 characters from CHARACTER_SET using SecureRandom, and the challenge below is
        // hashed from exactly this string.
        val random = RandomStringUtils.random(LENGTH,0, 'A'.code, false, false,CHARACTER_SET.toCharArray(), SecureRandom())
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val bytes = messageDigest.digest(random.toByteArray(Charset.defaultCharset()))
        val codeChallenge = base64UrlEncode(bytes)
        return AmazonCodeProof(random, codeChallenge)
    }

    private fun base64UrlEncode(arg: ByteArray): String {
        // A 32-byte digest encodes to 43 characters, then one '=', then a newline, and splitting
        // on '=' keeps only the 43 characters.
        val encodedString = Base64.encodeToString(arg, Base64.DEFAULT)
        // Keep only the part before the first '=' padding character
        val stripped = encodedString.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        // This swap gives the URL-safe Base64 alphabet.
        return stripped.replace('+', '-').replace('/', '_');
    }
}
