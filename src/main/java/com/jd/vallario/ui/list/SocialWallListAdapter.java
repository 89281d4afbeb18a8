/*
 * Binds each chapter to a row. The title and the text each show only when the chapter asks for it
 * and has a value. The first of the chapter's images is loaded, preferring its resized address. A
 * tap on the picture goes to onItemClicked and a tap on the rest of the row to onChapterClicked;
 * both report the row's current adapter position.
 */
package com.jd.vallario.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.size.R;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.Image;

import java.util.List;

import app.banner.GlideLoader;
import listeners.SocialWallItemListener;

/**
 * The social wall's posts: each chapter's first picture, with its title and text where the chapter
 * shows them. A tap on the picture opens the post, a tap elsewhere on the row its chapter.
 */
public class SocialWallListAdapter extends RecyclerView.Adapter<SocialWallListAdapter.ViewHolder> {

    private final Context context;
    private final List<Chapter> chapters;
    private final SocialWallItemListener listener;

    public SocialWallListAdapter(Context context, List<Chapter> chapters, SocialWallItemListener listener) {
        this.context = context;
        this.chapters = chapters;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_wall_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chapter chapter = chapters.get(position);
        holder.title.setText(chapter.getTitle());
        // getShowTitle may be null, which counts as false. A null title also hides the view, and
        // GONE frees its space.
        holder.title.setVisibility(Boolean.TRUE.equals(chapter.getShowTitle()) && chapter.getTitle() != null ? View.VISIBLE : View.GONE);
        holder.text.setText(chapter.getText());
        holder.text.setVisibility(Boolean.TRUE.equals(chapter.getShowText()) && chapter.getText() != null ? View.VISIBLE : View.GONE);
        // Clears the picture first. A recycled row whose new chapter has no image, or no address,
        // then shows a blank instead of the previous chapter's picture.
        holder.image.setImageDrawable(null);
        if (chapter.getImages() != null && !chapter.getImages().isEmpty()) {
            Image image = chapter.getImages().get(0);
            // The resized address wins when present, and the full one is the fallback. When both
            // are null, nothing loads.
            String url = image.getResizedImageURL() != null ? image.getResizedImageURL() : image.getImageURL();
            if (url != null) {
                GlideLoader.load(context, url, holder.image);
            }
        }
        // The position is read at tap time, not at bind time, so it follows rows that have moved
        // since binding.
        holder.image.setOnClickListener(v -> listener.onItemClicked(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> listener.onChapterClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.social_wall_item_image);
            title = itemView.findViewById(R.id.social_wall_item_title);
            text = itemView.findViewById(R.id.social_wall_item_text);
        }
    }
}
