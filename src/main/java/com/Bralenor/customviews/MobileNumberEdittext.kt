/*
 * Wraps a phone number field with a title and a disable overlay, and reports input changes to a
 * Callback2 as valid or invalid. A number is valid when it is non-empty and its trimmed form
 * passes isExpectedLength. Valid numbers go through Util.trimZeroInPhoneNumber before they are
 * reported. The enabled and disabled styles swap colours and backgrounds and toggle the overlay,
 * and the view starts enabled.
 */
package com.Bralenor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.databinding.MobileNumberLayoutBinding
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.addInputAttemptListener
import com.Bralenor.utils.extension.isExpectedLength
import com.Bralenor.utils.extension.postShowKeyboardCustom
import com.Bralenor.utils.extension.showKeyboardCustomDelayed400
import com.bralenor.srilanka.R

class MobileNumberEdittext @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: MobileNumberLayoutBinding
    /**
     * Null until setCallback is called, and until then validation results are dropped.
     */
    private var callback: Callback2? = null

    init {
        binding = MobileNumberLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        applyEnabledStyle()
        // The extension gets two handlers: the named one reports inValid directly, and the
        // trailing one runs the full check through validateNumber.
        binding.etNumber.addInputAttemptListener(onInputAttempt = { callback?.inValid() }) {
            validateNumber()
        }
    }

    interface Callback2 {
        fun valid(number: String)
        fun inValid()
    }

    /** The callback under the name the login screen uses. */
    interface ValidationCallback : Callback2

    fun setCallback(callback: Callback2) {
        this.callback = callback
    }

    private fun validateNumber() {
        if (isNumberValid()) {
            // The value handed to valid is the trimmed text after Util.trimZeroInPhoneNumber, so
            // it can differ from what the field shows.
            callback?.valid(Util.trimZeroInPhoneNumber(binding.etNumber.text.toString().trim()))
        } else {
            callback?.inValid()
        }
    }

    private fun isNumberValid(): Boolean = StringUtils.isNotEmpty(binding.etNumber.text.toString())
            && binding.etNumber.text.toString().trim().isExpectedLength()

    fun applyDisabledStyle() {
        binding.title.setTextColor(ContextCompat.getColorStateList(context, R.color.silver))
        binding.title.background = ContextCompat.getDrawable(context, R.drawable.et_title_bd_disable)
        binding.container.background = ContextCompat.getDrawable(context,R.drawable.edittext_disable_bg)
        // The overlay is shown over the field in the disabled look, and applyEnabledStyle hides it
        // again.
        ViewUtils.showView(binding.disableView)
    }

    fun applyEnabledStyle() {

        binding.title.setTextColor(ContextCompat.getColorStateList(context, R.color.dominos_blue))
        binding.title.background = ContextCompat.getDrawable(context, R.color.colorWhite)
        binding.container.background = ContextCompat.getDrawable(context,R.drawable.edittext_corner_bg)
        ViewUtils.hide(binding.disableView)
    }

    fun showKeyboard() {
        binding.etNumber.postShowKeyboardCustom(context)
    }

    fun hideKeyboard() {
        // If the service lookup does not give an InputMethodManager, nothing happens.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.etNumber.windowToken, 0)
    }

    fun setMobileNumber(number: String) {
        binding.etNumber.setText(number)

        // The cursor moves to the end of the text.
        // The move is posted so it runs after setText has been handled.
        if (binding.etNumber.text != null) {
            binding.etNumber.post {
                binding.etNumber.setSelection(binding.etNumber.text!!.length)
            }
        }
    }
}
