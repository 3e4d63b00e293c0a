/*
 * Helpers for Android text fields that show and hide the soft keyboard, attach TextWatcher
 * callbacks and show one-line errors on a TextInputLayout. Every public keyboard helper posts or
 * delays its work, and most of the deferred code requests focus before asking the
 * InputMethodManager to show input. Several watchers also rework the field as it changes: they cap
 * its length at 10 when the text starts with "0" and at 9 otherwise, store the same number in
 * MyApplication's retryCount, and some strip non-digits by rewriting the text. One-shot callbacks
 * keep their state either in a flag captured by the watcher or in a flag on the view itself.
 */
package com.Bralenor.utils.extension

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.Bralenor.MyApplication
import com.Bralenor.customviews.CustomTextInputEditText
import com.Bralenor.customviews.languagecustom.CustomEditText
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Does not request focus; its only caller requests focus before posting this.
 */
private fun AppCompatEditText.showKeyboardAppCompatNow(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Waits 200 ms, then focuses the field and toggles the keyboard instead of calling showSoftInput.
 */
fun AppCompatEditText.showKeyboardDelayed(context: Context) {
    postDelayed({
        showKeyboardAppCompatToggle(context)
    }, 200)
}

fun AppCompatEditText.hideKeyboardDelayed() {
    postDelayed({
        hideKeyboard()
    }, 200)
}

/**
 * Clears focus so the field stops being the input target, then hides input for this view's window
 * using its window token.
 */
private fun AppCompatEditText.hideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * On each edit, onChanged fires from onTextChanged, before afterChanged receives the finished text
 * from afterTextChanged.
 */
fun TextInputEditText.addTextChangeCallbacksInput(
    onChanged: () -> Unit,
    afterChanged: (String) -> Unit
) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            onChanged.invoke()
        }
        override fun afterTextChanged(s: Editable?) {
            afterChanged.invoke(s.toString())
        }
    })
}

/**
 * Reports the text from onTextChanged, so the callback runs while the edit is in progress, not
 * after it.
 */
