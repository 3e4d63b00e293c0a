/*
 * Exception whose toString falls back to "Unknown error" when the message is null.
 */
package com.brisaro.xlabs.exceptions

class XLabsException(message: String?): Exception(message) {
    override fun toString(): String {
        return "XLabsException(message=${message ?: "Unknown error"})"
    }


}
