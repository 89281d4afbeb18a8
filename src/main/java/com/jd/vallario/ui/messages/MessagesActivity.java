/*
 * Shows the message list filling the content view and pushes an opened message over it on the back
 * stack. onCreate registers a MessagesBackStackListener first. Then, only on a fresh start, it
 * puts the list in place synchronously and opens the message the intent's data names, if there is
 * one, together with its title.
 */
package com.jd.vallario.ui.messages;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.urbanairship.messagecenter.MessageFragment;

import host.MessagesHost;

/**
 * The message centre on its own, as the inbox intent opens it: the list, and a message on top of
 * it. An inbox uri names the message to open.
 */
public class MessagesActivity extends AppCompatActivity implements MessagesHost {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is registered before any transaction, so the later push of a message onto the back
		// stack is observed.
		getSupportFragmentManager().addOnBackStackChangedListener(new MessagesBackStackListener(this));
		setActionBarTitle(getString(R.string.messages_title));
		// On recreation the fragment manager restores the fragments itself, so adding the list
		// again would stack a second copy.
		if (savedInstanceState == null) {
			CustomMessageListFragment listFragment = new CustomMessageListFragment();
			listFragment.setListener(this::showMessage);
			// commitNow puts the list into the container before the message replaces it, so the
			// message's back-stack entry returns to the list.
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, listFragment).commitNow();
			Uri messageUri = getIntent().getData();
			if (messageUri != null) {
				// The scheme-specific part is everything after the scheme: "inbox:42" gives "42".
				showMessage(MessageFragment.newInstance(messageUri.getSchemeSpecificPart()));
				String title = CustomMessageListFragment.openMessageTitle(messageUri.getSchemeSpecificPart());
				// A null title leaves the messages_title set above.
				if (title != null) {
					setActionBarTitle(title);
				}
			}
		}
	}

	private void showMessage(Fragment messageFragment) {
		// The commit is asynchronous, and the back-stack entry makes Back pop the message off and
		// show the list again.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, messageFragment)
				.addToBackStack(null).commit();
	}

	@Override
	public void setActionBarTitle(String title) {
		// This is null when the theme supplies no action bar, and the title is then dropped.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(title);
		}
	}

	/**
	 * Action bar types have no effect in this activity.
	 */
	@Override
	public void setActionBarType(MainActivity.ActionBarType type) {
	}
}
