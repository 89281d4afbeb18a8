/*
 * Shows the enrolled member's page. onCreateView inflates the layout, creates a
 * JDXUnlimitedEnrolledPresenter, binds the views, wires the logout and reminder-banner clicks and
 * loads a banner and product text from the loyalty config. It then calls presenter.start, which
 * calls back the show methods below. The injected repositories must be in place before
 * onCreateView, and the Hilt base fills them during attach. The host activity, cast to
 * JDXActivityListener on attach, controls navigation visibility. Info clicks stack an info page in
 * the content frame, while logout broadcasts the event and swaps in the home fragment.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import banner.BannerListener;
import banner.BannerLoader;
import app.config.LoyaltyConfig;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.navigation2.NavRemoteSource;
import app.navigation2.NavRepository;
import app.util.AppUtils;

import com.jd.vallario.ui.customviews.jdxunlimited.InfoView;
import com.jd.vallario.ui.jdxunlimited.activity.JDXActivityListener;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage.JDXUnlimitedInfoPageFragment;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import app.commerce.RepositoryFactory;

import content.ContentRepository;

import app.session.Session;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import auth.AuthHelper;

import infopage.InfoClickListener;

public class JDXUnlimitedEnrolledFragment extends Hilt_JDXUnlimitedEnrolledFragment implements JDXUnlimitedEnrolledContract$View, BannerListener, InfoClickListener
{
	/**
	 * Public so the members injector can assign it; set during attach and read when the presenter
	 * is created in onCreateView.
	 */
	public CustomerRepository customerRepository;
	public CartRepository cartRepository;
	/**
	 * Set twice with the same object: the presenter's constructor calls setPresenter, and
	 * onCreateView then assigns the new instance.
	 */
	private JDXUnlimitedEnrolledContract$Presenter presenter;
	private ImageView reminderBanner;
	private CustomTextView purchaseDateView;
	private CustomTextView expiryDateView;
	private CustomTextView userNameView;
	private CustomTextView memberSinceView;
	private CustomTextView daysLeftView;
	private CustomTextView daysRightView;
	private JDXActivityListener activityListener;

	@Override
	public void showInfoPage( String pageName )
	{
		// Does nothing when not attached or once the activity has saved its state.
		if ( !isAdded() || getActivity().getSupportFragmentManager().isStateSaved() )
		{
			// A transaction committed after the activity has saved its state would throw
			// IllegalStateException, so the page is not opened then.
			return;
		}
		
		Fragment frag = new JDXUnlimitedInfoPageFragment();
		Bundle bundle = new Bundle();
		// The "target" argument is the value the navigation repository maps to the page name for
		// the current store; "name" carries the page name itself.
		bundle.putString( "target", NavRepository.getInstance( NavRemoteSource.getInstance( FasciaConfig.getInstance().getStore() ) )
			.findValueForKey( pageName ) );
		bundle.putString( "name", pageName );
		frag.setArguments( bundle );
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace( R.id.jdx_unlimited_content_frame, frag );
		// Adding to the back stack lets Back return to this screen from the info page.
		transaction.addToBackStack( null );
		transaction.commit();
	}

	@Override
	public void showMemberSince( final String formattedMemberSinceDate )
	{
		if ( isAdded() )
		{
			// The label prefix is fixed English text, not a string resource.
			String memberSinceText = "Member Since " + formattedMemberSinceDate;
			memberSinceView.setText( memberSinceText );
		}
	}

	@Override
	public void onLoggedOut()
	{
		if ( isAdded() )
		{
			// The local broadcast goes out before the logout action is broadcast through
			// AuthHelper.
			Intent i = new Intent( "jdx-unlimited-banner" );
			LocalBroadcastManager.getInstance( getActivity() ).sendBroadcast( i );

			AuthHelper.broadcastAction( requireContext(), "ACTION_USER_LOGOUT" );
		}
	}

	@Override
	public void showDaysRight( final int daysRight )
	{
		if ( isAdded() )
		{
			daysRightView.setText( String.valueOf( daysRight ) );
		}
	}

	@Override
	public void navigateToHome()
	{
		if ( isAdded() )
		{
			// The cart is logged out for the configured country before the home fragment replaces
			// this screen.
			RepositoryFactory.createCartManager( cartRepository ).logout( getContext(), FasciaConfig.getInstance().getCountryCode() );
			// Uses the fragment manager that holds this fragment, while showInfoPage uses the
			// activity's manager.
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			JDXUnlimitedHomeFragment homeFragment = new JDXUnlimitedHomeFragment();
			transaction.replace( R.id.jdx_unlimited_content_frame, homeFragment );
			// No back-stack entry is added, so Back does not return to the logged-out member page.
			transaction.commit();
		}
	}

	@Override
	public void showDaysLeft( final int daysLeft )
	{
		if ( isAdded() )
		{
			daysLeftView.setText( String.valueOf( daysLeft ) );
		}
	}

	@Override
	public void onAttach( Context context )
	{
		super.onAttach( context );
		
        try
        {
            // The host must implement JDXActivityListener; otherwise the ClassCastException is
            // recorded and the field stays null.
            activityListener = ( JDXActivityListener ) context;
        }
        catch ( RuntimeException e )
        {
            Diagnostics.recordException( e, true );
        }
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setHasOptionsMenu( true );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		super.onCreateView( inflater, container, savedInstanceState );

		View root = inflater.inflate( R.layout.fragment_jdx_enrolled_page, container, false );

		// The presenter gets its repository from RepositoryFactory, built on the injected
		// customerRepository, so injection must already have run.
		this.presenter = new JDXUnlimitedEnrolledPresenter( this, RepositoryFactory.createOrderManager( customerRepository ) );
		
		activityListener.setNavigationVisible( true );

		purchaseDateView = root.findViewById( R.id.jdx_unlimited_purchase_date );

		expiryDateView = root.findViewById( R.id.jdx_unlimited_expiry_date );

		userNameView = root.findViewById( R.id.user_name );

		memberSinceView = root.findViewById( R.id.member_since );

		daysLeftView = root.findViewById( R.id.days_left_text );

		daysRightView = root.findViewById( R.id.days_right_text );

		CustomButton logOutButton = root.findViewById( R.id.jdx_unlimited_log_out );
		
        logOutButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// Navigation is shown again before the logout flow replaces this screen.
				activityListener.setNavigationVisible( true );
				presenter.logOut( getContext() );
			}
		} );

		InfoView infoView = root.findViewById( R.id.jdx_unlimited_info_page_container );

		infoView.setJDXunlimitedInfoViewListener( this );

		ImageView banner = root.findViewById( R.id.jdx_unlimited_purchase_fragment_banner );

		DisplayMetrics displaymetrics = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );

        // The banner spans the full screen width; on tablets its height becomes width / 1.6, so a
        // screen 1600 px wide gives a banner 1000 px tall, while phones keep the layout's height.
        banner.getLayoutParams().width = displaymetrics.widthPixels;

		if ( AppUtils.isTablet( getActivity() ) )
		{
			banner.getLayoutParams().height = ( int ) ( displaymetrics.widthPixels / 1.6 );
		}

		LoyaltyConfig loyaltyConfig = ContentRepository.forSession( Session.getInstance() ).getLoyaltyConfig();

		// With no loyalty config, neither the banner image nor the product text is loaded.
		if ( loyaltyConfig != null )
		{
			String imageUrl = loyaltyConfig.getActive().getLoyaltyImage();
			// This fragment is passed as the BannerListener, so it receives the loader's
			// callbacks.
			BannerLoader.load( getContext(), imageUrl, banner, this );
		
			TextView productInfo = root.findViewById( R.id.jdx_unlimited_product_information );
			
			String text = loyaltyConfig.getActive().getLoyaltyText();
			// Falls back to the config-level text when the active entry has none.
			if ( text == null )
			{
				text = loyaltyConfig.getLoyaltyText();
			}
			productInfo.setText( text );
		}

		reminderBanner = root.findViewById( R.id.size_access_reminder_banner );
		reminderBanner.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				presenter.launchApp( getContext() );
			}
		} );

		// Called last, because start writes to the views bound above through the show callbacks.
		presenter.start();

		return root;
	}

	@Override
	public void setNavigationVisible( boolean visible )
	{
		// Passes the request on to the host activity captured in onAttach.
		activityListener.setNavigationVisible( visible );
	}

	@Override
	public void showUserName( String userName )
	{
		userNameView.setText( userName );
	}

	@Override
	public void setPresenter( JDXUnlimitedEnrolledContract$Presenter presenter )
	{
		this.presenter = presenter;
	}
}
