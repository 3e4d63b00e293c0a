/*
 * Wraps an already inflated root holding a ShimmerFrameLayout and three MaterialCardView children,
 * and exposes them as fields. bind looks them up in the order card_1, shimmer, subtext_1, text_1
 * and throws, naming the first one it does not find. The root must be a ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerCardsBinding2 implements ViewBinding {
    /**
     * The root passed to bind, after the cast; there is no inflate method, so the caller must
     * inflate the layout first.
     */
    private final ConstraintLayout root;

    public final MaterialCardView card1;
    public final ShimmerFrameLayout shimmer;
    public final MaterialCardView subtext1;
    public final MaterialCardView text1;

    private ShimmerCardsBinding2(ConstraintLayout root,
                                 MaterialCardView card1,
                                 ShimmerFrameLayout shimmer,
                                 MaterialCardView subtext1,
                                 MaterialCardView text1) {
        this.root = root;
        this.card1 = card1;
        this.shimmer = shimmer;
        this.subtext1 = subtext1;
        this.text1 = text1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShimmerCardsBinding2 bind(View rootView) {
        int id = R.id.card_1;
        // Each failed lookup breaks out of this labeled block to the throw. id is declared outside
        // the block, so its current value survives the break.
        missingId: {
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.subtext_1;
            MaterialCardView subtext1 = ViewBindings.findChildViewById(rootView, id);
            if (subtext1 == null) {
                break missingId;
            }

            id = R.id.text_1;
            MaterialCardView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed.
            return new ShimmerCardsBinding2((ConstraintLayout) rootView, card1, shimmer, subtext1, text1);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
