package com.Bralenor.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type named as the target of PickupStoreAdapter$ViewHolder_ViewBinding. It declares no
 * fields.
 */
class PickupStoreAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected PickupStoreAdapter$ViewHolder() {
        super(null);
    }

}
