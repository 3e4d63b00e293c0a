/*
 * Wires a DeliveryInstructionsAdapter.MyViewHolder to its row: the constructor finds the checkbox
 * image and instruction text by id and stores them in the holder, and unbind clears them.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class DeliveryInstructionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DeliveryInstructionsAdapter.MyViewHolder target;

    public DeliveryInstructionsAdapter$MyViewHolder_ViewBinding(DeliveryInstructionsAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Lookup throws if the id is missing from source or the view is not of the stated type, so
        // the row layout must contain both views.
        target.ivInstuctions = Utils.findRequiredViewAsType(source, R.id.iv_instructions, "field 'ivInstuctions'", ImageView.class);
        target.tvInstuctions = Utils.findRequiredViewAsType(source, R.id.tv_instuctions, "field 'tvInstuctions'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryInstructionsAdapter.MyViewHolder target = this.target;
        // Unbind may run only once; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivInstuctions = null;
        target.tvInstuctions = null;
    }
}
