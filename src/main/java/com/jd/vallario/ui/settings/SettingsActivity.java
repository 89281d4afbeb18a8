/*
 * Hosts the settings screen. It sets the layout, configures the toolbar with an up button and a
 * title, locks tablets to sensor landscape, and places a SettingsFragment in the container. The up
 * button is treated as back navigation.
 */
package com.jd.vallario.ui.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import com.jd.vallario.ui.settings.main.SettingsFragment;
import com.size.R;

public class SettingsActivity extends Hilt_SettingsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// set-up the action-bar
		setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar is used right after setSupportActionBar, so the toolbar must exist
		// in activity_settings.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getString(R.string.settings_heading_text));

		if (AppUtils.isTablet(this)) {
			getLayoutInflater().inflate(R.layout.actionbar_custom, new LinearLayout(this), false);
			// On tablets the screen follows the sensor but stays in landscape.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		SettingsFragment fragment =
				(SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.settings_container);
		// The fragment is added only when the container is empty, so a fragment restored after
		// recreation is not duplicated.
		if (fragment == null) {
			fragment = new SettingsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.settings_container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled; every other item returns false.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return false;
	}
}
