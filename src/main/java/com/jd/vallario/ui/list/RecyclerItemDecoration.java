/*
 * Draws a one-pixel line in the divider colour below list rows, inset by the list's left and right
 * padding.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.size.R;

/**
 * A one-pixel divider under every row of a list but the last.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public RecyclerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.list_divider));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row gets one pixel of space under it, and onDraw paints into that gap.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The loop stops one short of the child count. The last row currently laid out gets no
        // line, and its reserved pixel stays blank.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
