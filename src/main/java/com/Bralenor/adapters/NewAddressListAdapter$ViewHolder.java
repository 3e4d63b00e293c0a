/*
 * Declares the address-list row holder type that its ViewBinding class takes.
 */
package com.Bralenor.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for the address list
 */
class NewAddressListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected NewAddressListAdapter$ViewHolder() {
        super(null);
    }
}
