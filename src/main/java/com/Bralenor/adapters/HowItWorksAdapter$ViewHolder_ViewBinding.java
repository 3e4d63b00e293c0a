/*
 * Binds the single text view of a how-it-works row holder and clears it on unbind; a second unbind
 * throws because the holder reference is already null.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class HowItWorksAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HowItWorksAdapter.ViewHolder holder;

    public HowItWorksAdapter$ViewHolder_ViewBinding(HowItWorksAdapter.ViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // This is a required lookup, so the row layout must contain this id.
        viewHolder.mTnCText = Utils.findRequiredViewAsType(view, R.id.tnc_text, "field 'mTnCText'", TextView.class);
    }

    @Override
    public void unbind() {
        HowItWorksAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.mTnCText = null;
    }

}
