package com.Bralenor.customviews.languagecustom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.Bralenor.utils.Util;

/**
 * TextView that shows its text in the language the user picked: text set in the layout is
 * translated when the view is built, and setLocalizedText translates a key and fills its
 * %1$s, %2$s ... placeholders.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LanguageText.translateInitialText(this);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LanguageText.translateInitialText(this);
    }

    public void setLocalizedText(String key, String[] values) {
        setText(Util.translateAndFormat(key, values == null ? new String[0] : values));
    }

    public void setFormattedText(String key, String[] values) {
        setLocalizedText(key, values);
    }

    public void setTextWithArgs(String key, String[] values) {
        setLocalizedText(key, values);
    }
}
