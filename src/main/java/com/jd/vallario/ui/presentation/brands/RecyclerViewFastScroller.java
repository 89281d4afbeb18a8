/*
 * Drives a drag handle beside a RecyclerView in two directions. When the list scrolls, the scroll
 * listener moves the handle to the matching height. When the user drags, the touch height moves
 * the handle, scrolls the list to the matching row and shows that row's letter in the bubble.
 * setBubbleViews must run before touches or scrolls do anything, and setRecyclerView must run
 * before a drag can scroll. While the handle is selected, it is owned by the drag and the scroll
 * listener leaves it alone.
 */
package com.jd.vallario.ui.presentation.brands;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle beside a list that scrolls it by dragging, with a bubble naming the first letter of the
 * row under the handle. The list's adapter gives the letters.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Gives the section letter of a row.
     */
    public interface FirstLetterGetterListener {
        String getFirstLetter(int position);
    }

    private RecyclerView recyclerView;
    private TextView bubble;
    private View handle;

    /**
     * The listener returns early while the handle is selected, so the scrolls that scrollTo itself
     * causes do not pull the handle away from the finger.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = recyclerView.computeVerticalScrollOffset();
            // The range is the content height minus the visible height. With an offset of 500,
            // content of 2000 and a view of 1000, the proportion is 500 / 1000 = 0.5. When the
            // content fits on screen, the range is 0 or less and the handle stays at the top.
            int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
            setHandlePosition(range <= 0 ? 0f : (float) offset / range);
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without clipping, a child placed partly outside the scroller's bounds is still drawn.
        setClipChildren(false);
    }

    /**
     * Fills the scroller from the layout: the bubble text and the handle, found by their ids.
     */
    public void setBubbleViews(int layoutId, int bubbleId, int handleId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bubble = findViewById(bubbleId);
        handle = findViewById(handleId);
        // The bubble stays hidden until a drag shows a letter.
        bubble.setVisibility(INVISIBLE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // The listener is detached from any earlier list, so that list can no longer move the
        // handle.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Until setBubbleViews and setRecyclerView have both run, touches get the layout's normal
        // handling.
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handle.setSelected(true);
                // The touch height is taken as a share of the scroller's height and clamped to
                // 0..1. A touch at y 300 in a 600-pixel view gives 0.5, and a drag above the top
                // gives 0.
                float proportion = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                setHandlePosition(proportion);
                scrollTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the handle unselects it, so list scrolls move it again, and hides the
                // bubble.
                handle.setSelected(false);
                bubble.setVisibility(INVISIBLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollTo(float proportion) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // The proportion is mapped to a row index. With 40 rows, 0.5 gives row 20, and 1.0 gives
        // 40, which is clamped to the last row, 39.
        int position = Math.min(adapter.getItemCount() - 1, (int) (proportion * adapter.getItemCount()));
        recyclerView.scrollToPosition(position);
        if (adapter instanceof FirstLetterGetterListener) {
            String letter = ((FirstLetterGetterListener) adapter).getFirstLetter(position);
            bubble.setText(letter);
            // A null letter hides the bubble. If the adapter does not give letters, the bubble is
            // left as it was.
            bubble.setVisibility(letter == null ? INVISIBLE : VISIBLE);
        }
    }

    private void setHandlePosition(float proportion) {
        // room is how far the handle can travel. With a 600-pixel view and a 100-pixel handle,
        // room is 500, so 0.5 puts the handle at 250. A handle taller than the view gives a
        // negative room, which is held at 0.
        int room = getHeight() - handle.getHeight();
        handle.setY(Math.max(0, room * proportion));
        // The bubble is centred on the handle's top edge and kept inside the view. With the handle
        // at 250 and an 80-pixel bubble, the bubble goes to 210, clamped to 0..520 in a 600-pixel
        // view.
        bubble.setY(Math.max(0, Math.min(getHeight() - bubble.getHeight(), handle.getY() - bubble.getHeight() / 2f)));
    }
}