fun AppCompatEditText.addOnTextChangedListener(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onChanged(s.toString())
        }
    })
}
fun AppCompatEditText.addAfterTextChangedListener(onChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            onChanged(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * The cap comes from the current text: a leading "0" allows 10 characters and anything else, null
 * included, allows 9. So "0771" is capped at 10 and "771" at 9, and retryCount gets the same
 * number. Assigning a new array replaces any other InputFilter set on the field.
 */
private fun applyLengthFilterEditText(text: CharSequence?, customEditText: CustomEditText) {
    if (text != null && text.startsWith("0")) {
        MyApplication.getInstance().retryCount = 10
        customEditText.filters = arrayOf(InputFilter.LengthFilter(10))
    } else {
        MyApplication.getInstance().retryCount = 9
        customEditText.filters = arrayOf(InputFilter.LengthFilter(9))
    }
}

/**
 * Looks up the layout's error TextView by R.id.textinput_error. Any exception, including from a
 * missing view, is logged and otherwise ignored, which leaves the error text unstyled.
 */
fun TextInputLayout.limitErrorTextView() {
    try {
        val errorTextView = findViewById<TextView>(R.id.textinput_error)
        errorTextView.maxLines = 1  // Limit to single line
        errorTextView.ellipsize = TextUtils.TruncateAt.END  // Add ellipsis (...) if exceeding
    } catch (e: java.lang.Exception) {
        DominosLog.logError("TextInputLayout", e.message)
    }
}

/** Shows the message as this field's error, on one line. */
fun TextInputLayout.showErrorState(message: String?) {
    // The error is enabled and set before limitErrorTextView runs so that the error view it styles
    // is already in place.
    isErrorEnabled = true
    error = message
    limitErrorTextView()
}

/** Clears this field's error and the space it takes. */
fun TextInputLayout.resetErrorState() {
    error = null
    isErrorEnabled = false
}

/**
 * Same rule as applyLengthFilterEditText, for a CustomTextInputEditText.
 */
private fun applyLengthFilterCustomInput(
    text: CharSequence?,
    textInputEditText: CustomTextInputEditText
) {
    if (text != null && text.startsWith("0")) {
        MyApplication.getInstance().retryCount = 10
        textInputEditText.filters = arrayOf(InputFilter.LengthFilter(10))
    } else {
        MyApplication.getInstance().retryCount = 9
        textInputEditText.filters = arrayOf(InputFilter.LengthFilter(9))
    }
}

private fun applyLengthFilterInput(text: CharSequence?, textInputEditText: TextInputEditText) {
    if (text != null && text.startsWith("0")) {
        MyApplication.getInstance().retryCount = 10
        textInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
    } else {
        MyApplication.getInstance().retryCount = 9
        textInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
    }
}

/**
 * Focus is requested at once. Showing input is posted, so it runs on a later pass of the view's
 * message queue after this call returns.
 */
fun AppCompatEditText.focusAndShowKeyboard(context: Context) {
    requestFocus()
    post {
        showKeyboardAppCompatNow(context)
    }
}

/**
 * Posting defers showKeyboardCustomNow, which focuses the field itself.
 */
fun CustomEditText.postShowKeyboardCustom(context: Context) {
    post {
        showKeyboardCustomNow(context)
    }
}

fun TextInputEditText.postShowKeyboardInput(context: Context) {
    post {
        showKeyboardInputNow(context)
    }
}

private fun TextInputEditText.showKeyboardInputNow(context: Context) {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun CustomEditText.showKeyboardCustomNow(context: Context) {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Each of the three filterPhoneLength functions is a public entry point that forwards to the
 * private filter for its field type.
 */
fun filterPhoneLengthEditText(s: CharSequence?, customEditText: CustomEditText) {
    applyLengthFilterEditText(s, customEditText)
}

fun filterPhoneLengthCustomInput(s: CharSequence?, textInputEditText: CustomTextInputEditText) {
    applyLengthFilterCustomInput(s, textInputEditText)
}

fun filterPhoneLengthInput(s: CharSequence?, textInputEditText: TextInputEditText) {
    applyLengthFilterInput(s, textInputEditText)
}

/**
 * When the layout has no editText, no watcher is attached, but the layout is still returned for
 * chaining.
 */
fun TextInputLayout.addAfterTextChangedListenerToLayout(afterChanged: (String) -> Unit): TextInputLayout {
    editText?.apply {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                afterChanged(s.toString()) // Pass text changes to the lambda
            }
        })
    }
    return this // Return the original TextInputLayout
}

/**
 * On each change, the length cap is first updated from the text, and afterChanged then receives
 * the final text.
 */
fun TextInputEditText.addFilteredAfterTextChangedListener(afterChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            afterChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            filterPhoneLengthInput(s, this@addFilteredAfterTextChangedListener)
        }
    })
}

fun TextInputEditText.addAfterTextChangedListenerInput(afterChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterChanged.invoke(s.toString())
        }
    })
}

/**
 * Caps the length during the edit and then keeps the field digits-only; blank text produces no
 * callback.
 */
fun TextInputEditText.addDigitsOnlyTextWatcher(afterChanged: (String) -> Unit) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            filterPhoneLengthInput(p0, this@addDigitsOnlyTextWatcher)
        }
        override fun afterTextChanged(s: Editable?) {
            try {
                if (isNotBlankString(s?.toString())) {
                    // Removes every non-digit, so "07a1" becomes "071".
                    val numericText = s?.toString()?.replace(Regex("[^0-9]"), "")
                    if (isNotBlankString(numericText) && numericText != (s?.toString() ?: null)) {
                        // setText runs this watcher again at once. On that pass the text already
                        // equals its digits-only form, so afterChanged gets "071" there and this
                        // branch does not call it.
                        setText(numericText)
                        setSelection(length())
                    } else {
                        afterChanged.invoke(s.toString())
                    }
                }
            } catch (e: java.lang.Exception) {
                // If the rewrite throws, the current text is still reported.
                afterChanged.invoke(s.toString())
            }
        }
    })
}

