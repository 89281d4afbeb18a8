/*
 * Inflates a title and a RecyclerView whose adapter shows each article's header, HTML body and
 * vote faces. openArticleId is the single open state: setArticleID or a header tap changes it, and
 * each change rebinds every row, which compares its id against it. At most one article is
 * therefore open. vote shows the row's progress and hands an ArticleFeedback to the listener given
 * to bind; the next rebind hides that progress again.
 */
package com.jd.vallario.ui.faq;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.faq.faqhome.ArticleViewHolder;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.util.ArrayList;
import java.util.List;

import app.faq.model.Article2;
import app.faq.model.ArticleFeedback;

/**
 * A titled list of FAQ articles. A tap on an article's header opens or closes its text; the happy
 * and sad faces under the text vote on it.
 */
public class CustomArticleView extends LinearLayout {

    private final CustomTextView titleView;
    private final ArticleAdapter adapter = new ArticleAdapter();
    private OnVotePostListener votePostListener;
    private String openArticleId;

    public CustomArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_article_view, this, true);
        titleView = findViewById(R.id.article_list_title);
        RecyclerView recyclerView = findViewById(R.id.article_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    public void bind(String title, List<Article2> articles, OnVotePostListener listener) {
        titleView.setText(title);
        votePostListener = listener;
        // A null list becomes empty, so getItemCount never fails.
        adapter.articles = articles != null ? articles : new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the article with this id open.
     */
    public void setArticleID(String articleId) {
        // null, or an id no article has, leaves every article closed.
        openArticleId = articleId;
        adapter.notifyDataSetChanged();
    }

    private void vote(Article2 article, String voteType, ArticleViewHolder holder) {
        // Without a listener, a tap on a face does nothing and shows no progress.
        if (votePostListener == null) {
            return;
        }
        // The progress stays visible until this row is rebound, because onBindViewHolder sets it
        // to GONE.
        holder.progressLayout.setVisibility(VISIBLE);
        ArticleFeedback feedback = new ArticleFeedback();
        feedback.setArticleId(article.getIdentifier());
        feedback.setVoteType(voteType);
        votePostListener.onVotePost(feedback);
    }

    private class ArticleAdapter extends RecyclerView.Adapter<ArticleViewHolder> {
        private List<Article2> articles = new ArrayList<>();

        @NonNull
        @Override
        public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_article_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
            Article2 article = articles.get(position);
            holder.articleIndex = position;
            holder.title.setText(article.getTitle());
            // A null body shows as empty text; otherwise the HTML is rendered in compact mode.
            holder.content.setText(article.getBody() != null ? Html.fromHtml(article.getBody(), Html.FROM_HTML_MODE_COMPACT) : "");
            holder.progressLayout.setVisibility(GONE);
            // An article with a null id can never show open.
            boolean open = article.getIdentifier() != null && article.getIdentifier().equals(openArticleId);
            holder.contentHolder.setVisibility(open ? VISIBLE : GONE);
            holder.arrow.setRotation(open ? 180 : 0);
            holder.header.setOnClickListener(v -> {
                // Reads the row's visibility at tap time: an open row closes everything, and any
                // other row becomes the only open one, which closes the previous one.
                openArticleId = holder.contentHolder.getVisibility() == VISIBLE ? null : article.getIdentifier();
                notifyDataSetChanged();
            });
            holder.happyIcon.setOnClickListener(v -> vote(article, "up", holder));
            holder.sadIcon.setOnClickListener(v -> vote(article, "down", holder));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }
}
