package com.Bralenor.react;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.Bralenor.utils.DominosLog;

/**
 * Reads what a payment flow handed back in an intent.
 */
public class ResponseProcessor {

    /**
     * Lists the intent's extras one "key: value" a line, logs them under the tag and shows them
     * in the text view when one is given. An intent without extras gives an empty text.
     */
    public static void processIntentForTextView(Intent intent, TextView textView, String tag) {
        StringBuilder text = new StringBuilder();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        DominosLog.logInfo(tag, text.toString());
        if (textView != null) {
            textView.setText(text.toString());
        }
    }
}
