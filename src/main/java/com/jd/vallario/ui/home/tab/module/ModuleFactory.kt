/*
 * Works out an integer view type for each home-screen row and builds the matching RecyclerView
 * view holder for that type. getRowModuleType reads the row's layout map at gridType, then
 * selectBox, then current. A value of "scroll" always means a carousel. A value of "column" hands
 * off to getModuleType, which goes by the content type of the row's first item. createViewHolder
 * then inflates the layout named by a newly created config and attaches a new view model for that
 * type. Any type it does not know falls back to the image holder.
 */
package com.jd.vallario.ui.home.tab.module

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleConfig
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewHolder
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleConfig
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewHolder
import com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel
import com.jd.vallario.ui.home.tab.module.image.ImageModuleConfig
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewHolder
import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel
import com.jd.vallario.ui.home.tab.module.video.VideoModuleConfig
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewHolder
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel
import com.vallario.domain.entities.home.Row

// View types: 0 unknown, 2 video, 3 image, 4 carousel, 5 button.
object ModuleFactory {

    /**
     * Every creator here follows the same pattern: inflate the config's layout without attaching
     * it to the parent, because RecyclerView adds the view itself, then give the holder its own
     * new view model.
     */
    private fun createButtonViewHolder(
        parent: ViewGroup,
        config: ButtonModuleConfig
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = ButtonModuleViewModel()
        return ButtonModuleViewHolder(view).apply {
            bindViewModel(viewModel)
        }
    }

    private fun createCarouselViewHolder(
        parent: ViewGroup,
        config: CarouselModuleConfig
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = CarouselModuleViewModel()
        return CarouselModuleViewHolder(view).apply {
            bindViewModel(viewModel)
        }
    }

    private fun createImageViewHolder(
        parent: ViewGroup,
        config: ImageModuleConfig
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = ImageModuleViewModel()
        return ImageModuleViewHolder(view).apply {
            setImageModuleViewModel(viewModel)
        }
    }

    private fun createVideoViewHolder(
        parent: ViewGroup,
        config: VideoModuleConfig
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(config.layoutId, parent, false)
        val viewModel = VideoModuleViewModel()
        return VideoModuleViewHolder(view).apply {
            setVideoModuleViewModel(viewModel)
        }
    }

    /**
     * Only the first item decides the type. For example, items whose first content type is "video"
     * give 2 even if later items are images. A null or empty item list, or an unmatched string,
     * leaves 0.
     */
    fun getModuleType(row: Row): Int {
        var viewType = 0
        val items = row.item
        if (items != null && items.size > 0) {
            when (items[0].contentType?.selectBox?.current) {
                "image" -> viewType = 3
                "video" -> viewType = 2
                "basic_button" -> viewType = 5
            }
        }
        return viewType
    }

    /**
     * Returns 0 when rows is null or position is at or past the end of the list.
     */
    fun getRowModuleType(rows: List<Row>?, position: Int): Int {
        var moduleType = 0
        if (rows != null && position < rows.size) {
            // Each safe cast yields null if a level is missing or is not a map, so gridType is
            // null and the type stays 0.
            val gridType = ((rows[position].layout?.get("gridType") as? Map<*, *>)?.get("selectBox") as? Map<*, *>)?.get("current")
            if (gridType == "column") {
                moduleType = ModuleFactory.getModuleType(rows[position])
            } else if (gridType == "scroll") {
                moduleType = 4
            }
        }
        return moduleType
    }

    /**
     * Type 0 and any other unmatched number fall to the image holder, so rows of unknown type are
     * still given a holder.
     */
    fun createViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> createVideoViewHolder(parent, VideoModuleConfig())
            3 -> createImageViewHolder(parent, ImageModuleConfig())
            5 -> createButtonViewHolder(parent, ButtonModuleConfig())
            4 -> createCarouselViewHolder(parent, CarouselModuleConfig())
            else -> createImageViewHolder(parent, ImageModuleConfig())
        }
    }
}
