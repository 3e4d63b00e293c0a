/*
 * A four-box OTP entry view that moves focus forward as each digit arrives and back on delete from
 * an empty box, reporting to an OtpCallback after every edit. Each text change hides the error
 * styling and calls dispatchValidation. That method calls valid with the joined code once all four
 * boxes are filled, and inValid otherwise. setCallback must run before any text changes, because
 * mCallback is lateinit. setAutoReadOtp fills every box with validation muted, then dispatches
 * once.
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
import com.Bralenor.databinding.OtpEdittextLayoutBinding
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.isDigitKey
import com.Bralenor.utils.extension.showKeyboardDelayed
import com.bralenor.srilanka.R

class CodOtpEdittext @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = OtpEdittextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * While true, dispatchValidation returns at once, so filling the boxes one by one in
     * setAutoReadOtp does not report inValid for the partial code.
     */
    private var isAutoReading = false
    /**
     * True when the current code came from setAutoReadOtp. Any key event in a box resets it, so a
     * code edited by hand is reported as not auto-read.
     */
    private var fromAutoRead = false
    private lateinit var mCallback: OtpCallback

    init {

        binding.otp1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorMessage()
                // Only a change that inserts exactly one character moves focus on. Deletions
                // (count 0) and multi-character pastes stay in this box.
                if (count == 1) binding.otp2.requestFocus()
                dispatchValidation()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.otp1.setOnKeyListener { _, keyCode, event ->
            fromAutoRead = false

            if (event?.action == KeyEvent.ACTION_DOWN) {
                // When isDigitKey holds for the key, the existing character is cleared so the
                // new input replaces it. Returning false still lets the field handle the key.
                if (keyCode.isDigitKey()) {
                    if (!binding.otp1.text.isNullOrEmpty()) binding.otp1.text?.clear()
                }
            }
            false
        }

        binding.otp2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorMessage()
                if (count == 1) binding.otp3.requestFocus()
                dispatchValidation()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.otp2.setOnKeyListener { _, keyCode, event ->
            fromAutoRead = false
            if (event?.action == KeyEvent.ACTION_DOWN) {
                // Backspace in an empty box moves focus to the previous box and consumes the key.
                // In a non-empty box it falls through and deletes normally.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp2.text.isNullOrEmpty()) {
                        binding.otp1.requestFocus()
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey()) {
                    if (!binding.otp2.text.isNullOrEmpty()) binding.otp2.text?.clear()
                }
            }
            false
        }

        binding.otp3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorMessage()
                if (count == 1) binding.otp4.requestFocus()
                dispatchValidation()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.otp3.setOnKeyListener { _, keyCode, event ->
            fromAutoRead = false

            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp3.text.isNullOrEmpty()) {
                        binding.otp2.requestFocus()
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey()) {
                    if (!binding.otp3.text.isNullOrEmpty()) binding.otp3.text?.clear()
                }
            }
            false
        }

        binding.otp4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideErrorMessage()
                dispatchValidation()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.otp4.setOnKeyListener { _, keyCode, event ->
            fromAutoRead = false

            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.otp4.text.isNullOrEmpty()) {
                        binding.otp3.requestFocus()
                        return@setOnKeyListener true
                    }
                } else if (keyCode.isDigitKey()) {
                    if (!binding.otp4.text.isNullOrEmpty()) binding.otp4.text?.clear()
                }
            }
            false
        }
    }

    /**
     * Joins the four boxes in order, and empty boxes add nothing, so it is only passed on once
     * isOtpComplete holds.
     */
    private fun getOtp(): String {
        return "${binding.otp1.text}${binding.otp2.text}${binding.otp3.text}${binding.otp4.text}"
    }

    private fun dispatchValidation() {
        if (isAutoReading) return

        if (isOtpComplete()) mCallback.valid(getOtp(), fromAutoRead)
        else mCallback.inValid()
    }

    private fun hideErrorMessage() {
        ViewUtils.hide(binding.errorMessage)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.container.background = ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg)
    }

    private fun isOtpComplete(): Boolean {
        return binding.otp1.text?.isNotEmpty() == true &&
                binding.otp2.text?.isNotEmpty() == true &&
                binding.otp3.text?.isNotEmpty() == true &&
                binding.otp4.text?.isNotEmpty() == true

    }

    /**
     * code must have at least four characters; only the first four are used, one per box. The
     * cursor is then placed after the digit in the last box.
     */
    fun setAutoReadOtp(code: String) {
        isAutoReading = true
        fromAutoRead = true
        binding.otp1.setText(code[0].toString())
        binding.otp2.setText(code[1].toString())
        binding.otp3.setText(code[2].toString())
        binding.otp4.setText(code[3].toString())
        binding.otp4.setSelection(1)

        // The flag is cleared before the single dispatch, so the callback gets valid with
        // isFromAutoRead true once all four boxes are filled.
        isAutoReading = false
        dispatchValidation()
    }

    fun setCallback(callback: OtpCallback) {
        this.mCallback = callback
    }

    fun focusFirstOtpField() {
        binding.otp1.showKeyboardDelayed(context)
    }

    /**
     * Each setText fires that box's watcher, so the callback receives inValid as the boxes are
     * cleared, before the keyboard opens on the first box.
     */
    fun clearOtp() {
        binding.otp1.setText("")
        binding.otp2.setText("")
        binding.otp3.setText("")
        binding.otp4.setText("")
        binding.otp1.showKeyboardDelayed(context)
    }

    /**
     * The next text change in any box restores the normal style through hideErrorMessage.
     */
    fun showError(message: String) {
        binding.errorMessage.text = message
        ViewUtils.showView(binding.errorMessage)

        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_red))
        binding.container.background = ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg_red)
    }

    interface OtpCallback {
        fun valid(otp: String, isFromAutoRead: Boolean)
        fun inValid()
    }
}
