/*
 * Looks up the required ConstraintLayout with id layout in a PickupStoreAdapter$ViewHolder row,
 * failing with the quoted field name if it is absent or of another type. unbind always throws
 * IllegalStateException.
 */
package com.Bralenor.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class PickupStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    public PickupStoreAdapter$ViewHolder_ViewBinding(PickupStoreAdapter$ViewHolder holder, View view) {
        super();
        ConstraintLayout layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", ConstraintLayout.class);
        throw null;
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
