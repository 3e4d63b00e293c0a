/*
 * Implements a six-box one-time-code input on top of an inflated layout binding. Each box has a
 * TextWatcher and a key listener. The watcher moves focus forward once a single character is
 * inserted, restores the default background and runs validate. The key listener clears a filled
 * box before a digit key lands and, from the second box on, steps back on backspace in an empty
 * box. validate joins the boxes and reports either valid, with the code and whether setAutoReadOtp
 * supplied it, or inValid to the OtpCallback, so setCallback must run before any box text changes.
 * setAutoReadOtp fills all boxes and validates once; the other public methods swap backgrounds,
 * clear the boxes or focus the first one.
 */
package com.Bralenor.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.OtpEditTextWithBorderLayoutBinding
import com.Bralenor.utils.isDigitKey
import com.Bralenor.utils.extension.focusAndShowKeyboard
import com.bralenor.srilanka.R

class OtpEdittextWithBorder @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * True only while setAutoReadOtp writes the boxes; validate returns early while it is set, so
     * the six programmatic edits produce one callback instead of six.
     */
    private var isAutoReadInProgress: Boolean = false
    /**
     * Set by setAutoReadOtp and reset by any key event in any box, so valid reports true only if
     * no key was pressed since the automatic fill.
     */
    private var fromAutoRead: Boolean = false

    private val binding: OtpEditTextWithBorderLayoutBinding

    init {
        //only attach the view
        binding = OtpEditTextWithBorderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Wires the six boxes (focus moves on as each is filled and back on delete, and every change
     * validates). The screen calls it once, before setCallback.
     */
    fun initCallbacksForOtp() {
        // Captures the outer view; inside the anonymous TextWatcher objects, this refers to the
        // watcher itself.
        var border = this

        binding.otp1.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters just inserted: typing one digit gives 1 and
                // moves on, a deletion gives 0 and keeps focus, and a multi-character paste does
                // not advance.
                if (count == 1)
                    getBinding(border).otp2.requestFocus()

                triggerValidation(border)
                // Any edit replaces the red border left by showInvalidState with the normal one,
                // but only on this box.
                getBinding(border).otp1.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)

            }
        })
        // The first box has no backspace handling because there is no earlier box to move to.
        binding.otp1.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            // Clears the existing character when isDigitKey accepts the key.
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode.isDigitKey()) {
                // Emptying the box before the key is processed makes the new digit replace the old
                // one, e.g. pressing 7 on a box holding 3 leaves 7.
                if (getBinding(border).otp1.text?.isNotEmpty() == true) {
                    getBinding(border).otp1.text?.clear()
                }
            }
            // Returning false lets the EditText still insert the digit after the clear.
            false
        });

        binding.otp2.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1)
                    getBinding(border).otp3.requestFocus()
                triggerValidation(border)
                getBinding(border).otp2.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
            }

        })
        binding.otp2.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            // Only key-down events are handled, so the matching key-up does not repeat the clear
            // or the focus jump.
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Backspace on an empty box moves focus to the previous box
                    if (getBinding(border).otp2.text.isNullOrEmpty()) {
                        getBinding(border).otp1.requestFocus()
                        // Consuming the event stops the EditText from processing this backspace
                        // after focus has already moved back.
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey())
                    // Same replace-on-type rule as the first box.
                    if (getBinding(border).otp2.text?.isNotEmpty() == true) {
                        getBinding(border).otp2.text?.clear()
                    }
            }
            // Unhandled keys, including backspace in a filled box, fall through to normal EditText
            // handling.
            false
        });

        binding.otp3.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1)
                    getBinding(border).otp4.requestFocus()
                triggerValidation(border)
                getBinding(border).otp3.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
            }

        })
        // Same focus and replace rules as the second box, stepping back to otp2.
        binding.otp3.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (getBinding(border).otp3.text.isNullOrEmpty()) {
                        getBinding(border).otp2.requestFocus()
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey())
                    if (getBinding(border).otp3.text?.isNotEmpty() == true) {
                        getBinding(border).otp3.text?.clear()
                    }
            }
            false
        });

        binding.otp4.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1)
                    getBinding(border).otp5.requestFocus()
                triggerValidation(border)
                getBinding(border).otp4.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
            }

        })
        // Same rules, stepping back to otp3.
        binding.otp4.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (getBinding(border).otp4.text.isNullOrEmpty()) {
                        getBinding(border).otp3.requestFocus()
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey())
                    if (getBinding(border).otp4.text?.isNotEmpty() == true) {
                        getBinding(border).otp4.text?.clear()
                    }
            }
            false
        });

        binding.otp5.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 1)
                    getBinding(border).otp6.requestFocus()
                triggerValidation(border)
                getBinding(border).otp5.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
            }

        })
        // Same rules, stepping back to otp4.
        binding.otp5.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (getBinding(border).otp5.text.isNullOrEmpty()) {
                        getBinding(border).otp4.requestFocus()
                        return@setOnKeyListener true
                    }
                }
                    else if (keyCode.isDigitKey()) {
                    if (getBinding(border).otp5.text?.isNotEmpty() == true) {
                        getBinding(border).otp5.text?.clear()
                    }
                }
            }
            false
        });

        // Last box: there is no next box, so its watcher does not move focus.
        binding.otp6.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.otp6.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)

                triggerValidation(border)
                getBinding(border).otp6.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
            }

        })
        // Backspace in an empty last box moves focus to otp5; a digit on a filled one replaces it.
        binding.otp6.setOnKeyListener({ v, keyCode, event ->
            fromAutoRead = false
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (getBinding(border).otp6.text.isNullOrEmpty()) {
                        getBinding(border).otp5.requestFocus()
                        return@setOnKeyListener true;
                    }

                } else if (keyCode.isDigitKey()) {
                    if (getBinding(border).otp6.text?.isNotEmpty() == true) {
                        getBinding(border).otp6.text?.clear()

                    }

                }
            }
            false
        });

    }


    /**
     * Receives validation results after every box edit, so a screen sees repeated inValid calls
     * while the code is being typed.
     */
    interface OtpCallback {
        fun valid(otp: String, isFromAutoRead: Boolean)
        fun inValid()
    }

    /**
     * Read by validate on every text change; an edit before setCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: OtpCallback

    fun setCallback(callback: OtpCallback) {
        mCallback = callback
    }

    /**
     * Requires every box to hold at least one character; it does not check that the characters are
     * digits.
     */
    private fun isOtpFilled(): Boolean {
        return binding.otp1.text?.isNotEmpty() == true &&
                binding.otp2.text?.isNotEmpty() == true &&
                binding.otp3.text?.isNotEmpty() == true &&
                binding.otp4.text?.isNotEmpty() == true &&
                binding.otp5.text?.isNotEmpty() == true &&
                binding.otp6.text?.isNotEmpty() == true
    }

    /**
     * Joins the boxes in order, e.g. 1,2,3,4,5,6 gives "123456".
     */
    private fun getOtp(): String {
        return binding.otp1.text.toString() + binding.otp2.text.toString() + binding.otp3.text.toString() + binding.otp4.text.toString() + binding.otp5.text.toString() + binding.otp6.text.toString()
    }

    private fun triggerValidation(otpEdittextWithBorder: OtpEdittextWithBorder) {
        otpEdittextWithBorder.validate()
    }

    private fun getBinding(otpEdittextWithBorder: OtpEdittextWithBorder): OtpEditTextWithBorderLayoutBinding {
        return otpEdittextWithBorder.binding
    }

    private fun validate() {
        // Skips the per-box edits made by setAutoReadOtp; that method calls validate itself once
        // the flag is cleared.
        if (isAutoReadInProgress) {
            return
        }
        val valid = isOtpFilled();
        if (valid) {
            // fromAutoRead tells the screen whether the code was filled automatically or typed.
            mCallback.valid(getOtp(), fromAutoRead)
        } else {
            mCallback.inValid()
        }
    }

    /**
     * Marks every box invalid; the next edit in a box resets only that box, so use
     * resetAllBoxesBackground to clear them all.
     */
    fun showInvalidState() {
        binding.otp1.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
        binding.otp2.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
        binding.otp3.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
        binding.otp4.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
        binding.otp5.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
        binding.otp6.background = ContextCompat.getDrawable(context, R.drawable.invalid_otp_corner_bg)
    }

    fun showKeyboard() {
        binding.otp1.focusAndShowKeyboard(context)
    }

    fun setDisabledSpaceBackground() {
        binding.otp1.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
        binding.otp2.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
        binding.otp3.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
        binding.otp4.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
        binding.otp5.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
        binding.otp6.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_space_grey_bg)
    }

    /**
     * code must have at least six characters or the indexing throws; characters after the sixth
     * are ignored.
     */
    fun setAutoReadOtp(code: String) {
        // Set before any setText so the watchers' validate calls return early.
        isAutoReadInProgress = true
        fromAutoRead = true
        // Each setText inserts one character, so the watchers also move focus along the boxes and
        // reset their backgrounds.
        binding.otp1.setText(code[0].toString())
        binding.otp2.setText(code.get(1).toString())
        binding.otp3.setText(code.get(2).toString())
        binding.otp4.setText(code.get(3).toString())
        binding.otp5.setText(code.get(4).toString())
        binding.otp6.setText(code.get(5).toString())
        // Puts the cursor after the single character in the last box.
        binding.otp6.setSelection(1)


        isAutoReadInProgress = false
        // Runs with the flags now showing a finished automatic fill, so a complete code reaches
        // valid with isFromAutoRead true.
        validate()

    }

    fun resetFirstBoxBackground() {
        binding.otp1.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
    }

    fun resetAllBoxesBackground() {
        binding.otp1.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
        binding.otp2.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
        binding.otp3.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
        binding.otp4.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
        binding.otp5.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
        binding.otp6.background = ContextCompat.getDrawable(context, R.drawable.edittext_charcoal_grey_bg)
    }

    /**
     * Each box that held text fires its watcher, so the callback hears inValid and backgrounds
     * return to the default.
     */
    fun clearOtp() {
        // Focus goes to the first box before clearing so the next typed digit starts the code
        // there.
        binding.otp1.requestFocus()
        binding.otp1.text?.clear()
        binding.otp2.text?.clear()
        binding.otp3.text?.clear()
        binding.otp4.text?.clear()
        binding.otp5.text?.clear()
        binding.otp6.text?.clear()
    }

    fun setDisabledBackground() {
        binding.otp1.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        binding.otp2.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        binding.otp3.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        binding.otp4.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        binding.otp5.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        binding.otp6.background = ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
    }

}
