/*
 * Shows the message center inbox as a list with a checkbox on each row, and tracks which row
 * positions are ticked so the host can mark them read. Tapping a row opens that message through
 * the listener given to setListener and clears every tick. It also stores the message title in a
 * static shared by all instances, which openMessageTitle writes as well for messages opened by id.
 * The host activity, cast on attach, gets the action bar title and type. The listener hears of
 * selection changes, opened messages and destruction.
 */
package com.jd.vallario.ui.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomTextView;
import com.size.R;
import com.urbanairship.json.JsonValue;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.MessageFragment;
import com.urbanairship.messagecenter.MessageListFragment;
import com.urbanairship.messagecenter.MessageViewAdapter;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import host.MessagesHost;

import app.log.Diagnostics;
import app.util.AppUtils;

public class CustomMessageListFragment extends MessageListFragment implements MessagesListUpdateCallback,
		ActionBarProperties {

	// Title of the most recently opened message
	private static String currentTitle;

	/**
	 * Holds adapter positions, not messages, so each entry is turned back into a message through
	 * the adapter when it is used.
	 */
	private List<Integer> checkedPositions = new ArrayList<>();

	/**
	 * Optional. Every call to it is skipped while it is null, and openMessage does nothing at all
	 * without it.
	 */
	private MessageListListener listener;
	/**
	 * Set in onAttach from the context, and left unset when the context is not a MessagesHost.
	 */
	private MessagesHost host;

	/**
	 * Marks every ticked message read, then empties the selection and refreshes the list. When
	 * getAdapter() is null nothing runs and the selection is kept.
	 */
	@Override
	public void updateCheckedMessages() {
		if (getAdapter() != null) {

			for (int position : checkedPositions) {
				Message message = (Message) getAdapter()
						.getItem(position);
				if (message != null) {
					message.markRead();
				}
			}
			checkedPositions.clear();
			getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A context that is not a MessagesHost throws ClassCastException, which is recorded
			// rather than rethrown, so attaching still goes on.
			host = (MessagesHost) context;
		} catch (RuntimeException exception) {
			Diagnostics.recordException(exception, true);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (listener != null) {
			listener.onDestroyed();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackScreen("Message Centre listing", this.getClass().getSimpleName());
		getView().setBackgroundColor(getResources().getColor(R.color.white));
		// Pads the empty-list view by 40dp on each side, converted to pixels for the device's
		// density.
		getAbsListView()
				.getEmptyView().setPadding(AppUtils.dpToPx(40), AppUtils.dpToPx(40), AppUtils.dpToPx(40), AppUtils.dpToPx(40));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Replaces the list's item click listener, so a tap goes through onItemClick, which opens
		// the message and then clears the ticks.
		getAbsListView().setOnItemClickListener((parent, view1, position, id) ->
				onItemClick(parent, view1, position, id));
	}

	static public String getCurrentTitle() {
		return currentTitle;
	}

	/**
	 * The title of the inbox's message of the id (an inbox link's or a push's), which becomes the current title as a
	 * tapped row's does; null when the inbox has no such message.
	 */
	public static String openMessageTitle(String messageId) {
		Message message = MessageCenter.shared().getInbox().getMessage(messageId);
		if (message == null) {
			return null;
		}
		currentTitle = message.getTitle();
		return currentTitle;
	}

	private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing after opening also tells the listener that the selection is now empty.
		openMessage(position);
		clearCheckboxes();
	}

	public void setListener(MessageListListener listener) {
		this.listener = listener;
	}

	private void dispatchSelectionChanged(boolean selected) {
		if (listener != null) {
			listener.onSelectionChanged(selected);
		}
	}

	private void clearCheckboxes() {
		if (getAdapter() != null) {
			for (int i = 0; i < getAdapter().getCount(); i++) {

				if (getAbsListView() != null && getAbsListView().getChildAt(i) != null) {

					CheckBox checkBox = (CheckBox)getAbsListView().getChildAt(i)
							.findViewById(R.id.message_list_item_checkbox);

					checkBox.setChecked(false);
				}
			}
			// Emptied even for rows that have no child view, so those rows come back unticked the
			// next time bindView runs.
			checkedPositions.clear();
			dispatchSelectionChanged(false);
			getAdapter().notifyDataSetChanged();
		}
	}

	private void openMessage(int position) {

		Message message = getMessage(position);

		// With no message at the position or no listener, nothing is shown and the title and
		// action bar stay as they were.
		if (message != null && listener != null) {
			MessageFragment fragment = MessageFragment.newInstance(message.getMessageId());

			listener.showMessage(fragment);
			listener.onMessageOpened();

			currentTitle = message.getTitle();
			host.setActionBarTitle(getCurrentTitle());

			host.setActionBarType(MainActivity.ActionBarType.EMPTY);
		}
	}

	@Override
	public int getActionBarFlags() {
		return 0x08;
	}

	@Override
	public MainActivity.ActionBarType getActionBarType() {
		return MainActivity.ActionBarType.EMPTY;
	}

	@Override
	public String getTitle() {
		return getString(R.string.messages_title);
	}

	// Binds each row: selection checkbox, title, listing text and unread badge.
	@Override
	protected MessageViewAdapter createMessageViewAdapter(Context context) {
		return new MessageViewAdapter(context, R.layout.message_list_item_layout) {

			@Override
			protected void bindView(View view, Message message, int position) {
				if (message != null) {

					CheckBox checkBox = view.findViewById(R.id.message_list_item_checkbox);
					// The row view may be reused from another position, so the old listener is
					// detached first. Otherwise setChecked would add or remove that other row's
					// position.
					checkBox.setOnCheckedChangeListener(null);
					checkBox.setChecked(checkedPositions.contains(position));

					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							if (isChecked) {
								checkedPositions.add(position);
							} else if (checkedPositions.contains(position)) {
								// Removes by index because remove(position) with an int would
								// treat the position as an index. For example, with [5, 2],
								// unticking position 2 finds index 1 and leaves [5].
								int index = checkedPositions.indexOf(position);
								if (index >= 0) {
									checkedPositions.remove(index);
								}
							}
							// Reports true while at least one row is ticked. Removing the last
							// position reports false.
							dispatchSelectionChanged(!checkedPositions.isEmpty());
						}
					});

					CustomTextView title = view.findViewById(R.id.message_list_item_title);
					title.setText(message.getTitle());

					CustomTextView text = view.findViewById(R.id.message_list_item_text);

					// The raw JSON "extra" map of the message. When that entry is missing, this
					// gives null and the text view's visibility is left as it was.
					JsonValue extras = message.getRawMessageJson().optMap().get("extra");

					if (extras != null) {
						// Only this key supplies the listing line, and the line is hidden without
						// it.
						JsonValue jsonValue = extras.optMap().get("com.urbanairship.listing.field1");
						if (jsonValue != null) {
							text.setText(jsonValue.optString());
							text.setVisibility(View.VISIBLE);
						} else {
							text.setVisibility(View.GONE);
						}
					}

					View badge = view.findViewById(R.id.message_list_item_badge);

					// The badge is shown only while the message is unread.
					if (message.isRead()) {
						badge.setVisibility(View.GONE);
					} else {
						badge.setVisibility(View.VISIBLE);
					}
				}
			}
		};
	}
}
