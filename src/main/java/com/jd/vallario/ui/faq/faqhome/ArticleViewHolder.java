/*
 * Holds the views of one expandable FAQ article row, looked up once by id when the holder is built
 * so binding code can reach them through public fields. articleIndex is not set here and keeps its
 * default of 0 until the code that binds the row assigns it.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.size.R;

/**
 * Holder for the article
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public CustomTextView title;
    public TextView content;
    public ImageView happyIcon;
    public ImageView sadIcon;
    public ImageView arrow;
    public View contentHolder;
    public View header;
    public FrameLayout progressLayout;
    public int articleIndex;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, so the layout needs all
        // eight ids for these fields to be usable.
        contentHolder = itemView.findViewById(R.id.article_content_holder);
        header = itemView.findViewById(R.id.header);
        title = itemView.findViewById(R.id.article_title);
        content = itemView.findViewById(R.id.article_content);
        arrow = itemView.findViewById(R.id.arrow_imageview);
        happyIcon = itemView.findViewById(R.id.happy_imageview);
        sadIcon = itemView.findViewById(R.id.sad_imageview);
        progressLayout = itemView.findViewById(R.id.progress_layout);
    }
}
