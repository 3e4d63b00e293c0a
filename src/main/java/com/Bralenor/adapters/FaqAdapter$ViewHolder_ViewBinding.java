/*
 * Binds the FAQ row holder's answer and heading text views to their layout ids and clears them on
 * unbind, which may run only once before it throws.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FaqAdapter.ViewHolder holder;

    public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Both lookups are required, so a layout lacking either id fails at construction.
        viewHolder.mFaqText = Utils.findRequiredViewAsType(view, R.id.faq_text, "field 'mFaqText'", TextView.class);
        viewHolder.mFaqHeading = Utils.findRequiredViewAsType(view, R.id.faq_heading, "field 'mFaqHeading'", TextView.class);
    }

    @Override
    public void unbind() {
        FaqAdapter.ViewHolder target = this.holder;
        // A null holder means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.mFaqText = null;
        target.mFaqHeading = null;
    }

}
