/*
 * Binds the fragment_next_gen_choose_language layout. inflate builds the layout, and bind fetches
 * a continue button, a close icon, two radio buttons, their radio group and a title text by ID,
 * storing them in final fields for one view tree. A missing child makes bind throw
 * NullPointerException naming that child's resource, so a binding that bind returns has no null
 * fields.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomRadioButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ChooseLanguageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final CustomButton continueButton;

    public final AppCompatImageView closeIcon;

    public final CustomRadioButton englishRadio;

    public final CustomRadioButton hindiRadio;

    /**
     * The RadioGroup and its two radio buttons are bound as separate fields; this class sets no
     * check-change listener and no selection.
     */
    public final RadioGroup languageGroup;

    public final CustomTextView languageTitleText;

    private ChooseLanguageBinding(ConstraintLayout constraintLayout, CustomButton customButton,
            AppCompatImageView appCompatImageView, CustomRadioButton customRadioButton, CustomRadioButton customRadioButton2,
            RadioGroup radioGroup, CustomTextView customTextView) {
        this.root = constraintLayout;
        this.continueButton = customButton;
        this.closeIcon = appCompatImageView;
        this.englishRadio = customRadioButton;
        this.hindiRadio = customRadioButton2;
        this.languageGroup = radioGroup;
        this.languageTitleText = customTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks children in the order btnContinue, ivCloseLanguage, rbEnglish, rbHindi, rgLanguage,
     * tvLanguageTitle, setting viewId before each, so the error names the first one absent. For
     * example, a layout lacking only rbHindi fails after three successful lookups, with a message
     * naming rbHindi.
     */
    public static ChooseLanguageBinding bind(View view) {
        int viewId = R.id.btnContinue;
        CustomButton continueButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.btnContinue);
        if (continueButton != null) {
            viewId = R.id.ivCloseLanguage;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCloseLanguage);
            if (closeIcon != null) {
                viewId = R.id.rbEnglish;
                CustomRadioButton englishRadio = (CustomRadioButton) ViewBindings.findChildViewById(view, R.id.rbEnglish);
                if (englishRadio != null) {
                    viewId = R.id.rbHindi;
                    CustomRadioButton hindiRadio = (CustomRadioButton) ViewBindings.findChildViewById(view, R.id.rbHindi);
                    if (hindiRadio != null) {
                        viewId = R.id.rgLanguage;
                        RadioGroup languageGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rgLanguage);
                        if (languageGroup != null) {
                            viewId = R.id.tvLanguageTitle;
                            CustomTextView languageTitleText = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvLanguageTitle);
                            if (languageTitleText != null) {
                                return new ChooseLanguageBinding((ConstraintLayout) view, continueButton, closeIcon,
                                        englishRadio, hindiRadio, languageGroup, languageTitleText);
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID of the missing view into its resource name for the exception
        // message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Overload for inflating without a parent: no layout params come from a parent and nothing is
     * attached, so the caller must add getRoot() to a container itself.
     */
    public static ChooseLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater size the root from the parent's
     * layout params; addView then attaches it only when asked, which needs a non-null parent.
     */
    public static ChooseLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_next_gen_choose_language, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
