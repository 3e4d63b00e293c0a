package com.Bralenor.customviews.languagecustom;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.Bralenor.utils.Util;

/**
 * Shared by the language-aware views: translates the plain text and hint a layout gave the
 * view into the language picked in the app (styled text is left as it is).
 */
final class LanguageText {

    private LanguageText() {
    }

    static void translateInitialText(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        CharSequence text = view.getText();
        if (!TextUtils.isEmpty(text) && !(text instanceof Spanned)) {
            view.setText(Util.translateText(view.getContext(), text.toString()));
        }
        CharSequence hint = view.getHint();
        if (!TextUtils.isEmpty(hint) && !(hint instanceof Spanned)) {
            view.setHint(Util.translateText(view.getContext(), hint.toString()));
        }
    }
}
