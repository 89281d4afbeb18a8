/*
 * Shows one home tab as a vertical list of rows taken from a serialized Body argument. It observes
 * the adapter's two LiveData fields and turns them into navigation. Mesh links are parsed into a
 * navigation type, a target and product filters for Navigator. Landing page targets open a new
 * HomeFragmentV2 inside MainActivity. Pause and resume are forwarded to the LifecycleDependent
 * holders on screen, alongside the attach and detach forwarding in the adapter. The fragment is
 * meant to be built through newInstance so that the "tabsBody" argument exists.
 */
package com.jd.vallario.ui.home.tab

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ContentBanner
import app.navigation.Navigator
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.home.HomeFragmentV2
import com.jd.vallario.ui.home.tab.module.LifecycleDependent
import com.vallario.domain.repositories.CustomerRepository
import com.privirio.meshcommercesdk.model.navigation.ProductFilter
import com.vallario.domain.entities.home.Body
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import java.net.URLDecoder
import javax.inject.Inject

@AndroidEntryPoint
class HomeTabFragment : Hilt_HomeTabFragment() {
    private var adapter: HomeTabAdapter? = null
    private lateinit var recyclerView: RecyclerView

    /**
     * The target travels in the "target" argument; if the host activity is not MainActivity, the
     * fragment is created but never shown.
     */
    private fun openHomeFragment(target: String) {
        val fragment = HomeFragmentV2()
        val args = Bundle()
        args.putString("target", target)
        fragment.arguments = args
        (activity as? MainActivity)?.showFragmentInHome(fragment)
    }

    private fun setupRecyclerView(view: View?) {
        // Initialize the adapter with the available rows
        (arguments?.getSerializable("tabsBody") as? Body)?.let {
            val mContext = requireContext()
            adapter = HomeTabAdapter(mContext, it.rows)
            recyclerView = view!!.findViewById(R.id.recyclerview)
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate navigation.
        adapter?.meshTarget?.observe(viewLifecycleOwner) { link ->
            handleTabLink(link)
        }

        adapter?.landingPageTarget?.observe(viewLifecycleOwner) { target ->
            openTarget(target)
        }

    }

    @Inject
    lateinit var customerRepositoryClean: CustomerRepository

    // Opens the listing described by the link's type, target and URL-encoded JSON filters
    private fun handleTabLink(link: String?) {
        // The link must carry type, target and filters query parameters. For example, filters
        // {"color":"red"} yields one ProductFilter built from key color and value red.
        if (link?.isNotEmpty() == true) {
            val uri = Uri.parse(link)
            val type = uri.getQueryParameter("type") as String
            val target = uri.getQueryParameter("target") as String
            val filters = uri.getQueryParameter("filters") as String
            // type must exactly match the name of a NavigationType constant, or valueOf throws.
            val navigationType = ContentBanner.NavigationType.valueOf(type)
            val filtersJson = JSONObject(URLDecoder.decode(filters, "UTF-8"))
            val productFilters = arrayListOf<ProductFilter>()
            // Every filter value must be a JSON string for the cast to succeed. Filters keep the
            // key order that JSONObject iterates in.
            filtersJson.keys().forEach { key ->
                productFilters.add(
                    ProductFilter(
                        null, key, null, filtersJson.get(key) as String, false
                    )
                )
            }
            Navigator.getInstance().navigate(
                activity, navigationType, target, "",
                filtersJson, productFilters, null, customerRepositoryClean
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces every row to rebind after a configuration change.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home_tab, container, false)
        setupRecyclerView(view)
        return view
    }

    override fun onPause() {
        // Only holders currently laid out as children are stopped here; holders already detached
        // got onStop from the adapter.
        if (::recyclerView.isInitialized) {
            for (i in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(i)
                val holder = recyclerView.findContainingViewHolder(view)

                if (holder is LifecycleDependent) {
                    holder.onStop()
                }
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Mirrors onPause, restarting the visible LifecycleDependent holders; the guard covers
        // tabs created without a Body.
        if (::recyclerView.isInitialized) {
            for (i in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(i)
                val holder = recyclerView.findContainingViewHolder(view)

                if (holder is LifecycleDependent) {
                    holder.onStart()
                }
            }
        }
        super.onResume()
    }

    private fun openTarget(target: String?) {
        if (target?.isNotEmpty() == true) {
            openHomeFragment(target)
        }
    }

    companion object {
        /**
         * Stores the body under "tabsBody", the key that setupRecyclerView reads; a null body
         * leads to a tab with no list.
         */
        fun newInstance(tabsBody: Body?) = HomeTabFragment().apply {
            arguments = Bundle().apply {
                putSerializable("tabsBody", tabsBody)
            }
        }
    }
}
