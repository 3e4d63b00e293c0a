/*
 * Holds references to a message banner built on MessageShapeMaskedView: the masked view itself,
 * its message text and a close image. Only bind is provided, so the layout must already be
 * inflated. bind requires all three children, in that order, before returning.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.nextGenCart.util.MessageShapeMaskedView;
import com.bralenor.srilanka.R;

public final class MessageShapeMaskedBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ImageView ivCrossTap;
    public final MessageShapeMaskedView messageShapeMaskedView;
    public final TextView tvMessage;

    private MessageShapeMaskedBinding(ConstraintLayout constraintLayout, ImageView imageView, MessageShapeMaskedView messageShapeMaskedView, TextView textView) {
        this.root = constraintLayout;
        this.ivCrossTap = imageView;
        this.messageShapeMaskedView = messageShapeMaskedView;
        this.tvMessage = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MessageShapeMaskedBinding bind(View view) {
        // i follows the lookup order, so the exception below names the first missing id, for
        // example message_shaped_masked_view if iv_cross_tap exists but it does not.
        int i = R.id.iv_cross_tap;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cross_tap);
        if (imageView != null) {
            i = R.id.message_shaped_masked_view;
            MessageShapeMaskedView messageShapeMaskedView = (MessageShapeMaskedView) ViewBindings.findChildViewById(view, R.id.message_shaped_masked_view);
            if (messageShapeMaskedView != null) {
                i = R.id.tv_message;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only after all three children resolve.
                    return new MessageShapeMaskedBinding((ConstraintLayout) view, imageView, messageShapeMaskedView, textView);
                }
            }
        }
        // Resolves i through the view's resources, so the message shows the id's name rather than
        // its integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
