/*
 * Shows a row as a swipeable pager of its items, with a tab strip kept in step with the pages.
 * Each render installs a new CarouselAdapter for the row. It also swaps in a new
 * TabLayoutMediator, detaching the previous one first, and that mediator creates one tab per page.
 * bindViewModel must run before render.
 */
package com.jd.vallario.ui.home.tab.module.carousel

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCarouselModuleBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jd.vallario.ui.home.tab.module.Renderable
import com.vallario.domain.entities.home.Item
import com.vallario.domain.entities.home.Row

class CarouselModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Renderable<CarouselModuleViewModel> {

    private lateinit var carouselViewModel: CarouselModuleViewModel
    private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
    /**
     * Kept between renders so it can be detached when the holder is recycled to another row.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun render(row: Row, onClick: (Item) -> Unit) {
        carouselViewModel.bindRow(row)

        val carouselBinding = (binding as AbstractCarouselModuleBinding)
        // Detaching first stops the old mediator from still following the adapter that is about to
        // be replaced.
        tabLayoutMediator?.detach()
        carouselBinding.viewPager.adapter = CarouselAdapter(row, onClick)

        // attach() fills the tab layout with one tab per adapter item and keeps selection synced
        // with the pager.
        tabLayoutMediator = TabLayoutMediator(
            carouselBinding.tabLayout,
            carouselBinding.viewPager
        ) { tab, position -> onTabConfigured(tab, position) }.also { it.attach() }
    }

    // Tabs need no configuration; the mediator only keeps them in sync with the pager.
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * Render relies on this having been called, since carouselViewModel is lateinit.
     */
    override fun bindViewModel(viewModel: CarouselModuleViewModel) {
        this.carouselViewModel = viewModel
        // Binding variable id 6 holds the view model.
        binding.setVariable(6, viewModel)
        binding.executePendingBindings()
    }
}
