/*
 * Binding for the address-list holder: the constructor requires an ImageView with id iv_selection
 * in the given view, and unbind has nothing to clear.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class NewAddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NewAddressListAdapter$ViewHolder_ViewBinding(NewAddressListAdapter$ViewHolder holder, View view) {
        ImageView selection = Utils.findRequiredViewAsType(view, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
