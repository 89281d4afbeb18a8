/*
 * Renders one image row. render hands the row to the view model, then rebuilds the container with
 * one ImageView for each item whose select-box value is not "listing", and loads an image only
 * when the item has both a url and an aspect ratio. Clicking an image passes its Item to the
 * caller's callback. setImageModuleViewModel must run before render, which reads the lateinit view
 * model.
 */
package com.jd.vallario.ui.home.tab.module.image

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageModuleBindingBase
import com.jd.vallario.ui.home.tab.module.Renderable
import com.vallario.domain.entities.home.Item
import com.vallario.domain.entities.home.Row
import app.util.ImageLoader2

class ImageModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Renderable<ImageModuleViewModel> {

    private lateinit var imageModuleViewModel: ImageModuleViewModel

    val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!

    override fun render(row: Row, onClick: (data: Item) -> Unit) {

        val imageViewModel = imageModuleViewModel
        imageViewModel.bindRow(row)

        val imageModuleBinding = binding as ImageModuleBindingBase
        // Cleared first so that a recycled holder drops the image views of the previous row.
        imageModuleBinding.container.removeAllViews()

        // Throws if the row's item list is null; the index from withIndex is not used.
        row.item?.withIndex()!!.forEach { (_, item) ->
            val content = item.contentType
            // items of the "listing" content type get no image
            if (!content?.selectBox?.current.equals("listing", true)) {
                // Also reached when contentType, selectBox or current is null, because a null
                // string never equals "listing"; the match ignores case.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.weight = 0.5f
                val imageView = ImageView(imageModuleBinding.root.context)
                imageView.layoutParams = params

                val image = item.url
                val aspectRatio = item.aspectRatio
                // The loader is given the row's total item count, listing items included, not the
                // number of images added.
                image?.let {
                    aspectRatio?.let { ratio ->
                        ImageLoader2.loadImage(
                            imageView,
                            it, ratio, row.item!!.size)
                    }
                }
                imageView.tag = item.tag
                imageView.setOnClickListener {
                    onItemClicked(onClick, item, it)
                }
                imageModuleBinding.container.addView(imageView)
            }
        }
    }

    /**
     * Keeps the view model for render and binds it into the layout at once.
     */
    fun setImageModuleViewModel(imageViewModel: ImageModuleViewModel) {
        this.imageModuleViewModel = imageViewModel
        // 6 is the data-binding variable id of the view model
        binding.setVariable(6, imageViewModel)
        binding.executePendingBindings()
    }

    private fun onItemClicked(onClick: (data: Item) -> Unit, data: Item, view: View) {
        return onClick(data)
    }
}
