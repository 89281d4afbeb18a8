/*
 * After each back stack change, looks at the last fragment the support fragment manager holds.
 * When it is the message list, it puts the messages title back on the activity's action bar. An
 * empty fragment list changes nothing.
 */
package com.jd.vallario.ui.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.size.R;

import java.util.List;

class MessagesBackStackListener implements FragmentManager.OnBackStackChangedListener {

	final MessagesActivity activity;

	@Override
	public void onBackStackChanged() {

		if (activity.getFragmentManager() != null) {
			List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
			if (fragmentList.size() > 0) {

				Fragment frag = fragmentList.get(fragmentList.size()-1);

				if (frag instanceof CustomMessageListFragment) {
					activity.getSupportActionBar().setTitle(R.string.messages_title);
				}
			}
		}
	}

	MessagesBackStackListener(MessagesActivity activity) {
		this.activity = activity;
	}
}
