package com.jd.vallario.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around every item of a grid but the header at position 0, which keeps the full
 * width.
 */
public class WithHeaderOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public WithHeaderOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.setEmpty();
        } else {
            outRect.set(offset, offset, offset, offset);
        }
    }
}
