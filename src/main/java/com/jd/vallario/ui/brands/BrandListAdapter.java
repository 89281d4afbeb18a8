/*
 * Binds brand names into rows and indexes them into sections by first character. buildSectionIndex
 * records, in list order, the first position of each section key, which is an uppercase letter or
 * "#" for any non-letter. sectionTitles holds those keys in the same order for SectionIndexer and
 * the fast scroller. Each row shows its key, but only the row at its section's first position
 * keeps it visible, so each section gets one header. updateBrands swaps the data and rebuilds the
 * index; it does not notify the RecyclerView itself.
 */
package com.jd.vallario.ui.brands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import branddata.BrandItem;
import branddata.BrandList2;

import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.ViewHolder>
        implements RecyclerViewFastScroller.FirstLetterGetterListener, SectionIndexer {

    private final BrandList2 brandData;
    private final ItemClickListener itemClickListener;
    /**
     * Maps each key to its first adapter position, kept in the order keys first appear, not
     * sorted: names adidas, Apple, Nike, 3M give A to 0, N to 2 and # to 3.
     */
    private LinkedHashMap<String, Integer> sectionIndexMap;
    private String[] sectionTitles;

    public BrandListAdapter(BrandList2 brandData, ItemClickListener itemClickListener) {
        this.brandData = brandData;
        this.itemClickListener = itemClickListener;

        buildSectionIndex();
    }

    private void buildSectionIndex() {
        sectionIndexMap = new LinkedHashMap<>();

        for (int i = 0; i < brandData.getItems().size(); i++) {
            final String brandName = brandData.getItems().get(i).getName();

            // Empty names add no section.
            if (brandName.length() >= 1) {
                String firstLetter = getSectionKey(brandName.substring(0, 1));

                if (!sectionIndexMap.containsKey(firstLetter)) {
                    sectionIndexMap.put(firstLetter, i);
                }
            }
        }

        Set<String> sectionLetters = sectionIndexMap.keySet();

        sectionTitles = new String[sectionLetters.size()];

        List<String> sectionLetterList = new ArrayList<>(sectionLetters);

        sectionLetterList.toArray(sectionTitles);
    }

    private String getSectionKey(String firstLetter) {
        // Letters are uppercased and anything else, such as a digit or space, becomes "#"; only
        // the first character is looked at.
        if (Character.isLetter(firstLetter.charAt(0))) {
            firstLetter = firstLetter.toUpperCase();
        } else {
            firstLetter = "#";
        }
        return firstLetter;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String brandName = brandData.getItems().get(position).getName();
        holder.bind(brandName.trim(), getSectionKey(getFirstLetter(position)), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_list_cell, parent, false);
        return new ViewHolder(rootView);
    }

    public void updateBrands(List<BrandItem> brands) {
        brandData.update(brands);
        buildSectionIndex();
    }

    /**
     * An empty name gives "#".
     */
    @Override
    public String getFirstLetter(int position) {
        String name = brandData.getItems().get(position).getName();
        String firstLetter = name.isEmpty() ? "#" : Character.toString(name.charAt(0)).toUpperCase();
        firstLetter = getSectionKey(firstLetter);
        return firstLetter;
    }

    @Override
    public int getItemCount() {
        return brandData.getItems().size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Unboxes the stored position, so an index outside sectionTitles throws; in the example
        // above, section 1 returns 2.
        return sectionIndexMap.get(sectionTitles[sectionIndex]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    interface ItemClickListener {
        void onItemClick(String name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView brandNameView;
        private final CustomTextView firstLetterView;

        public ViewHolder(View view) {
            super(view);
            brandNameView = view.findViewById(R.id.tvBrandName);
            firstLetterView = view.findViewById(R.id.tvFirstLetter);
        }

        public void bind(final String name, final String firstLetter, final int position) {
            brandNameView.setText(name);
            firstLetterView.setText(firstLetter);

            // Only rows whose key is indexed get visibility set and a click listener; a B row at
            // position 5, with B first at 4, hides its letter.
            if (sectionIndexMap.containsKey(firstLetter)) {
                firstLetterView.setVisibility(sectionIndexMap.get(firstLetter) == position ? View.VISIBLE : View.GONE);
                // The view id carries the position so onItemClicked can find the item; the click
                // reports its brand code, not the shown name.
                brandNameView.setId(position);
                brandNameView.setOnClickListener(this::onItemClicked);
            }
        }

        private void onItemClicked(View view) {
            itemClickListener.onItemClick(brandData.getItems().get(view.getId()).getBrand().getCode());
        }
    }
}
