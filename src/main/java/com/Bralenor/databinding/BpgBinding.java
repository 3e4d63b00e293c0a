/*
 * Wraps a view tree the caller has already inflated (there is no inflate method) and exposes one
 * image, three text views and an underline view as fields. bind resolves each by id, uses the root
 * itself as the container, and reports the first id it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class BpgBinding implements ViewBinding {
    /**
     * root and container refer to the same ConstraintLayout, because bind passes one object for
     * both.
     */
    private final ConstraintLayout root;

    public final View bpgKnowMoreDashedUnderline;
    public final ConstraintLayout container; // root
    public final ImageView ivBpg;
    public final TextView tvBpg;
    public final TextView tvBpgKnowMore;
    public final TextView tvBpgTitle;

    private BpgBinding(ConstraintLayout root,
                       View bpgKnowMoreDashedUnderline,
                       ConstraintLayout container,
                       ImageView ivBpg,
                       TextView tvBpg,
                       TextView tvBpgKnowMore,
                       TextView tvBpgTitle) {
        this.root = root;
        this.bpgKnowMoreDashedUnderline = bpgKnowMoreDashedUnderline;
        this.container = container;
        this.ivBpg = ivBpg;
        this.tvBpg = tvBpg;
        this.tvBpgKnowMore = tvBpgKnowMore;
        this.tvBpgTitle = tvBpgTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BpgBinding bind(View rootView) {
        // id starts at the first lookup's value and is reassigned before each later one, so the
        // throw below reports whichever lookup broke out.
        int id = R.id.bpg_know_more_dashed_underline;
        missingId: {
            View bpgKnowMoreDashedUnderline = ViewBindings.findChildViewById(rootView, id);
            if (bpgKnowMoreDashedUnderline == null) {
                break missingId;
            }

            // The root is cast here, after the first lookup, so a missing underline is reported as
            // a NullPointerException before a wrong root type can raise ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_bpg;
            ImageView ivBpg = ViewBindings.findChildViewById(rootView, id);
            if (ivBpg == null) {
                break missingId;
            }

            id = R.id.tv_bpg;
            TextView tvBpg = ViewBindings.findChildViewById(rootView, id);
            if (tvBpg == null) {
                break missingId;
            }

            id = R.id.tv_bpg_know_more;
            TextView tvBpgKnowMore = ViewBindings.findChildViewById(rootView, id);
            if (tvBpgKnowMore == null) {
                break missingId;
            }

            id = R.id.tv_bpg_title;
            TextView tvBpgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBpgTitle == null) {
                break missingId;
            }

            return new BpgBinding(container, bpgKnowMoreDashedUnderline, container, ivBpg, tvBpg,
                    tvBpgKnowMore, tvBpgTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
