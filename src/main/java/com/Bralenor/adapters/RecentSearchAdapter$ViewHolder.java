/*
 * A RecyclerView holder that passes null as its item view and declares no fields.
 */
package com.Bralenor.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class RecentSearchAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected RecentSearchAdapter$ViewHolder() {
        super(null);
    }

}
