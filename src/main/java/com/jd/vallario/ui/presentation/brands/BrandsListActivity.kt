/*
 * Hosts a brand list screen. onCreate binds the layout, sets up the toolbar and puts a
 * BrandsListFragment in the content frame, and showProductList later stacks product lists on top
 * of it. The options menu is rebuilt on every resume and back-stack change, and each rebuild runs
 * setupMenu, which redraws the basket badge from the cart quantity and rewires the SearchView.
 * Typed text goes to the brands fragment. searchQuery and searchExpanded outlive each rebuild so
 * the search field can be reopened with its text, and the resumed flag makes the query listener
 * skip the first text change after onResume.
 */
package com.jd.vallario.ui.presentation.brands

import android.app.SearchManager
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.BrandsBaseBinding
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.productListing.ProductListFragment
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.commerce.CartHelper
import app.commerce.RepositoryFactory
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.Navigator
import app.util.AppUtils
import javax.inject.Inject

@AndroidEntryPoint
class BrandsListActivity : Hilt_BrandsListActivity(), FragmentManager.OnBackStackChangedListener {

    @Inject
    lateinit var cartRepositoryClean: CartRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    private lateinit var binding: BrandsBaseBinding
    private var brandsListFragment: BrandsListFragment? = null

    private var searchView: SearchView? = null

    /**
     * Set in onResume and cleared by the next onQueryTextChange. setupMenu also clears it when
     * searchQuery is empty, but leaves it set when a query is being restored, so the following
     * text change is dropped instead of re-running the search.
     */
    private var resumed = false

    /**
     * Written only by expandSearch, and every call passes true, so once the search has been
     * expanded each later setupMenu expands it again.
     */
    private var searchExpanded = false

    private var searchMenuItem: MenuItem? = null

    private var productListFragment: ProductListFragment? = null
    private val viewModel: BrandsActivityViewModel by viewModels()

    /**
     * Updated by typed text and by setSearchQuery. A non-empty value keeps the search open after
     * focus is lost and makes setupMenu reopen it.
     */
    private var searchQuery = ""

    companion object {
        /**
         * While the search field has focus, the basket item is hidden. When focus is lost, the
         * basket comes back, and the field collapses and clears only if the query is empty. For
         * example, after typing "ab" the field stays open with that text.
         */
        @JvmStatic
        private fun onSearchFocusChange(menu: MenuItem, activity: BrandsListActivity, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                menu.isVisible = false
                activity.searchView?.setIconifiedByDefault(false)
            } else {
                menu.isVisible = true
                if (activity.searchQuery.isEmpty()) {
                    activity.searchMenuItem?.collapseActionView()
                    activity.searchView?.onActionViewCollapsed()
                    activity.searchView?.setQuery("", false)
                }
            }
        }

        /**
         * Runs from the retry button. It relies on brandsListFragment having been created in
         * onCreate, and the !! throws if it is null.
         */
        @JvmStatic
        private fun onSearchClick(activity: BrandsListActivity, view: View) {
            activity.viewModel.setLoading(false)
            activity.brandsListFragment!!.fetchBrands()
        }

        @JvmStatic
        private fun onBasketClick(activity: BrandsListActivity, view: View) {
            Navigator.getInstance().openCart(activity.baseContext, false, null)
        }

        /**
         * Returning true tells SearchView that the close was handled, so its default clearing and
         * iconifying is skipped and only the basket is shown again.
         */
        @JvmStatic
        private fun onSearchClose(menu: MenuItem): Boolean {
            menu.isVisible = true
            return true
        }

