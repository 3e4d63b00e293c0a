/*
 * Declares a row holder with no fields, built over a null item view.
 */
package com.Bralenor.adapters;

import androidx.recyclerview.widget.RecyclerView;

class FeedbackOptionAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected FeedbackOptionAdapter$ViewHolder() {
        super(null);
    }
}
