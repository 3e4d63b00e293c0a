/*
 * Builds a row of one-character input fields for a one-time code and reports through OtpCallback
 * whether every field is filled. The row's size comes from a layout attribute or from
 * setOtpLength. Each field's text watcher clears the error style, moves focus forward and
 * revalidates. Each field's key listener moves focus back on backspace and lets a typed digit
 * replace the current one. setAutoReadOtp fills the fields with validation suppressed, then
 * validates once.
 */
package com.Bralenor.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.databinding.DynamicOtpBinding
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.isDigitKey
import com.Bralenor.utils.extension.focusAndShowKeyboard
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

class DynamicOTPEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: DynamicOtpBinding
    private var otpLength = 6
    private var title = "Enter OTP"
    private val otpFields = mutableListOf<AppCompatEditText>()
    private lateinit var mCallback: OtpCallback
    /**
     * While true, validateOtp returns at once, so the watchers fired by setAutoReadOtp's setText
     * calls report nothing.
     */
    private var isAutoReading = false
    private var wasAutoRead = false

    interface OtpCallback {
        fun valid(otp: String)
        fun inValid()
    }

    companion object {}

    init {
        val binder = DynamicOtpBinding.inflate(LayoutInflater.from(context), this, true)
        binding = binder
        // Attributes are read by index: the first gives the field count (default 6) and the second
        // gives the title (default "Enter OTP"). The array is recycled even if a read throws.
        val t = context.theme.obtainStyledAttributes(attrs, R.styleable.DynamicOTPEditText,0, 0)
        try {
            otpLength = t.getInt(0,6)
            title = t.getString(1)?:"Enter OTP"
        } finally {
            t.recycle()
        }
        // Runs after the attributes are read, so the fields match the configured length.
        buildFields()
    }

    fun getInput(): String {
        return otpFields.joinToString("") { it.text?.toString() ?: "" }
    }

    private fun validateOtp() {
        // Until setCallback is called there is nobody to notify, so validation is skipped.
        if (isAutoReading || !::mCallback.isInitialized) return
        val otp = otpFields.joinToString("") { it.text?.toString() ?: "" }
        // Each field holds at most one character, so the joined length counts the filled fields.
        // With six fields and the third empty, "12456" has length 5 and inValid is reported.
        if (otp.length==otpLength) {
            mCallback.valid(otp)
        } else {
            mCallback.inValid()
        }
    }

    private fun buildFields() {
        binding.title.text = title

        val otpContainer = binding.otpContainer
        // The old views and the list are cleared together, so indices in otpFields keep matching
        // the views on screen after a rebuild.
        otpContainer.removeAllViews()
        otpFields.clear()
        val inflater=LayoutInflater.from(context)
        for (i in 0 until otpLength) {
            val edit = inflater.inflate(R.layout.otp_edittext_view, otpContainer,false)
            val editText = edit.findViewById<AppCompatEditText>(R.id.otpEditText)
            // This one-character limit is why handleKeyEvent clears a filled field before a new
            // digit arrives.
            editText.filters = arrayOf(InputFilter.LengthFilter(1))
            // Add text watcher for auto-focus
            editText.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit hides a shown error, so the error lasts only until the user types.
                    resetErrorStyle()
                }
                override fun afterTextChanged(s: Editable?) {
                    // Only a field that just gained a character hands focus forward; the last
                    // field keeps focus.
                    if (!s.isNullOrEmpty() && i < otpLength - 1) {
                        otpFields.getOrNull(i + 1)?.apply {
                            requestFocus()
                            setSelection(0)
                        }
                    }
                    // Runs on every change, deletions included, so the callback hears inValid as
                    // soon as a digit is removed.
                    validateOtp()
                }
            })

            editText.setOnKeyListener { it, keyCode, event ->
                handleKeyEvent(editText,i,it,keyCode,event)
            }

            otpContainer.addView(edit)


            otpFields.add(editText)
        }
        otpFields.firstOrNull()?.focusAndShowKeyboard(context)
    }

    private fun handleKeyEvent(editText: AppCompatEditText,i: Int,v: View?,keyCode: Int,event: KeyEvent): Boolean{
        if (event.action == KeyEvent.ACTION_DOWN) {
            when {
                // Backspace in an already empty field moves focus to the previous field, with the
                // cursor at its end, and consumes the event. That press does not delete the
                // previous digit.
                keyCode == KeyEvent.KEYCODE_DEL -> {
                    // Handle backspace press
                    if (editText.text.isNullOrEmpty() && i > 0) {
                        otpFields[i - 1].apply {
                            requestFocus()
                            setSelection(this.text?.length ?: 0)
                        }
                        return true
                    }
                }
                keyCode.isDigitKey() -> {
                    // Clearing the filled field lets the pending digit land in it instead of being
                    // dropped by the length filter.
                    if (!editText.text.isNullOrEmpty() && editText.text?.length == 1){
                        editText.text?.clear()
                    }
                }
            }
        }
        // Returning false leaves the key to the field's default handling, so backspace in a filled
        // field deletes its character normally.
        return false
    }

    private fun resetErrorStyle() {
        ViewUtils.hide(binding.errorMessage)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.otpContainer.background = ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg)
    }

    fun showError(message: String) {
        binding.errorMessage.text = message
        ViewUtils.showView(binding.errorMessage)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_red))
        binding.otpContainer.background = ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg_red)
    }

    fun setAutoReadOtp(code: String) {
        isAutoReading = true
        wasAutoRead = true

        // Characters beyond the number of fields are ignored, and a shorter code fills only the
        // leading fields.
        for (i in code.indices) {
            if (i < otpFields.size) {
                otpFields[i].setText(code[i].toString())
            }
        }

        // Focus on the last field is posted 200 ms later and puts the cursor after its character.
        // It runs after the validation below.
        otpFields.lastOrNull()?.postDelayed({
            otpFields.lastOrNull()?.apply {
                requestFocus()
                setSelection(1)
            }
        }, 200)

        // The flag is cleared before the single explicit validation so that this call is not
        // skipped.
        isAutoReading = false
        validateOtp()
    }

    fun setCallback(callback: OtpCallback) {
        mCallback = callback
    }

    fun setOtpLength(length: Int) {
        otpLength = length
        // Rebuilding discards any digits already typed.
        buildFields()
    }

    fun setTitle(title: String) {
        // A blank title is ignored and the current one is kept.
        if (!title.isNotBlankString()) return
        this.title = title
        binding.title.text = title
    }
}
