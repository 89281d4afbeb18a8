/*
 * Shows one information page as HTML text fetched by a presenter, with a loading view and an error
 * text that the presenter switches on and off. When no presenter was set from outside, onCreate
 * builds the default one over the navigation repository of the configured store; that object is
 * not stored here. A presenter must therefore reach setPresenter before onViewCreated, or the
 * calls there fail. The views are bound in onCreateView, and onViewCreated then passes the
 * "target" argument on and starts the fetch.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.size.R;

import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;

/**
 * A membership information page (about, returns, help, privacy, terms): its "name" argument as the heading and
 * the page that its "target" argument names, fetched through the navigation repository.
 */
public class JDXUnlimitedInfoPageFragment extends Fragment implements JDXUnlimitedInfoContract$View {

    private JDXUnlimitedInfoContract$Presenter presenter;
    private TextView textView;
    private TextView errorView;
    private LoadingProgressView loadingView;

    @Override
    public void setPresenter(JDXUnlimitedInfoContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            new JDXUnlimitedInfoPresenter(this, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jdx_unlimited_info_page, container, false);
        textView = view.findViewById(R.id.jdx_unlimited_info_text);
        errorView = view.findViewById(R.id.jdx_unlimited_info_error);
        loadingView = view.findViewById(R.id.loading_screen);
        ((TextView) view.findViewById(R.id.jdx_unlimited_info_title)).setText(getArguments() != null ? getArguments().getString("name") : null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "target" argument goes in as the account id, and is null when absent.
        presenter.setAccountId(getArguments() != null ? getArguments().getString("target") : null);
        presenter.fetchInfo(new RequestContext(requireContext()));
    }

    @Override
    public void setLoading(boolean isShow) {
        // The null checks cover calls that arrive before onCreateView has bound the views.
        if (loadingView != null) {
            loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** The presenter says false when the page could not be had: the error text stands in its place. */
    @Override
    public void setErrorShown(boolean shown) {
        if (errorView != null) {
            errorView.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showInfoText(String text) {
        if (textView != null) {
            // Compact mode separates block elements with single line breaks rather than blank
            // lines.
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
