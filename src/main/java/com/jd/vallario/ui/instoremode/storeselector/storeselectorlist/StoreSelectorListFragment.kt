/*
 * The presenter drives this view. onViewCreated has it request stores and then runs reload. The
 * presenter answers through showStores, showError, showSelectedStore and the loading callbacks,
 * which go to a ProgressSpinnerListener parent. Store picks leave only through selectionListener.
 * userLocation and the trimmed search text are read again on every reload, so changes take effect
 * on the next one.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.commerce.RequestContext
import com.jd.vallario.ui.instoremode.storeselector.container.ProgressSpinnerListener
import com.jd.vallario.ui.storelocator.StoreListAdapter
import com.size.R
import com.vallario.domain.entities.store.UserLocation
import store.Store

/**
 * The stores to choose from in in-store mode, with a search; nearest first once the location is known. A
 * chosen store, or the one the launch named, goes to the selection listener.
 */
class StoreSelectorListFragment : Fragment(), `StoreSelectorListContract$View` {

    /**
     * Set from outside; while null, every load request is skipped without notice.
     */
    private var presenter: `StoreSelectorListContract$Presenter`? = null
    private var selectionListener: ((String) -> Unit)? = null
    private var userLocation: UserLocation? = null
    private lateinit var adapter: StoreListAdapter
    private lateinit var searchField: EditText
    private lateinit var errorView: TextView

    override fun setPresenter(presenter: `StoreSelectorListContract$Presenter`?) {
        this.presenter = presenter
    }

    fun setSelectionListener(listener: (String) -> Unit) {
        selectionListener = listener
    }

    /** Where the customer is, or null; a known location sorts the stores by distance. */
    fun setUserLocation(location: UserLocation?) {
        // Only a StoreSelectorListPresenter is told whether a location filter applies. With no
        // presenter yet, only the field is stored for the next reload.
        userLocation = location
        (presenter as? StoreSelectorListPresenter)?.setFilterApplied(location != null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_instore_store_list, container, false)
        searchField = view.findViewById(R.id.instore_store_search)
        errorView = view.findViewById(R.id.instore_store_error)
        // A tapped row passes its store id to the selection listener.
        adapter = StoreListAdapter({ store -> selectionListener?.invoke(store.id) }, null)
        view.findViewById<RecyclerView>(R.id.instore_store_list).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@StoreSelectorListFragment.adapter
        }
        // The search button reloads with the current trimmed text; empty text searches with "".
        view.findViewById<View>(R.id.instore_store_search_button).setOnClickListener { reload() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requestStores runs once per view creation, before the first loadStores from reload.
        presenter?.requestStores(requireContext(), RequestContext(requireContext()))
        reload()
    }

    fun reload() {
        // Skipped when not attached, since the parent can call reload after permission is granted.
        if (isAdded) {
            presenter?.loadStores(requireContext(), RequestContext(requireContext()), userLocation, searchField.text.toString().trim())
        }
    }

    override fun showError(message: String?) {
        errorView.text = message
        // A null or empty message hides the error view.
        errorView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showSelectedStore(storeCode: String?, storeName: String?) {
        // A non-null code is passed on as if the customer had tapped it, so the launch's named
        // store is chosen without a tap.
        storeCode?.let { selectionListener?.invoke(it) }
    }

    override fun showStores(stores: List<Store>?) {
        if (isAdded) {
            adapter.setStores(stores, null)
            // A null or empty list shows the no-stores message, and a non-empty one clears any
            // earlier error.
            showError(if (stores.isNullOrEmpty()) getString(R.string.store_finder_no_stores) else null)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        (parentFragment as? ProgressSpinnerListener)?.onProgressChanged(refreshing)
    }

    /**
     * Shares the parent's single spinner with setRefreshing.
     */
    override fun setLoading(loading: Boolean) {
        (parentFragment as? ProgressSpinnerListener)?.onProgressChanged(loading)
    }
}
