/*
 * Feeds a row's items to a pager as image pages. Each position maps to the item at the same index
 * and uses the carousel item layout. A tap on a page passes that page's item to the onClick given
 * at construction.
 */
package com.jd.vallario.ui.home.tab.module.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewHolder
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel
import com.vallario.domain.entities.home.Item
import com.vallario.domain.entities.home.Row
import com.size.R

class CarouselAdapter(private val row: Row?, private val onClick: (Item) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A new image view model and click listener are set on every bind, so a recycled holder never
     * keeps a previous page's item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = row?.item?.get(position)

        (holder as ImageModuleViewHolder).apply {
            val viewModel = ImageModuleViewModel().apply {
                bindItem(item)
            }
            setImageModuleViewModel(viewModel)

            binding.root.setOnClickListener { handleItemClick(item, this@CarouselAdapter, it) }
        }
    }

    /**
     * Every page uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_home_carousel_item, parent, false)
        return ImageModuleViewHolder(view)
    }

    private fun handleItemClick(
        item: Item?,
        carouselAdapter: CarouselAdapter,
        it: View
    ) {
        // Taps on a page whose item is null are dropped.
        item?.let { carouselAdapter.onClick.invoke(it) }
    }

    override fun getItemCount(): Int {
        // Throws if the row or its item list is null.
        return row?.item?.size!!
    }
}
