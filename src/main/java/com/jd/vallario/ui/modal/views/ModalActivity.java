/*
 * Hosts one information page as an activity with an HTML view, a progress view and an error label,
 * driven by a presenter. onCreate binds the views and creates ModalPagePresenter with a navigation
 * repository for the configured store, then starts load with a RequestContext of this activity.
 * The view methods give out the page id and formatted strings, and take back HTML, errors and the
 * loading state.
 */
package com.jd.vallario.ui.modal.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$Presenter;
import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$View;
import com.jd.vallario.ui.modal.presenters.ModalPagePresenter;
import com.size.R;

import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

/**
 * Shows one information page of the shop (delivery, returns, promotion terms ...) over the current
 * screen; the page id comes in the "pageId" extra.
 */
public class ModalActivity extends AppCompatActivity implements ModalPageContract$View {
    /**
     * newIntent writes this extra key and getPageId reads it.
     */
    private static final String KEY_PAGE_ID = "pageId";
    private ModalPageContract$Presenter presenter;
    private WebView content;
    private View progress;
    private TextView error;

    public static Intent newIntent(Context context, String pageId) {
        return new Intent(context, ModalActivity.class).putExtra(KEY_PAGE_ID, pageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        content = findViewById(R.id.modal_content);
        progress = findViewById(R.id.modal_progress);
        error = findViewById(R.id.modal_error);
        findViewById(R.id.modal_close).setOnClickListener(v -> finish());
        // The new presenter is not kept from this expression, because the field is filled only
        // through setPresenter. That must already have happened when the next line calls load.
        new ModalPagePresenter(this, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())));
        presenter.load(new RequestContext(this));
    }

    @Override
    public void setPresenter(ModalPageContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getStringResource(int resourceId) {
        // The resource is formatted with the app name as its one argument, so a string "About
        // %1$s" comes back with the app's name in place.
        return getString(resourceId, getString(R.string.app_name));
    }

    @Override
    public void showError(String errorMessage) {
        // Only the label changes here; the content and progress views keep their state.
        error.setText(errorMessage);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(String html) {
        // The HTML is loaded as UTF-8 text with no base URL and no history URL.
        content.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void setLoading(boolean value) {
        // GONE rather than INVISIBLE, so a hidden progress view takes no space in the layout.
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getPageId() {
        // This is read from the intent on each call, and is null when the activity was started
        // without newIntent's extra.
        return getIntent().getStringExtra(KEY_PAGE_ID);
    }
}
