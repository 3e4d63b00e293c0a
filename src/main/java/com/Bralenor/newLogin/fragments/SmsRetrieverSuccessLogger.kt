/*
 * Logs a successful SMS retriever start under the OTP screen's log tag.
 */
package com.Bralenor.newLogin.fragments

import com.Bralenor.utils.DominosLog

object SmsRetrieverSuccessLogger : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        DominosLog.logError(OtpEntryFragment.getTag(),"SmsRetrieverClient Success")
    }
}
