/*
 * The two constructors that take layout attributes translate the hint right after super has read
 * it from the layout. The context-only constructor skips this, since no layout hint exists then.
 */
package com.Bralenor.customviews.languagecustom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.Bralenor.utils.Util;
import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout whose hint from the layout is shown in the language picked in the app.
 */
public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        translateHint();
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        translateHint();
    }

    private void translateHint() {
        CharSequence hint = getHint();
        // In the layout editor's preview nothing is translated, so the raw hint shows. An empty or
        // null hint is left alone.
        if (!isInEditMode() && !TextUtils.isEmpty(hint)) {
            // toString drops any styling the hint had before the translated text replaces it.
            setHint(Util.translateText(getContext(), hint.toString()));
        }
    }
}
