/*
 * Plays a row's first item as a muted video sized to the screen width. render binds the row, sets
 * top and bottom margins, derives the player height from the item's "width:height" ratio, stores
 * the url and builds an ExoPlayer on the player view. The container's click passes the first item
 * to the callback. initPlayer releases any earlier player before it builds a new one, onStop
 * releases the player, and refresh rebuilds it from the stored url. setVideoModuleViewModel must
 * run before render.
 */
package com.jd.vallario.ui.home.tab.module.video

import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoModuleBinding
import com.jd.vallario.ui.home.tab.module.LifecycleDependent
import com.jd.vallario.ui.home.tab.module.Renderable
import com.vallario.domain.entities.home.Item
import com.vallario.domain.entities.home.Row
import com.size.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import app.commerce.AppLogger

class VideoModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Renderable<VideoModuleViewModel>, LifecycleDependent {

    private lateinit var videoModuleViewModel: VideoModuleViewModel
    private val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!


    /**
     * Built only by initPlayer, so onStop checks isInitialized before it touches the player.
     */
    private lateinit var exoPlayer : SimpleExoPlayer

    private var screenWidth = 0

    /**
     * Set only by render, just before initPlayer; calling refresh before a render gets this far
     * throws because the url is still uninitialized.
     */
    private lateinit var videoUrl : String

    private fun initPlayer() {
        if (::exoPlayer.isInitialized) {
            // Releases the earlier player so that each render or refresh does not leave an old one
            // holding resources.
            exoPlayer.release()
        }
        exoPlayer = SimpleExoPlayer.Builder(binding.root.context).build()
        exoPlayer.setRepeatMode(2)
        // Muted, and set on the next line to start as soon as the media is ready.
        exoPlayer.setVolume(0f)

        exoPlayer.setPlayWhenReady(true)
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("Demo")
        val defaultMediaSourceFactory =
            ProgressiveMediaSource.Factory(dataSourceFactory)
        val mediaSource = defaultMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))

        exoPlayer.setMediaSource(mediaSource)

        val videoModuleBinding = binding as VideoModuleBinding
        videoModuleBinding.playerView.setPlayer(exoPlayer)
    }

    override fun render(row: Row, onClick: (data: Item) -> Unit) {
        videoModuleViewModel.bindRow(row)
        val videoModuleBinding = binding as VideoModuleBinding

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        params.setMargins(
            0,
            videoModuleBinding.root.context.resources.getDimension(R.dimen._8sdp).toInt(),
            0,
            videoModuleBinding.root.context.resources.getDimension(R.dimen._8sdp).toInt()
        )
        // A missing, malformed or non-numeric ratio skips sizing and player
        // setup, but the tag and click listener below are still set.
        try {
            // aspect ratio is given as "width:height"
            val aspectRatio =  row.item?.get(0)?.aspectRatio?.trim()?.split(":")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val outMetrics = DisplayMetrics()
                videoModuleBinding.root.context.display?.getRealMetrics(outMetrics)
                screenWidth = outMetrics.widthPixels
            } else {
                val display = videoModuleBinding.root.context.resources.displayMetrics
                screenWidth = display.widthPixels
            }
            // Height is width divided by the ratio: "16:9" on a 1080px screen gives 1080 / 1.777…
            // = 607.5, truncated to 607. A null item list or ratio, a missing second part, or a
            // non-numeric part throws here and lands in the catch.
            params.height = ((screenWidth.toDouble()/(aspectRatio?.get(0)!!.toDouble()/aspectRatio[1]!!.toDouble())).toInt())
            params.width = screenWidth

            videoModuleBinding.playerView.layoutParams = params
            videoUrl = row.item?.get(0)?.url.toString()
            initPlayer()
        } catch (e: RuntimeException) {
           AppLogger.reportException(
                e,
                true
            )
        }

        // Tag and click use only the first item; the click does nothing when the item list is
        // null.
        videoModuleBinding.container.tag = row.item?.get(0)?.tag
        videoModuleBinding.container.setOnClickListener {
            onVideoClicked(row, onClick, it)
        }
    }

    fun setVideoModuleViewModel(viewModel: VideoModuleViewModel) {
        this.videoModuleViewModel = viewModel
        // 6 is the data-binding variable id of the view model
        binding.setVariable(6, viewModel)
        binding.executePendingBindings()
    }

    /**
     * Pauses, stops and releases the player, but leaves the field pointing at the released player
     * until initPlayer replaces it.
     */
    override fun onStop() {
        if (!::exoPlayer.isInitialized) {
            return
        }
        exoPlayer.setPlayWhenReady(false)
        exoPlayer.stop()
        exoPlayer.release()
    }

    private fun onVideoClicked(row: Row, onClick: (data: Item) -> Unit, view: View) {
        val item = row.item?.get(0)
        item?.let(onClick)
    }

    /**
     * Builds a fresh player from the stored videoUrl and releases the current one first.
     */
    override fun refresh() {
        initPlayer()
    }
}
