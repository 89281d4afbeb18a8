/*
 * Shows the "more" menu as a RecyclerView list and opens the pages its items lead to. After
 * `setPresenter` has been called, `onViewCreated` asks the presenter to load the menu for the
 * current country and device type. The presenter answers through `showMenuItems`, which wires an
 * item manager, a `MenuSelectionHandler` and an adapter onto the list. Selections come back as
 * `showInfoPage` or `showHomePage`, which swap a page into the parent fragment's container and
 * push it on the back stack. `setPresenter` must run before the view is created, or no menu is
 * requested.
 */
package com.jd.vallario.ui.moremenu

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.ui.banners.views.HomePageFragment
import com.jd.vallario.ui.banners.views.HomePagePresenter
import com.jd.vallario.ui.infopage.InfoPageFragment
import com.jd.vallario.ui.list.MoreMenuAdapter
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import app.config.MenuItem2
import app.commerce.RepositoryFactory
import homedata.HomePageRepository
import homeremote.HomePageRemoteSource
import javax.inject.Inject
import mainmenu.MenuView
import app.navigation2.NavRemoteSource
import app.navigation2.NavRepository
import app.navigation.MenuSelectionHandler
import app.navigation.MoreMenuItemManager
import app.config2.FasciaConfig
import app.util.AppUtils

class MoreMenuFragment : Hilt_MoreMenuFragment(),
    `MoreMenuContract$View`,
    MenuView,
    ActionBarProperties,
    MoreMenuItemsListener {
    /**
     * Injected by Hilt and handed to the selection handler and to the order manager of any home
     * page this fragment opens.
     */
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository
    /**
     * Reported to analytics on every resume.
     */
    private val screenName = "More Menu"
    /**
     * Stays null until `setPresenter` runs; while it is null, `onViewCreated` skips loading the
     * menu.
     */
    private var presenter: `MoreMenuContract$Presenter`? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Receives `onMenuItemSelected` calls forwarded by this fragment; while it is null, those
     * calls are dropped.
     */
    private var menuItemsListener: MoreMenuItemsListener? = null
    private var accountListener: AccountFragmentUpdateListener? = null

    /**
     * Redraws every row and then smooth-scrolls to the given position; it does nothing once the
     * view is destroyed and `recyclerView` is null.
     */
    private val clearRecyclerViewAndScroll: (Int) -> Unit = { position: Int ->
        recyclerView?.apply {
            adapter?.notifyDataSetChanged()
            smoothScrollToPosition(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_more_menu, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.more_menu_recycler_view).apply {
                // Declares that content changes never resize the list itself, so the RecyclerView
                // can skip re-measuring on updates.
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
            }
        this.recyclerView = recyclerView
        // With no context (fragment detached) the load is skipped; the country code selects which
        // store's menu the presenter keeps from the raw config.
        context?.let { safeContext ->
            presenter?.openMenuSection(
                safeContext,
                FasciaConfig.getInstance().countryCode,
                R.raw.more_menu_config,
                AppUtils.isTablet(safeContext),
            )
        }
    }

    fun setAccountListener(accountUpdateListener: AccountFragmentUpdateListener) {
        accountListener = accountUpdateListener
    }

    override fun onDestroyView() {
        // Drops the view reference so the list is not held past the view's lifetime; later
        // callbacks then become no-ops through the safe calls.
        recyclerView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from a page on the back stack counts as another
        // screen view.
        AnalyticsTracker.getInstance().trackScreen(screenName, MoreMenuFragment::class.java.simpleName)
    }

    override fun setPresenter(presenter: `MoreMenuContract$Presenter`) {
        this.presenter = presenter
    }

    override fun getActionBarFlags(): Int = 8

    override fun getTitle(): String = getString(R.string.menu_more)

    override fun showInfoPage(
        target: String,
        isSlug: Boolean,
    ) {
        // Uses the parent's child manager because the target container belongs to the parent;
        // `requireParentFragment` throws if this fragment has no parent fragment.
        val parentFragmentManager = requireParentFragment().childFragmentManager
        val fragment = InfoPageFragment()
        val bundle = Bundle()
        bundle.putString("target", target)
        bundle.putBoolean("IS_SLUG", isSlug)
        fragment.arguments = bundle
        // `target` doubles as the transaction tag, so the shown page can later be found by that
        // tag.
        parentFragmentManager.beginTransaction().replace(
            R.id.more_menu_fragment_container,
            fragment,
            target,
        ).addToBackStack(InfoPageFragment::class.java.name).commit()
    }

    override fun showHomePage(
        target: String,
        filters: String,
        type: Int,
    ) {
        val parentFragmentManager = requireParentFragment().childFragmentManager
        val fragment =
            HomePageFragment().apply {
                // The presenter is built with the new fragment as its view and is not kept in any
                // field here.
                val repository =
                    NavRepository.getInstance(NavRemoteSource.getInstance(FasciaConfig.getInstance().store))
                val homePageRepository = HomePageRepository.getInstance(HomePageRemoteSource.getInstance())
                HomePagePresenter(this, repository, homePageRepository, RepositoryFactory.createOrderManager(customerRepositoryClean))
            }
        val bundle = Bundle()
        bundle.putString("target", target)
        bundle.putInt("type", type)
        bundle.putString("filter", filters)
        fragment.arguments = bundle
        parentFragmentManager
            .beginTransaction()
            .replace(
                R.id.more_menu_fragment_container,
                fragment,
                target,
            ).addToBackStack(HomePageFragment::class.java.name)
            .commit()
    }

    override fun scrollToItem(
        index: Int,
        position: Int,
        listener: MoreMenuItemManager.ItemListener,
    ) {
        // Posting waits until the list has finished its current layout before redrawing and
        // scrolling to `index`.
        recyclerView?.post {
            clearRecyclerViewAndScroll.invoke(index)
        }
    }

    override fun showMenuItems(moreMenu: List<MenuItem2>) {
        val itemManager = MoreMenuItemManager(moreMenu)
        // If the view is already gone, the loaded items are discarded.
        recyclerView?.let {
            val list = itemManager.menu
            val handler =
                MenuSelectionHandler(
                    activity as AppCompatActivity,
                    this,
                    itemManager,
                    customerRepositoryClean,
                )
            it.adapter = MoreMenuAdapter(list, handler, this)
        }
    }

    override fun onMenuItemSelected() {
        menuItemsListener?.onMenuItemSelected()
    }

    override fun getActionBarType(): MainActivity.ActionBarType = MainActivity.ActionBarType.DEFAULT

    override fun onFiltersSelected(
        target: String,
        filter: String,
    ) {
        // no ops
    }

    fun setMenuItemsListener(menuItemsListener: MoreMenuItemsListener) {
        this.menuItemsListener = menuItemsListener
    }
}
