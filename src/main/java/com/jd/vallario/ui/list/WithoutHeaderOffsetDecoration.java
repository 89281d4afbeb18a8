/*
 * Gives every item in a RecyclerView the same space on all four sides, with no position treated
 * differently.
 */
package com.jd.vallario.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around every item of a grid.
 */
public class WithoutHeaderOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public WithoutHeaderOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The offset applies on all four sides, so two neighbouring items end up 2 × offset apart
        // while the outer edge gets offset alone; with 8 that is 16 between items and 8 at the
        // edge.
        outRect.set(offset, offset, offset, offset);
    }
}
