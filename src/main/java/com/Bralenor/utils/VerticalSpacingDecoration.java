/*
 * Adds the same spacing above and below every RecyclerView item, so neighbouring items end up 2 ×
 * spacing apart while the first and last items get one spacing at the list ends.
 */
package com.Bralenor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public VerticalSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Left and right are not set, so horizontal offsets stay as RecyclerView provides them.
        outRect.top = outRect.bottom = spacing;
    }
}
