/*
 * Hosts the social wall screen. It sets up a toolbar with up navigation and a basket shortcut,
 * attaches a SocialWallFragment to the content frame or recovers it after recreation, and builds a
 * SocialWallPresenter around it with navigation, cart and order managers. Results for request code
 * 678 become fragment.addToBasket calls. The options menu carries the cart badge, which the
 * fragment refreshes through updateCartBadge after a successful add.
 */
package com.jd.vallario.ui.socialwall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.log.Diagnostics;
import app.commerce.CartHelper;
import app.commerce.RepositoryFactory;
import app.navigation.BasketMenu;
import app.navigation.Navigator;
import app.util.AppUtils;

import cart.CartManager;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import interactors.NavigationInteractor;

import locator.ServiceLocator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity to show Social wall integration
 */

public class SocialWallActivity extends Hilt_SocialWallActivity
{

   /**
    * Kept from onCreateOptionsMenu so updateCartBadge can reach the badge item later.
    */
   private Menu menu;
   private SocialWallFragment fragment;
   private SocialWallPresenter presenter;
   private ActionBar actionBar;
   private CartManager cartId;

   /**
    * Filled by injection before onCreate's own body runs; used to build the cart and order
    * managers.
    */
   public CartRepository cartRepository;
   public CustomerRepository customerRepository;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // The injected repository is already set here, because super.onCreate dispatches the
      // context-available listener that runs inject().
      cartId = RepositoryFactory.createCartManager(cartRepository);

      setContentView(R.layout.activity_social_wall);

      Toolbar toolbar = (Toolbar) findViewById(R.id.social_wall_toolbar);
      toolbar.setLogo(R.drawable.ic_action_launcher);

      setSupportActionBar(toolbar);

      actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");

      // The toolbar's first child view becomes a shortcut to the basket.
      View view = toolbar.getChildAt(0);
      view.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            openBasket();
         }
      });

      if (AppUtils.isTablet(this))
      {
         LayoutInflater inflater = getLayoutInflater();
         inflater.inflate(R.layout.actionbar_custom, new LinearLayout(this), false);
         // Tablets are locked to landscape, following the sensor between the two landscape
         // directions.
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }

      // If our activity is being restored (configuration changes) then recover
      // the fragment
      fragment = (SocialWallFragment) getSupportFragmentManager().findFragmentById(R.id.social_wall_content_frame);

      // Only a fresh start adds a new fragment; after recreation the fragment manager has restored
      // it, and adding it again would stack a second copy. The presenter is still rebuilt on every
      // creation.
      if (fragment == null)
      {
         fragment = new SocialWallFragment();

         getSupportFragmentManager()
               .beginTransaction()
               .add(R.id.social_wall_content_frame, fragment)
               .commit();
      }

      // Create the presenter
      presenter = new SocialWallPresenter(fragment, NavigationInteractor.create(ServiceLocator.getInstance()), cartId, RepositoryFactory.createOrderManager(customerRepository), customerRepository);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);

      if (data != null)
      {
         data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
      }

      // Only request code 678 is handled, and both paths need non-null data. An OK result adds the
      // returned sku with its customisations; if the customisations string fails to parse, the
      // error is recorded and the add goes ahead with null customisations. A cancelled result
      // still adds the sku, without customisations.
      if (requestCode == 678)
      {
         JSONArray customisationsArray = null;
         if (resultCode == RESULT_OK)
         {
            if (data != null)
            {
               String customisations = data.getStringExtra("customisations");
               String sku = data.getStringExtra("sku");

               try
               {
                  customisationsArray = new JSONArray(customisations);
               }
               catch (JSONException e)
               {
                  Diagnostics.recordException2(e, true);
               }

               fragment.addToBasket(customisationsArray, sku);
            }
         }
         else if (resultCode == RESULT_CANCELED)
         {
            if (data != null)
            {
               String sku = data.getStringExtra("sku");
               fragment.addToBasket(null, sku);
            }
         }
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.menu_search_and_cart, menu);
      // The menu is stored before the badge is computed from a copy of the current cart, so
      // updateCartBadge has a menu to update.
      this.menu = menu;
      // (re) Calculate Badge number
      this.updateCartBadge(CartHelper.getInstance().getQuantity(cartId.getPeekCartCopy()));

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      int itemId = item.getItemId();
      // Up navigation acts like back, the basket item opens the cart, and anything else goes to
      // the default handling.
      if (itemId == android.R.id.home)
      {
         onBackPressed();
         return true;
      }
      else if (itemId == R.id.menu_basket)
      {
         Navigator navigator = Navigator.getInstance();
         navigator.openCart(this, true, null);
         return true;
      }
      else
      {
         return super.onOptionsItemSelected(item);
      }
   }

   private void openBasket()
   {
      Navigator navigator = Navigator.getInstance();
      navigator.openBasket(this);
   }

   /**
    * Update the shopping cart badge quantity on the top bar
    *
    * @param number the quantity to show on the badge
    */
   public void updateCartBadge(int number)
   {
      BasketMenu.getInstance().updateBasketBadge(menu, number);
   }
}
