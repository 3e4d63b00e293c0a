/*
 * A bare RecyclerView holder that only passes its item view to the superclass.
 */
package com.Bralenor.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class PickupStoreAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected PickupStoreAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

}
