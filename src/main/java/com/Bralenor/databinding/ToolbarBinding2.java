/*
 * Binds a toolbar layout whose root is an AppCompat Toolbar. It holds a back image, a
 * RelativeLayout with id iv_close, another RelativeLayout under rl_tool_bar, and title, subtitle
 * and options texts. Only bind is offered, for a toolbar already inflated. It requires all six
 * children in order and names the first missing one in its exception.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ToolbarBinding2 implements ViewBinding {
    public final AppCompatImageView imageBack;
    /**
     * Holds the RelativeLayout found under iv_close, not an image view.
     */
    public final RelativeLayout ivClose;
    public final RelativeLayout rlToolBar;
    private final Toolbar root;
    /**
     * Same object as root: bind passes the cast Toolbar for both.
     */
    public final Toolbar toolbar;
    public final CustomTextView tvSubTitle;
    public final CustomTextView tvTitle;
    public final CustomTextView tvOptions;

    /**
     * The first and fifth arguments are the same Toolbar; the three CustomTextViews map to
     * subtitle, title and options, in that order.
     */
    private ToolbarBinding2(Toolbar toolbar, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, Toolbar toolbar2, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3) {
        this.root = toolbar;
        this.imageBack = appCompatImageView;
        this.ivClose = relativeLayout;
        this.rlToolBar = relativeLayout2;
        this.toolbar = toolbar2;
        this.tvSubTitle = customTextView;
        this.tvTitle = customTextView2;
        this.tvOptions = customTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public Toolbar getRoot() {
        return this.root;
    }

    public static ToolbarBinding2 bind(View view) {
        // i follows the lookup order. For example, if image_back, iv_close and rl_tool_bar exist
        // but tv_sub_title does not, the exception reports tv_sub_title.
        int i = R.id.image_back;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_back);
        if (appCompatImageView != null) {
            i = R.id.iv_close;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (relativeLayout != null) {
                i = R.id.rl_tool_bar;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_tool_bar);
                if (relativeLayout2 != null) {
                    // The root cast sits between lookups, after rl_tool_bar, so a non-Toolbar root
                    // fails with ClassCastException only once the first three children have been
                    // found.
                    Toolbar toolbar = (Toolbar) view;
                    i = R.id.tv_sub_title;
                    CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                    if (customTextView != null) {
                        i = R.id.tv_title;
                        CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (customTextView2 != null) {
                            i = R.id.tv_options;
                            CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_options);
                            if (customTextView3 != null) {
                                return new ToolbarBinding2(toolbar, appCompatImageView, relativeLayout, relativeLayout2, toolbar, customTextView, customTextView2, customTextView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
