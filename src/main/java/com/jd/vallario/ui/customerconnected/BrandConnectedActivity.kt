/*
 * Hosts BrandConnectedFragment under a toolbar that carries a basket badge. The fragment gets
 * three callbacks: one refreshes the badge, and two stack home-page fragments over it. Up and back
 * pop the fragment stack before leaving the activity. The badge is drawn when the menu is created,
 * and each resume invalidates the menu so the badge is drawn again.
 */
package com.jd.vallario.ui.customerconnected

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import callbacks.ActionBarListener
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.banners.views.HomePageFragment
import com.jd.vallario.ui.banners.views.HomePagePresenter
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.CartHelper
import app.commerce.RepositoryFactory
import app.config2.FasciaConfig
import homedata.HomePageRepository
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BrandConnectedBinding
import javax.inject.Inject
import app.navigation2.NavRemoteSource
import app.navigation2.NavRepository
import app.navigation.BasketMenu
import app.navigation.Navigator
import homeremote.HomePageRemoteSource
import app.util.AppUtils

@AndroidEntryPoint
class BrandConnectedActivity : Hilt_BrandConnectedActivity(), ActionBarListener {

    /**
     * Hilt injects these before onCreate; they build the cart manager for the badge count and the
     * order manager for the home page presenter.
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository
    @Inject
    lateinit var cartRepositoryClean: CartRepository
    private lateinit var binding: BrandConnectedBinding
    /**
     * Kept so callbackFromNike can update the badge later; it is null until onCreateOptionsMenu
     * runs.
     */
    private var optionsMenu: Menu? = null

    /**
     * These ActionBarListener callbacks are deliberately empty here.
     */
    override fun onTitleChanged(title: String?) {}
    override fun onCartCountChanged(count: Int) {}
    override fun onActionBarTypeChanged(type: MainActivity.ActionBarType?) {}

    /**
     * Reads the cart again for each call, so the badge shows the quantity at that moment.
     */
    private fun callbackFromNike() {
        BasketMenu.getInstance().updateBasketBadge(
            optionsMenu,
            CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepositoryClean).getCart())
        )
    }

    /**
     * The presenter is built with the fragment and is not stored by the activity. The fragment is
     * added over the current one, tagged with target and pushed on the back stack, so back returns
     * to the brand screen.
     */
    private fun openHomePage(
        target: String,
        homeButtonId: Int,
    ) {
        val fragment = HomePageFragment()
        HomePagePresenter(fragment, NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().getStore())), HomePageRepository.getInstance(HomePageRemoteSource.getInstance()), RepositoryFactory.createOrderManager(customerRepositoryClean))
        val args = Bundle()
        args.putString("target", target)
        args.putInt("type", homeButtonId)
        fragment.setArguments(args)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragmentTransaction != null) {
            fragmentTransaction.add(
                R.id.main_container, fragment, target
            )
                ?.addToBackStack(HomePageFragment::class.java.name)
                ?.commit()
        }
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrandConnectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        loadBrandConnectedFragment()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        if (AppUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * The intent extras become the fragment's arguments. The replace is not added to the back
     * stack, so this fragment is the root, and back from it leaves the activity.
     */
    private fun loadBrandConnectedFragment() {
        val fragment = BrandConnectedFragment.newInstance()
        fragment.arguments = intent.extras

        // In order: refresh the badge, open the "privacy-nike" target, and open the "nike_hub"
        // target, both with the same type value.
        fragment.setCallbacks(
            { callbackFromNike() },
            { openHomePage("privacy-nike", 13) },
            { openHomePage("nike_hub", 13) }
        )

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.main_container, fragment)
            commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.brand_connected_intro, menu)
        // Saved for callbackFromNike before the first badge is drawn.
        optionsMenu = menu
        BasketMenu.getInstance().updateBasketBadge(
            menu,
            CartHelper.getInstance().getQuantity(RepositoryFactory.createCartManager(cartRepositoryClean).getCart())
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up acts like back: it pops a stacked home page if there is one, and otherwise leaves
            // the activity.
            android.R.id.home -> {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
                true
            }
            R.id.menu_basket -> {
                Navigator.getInstance().openBasket(this, true, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setHomeUpEnabled(homeButtonEnabled: Boolean) {
        // This targets the support toolbar set in setupToolbar.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(homeButtonEnabled)
        }
    }

    override fun onBackPressed() {
        // Pops the fragments stacked by openHomePage before the activity itself is closed.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Invalidating makes the menu be built again through onCreateOptionsMenu, so basket
        // changes made elsewhere show on return.
        invalidateOptionsMenu()
    }
}
