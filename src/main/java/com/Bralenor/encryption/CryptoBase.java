/*
 * Shared base for the encryption classes that logs an exception's text under the common crypto
 * tag.
 */
package com.Bralenor.encryption;

import com.Bralenor.utils.DominosLog;

class CryptoBase {
    CryptoBase() {
    }

    void logError(Exception ex) {
        DominosLog.logError(CryptoSdkChecks.logTag, ex.toString());
    }
}
