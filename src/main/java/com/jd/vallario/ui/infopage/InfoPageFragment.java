/*
 * Fetches and shows one content page. onCreateView binds the web view and spinner, then calls
 * loadPage at once. The callback hides the spinner, renders the HTML and writes the page title
 * into the arguments as "name". getTitle reads it from there, and a BaseHomeFragment parent is
 * told to redraw its action bar. Both callback paths check isAdded first, since the answer can
 * arrive after the fragment has left its host.
 */
package com.jd.vallario.ui.infopage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.size.R;

import app.commerce.RequestContext;
import app.config.PageContent;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

/**
 * A content page of the shop (terms, help ...), fetched by the id or, with IS_SLUG, the slug in
 * the "target" argument and shown as HTML, named by its title. On tablets it may be shown as a dialog.
 */
public class InfoPageFragment extends DialogFragment implements ActionBarProperties {
    private WebView webView;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_page, container, false);
        webView = view.findViewById(R.id.info_page_webview);
        loadingView = view.findViewById(R.id.loading_screen);
        loadPage();
        return view;
    }

    private void loadPage() {
        // Throws if the fragment was created without arguments; "target" holds the id or the slug.
        Bundle arguments = requireArguments();
        String target = arguments.getString("target");
        NavRepository repository = NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore()));
        ResultCallback<PageContent> callback = new ResultCallback<PageContent>() {
            @Override
            public void onSuccess(PageContent page) {
                if (isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    if (page != null && page.getContent() != null) {
                        // With a null base URL, the HTML is rendered on its own with no base for
                        // relative links.
                        webView.loadDataWithBaseURL(null, page.getContent(), "text/html", "UTF-8", null);
                    }
                    // The page's own title becomes the screen's name, in the holder's action bar.
                    if (page != null && page.getTitle() != null) {
                        // Storing the title in the arguments keeps it with the fragment's saved
                        // state, so getTitle returns it later.
                        requireArguments().putString("name", page.getTitle());
                        if (getParentFragment() instanceof BaseHomeFragment) {
                            ((BaseHomeFragment) getParentFragment()).updateActionBar();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (isAdded()) {
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), R.string.dialog_landing_error_message, Toast.LENGTH_LONG).show();
                }
            }
        };
        loadingView.setVisibility(View.VISIBLE);
        // A missing or false IS_SLUG flag means the target is looked up as an id.
        if (arguments.getBoolean("IS_SLUG")) {
            repository.getInfoPageBySlug(new RequestContext(requireContext()), target, callback);
        } else {
            repository.getInfoPage(new RequestContext(requireContext()), target, callback);
        }
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.DEFAULT;
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public String getTitle() {
        // Null until a title arrives, unless the caller passed "name" itself.
        return getArguments() != null ? getArguments().getString("name") : null;
    }
}
