/*
 * Builds a salted SHA-512 signature from a chosen, ordered set of fingerprint and response values.
 * deriveSignature picks the parameter sequence whose value matches derivedKey and flattens the
 * request with toMap. It then joins the named values in sequence order and passes the result to
 * sha512Hex, which returns lowercase hex. Missing input and an unavailable algorithm both yield an
 * empty string.
 */
package com.Bralenor.utils.otpSecurity

import com.Bralenor.utils.extension.isBlankOrNull
import com.Bralenor.utils.extension.splitUnderscores
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun toMap(fingerPrintRequest: FingerPrintRequest): Map<String, String> {
    val gson = Gson()
    val json = gson.toJson(fingerPrintRequest)
    return gson.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
}

fun deriveSignature(
    baseResponseMap: List<HashMap<String, String>>,
    fingerPrintRequest: FingerPrintRequest,
    derivedKey: String
): String {

    // Index 0 supplies response values and index 1 maps sequence keys to derived keys, so both
    // entries must be present.
    if (baseResponseMap.size < 2) {
        return ""
    }

    val data: MutableMap<String, String> = baseResponseMap[1]
    var parameterSequence: String? = null
    // Takes the first entry whose value equals derivedKey; if several match, the winner follows
    // the map's iteration order, which a HashMap does not fix.
    for ((key, value) in data) {
        if (value == derivedKey) {
            parameterSequence = key
            break
        }
    }

    // No matching entry means there is no sequence, so the signature is empty.
    if (parameterSequence.isBlankOrNull()) {
        return ""
    }

    val parameters: List<String>? = splitUnderscores(parameterSequence)
    val responseParameters: MutableMap<String, String> = baseResponseMap[0]
    val requestParameters: Map<String, String> =
        toMap(fingerPrintRequest)

    val buffer = StringBuilder()
    // The order of the parts sets the order of concatenation. A response value shadows a request
    // value with the same name, and a name found in neither is skipped silently. For example,
    // parts av and x with response {x=7} and request av=1.2 give 1.27.
    parameters?.forEach {
        if (!it.isBlankOrNull()) {
            if (responseParameters.containsKey(it)) {
                buffer.append(responseParameters.getValue(it))
            } else if (requestParameters.containsKey(it)) {
                buffer.append(requestParameters.getValue(it))
            }
        }
    }

    return sha512Hex((buffer).toString())
}

private fun sha512Hex(input: String): String {
    try {
        val md = MessageDigest.getInstance("SHA-512")
        // The salt bytes go into the digest before the input, so changing the salt string changes
        // every signature.
        md.update("SIGNATURE_SALT_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8))
        val bytes = md.digest(input.toByteArray(StandardCharsets.UTF_8))
        // Each of the 64 digest bytes becomes two hex characters, giving 128 in all; for example,
        // byte 0x0a becomes 266, then "10a", then "0a".
        val sb = StringBuilder()
        for (b in bytes) {
            // adding 0x100 keeps a leading zero, which substring(1) then strips of the extra digit
            val hex = ((b.toInt() and 0xff) + 0x100).toString(16)
            sb.append(hex.substring(1))
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        // If SHA-512 is unavailable, the error is printed and the result is empty, the same as for
        // a missing sequence.
        println(e)
    }
    return ""
}
