/*
 * The constructors that receive layout attributes translate the title once, right after super has
 * read it. The plain-context constructor has no layout title to translate.
 */
package com.Bralenor.customviews.languagecustom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.Bralenor.utils.Util;

/**
 * Toolbar whose title from the layout is shown in the language picked in the app.
 */
public class CustomToolBar extends Toolbar {

    public CustomToolBar(Context context) {
        super(context);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        translateTitle();
    }

    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        translateTitle();
    }

    private void translateTitle() {
        CharSequence title = getTitle();
        // The preview in the layout editor keeps the untranslated title, and an empty title stays
        // as it is.
        if (!isInEditMode() && !TextUtils.isEmpty(title)) {
            // The title goes through toString, so any styling it had is lost.
            setTitle(Util.translateText(getContext(), title.toString()));
        }
    }
}
