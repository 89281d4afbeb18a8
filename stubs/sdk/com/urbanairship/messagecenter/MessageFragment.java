// Stand-in for Urban Airship's MessageFragment (not served): shows a message's title as plain text and marks it read.
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {

    private static final String MESSAGE_ID = "messageId";

    @NonNull
    public static MessageFragment newInstance(@Nullable String messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_ID, messageId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Message message = MessageCenter.shared().getInbox().getMessage(requireArguments().getString(MESSAGE_ID));
        if (message != null) {
            message.markRead();
            view.setText(message.getTitle());
        }
        return view;
    }
}
