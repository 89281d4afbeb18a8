package com.jd.vallario.ui.faq;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.faq.faqdetails.FAQDetailFragment;
import com.jd.vallario.ui.faq.faqdetails.FAQDetailPresenter;
import com.jd.vallario.ui.faq.faqhome.FAQHomeFragment;
import com.jd.vallario.ui.faq.faqhome.FAQHomePresenter;
import com.size.R;

import java.util.UUID;

import app.faq.FaqCache;
import app.faq.FaqRemote;

/**
 * The help screen: the FAQ home (search, frequently asked questions, categories), and a category's
 * articles above it once one is opened.
 */
public class FAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.faq_title);
        }
        FAQHomeFragment homeFragment = new FAQHomeFragment();
        new FAQHomePresenter(homeFragment, FaqCache.getInstance(FaqRemote.getInstance()));
        getSupportFragmentManager().beginTransaction().replace(R.id.faq_container, homeFragment).commit();
    }

    public void openCategory(String categoryName, String categorySlug, String articleId) {
        FAQDetailFragment detailFragment = FAQDetailFragment.newInstance(categoryName, categorySlug, articleId);
        new FAQDetailPresenter(detailFragment, FaqCache.getInstance(FaqRemote.getInstance()));
        getSupportFragmentManager().beginTransaction().replace(R.id.faq_container, detailFragment).addToBackStack(null).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The id this installation votes under, made once and kept, in the form that ArticleFeedback posts it (no
     * hyphens), so that the votes read back under it are its own.
     */
    public static String getVoterId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("faq", Context.MODE_PRIVATE);
        String id = preferences.getString("voterId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("voterId", id).apply();
        }
        return id;
    }
}