        @JvmStatic
        private fun invalidateMenu(activity: BrandsListActivity) {
            activity.invalidateOptionsMenu()
        }
    }

    private fun initBindings() {
        binding.viewModel = viewModel
        binding.retryBinding.retryButton.setOnClickListener { v -> onSearchClick(this, v) }
    }

    /**
     * The flag is recorded even if the menu has not been built yet. The view is only expanded when
     * setupMenu has already stored both the item and the SearchView.
     */
    private fun expandSearch(forceExpand: Boolean) {
        searchExpanded = forceExpand
        if (searchMenuItem != null && searchView != null) {
            searchMenuItem?.expandActionView()
            searchView?.onActionViewExpanded()
            searchView?.requestFocus()
            searchView?.setQuery(searchQuery, false)
        }
    }

    private fun setupMenu(menu: Menu) {
        val basketItem = menu.findItem(R.id.menu_basket)
        basketItem.isVisible = true

        val cartManager = RepositoryFactory.createCartManager(cartRepositoryClean)
        // The quantity is read from the peeked cart copy. Any count above zero selects the full
        // basket layout, and zero or less selects the empty one.
        val basketId: Int = when {
            CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy()) > 0 -> {
                R.layout.basket_full
            }
            else -> {
                R.layout.basket_empty
            }
        }
        basketItem.setActionView(basketId)

        // Both basket layouts must have a RelativeLayout root containing basket_menu, or the cast
        // or the text assignment fails.
        val rlv = basketItem.actionView as RelativeLayout
        val textView = rlv.findViewById<TextView>(R.id.basket_menu)
        // The badge shows the count as text, so 3 becomes "3", and it is blank when the count is
        // zero.
        textView.text = if (CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy()) != 0) {
            "" + CartHelper.getInstance().getQuantity(cartManager.getPeekCartCopy())
        } else {
            ""
        }
        textView.setOnClickListener { v -> onBasketClick(this, v) }

        val item = menu.findItem(R.id.action_search)
        searchMenuItem = item

        val sm = getSystemService(SEARCH_SERVICE) as SearchManager
        // Each rebuild starts the view unfocused and collapsed. The when block at the end of
        // setupMenu then decides whether to reopen it.
        searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView?.setQueryHint(this@BrandsListActivity.resources.getString(R.string.search_brands))
        searchView?.setSearchableInfo(sm.getSearchableInfo(componentName))
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.isFocusable = false
        searchView?.isIconified = false
        searchView?.clearFocus()
        searchView?.onActionViewCollapsed()
        searchMenuItem?.setShowAsActionFlags(10)

        searchView?.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChange(basketItem, this@BrandsListActivity, v, hasFocus)
        }

        searchView?.setOnCloseListener {
            onSearchClose(basketItem)
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(textToSearch: String): Boolean {
                // Ignores the first text change after the activity resumes.
                return if (resumed) {
                    resumed = false
                    true
                } else {
                    searchQuery = textToSearch
                    brandsListFragment?.searchBrands(textToSearch)
                    true
                }
            }

            // The stored searchQuery is sent under the key "search", not the submitted argument.
            // It reaches only a product list that was opened through showProductList.
            override fun onQueryTextSubmit(textToSearch: String): Boolean {
                val data = Bundle()
                data.putString("search", searchQuery)
                if (productListFragment != null) {
                    productListFragment?.setArguments(data)
                    productListFragment?.refreshList()
                }
                return true
            }
        })

        // A stored query or an earlier expansion reopens the search with its text. Otherwise the
        // resume flag is cleared so the next keystroke searches normally.
        when {
            searchQuery.isNotEmpty() -> expandSearch(true)
            searchExpanded -> {
                resumed = false
                expandSearch(true)
            }
            else -> resumed = false
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.brandListToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle("")
        }
        if (AppUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    private fun addBrandsFragment() {
        val manager = supportFragmentManager
        brandsListFragment = BrandsListFragment()
        val transaction = manager.beginTransaction()
        // replace drops whatever sits in the frame. The fragment is not added to the back stack,
        // so it stays as the base under any product lists.
        transaction.replace(R.id.brandListContentFrame, brandsListFragment!!, "BrandListHomeFragment")
        transaction.commit()
    }

    fun showProductList(fragment: Fragment) {
        // The cast throws if any other Fragment type is passed.
        productListFragment = fragment as ProductListFragment
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // add, not replace, keeps the brand list alive underneath. The back-stack entry lets Up or
        // Back pop the product list and triggers onBackStackChanged.
        transaction.add(R.id.brandListContentFrame, fragment, "ProductListHomeFragment")
            .addToBackStack("ProductListHomeFragment")
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_brand_list) as BrandsBaseBinding
        setupToolbar()
        initBindings()
        // The listener is registered before the first fragment is committed, so every later push
        // or pop leads to a menu rebuild.
        supportFragmentManager.addOnBackStackChangedListener(this)
        addBrandsFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        setupMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val manager = supportFragmentManager
                // While backStackEntryCount is positive the fragment manager handles Up; otherwise it falls back
                // to onBackPressed.
                if (manager.backStackEntryCount > 0) {
                    manager.popBackStackImmediate()
                } else {
                    onBackPressed()
                }
                true
            }

            R.id.action_search -> {
                searchView?.requestFocus()
                super.onOptionsItemSelected(item)
            }

            R.id.menu_basket -> {
                Navigator.getInstance().openCart(applicationContext, true, null)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // This forces onCreateOptionsMenu and setupMenu to run again, so the basket count and
        // search state are refreshed each time the screen returns.
        invalidateOptionsMenu()
    }

    override fun onBackStackChanged() {
        // Either branch ends in setActionBarType, which posts a menu rebuild on the UI thread
        // after a product list is pushed or popped.
        if (supportFragmentManager.backStackEntryCount > 0) {
            setActionBarType(MainActivity.ActionBarType.DEFAULT)
        } else {
            setActionBarType(null)
        }
    }

    fun setLoading(loading: Boolean) {
        viewModel.setLoading(loading)
    }

    /**
     * runOnUiThread lets callers on other threads request the rebuild, because
     * invalidateOptionsMenu has to run on the main thread.
     */
    fun setActionBarType(type: MainActivity.ActionBarType?) {
        runOnUiThread { invalidateMenu(this) }
    }

    fun setSearchQuery(query: String?) {
        // A null query throws through !!. The SearchView does not change until the next setupMenu
        // reads the stored value.
        this.searchQuery = query!!
    }
}
