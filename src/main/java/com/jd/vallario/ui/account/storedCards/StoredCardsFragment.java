/*
 * Lists the saved cards for the customer. setPresenter must come before onCreateView, which finds
 * the list, empty and loading views and then calls presenter.start. The presenter answers through
 * showCards, clearCards, showEmptyState, showError and setLoading; each card row's delete button
 * calls deleteCard on the same presenter. Errors reach the user only through the account update
 * listener.
 */
package com.jd.vallario.ui.account.storedCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.size.R;

import java.util.List;

import app.commerce.RequestContext;
import app.util.AppUtils;
import cards.Card;

/**
 * The customer's saved payment cards, each with a button that deletes it.
 */
public class StoredCardsFragment extends Fragment implements StoredCardsContract$View {

    private StoredCardsContract$Presenter presenter;
    private AccountFragmentUpdateListener accountUpdateListener;
    private String customerId;
    private ListView cardList;
    private View emptyView;
    private View loadingView;

    /**
     * The ID goes into the arguments under "customerId" and is read back in onCreateView.
     */
    public static StoredCardsFragment newInstance(String customerId) {
        StoredCardsFragment fragment = new StoredCardsFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAccountUpdateListener(AccountFragmentUpdateListener accountUpdateListener) {
        this.accountUpdateListener = accountUpdateListener;
    }

    @Override
    public void setPresenter(StoredCardsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stored_cards, container, false);
        customerId = getArguments() != null ? getArguments().getString("customerId") : null;
        cardList = rootView.findViewById(R.id.stored_cards_list);
        emptyView = rootView.findViewById(R.id.stored_cards_empty);
        loadingView = rootView.findViewById(R.id.stored_cards_loading);
        // Called after the views are found, so results from start can reach the list at once.
        presenter.start();
        return rootView;
    }

    @Override
    public String getErrorMessage(int errorCode) {
        return isAdded() ? AppUtils.getString8(getContext(), AppUtils.getMessageResId(errorCode)) : "";
    }

    @Override
    public void showCards(List<Card> cards) {
        // Hides the empty view before showing cards, undoing an earlier showEmptyState.
        emptyView.setVisibility(View.GONE);
        // A new adapter is built on each call; each row's text comes from the card type, masked
        // number and expiry date through one string resource.
        cardList.setAdapter(new ArrayAdapter<Card>(requireContext(), R.layout.stored_card_item, R.id.stored_card_text, cards) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Card card = getItem(position);
                ((TextView) row.findViewById(R.id.stored_card_text)).setText(
                        getString(R.string.stored_card_description, card.getCardType(), card.getMaskedNumber(), card.getExpiryDate()));
                row.findViewById(R.id.stored_card_delete_button).setOnClickListener(view ->
                        presenter.deleteCard(card.getId(), new RequestContext(requireContext()), customerId, requireContext()));
                return row;
            }
        });
    }

    @Override
    public void clearCards() {
        // Leaves the empty view as it is, unlike showEmptyState.
        cardList.setAdapter(null);
    }

    @Override
    public void showEmptyState() {
        cardList.setAdapter(null);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // With no listener the error is not shown.
        if (accountUpdateListener != null) {
            accountUpdateListener.showMessage("error", error);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // A late loading update after the fragment is detached is ignored.
        if (isAdded()) loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
