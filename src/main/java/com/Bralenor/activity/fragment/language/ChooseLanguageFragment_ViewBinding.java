/*
 * Connects ChooseLanguageFragment's layout to its fields and click handler. The constructor finds
 * each required view by id, casts it and assigns it to the fragment. The two language rows and the
 * continue button also get debouncing click listeners, all forwarding to onViewClicked. Those
 * three views are kept so unbind can remove their listeners, and unbind clears everything and may
 * run only once.
 */
package com.Bralenor.activity.fragment.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChooseLanguageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ChooseLanguageFragment target;

    private View englishView;

    private View hindiView;

    private View continueView;

    public ChooseLanguageFragment_ViewBinding(final ChooseLanguageFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the inflated layout; the description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.ll_english, "field 'llEnglish' and method 'onViewClicked'");
        target.llEnglish = Utils.castView(view, R.id.ll_english, "field 'llEnglish'", LinearLayout.class);
        englishView = view;
        // The debouncing listener lets rapid repeated taps reach doClick once rather than several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hindi, "field 'llHindi' and method 'onViewClicked'");
        target.llHindi = Utils.castView(view, R.id.ll_hindi, "field 'llHindi'", LinearLayout.class);
        hindiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These image views have no click handler, so only the field is assigned and no view
        // reference is kept.
        target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rb_select_english, "field 'rbEnglish'", ImageView.class);
        target.rbHindi = Utils.findRequiredViewAsType(source, R.id.rb_select_hindi, "field 'rbHindi'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgNewLabel = Utils.findRequiredViewAsType(source, R.id.rl_new_label, "field 'imgNewLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseLanguageFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEnglish = null;
        target.llHindi = null;
        target.rbEnglish = null;
        target.rbHindi = null;
        target.btnContinue = null;
        target.imgNewLabel = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener objects.
        englishView.setOnClickListener(null);
        englishView = null;
        hindiView.setOnClickListener(null);
        hindiView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
