/*
 * Overlays a sticky section letter on a RecyclerView of brand rows. onFinishInflate inflates the
 * overlay, finds its title view and builds the scroll listener, so attachToRecyclerView must come
 * after it; attaching registers that listener and runs a first update. On each scroll,
 * updateSectionTitle reads the tvFirstLetter labels of the first two visible children and puts the
 * top one's letter in the overlay. Based on scroll direction and whether the two letters differ,
 * it then chooses between the overlay and the rows' own labels. With two or fewer children the
 * overlay is hidden.
 */
package com.jd.vallario.ui.brands;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

public class IndexLayoutManager extends FrameLayout {

    private RecyclerView recyclerView;

    private CustomTextView sectionTitleView;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Compares only the first character of each label, ignoring case; an empty label throws.
     */
    private Boolean isDifferentLetter(TextView tvFirstLetterOne, TextView tvFirstLetterTwo) {
        if (isSameLetterIgnoreCase(tvFirstLetterOne.getText().charAt(0), tvFirstLetterTwo.getText().charAt(0))) {
            return false;
        }
        return true;
    }

    private Boolean isSameLetterIgnoreCase(char firstLetter, char secondLetter) {
        // change to lower case then return boolean
        if (Character.toLowerCase(firstLetter) == Character.toLowerCase(secondLetter)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scrolls the first child's adapter position to its current top offset, for example position 7
     * at top -30 becomes scrollToPositionWithOffset(7, -30), which keeps rows in place; it
     * requires a LinearLayoutManager.
     */
    private void alignToTop(RecyclerView recyclerView) {
        View stickyInfoView = recyclerView.getChildAt(0);
        int adapterCount = recyclerView.getChildPosition(stickyInfoView);

        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) this.recyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(adapterCount, 0 + stickyInfoView.getTop());
    }

    public IndexLayoutManager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(scrollListener);
        // Runs an update with no scroll so the overlay matches the initial rows.
        updateSectionTitle(recyclerView, 0, 0);
    }

    public void updateSectionTitle(RecyclerView recyclerView, float dx, float dy) {
        // this.recyclerView is read here, so this must only run after attachToRecyclerView.
        if (this.recyclerView.getChildCount() == 0) {
            return;
        }

        // More than two children are needed: three visible rows show the overlay, while two hide
        // it and skip the rest.
        if (this.recyclerView != null && this.recyclerView.getChildCount() > 2) {
            showSectionTitle();
            alignToTop(recyclerView);
        } else {
            hideSectionTitle();
            return;
        }

        View stickyInfoView = this.recyclerView.getChildAt(0);
        View behindInfoView = this.recyclerView.getChildAt(1);

        TextView tvFirstLetterUpper = stickyInfoView.findViewById(R.id.tvFirstLetter);
        TextView tvFirstLetterLower = behindInfoView.findViewById(R.id.tvFirstLetter);

        if (tvFirstLetterUpper == null || tvFirstLetterLower == null) return;

        // Since childCount is above two here, lastVisibleItem is always at most totalItemCount;
        // for example, first 10 with 5 children gives 11 and 15, so the inner checks below always
        // pass.
        int childCount = this.recyclerView.getChildCount();
        int firstVisibleItem = this.recyclerView.getChildPosition(stickyInfoView);
        int lastVisibleItem = firstVisibleItem + 1;
        int totalItemCount = firstVisibleItem + childCount;

        // Set first letter of first visible item as section title text
        sectionTitleView.setText(String.valueOf(getFirstLetter(tvFirstLetterUpper)).toUpperCase());
        sectionTitleView.setVisibility(VISIBLE);

        // Raises the top row's label above neighboring views.
        ViewCompat.setElevation(tvFirstLetterUpper, 1);

        // Scrolling down: differing letters hide the overlay and show both row labels as the next
        // section arrives; matching letters hide the top label and keep the overlay.
        if (dy > 0) {   // scrolled toward the end of the list
            if (lastVisibleItem <= totalItemCount) {
                if (isDifferentLetter(tvFirstLetterUpper, tvFirstLetterLower)) {
                    sectionTitleView.setVisibility(INVISIBLE);
                    tvFirstLetterUpper.setVisibility(VISIBLE);
                    tvFirstLetterLower.setVisibility(VISIBLE);
                } else {
                    tvFirstLetterUpper.setVisibility(INVISIBLE);
                    sectionTitleView.setVisibility(VISIBLE);
                }
            }
        } else if (dy < 0) { // scrolled toward the start of the list
            // Scrolling up: the top label is hidden first; differing letters then hide the overlay
            // and show both labels, while matching ones hide the lower label as well.
            if (lastVisibleItem <= totalItemCount) {
                tvFirstLetterUpper.setVisibility(INVISIBLE);
                if (isDifferentLetter(tvFirstLetterUpper, tvFirstLetterLower) || getFirstLetter(tvFirstLetterUpper) == getFirstLetter(tvFirstLetterLower) && isDifferentLetter(tvFirstLetterUpper, tvFirstLetterLower)) {
                    sectionTitleView.setVisibility(INVISIBLE);
                    tvFirstLetterUpper.setVisibility(VISIBLE);
                    tvFirstLetterLower.setVisibility(VISIBLE);
                } else {
                    tvFirstLetterLower.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Throws on an empty label.
     */
    private char getFirstLetter(TextView textView) {
        return textView.getText().charAt(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_manager, this, true);
        scrollListener = getListener();
        initSectionTitle();
    }

    private void initSectionTitle() {
        sectionTitleView = findViewById(R.id.section_title);
    }

    @NonNull
    private RecyclerView.OnScrollListener getListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Empty lists get no update.
                if (recyclerView.getChildCount() > 0) {
                    updateSectionTitle(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    public void hideSectionTitle() {
        sectionTitleView.setVisibility(GONE);
    }

    public void showSectionTitle() {
        sectionTitleView.setVisibility(VISIBLE);
    }
}
