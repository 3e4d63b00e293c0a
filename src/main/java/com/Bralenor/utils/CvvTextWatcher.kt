/*
 * Reports each finished edit to one callback as a string, along with a position stored earlier
 * through setPosition; the before and on-change hooks do nothing.
 */
package com.Bralenor.utils

import android.text.Editable
import android.text.TextWatcher

class CvvTextWatcher : TextWatcher {
    private var callback: ((cvv: String, position: Int) -> Unit)? = null

    fun setCallback(afterTextChanged: (s: String, position: Int) -> Unit) {
        callback = afterTextChanged
    }

    override fun afterTextChanged(s: Editable?) {
        // The position is read when the edit finishes, so calling setPosition after the watcher is
        // attached still takes effect.
        callback?.let { it(s.toString(), position) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private var position: Int = 0

    fun setPosition(position: Int) {
        this.position = position
    }
}