/**
 * The once flag is read and set on the view, not inside this watcher. So eventCallOnes fires at
 * most once while that flag stays true, even across several watchers on the same view, and
 * afterChanged always runs first.
 */
fun CustomTextInputEditText.addEventOnceTextWatcher(
    afterChanged: (String) -> Unit,
    eventCallOnes: (String) -> Unit
) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterChanged(s.toString())
            if (!isEventTriggered()) {
                setEventTriggered(true)
                eventCallOnes(s.toString())
            }

        }
    })
}

/**
 * Combines the digits-only rewrite of addDigitsOnlyTextWatcher with the view-level once event.
 */
fun CustomTextInputEditText.addDigitsOnlyOnceTextWatcher(
    afterChanged: (String) -> Unit,
    eventCallOnes: (String) -> Unit
) {
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            filterPhoneLengthCustomInput(p0, this@addDigitsOnlyOnceTextWatcher)
        }
        override fun afterTextChanged(s: Editable?) {
            try {
                if (isNotBlankString(s?.toString())) {
                    val numericText = s?.toString()?.replace(Regex("[^0-9]"), "")
                    if (isNotBlankString(numericText) && numericText != (s?.toString() ?: null)) {
                        setText(numericText)
                        setSelection(length())
                    } else {
                        afterChanged.invoke(s.toString())
                    }
                }
            } catch (e: java.lang.Exception) {
                afterChanged.invoke(s.toString())
            }

            // Runs on every pass, blank text included. When the setText above runs this watcher
            // again, the nested pass reaches this point first, so the one-time event receives the
            // digits-only text.
            if (!isEventTriggered()) {
                setEventTriggered(true)
                eventCallOnes(s.toString())
            }
        }
    })
}

/**
 * Only this watcher holds hasAttempted. onInputAttempt fires on the first text change after each
 * call of this function, whether the text is typed or set in code, and never again for that
 * watcher.
 */
fun CustomEditText.addInputAttemptListener(
    onInputAttempt: () -> Unit,
    afterChanged: (String) -> Unit
) {
    var hasAttempted = false

    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            filterPhoneLengthEditText(s, this@addInputAttemptListener)
            if (!hasAttempted) {
                hasAttempted = true
                onInputAttempt()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            afterChanged.invoke(s.toString())
        }
    })
}

/**
 * Same as addInputAttemptListener, for a TextInputEditText.
 */
fun TextInputEditText.addInputAttemptListenerInput(
    onInputAttempt: () -> Unit,
    afterChanged: (String) -> Unit
) {
    var hasAttempted = false
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            filterPhoneLengthInput(s, this@addInputAttemptListenerInput)
            if (!hasAttempted) {
                hasAttempted = true
                onInputAttempt()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            afterChanged.invoke(s.toString())
        }
    })
}

/**
 * Focuses the field, then toggles the keyboard with SHOW_FORCED rather than calling showSoftInput
 * for this view.
 */
private fun AppCompatEditText.showKeyboardAppCompatToggle(context: Context) {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
}

fun CustomEditText.showKeyboardCustomDelayed(context: Context) {
    postDelayed({
        showKeyboardCustomNowFocused(context)
    }, 200)
}

private fun CustomEditText.showKeyboardCustomNowFocused(context: Context) {
    requestFocus()
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Waits 400 ms, then clears focus and requests it again before showing input.
 */
fun CustomEditText.showKeyboardCustomDelayed400(context: Context) {
    postDelayed({
        showKeyboardCustomDelayedNow(context)
    }, 400)
}

/**
 * Uses the same 400 ms clear-then-focus sequence for a TextInputEditText.
 */
fun TextInputEditText.showKeyboardInputDelayed(context: Context) {
    postDelayed({
        showKeyboardInputDelayedNow(context)
    }, 400)
}

/**
 * Clearing focus first makes requestFocus start a new focus gain even when the field was already
 * focused.
 */
private fun CustomEditText.showKeyboardCustomDelayedNow(context: Context) {
    clearFocus()
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun TextInputEditText.showKeyboardInputDelayedNow(context: Context) {
    clearFocus()
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
