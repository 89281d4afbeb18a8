/*
 * Shows the brands list with search and a fast scroller. onCreateView inflates the binding, builds
 * the adapter and recycler view, asks the view model to fetch brands, then collects the view
 * model's brands stream into the adapter and observes its error and loading events. Errors appear
 * as a snackbar, and an offline signal is handed to the host activity. Search text goes to both
 * the host activity and the view model, and results come back through the same brands stream.
 */
package com.jd.vallario.ui.presentation.brands

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.jd.vallario.ui.presentation.brands.adapter.BrandsListAdapter
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AbstractBrandsListBinding
import javax.inject.Inject
import app.commerce.RequestContext
import snackbar.SnackbarHelper
import app.util.AppUtils

@AndroidEntryPoint
class BrandsListFragment : Hilt_BrandsListFragment(), ActionBarProperties {

    /**
     * Assigned in onCreateView; every view access below depends on that having run first.
     */
    private lateinit var binding: AbstractBrandsListBinding
    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    private val viewModel: BrandsListViewModel by viewModels()
    @Inject
    lateinit var customerRepositoryClean: CustomerRepository
    /**
     * Created in setupViews; the brands collector uses a safe call, so any list emitted while this
     * is null is not shown.
     */
    private var adapter: BrandsListAdapter? = null

    fun fetchBrands() {
        // requireContext throws if the fragment is not attached, so call this only between attach
        // and detach.
        val request = RequestContext(requireContext())
        viewModel.fetchBrandsList(request)
    }

    private fun onLoadingStateChanged(loading: Boolean) {
        // Events delivered after detach are dropped, because the code below needs a live host
        // activity.
        if (!isAdded || activity == null) return
        // Only a false event (sent when offline) reaches the activity, whose loading flag shows the
        // retry layout in place of the list; the cast assumes the host is a BrandsListActivity.
        if (!loading) {
            (activity as BrandsListActivity).setLoading(true)
        }
    }


    //region: Lifecycle method(s)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_brands, container, false)

        // Set the data binding variables
        binding.viewModel = viewModel

        // Then initialize the views
        setupViews()

        // Load content
        fetchBrands()

        // Listen to brands flow
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the view is below STARTED; StateFlow
            // then delivers the latest list on resume, not every missed one.
            viewModel.brands.collect { updatedBrands ->
                adapter?.updateBrands(updatedBrands)
            }
        }
        // Scoped to the view lifecycle so observers are removed with the view and not duplicated
        // when it is recreated.
        viewModel.errorMessage.observe(this.viewLifecycleOwner) {
            this.showMessage(it)
        }
        viewModel.loadingEvent.observe(this.viewLifecycleOwner) {
            this.onLoadingStateChanged(it)
        }
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        //region: Analytics
        AnalyticsTracker.getInstance().trackScreen("Brand List", BrandsListFragment::class.java.simpleName)
        //endregion
    }

    //endregion

    override fun getActionBarFlags(): Int = 8

    override fun getActionBarType(): MainActivity.ActionBarType = MainActivity.ActionBarType.PRODUCTLIST

    override fun getTitle(): String = getString(R.string.menu_brands)

    //region: Search

    fun searchBrands(textToSearch: String) {
        // The is-check below also fails for a null activity, so a detached fragment skips this
        // block.
        val activity = this.activity
        if (activity is BrandsListActivity) {
            // Only the activity gets the lowercased text; the view model gets it unchanged, e.g.
            // "Nike" gives "nike" and "Nike".
            val lowerCaseString = textToSearch.lowercase()
            activity.setSearchQuery(lowerCaseString)
        }
        // Runs whatever the host is, so search still works outside BrandsListActivity.
        viewModel.searchBrandsList(textToSearch)
    }

    // endregion

    //region: Data methods

    private fun setupViews() {
        // The adapter starts empty; real brands arrive through the view model's flow.
        val emptyBrands = mutableListOf<Brand>() // ← create an empty list

        adapter = BrandsListAdapter(emptyBrands, requireActivity(), customerRepositoryClean)
        binding.recyclerView.adapter = adapter

        // Recycler View
        setupRecyclerView()

        // Runs after setupRecyclerView so the index is attached to a recycler that already has its
        // adapter and layout manager.
        binding.indexLayoutManager.attachToRecyclerView(binding.recyclerView)
    }

    // endregion

    //region: Util methods
    private fun setupRecyclerView() {
        // Overrides onLayoutChildren so fast scroller visibility is rechecked after every layout
        // pass.
        val firstLayoutManager = object : LinearLayoutManager(activity?.applicationContext, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                super.onLayoutChildren(recycler, state)
                val firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Visibility is recalculated only while the list sits at its top; a scrolled list
                // keeps its state, and NO_POSITION (nothing laid out) hides the scroller.
                if (firstVisibleItemPosition != 0) {

                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        binding.fastScroller.visibility = View.GONE;
                    }
                    return;
                }
                val lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example, first 0 and last 9 give 10 shown; 40 items make the scroller
                // visible, and 10 items hide it.
                val itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;

                //if shown items are fewer than overall items show the FastScroller
                val itemsShownItemCount = adapter!!.itemCount
                if (itemsShownItemCount > itemsShown) {
                    binding.fastScroller.visibility = View.VISIBLE;
                } else {
                    binding.fastScroller.visibility = View.GONE;
                }
            }
        }

        binding.recyclerView.layoutManager = firstLayoutManager
        // Fast Scroller
        binding.fastScroller.setRecyclerView(binding.recyclerView)
        binding.fastScroller.setBubbleViews(R.layout.recycler_view_fast_scroller, R.id.tvFastScrollerBubble, R.id.ivFastScrollerLine)
    }

    private fun showSnackbar(message: String) {
        // The snackbar is anchored to the binding's container view.
        SnackbarHelper(context).show(message, this.binding.container, false, 0)
    }

    private fun showMessage(messageResId: Int) {
        // The resource id from the view model is turned into text here, so the view model never
        // touches a Context.
        val message = AppUtils.getString8(requireContext(), messageResId)
        this.showSnackbar(message)
    }

    // endregion
}
