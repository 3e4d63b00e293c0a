/*
 * Presents a bottom sheet for choosing between English and Hindi. When the view is created, the
 * matching radio button is checked from the stored "selected_language_code" preference. Continue
 * passes "en" or "hi" to the listener, logs a "Language Selected" event and dismisses the sheet;
 * the close icon only dismisses it. setOnResultListener has to be called before the user taps
 * Continue, because mListener is lateinit.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.Bralenor.databinding.ChooseLanguageBinding
import com.Bralenor.interfaces.OnResultListener
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.event.EventBuilder
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NextGenChooseLanguageBottomSheet : BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * The binding is inflated on first access and then reused for this fragment object, so
     * onCreateView and the click handling work on the same views.
     */
    val binding: ChooseLanguageBinding by lazy {
        ChooseLanguageBinding.inflate(layoutInflater)
    }

    override fun getTheme(): Int {
        return R.style.ToppingsBottomSheetTheme
    }

    lateinit var mListener: OnResultListener
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        restoreLanguageSelection()
    }

    private fun restoreLanguageSelection() {
        val selectedLanguage =
            DominosPreferences.getInstance().getString("selected_language_code", "en")

        // Any stored code that starts with "en", such as "en-US", checks English. Every other
        // value, including a null result, checks Hindi.
        if (selectedLanguage?.startsWith("en") == true) {
            binding.englishRadio.isChecked = true

        } else {
            binding.hindiRadio.isChecked = true
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCloseLanguage -> {
                dismiss()
            }
            R.id.btnContinue -> {
                // Any checked id other than rbEnglish, including no selection, gives "hi".
                val selectedLanguage = when {
                    binding.languageGroup.checkedRadioButtonId == R.id.rbEnglish -> "en"
                    else -> "hi"
                }
                // If setOnResultListener was never called, this line throws, so no event is logged
                // and the sheet is not dismissed.
                mListener.onResult(selectedLanguage)
                logLanguageSelected(selectedLanguage)
                dismiss()
            }
        }
    }

    private fun logLanguageSelected(selectedLanguage: String) {
        // The screen name attribute is always "Home Screen", whichever screen opened the sheet.
        EventBuilder.createNamed("Language Selected")
            .withObjectAttribute(
                "Language", selectedLanguage
            )
            .withObjectAttribute("Screen Name", "Home Screen")
            .build()
    }

    fun setOnResultListener(listener: OnResultListener) {
        this.mListener = listener
    }

    companion object {
        fun newInstance(): NextGenChooseLanguageBottomSheet {
            return NextGenChooseLanguageBottomSheet()
        }
    }
}
