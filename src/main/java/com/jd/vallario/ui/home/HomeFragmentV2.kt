/*
 * Home screen fragment that asks its view model for home page content and turns the answer into a
 * tabbed pager. onCreateView inflates the binding and starts the fetch when arguments are present,
 * then subscribes to the view model. Each content emission reaches bindTabs, which loads the
 * banner and builds one HomeTabFragment page per tab through HomePagerAdapter. The binding must
 * exist before observation starts, because bindTabs writes into it.
 */
package com.jd.vallario.ui.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.binding.HomeBindingBase
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.util.ImageLoader2
import com.google.android.material.tabs.TabLayoutMediator
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.size.R
import com.vallario.domain.entities.home.FoundPage
import com.vallario.domain.entities.home.HomeContent
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class HomeFragmentV2 : Hilt_HomeFragmentV2(), ActionBarProperties {
    private val viewModel: HomeViewModel by viewModels()
    private lateinit var binding: HomeBindingBase
    private var pagerAdapter: HomePagerAdapter? = null
    private var homeData: FoundPage? = null

    private fun observeData() {
        with(viewModel) {
            homeContent.observe(viewLifecycleOwner) { response -> bindTabs(response) }
            errorCode.observe(viewLifecycleOwner) { responseCode -> handleCount(responseCode) }
        }
    }

    private fun bindTabs(response: HomeContent){
        homeData = response.foundPage
        // Only the first content element is checked; if it is null or its component is not
        // TabbedPage (ignoring case), the screen is left as it was.
        val tabName = homeData?.content?.getOrNull(0)?.component
        if(tabName.equals("TabbedPage", true)) {
            // The banner is loaded only when both its source and its aspect ratio are present.
            homeData?.content?.get(0)?.content?.banner?.source?.let {
                homeData?.content?.get(0)?.content?.banner?.aspectRatio
                    ?.let { it1 -> ImageLoader2.loadImage(binding.bannerImage, it, it1, 1) }
            }
            val tabs = homeData?.content?.get(0)?.content?.tabs
            // With no tabs the pager keeps whatever adapter it had; after this check the non-null
            // assertion below cannot fail.
            if (tabs.isNullOrEmpty()) return
            val fragmentAdapter = childFragmentManager
            pagerAdapter = tabs?.let { HomePagerAdapter(it.size, it,fragmentAdapter, lifecycle) }
            binding.viewPager.adapter = pagerAdapter
            // A limit equal to the tab count keeps every tab page alive instead of recreating it
            // on swipe.
            binding.viewPager.offscreenPageLimit = tabs!!.size
            // A single tab shows only the pager and hides the tab strip.
            if(tabs.size > 1) {
                var tabLayout = binding.tabLayout
                var viewPager = binding.viewPager
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    val title = homeData?.content?.get(0)?.content?.tabs?.get(position)?.header?.name
                    tab.setText(title) }.attach()
            }
            else{
                binding.tabLayout.visibility = View.GONE
            }
        }

    }

    private fun handleCount(responseCode: Int?) {
    }

    /**
     * @see ActionBarProperties.getTitle
     */
    override fun getTitle(): String {
        return ""
    }

    /**
     * @see ActionBarProperties.getActionBarType
     */
    override fun getActionBarType(): MainActivity.ActionBarType {
        return MainActivity.ActionBarType.HOME
    }

    /**
     * @see ActionBarProperties.getActionBarFlags
     */
    override fun getActionBarFlags(): Int {
        return 0
    }

    /**
     * @see Fragment.onConfigurationChanged
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The app bar collapses in landscape and expands in any other orientation.
        binding.appBar.setExpanded(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.viewModel = viewModel
        arguments?.let {
            // DEV maps to dev, UAT to uat, and any other environment to live.
            val environment = when (FasciaConfig.getInstance().environment) {
                FasciaConfig.Environment.DEV -> "dev"
                FasciaConfig.Environment.UAT -> "uat"
                else -> "live"
            }
            // If the target argument is missing, it falls back to home; the country code is
            // lowercased with the device locale.
            viewModel.fetchHomeContent(requireArguments().getString("target", "home"),
               environment, FasciaConfig.getInstance().countryCode.lowercase(Locale.getDefault()))
            viewModel.loadSnippets(RequestContext(requireContext()))
        }
        observeData()
        return binding.root
    }
}
