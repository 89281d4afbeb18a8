package com.jd.vallario.ui.productdetail;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.size.R;

/**
 * A page of text about the product (its description, delivery or returns), shown over the overview
 * on phones and as a dialog on tablets. The plu comes in the "plu" argument; the page asks for its
 * text in onResume and shows it, or the message of an error.
 */
public abstract class ProductDetailInfoFragment extends DialogFragment {

    private TextView contentView;

    protected static <T extends ProductDetailInfoFragment> T withPlu(T fragment, String plu) {
        Bundle args = new Bundle();
        args.putString("plu", plu);
        fragment.setArguments(args);
        return fragment;
    }

    protected String getPlu() {
        return getArguments() != null ? getArguments().getString("plu") : null;
    }

    protected abstract int getTitle();

    protected abstract void loadContent(String plu);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail_info, container, false);
        ((TextView) view.findViewById(R.id.info_title)).setText(getTitle());
        contentView = view.findViewById(R.id.info_content);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadContent(getPlu());
    }

    public void showContent(String html) {
        if (contentView != null) {
            contentView.setText(Html.fromHtml(html != null ? html : "", Html.FROM_HTML_MODE_COMPACT));
        }
    }

    public void showError(int errorMessageId) {
        if (contentView != null) {
            contentView.setText(app.util.AppUtils.getMessageResByMessageId(errorMessageId));
        }
    }
}
