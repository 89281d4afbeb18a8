// Stand-in for Urban Airship's MessageListFragment (not served): a plain list of the inbox's messages.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MessageListFragment extends Fragment {

    private ListView listView;
    private MessageViewAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        TextView empty = new TextView(context);
        empty.setText("No messages");
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        adapter = createMessageViewAdapter(context);
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is filled only on resume, so a message added while the list is showing appears
        // only after the next resume; the library's list also follows inbox changes.
        adapter.set(MessageCenter.shared().getInbox().getMessages());
    }

    @NonNull
    protected MessageViewAdapter createMessageViewAdapter(@NonNull Context context) {
        return new MessageViewAdapter(context, android.R.layout.simple_list_item_1) {
            @Override
            protected void bindView(@NonNull View view, @NonNull Message message, int position) {
                ((TextView) view).setText(message.getTitle());
            }
        };
    }

    @Nullable
    public MessageViewAdapter getAdapter() {
        return adapter;
    }

    @Nullable
    public Message getMessage(int position) {
        return adapter == null ? null : (Message) adapter.getItem(position);
    }

    @Nullable
    public AbsListView getAbsListView() {
        return listView;
    }
}
