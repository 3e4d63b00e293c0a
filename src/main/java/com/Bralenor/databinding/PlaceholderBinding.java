/*
 * Binds six plain View children, with ids placeholder_4 to placeholder_9, under a ConstraintLayout
 * root. There is no inflate method, so the caller supplies an already inflated view to bind. bind
 * looks each id up in ascending order and throws on the first one that is absent.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PlaceholderBinding implements ViewBinding {
    /**
     * All six fields are typed View, so bind casts none of these children and accepts any widget
     * class under these ids.
     */
    public final View placeholder4;
    public final View placeholder5;
    public final View placeholder6;
    public final View placeholder7;
    public final View placeholder8;
    public final View placeholder9;
    private final ConstraintLayout rootView;

    /**
     * The six views arrive in id order, so the nth View argument goes to placeholder n+3.
     */
    private PlaceholderBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, View view5, View view6) {
        this.rootView = constraintLayout;
        this.placeholder4 = view;
        this.placeholder5 = view2;
        this.placeholder6 = view3;
        this.placeholder7 = view4;
        this.placeholder8 = view5;
        this.placeholder9 = view6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the cast at construction throws ClassCastException
     * after all six lookups have succeeded.
     */
    public static PlaceholderBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int i = R.id.placeholder_4;
        View placeholderView4 = ViewBindings.findChildViewById(view, i);
        if (placeholderView4 != null) {
            i = R.id.placeholder_5;
            View placeholderView5 = ViewBindings.findChildViewById(view, i);
            if (placeholderView5 != null) {
                i = R.id.placeholder_6;
                View placeholderView6 = ViewBindings.findChildViewById(view, i);
                if (placeholderView6 != null) {
                    i = R.id.placeholder_7;
                    View placeholderView7 = ViewBindings.findChildViewById(view, i);
                    if (placeholderView7 != null) {
                        i = R.id.placeholder_8;
                        View placeholderView8 = ViewBindings.findChildViewById(view, i);
                        if (placeholderView8 != null) {
                            i = R.id.placeholder_9;
                            View placeholderView9 = ViewBindings.findChildViewById(view, i);
                            if (placeholderView9 != null) {
                                return new PlaceholderBinding((ConstraintLayout) view, placeholderView4, placeholderView5, placeholderView6, placeholderView7, placeholderView8, placeholderView9);
                            }
                        }
                    }
                }
            }
        }
        // i names the first placeholder whose lookup returned null. Example: placeholder_4 to
        // placeholder_6 are found and placeholder_7 is missing, so the message names
        // placeholder_7, and placeholder_8 and placeholder_9 are not checked.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
