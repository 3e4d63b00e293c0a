/*
 * Builds a six-box one-time-code entry from an inflated layout and reports after every edit
 * whether all six boxes hold text. Each box has a TextWatcher that clears the error style, moves
 * focus to the next box when one character is inserted, and calls notifyCallback. Each box also
 * has a key listener that lets a typed digit replace the box's current character, and in boxes two
 * to six sends Delete on an empty box back one box. setAutoReadOtp fills every box at once with
 * reporting suppressed, then reports once and marks the code as auto-read until the next key
 * event. setCallback must run before any box text changes, because notifyCallback reads the
 * lateinit callback.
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
import com.Bralenor.databinding.OtpEditTextLayoutBinding
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.focusAndShowKeyboard
import com.Bralenor.utils.isDigitKey
import com.bralenor.srilanka.R

/**
 * Compound view whose six boxes are driven entirely by the listeners wired in init; callers read
 * the result through otp or the OtpCallback.
 */
class OtpEdittext @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned first in init; every box, title, container and error view is reached through it.
     */
    private var binding: OtpEditTextLayoutBinding
    /**
     * True only during the synchronous body of setAutoReadOtp, so the six setText calls there do
     * not each produce a report.
     */
    private var isAutoReading = false
    /**
     * Set by setAutoReadOtp and cleared by any key event in any box, so valid() can tell a
     * filled-in code from a typed or edited one.
     */
    private var fromAutoRead = false
    private lateinit var mCallback: OtpCallback

    init {
        // Attached to this layout so the boxes become its children; this must precede
        // showEnabledState, which styles views through the binding.
        binding = OtpEditTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        showEnabledState()
        binding.otp1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                // count is how many characters were just inserted: typing 7 into an empty box
                // gives 1 and focus moves on, while a clear gives 0 and a paste of "12" gives 2,
                // so focus stays.
                if (count == 1) {
                    binding.otp2.requestFocus()
                }
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Key listener for the first box; it handles only digit replacement because there is no
        // earlier box for Delete to move to.
        binding.otp1.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (isDigitKey(keyCode)) {
                    // Example: box one holds "3" and 5 is pressed; the clear fires onTextChanged
                    // with count 0 (reporting inValid), then returning false lets the EditText
                    // insert "5", giving count 1 and moving focus to box two.
                    if (binding.otp1.text?.isNotEmpty() == true) {
                        binding.otp1.text?.clear()
                    }
                }
            }
            return@OnKeyListener false
        })


        binding.otp2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                if (count == 1) {
                    binding.otp3.requestFocus()
                }
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Delete on an empty box moves focus back to the previous box
        binding.otp2.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // When the box still has text, Delete is not consumed, so the EditText removes
                    // the character and focus stays; only a second Delete on the now-empty box
                    // moves back.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (binding.otp2.text.isNullOrEmpty()) {
                            binding.otp1.requestFocus()
                            return@OnKeyListener true
                        }
                    } else if (isDigitKey(keyCode)) {
                        if (binding.otp2.text?.isNotEmpty() == true) {
                            binding.otp2.text?.clear()
                        }
                    }
                }
            }
            return@OnKeyListener false
        })


        binding.otp3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                if (count == 1) {
                    binding.otp4.requestFocus()
                }
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.otp3.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (binding.otp3.text.isNullOrEmpty()) {
                            binding.otp2.requestFocus()
                            return@OnKeyListener true
                        }
                    } else if (isDigitKey(keyCode)) {
                        if (binding.otp3.text?.isNotEmpty() == true) {
                            binding.otp3.text?.clear()
                        }
                    }
                }
            }
            return@OnKeyListener false
        })

        binding.otp4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                if (count == 1) {
                    binding.otp5.requestFocus()
                }
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.otp4.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (binding.otp4.text.isNullOrEmpty()) {
                            binding.otp3.requestFocus()
                            return@OnKeyListener true
                        }
                    } else if (isDigitKey(keyCode)) {
                        if (binding.otp4.text?.isNotEmpty() == true) {
                            binding.otp4.text?.clear()
                        }
                    }
                }
            }
            return@OnKeyListener false
        })


        binding.otp5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                if (count == 1) {
                    binding.otp6.requestFocus()
                }
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.otp5.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (binding.otp5.text.isNullOrEmpty()) {
                            binding.otp4.requestFocus()
                            return@OnKeyListener true
                        }
                    } else if (isDigitKey(keyCode)) {
                        if (binding.otp5.text?.isNotEmpty() == true) {
                            binding.otp5.text?.clear()
                        }
                    }
                }
            }
            return@OnKeyListener false
        })



        binding.otp6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // As the last box it has nowhere to move focus, so a change here only clears the error
            // and reports.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                notifyCallback()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.otp6.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            fromAutoRead = false
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (binding.otp6.text.isNullOrEmpty()) {
                            binding.otp5.requestFocus()
                            return@OnKeyListener true
                        }
                    } else if (isDigitKey(keyCode)) {
                        if (binding.otp6.text?.isNotEmpty() == true) {
                            binding.otp6.text?.clear()
                        }
                    }
                }
            }
            return@OnKeyListener false
        })

    }

    private fun notifyCallback() {
        // Skip while the boxes are being filled programmatically
        if (isAutoReading) return
        // Runs on every change, not only on transitions, so valid or inValid can be called many
        // times in a row with the same state.
        if (allBoxesFilled()) {
            // The second argument is true only if no key event has arrived since the last
            // setAutoReadOtp.
            mCallback.valid(otp, fromAutoRead)
        } else {
            mCallback.inValid()
        }
    }

    private fun allBoxesFilled(): Boolean {
        // A null Editable fails the comparison with false, so it counts as an empty box.
        return binding.otp1.text?.isEmpty() == false
                && binding.otp2.text?.isEmpty() == false
                && binding.otp3.text?.isEmpty() == false
                && binding.otp4.text?.isEmpty() == false
                && binding.otp5.text?.isEmpty() == false
                && binding.otp6.text?.isEmpty() == false

    }

    fun showKeyboard() {
        binding.otp1.focusAndShowKeyboard(context)
    }

    /**
     * Sets the error text and red styling; the next text change in any box undoes it through
     * clearError.
     */
    fun showError(message: String) {
        binding.errorMessage.text = message
        ViewUtils.showView(binding.errorMessage)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_red))
        binding.container.background =
            ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg_red)
    }

    /**
     * Undoes the title colour, container background and error message set by showError, but leaves
     * the title background alone.
     */
    private fun clearError() {
        ViewUtils.hide(binding.errorMessage)
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.dominos_blue))
        binding.container.background =
            ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg)

    }

    val otp: String get() {
        // Joins the six boxes in order, e.g. 1,2,3,4,5,6 gives "123456"; valid() only receives it
        // after allBoxesFilled has passed.
        return "${binding.otp1.text}${binding.otp2.text}${binding.otp3.text}${binding.otp4.text}${binding.otp5.text}${binding.otp6.text}"
    }

    /**
     * code must have at least six characters or indexing throws; characters after the sixth are
     * ignored.
     */
    fun setAutoReadOtp(code: String) {
        isAutoReading = true
        fromAutoRead = true
        // Each setText still fires its box's TextWatcher, which clears the error and moves focus
        // forward, but notifyCallback returns early while isAutoReading is true.
        binding.otp1.setText(code[0].toString())
        binding.otp2.setText(code[1].toString())
        binding.otp3.setText(code[2].toString())
        binding.otp4.setText(code[3].toString())
        binding.otp5.setText(code[4].toString())
        binding.otp6.setText(code[5].toString())
        // Runs after the focus moves made by the watchers; after 200 ms it puts focus on the last
        // box with the cursor after its single character.
        binding.otp6.postDelayed({
            binding.otp6.requestFocus()
            binding.otp6.setSelection(1)
        }, 200)
        // Reset before the single report so that it reaches the callback, normally as valid(otp,
        // true).
        isAutoReading = false
        notifyCallback()
    }

    fun setCallback(callback: OtpCallback) {
        this.mCallback = callback
    }

    /**
     * Implemented by the host screen; valid carries the joined six-box code, and inValid fires for
     * any change that leaves a box empty.
     */
    interface OtpCallback {
        fun valid(otp: String, isFromAutoRead: Boolean)
        fun inValid()
    }

    /** The callback under the name the e-voucher OTP screen uses. */
    interface OtpInputCallback : OtpCallback

    /** Readies the boxes for the code: focuses the first one and opens the keyboard. */
    fun startListening() {
        showKeyboard()
    }

    /**
     * Same effect as showError.
     */
    fun showErrorText(message: String) {
        showError(message)
    }

    /**
     * Changes the title colour, title background and container background and shows disableView;
     * showEnabledState reverses each of these four.
     */
    fun showDisabledState() {
        binding.title.setTextColor(ContextCompat.getColorStateList(context, R.color.silver))
        binding.title.background = ContextCompat.getDrawable(context, R.drawable.et_title_bd_disable)
        binding.container.background =
            ContextCompat.getDrawable(context, R.drawable.edittext_disable_bg)
        ViewUtils.showView(binding.disableView)
    }

    /**
     * Also called from init, so the view starts in the enabled style.
     */
    fun showEnabledState() {
        binding.title.setTextColor(ContextCompat.getColorStateList(context, R.color.dominos_blue))
        binding.title.background =
            ContextCompat.getDrawable(context, R.color.colorWhite)
        binding.container.background =
            ContextCompat.getDrawable(context, R.drawable.edittext_corner_bg)
        ViewUtils.hide(binding.disableView)
    }


}
