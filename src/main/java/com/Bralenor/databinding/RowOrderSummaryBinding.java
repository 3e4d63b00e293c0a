/*
 * Binds the ConstraintLayout root of row_n_g_order_tracking_order_summary to a text button, two
 * image views and two text views, whose ids come from two different R classes. inflate builds the
 * tree, optionally adds it to the parent and calls bind. bind returns an instance only when all
 * five children exist and otherwise throws naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class RowOrderSummaryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout when the instance is built.
     */
    private final ConstraintLayout rootView;

    public final TextView button;
    public final AppCompatImageView chevron;
    public final AppCompatImageView image;
    public final TextView text1;
    public final TextView text2;

    private RowOrderSummaryBinding(
            ConstraintLayout rootView,
            TextView button,
            AppCompatImageView chevron,
            AppCompatImageView image,
            TextView text1,
            TextView text2
    ) {
        this.rootView = rootView;
        this.button = button;
        this.chevron = chevron;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowOrderSummaryBinding bind(@NonNull View view) {
        // button, image and text2 take their ids from the imported com.facebook.R, while chevron,
        // text1 and the layout use com.bralenor.srilanka.R by full name. Changing the import
        // changes which constants those three lookups use.
        int id;
        id = R.id.button;
        TextView button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = com.bralenor.srilanka.R.id.chevron;
            AppCompatImageView chevron = ViewBindings.findChildViewById(view, id);
            if (chevron != null) {
                id = R.id.image;
                AppCompatImageView image = ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = com.bralenor.srilanka.R.id.text1;
                    TextView text1 = ViewBindings.findChildViewById(view, id);
                    if (text1 != null) {
                        id = R.id.text2;
                        TextView text2 = ViewBindings.findChildViewById(view, id);
                        if (text2 != null) {
                            // The root is cast only after all five lookups succeed, so a root of
                            // another type fails with ClassCastException rather than the
                            // missing-view message.
                            return new RowOrderSummaryBinding(
                                    (ConstraintLayout) view,
                                    button,
                                    chevron,
                                    image,
                                    text1,
                                    text2
                            );
                        }
                    }
                }
            }
        }
        // getResourceName resolves the failing id through the view's Resources whichever R it came
        // from. A missing chevron, for example, reports the id taken from com.bralenor.srilanka.R.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static RowOrderSummaryBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached so the layout root, not parent, comes back; parent still supplies
        // LayoutParams, and addView below attaches the root only on request.
        View view = inflater.inflate(com.bralenor.srilanka.R.layout.row_n_g_order_tracking_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
