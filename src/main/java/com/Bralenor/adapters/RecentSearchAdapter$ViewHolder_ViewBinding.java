/*
 * Looks up the required ImageView with id location_icon in a RecentSearchAdapter$ViewHolder row,
 * failing with the quoted field name if it is absent or of another type. unbind always throws
 * IllegalStateException.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class RecentSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RecentSearchAdapter$ViewHolder_ViewBinding(RecentSearchAdapter$ViewHolder holder, View view) {
        super();
        ImageView locationIcon = Utils.findRequiredViewAsType(view, R.id.location_icon, "field 'locationIcon'", ImageView.class);
        throw null;
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
