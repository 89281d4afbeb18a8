/*
 * Serves one HomeTabFragment per tab to a ViewPager2, built from that tab's body. The page count
 * is passed in separately while createFragment indexes tabs directly, so count must not exceed
 * tabs.size; HomeFragmentV2 passes tabs.size.
 */
package com.jd.vallario.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jd.vallario.ui.home.tab.HomeTabFragment
import com.vallario.domain.entities.home.Tab

class HomePagerAdapter(private val count: Int, private val tabs: List<Tab>, fragmentManager: FragmentManager,
                       lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return count
    }

    override fun createFragment(position: Int): Fragment {
       return HomeTabFragment.newInstance(tabs[position].body)
    }
}
