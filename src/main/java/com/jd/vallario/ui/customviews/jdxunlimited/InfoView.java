/*
 * Inflates a layout of five buttons into this frame and makes itself their click handler. Each
 * click is turned into a fixed string key (LOYALTY, RETURNS, CONTACT, PRIVACY or TANDC) and passed
 * to the InfoClickListener. setJDXunlimitedInfoViewListener has to be called before the first
 * click, since onClick uses the listener without checking it.
 */
package com.jd.vallario.ui.customviews.jdxunlimited;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jd.vallario.util.CustomButton;
import com.size.R;

import infopage.InfoClickListener;

public class InfoView extends FrameLayout implements android.view.View.OnClickListener {

	private InfoClickListener listener;

	public InfoView(@NonNull Context context, AttributeSet attrs) {
		super(context , attrs);
		setupButtons();
	}

	private void setupButtons() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated buttons directly to this frame, so
		// findViewById below can find them.
		inflater.inflate(R.layout.infoview_jdx_unlimited, this);

		((CustomButton) findViewById(R.id.jdx_unlimited_about)).setOnClickListener(this);
		((CustomButton) findViewById(R.id.jdx_unlimited_returns)).setOnClickListener(this);
		((CustomButton) findViewById(R.id.jdx_unlimited_help_support)).setOnClickListener(this);
		((CustomButton) findViewById(R.id.jdx_unlimited_privacy_policy)).setOnClickListener(this);
		((CustomButton) findViewById(R.id.jdx_unlimited_terms_conditions)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any view other than the five wired buttons match no case and do nothing.
		switch (v.getId()) {
			case R.id.jdx_unlimited_about: {
				listener.onInfoSelected("LOYALTY");
				break;
			}
			case R.id.jdx_unlimited_returns: {
				listener.onInfoSelected("RETURNS");
				break;
			}
			case R.id.jdx_unlimited_help_support: {
				listener.onInfoSelected("CONTACT");
				break;
			}
			case R.id.jdx_unlimited_privacy_policy: {
				listener.onInfoSelected("PRIVACY");
				break;
			}
			case R.id.jdx_unlimited_terms_conditions: {
				listener.onInfoSelected("TANDC");
				break;
			}
		}
	}

	public void setJDXunlimitedInfoViewListener(InfoClickListener infoClickListener) {
		listener = infoClickListener;
	}

}
