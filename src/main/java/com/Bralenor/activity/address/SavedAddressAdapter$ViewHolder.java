/*
 * A RecyclerView holder that only passes its row view to the superclass and keeps no fields of its
 * own.
 */
package com.Bralenor.activity.address;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressLint("NonConstantResourceId")
public final class SavedAddressAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected SavedAddressAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
