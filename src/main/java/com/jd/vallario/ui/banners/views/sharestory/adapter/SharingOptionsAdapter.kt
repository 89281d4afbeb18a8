/*
 * Shows a list of story-sharing options and turns a tap into a share intent. The story config
 * names the asset files when the adapter is built, and a tap downloads those assets into them.
 * Each row is tagged with its position so a tap finds its option again. On a tap, the coroutine
 * downloads the background and optional sticker, asks the chosen option for an intent and hands it
 * to onClicked. A progress view stays up until that coroutine ends, and detaching from the
 * RecyclerView cancels downloads still running.
 */
package com.jd.vallario.ui.banners.views.sharestory.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SharingOptionsRowBinding
import com.jd.vallario.ui.banners.util.DownloadShareFile
import com.jd.vallario.ui.banners.views.sharestory.ShareToStory
import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory as StoryConfig
import com.size.R
import dk.ShowProgress
import java.io.File
import app.log.Diagnostics
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharingOptionsAdapter(
    val context: Context,
    private val sharingOptions: List<ShareToStory>,
    val shareToStory: StoryConfig,
    val onClicked : (Intent?) -> Unit
) : RecyclerView.Adapter<SharingOptionViewHolder>() {

    private val mainDispatcher: CoroutineContext = Dispatchers.Main
    /**
     * Every coroutine runs on the main dispatcher, and onDetachedFromRecyclerView cancels them
     * all.
     */
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * Set once by initFiles from the constructor, so it is ready before any tap can download into
     * it.
     */
    private lateinit var backgroundAssetFile: File
    /**
     * Stays null when the config has no sticker url; createShareIntent then receives null.
     */
    private var foregroundAssetFile: File? = null

    init {
        initFiles(context)
    }

    // Downloads the background asset and, when one is set, the sticker asset; true only if every download succeeded.
    private suspend fun downloadAssets(shareToStory: StoryConfig): Boolean {
        // A null url throws here. The catch in onClickShareOption records it and shows an error
        // message.
        val downloadBackgroundFileSuccess =
            DownloadShareFile().initiateDownload(shareToStory.url!!, backgroundAssetFile.absolutePath)

        // A failed background download returns early, so the sticker download is never started.
        if (!downloadBackgroundFileSuccess) {
            return false
        }

        val stickerUrl = shareToStory.stickerAsset
        return if (!stickerUrl.isNullOrEmpty()) {
            // foregroundAssetFile is not null here because initFiles made it under the same
            // non-empty sticker check on the same config.
            DownloadShareFile().initiateDownload(shareToStory.stickerAsset!!, foregroundAssetFile?.absolutePath!!)
        } else true
    }

    private fun initFiles(context: Context) {
        // Assets go into a shop-share folder under the app's external files directory.
        val dir =
            File(context.getExternalFilesDir(null).toString() + "/shop-share/")

        // The folder must exist before downloads write into it.
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val backgroundUrl = shareToStory.url
        val stickerAssetUrl = shareToStory.stickerAsset

        // The file name comes from the url, so a url ending in /bg.png is saved as
        // shop-share/bg.png.
        backgroundAssetFile = File(
            dir.toString() + File.separator + URLUtil.guessFileName(
                backgroundUrl,
                null,
                null
            )
        )

        if (!stickerAssetUrl.isNullOrEmpty()) {
            foregroundAssetFile = File(
                dir.toString() + File.separator + URLUtil.guessFileName(
                    stickerAssetUrl,
                    null,
                    null
                )
            )
        }
    }

    private fun onClickShareOption(option: ShareToStory) {
        // The progress view opens before the coroutine starts, and the finally block closes it on
        // success, failure or cancellation.
        val dp = ShowProgress.show(context)
        scope.launch {
            try {
                val isSharingAssetsAreDownloaded = downloadAssets(shareToStory)
                if (isSharingAssetsAreDownloaded) {
                    withContext(Dispatchers.Main) {
                        val shareIntent = option.createShareIntent(context,backgroundAssetFile,foregroundAssetFile,shareToStory)
                        onClicked(shareIntent)
                    }
                } else {
                    // A download that returns false shows a message. A thrown exception is
                    // recorded and also shows a message.
                    val errorMsg = context.resources.getString(R.string.problem_in_sharing_the_story_text)
                    ShowProgress.showMessage(context, errorMsg)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled share is not recorded and shows no
                // error message.
                throw e
            } catch (e: Exception) {
                Diagnostics.recordException(e, true)
                ShowProgress.showMessage(context, context.resources.getString(R.string.problem_in_sharing_the_story_text))
            } finally {
                // NonCancellable lets the dismissal run even after cancellation; otherwise
                // withContext would throw straight away in a cancelled coroutine and the progress
                // view would stay up.
                withContext(NonCancellable + Dispatchers.Main) {
                    dp.dismiss()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SharingOptionViewHolder, position: Int) {
        // Each bind builds a fresh view model coloured from the config's color scheme.
        val sharingOptionViewModel = ShareToStoryViewModel().apply {
            applyColorScheme(shareToStory.colorScheme)
        }

        holder.bind(sharingOptionViewModel)

        val binding = holder.binding as SharingOptionsRowBinding

        binding.sharingOptionTitle.text = context.resources.getString(sharingOptions[position].title)
        binding.sharingOptionImage.setImageResource(sharingOptions[position].icon)

        // The position is stored on the same view that gets the listener, so onOptionClicked reads
        // it back from the tapped view.
        binding.sharingOptionTitle.rootView.tag = position
        binding.sharingOptionTitle.rootView.setOnClickListener { view ->
            onOptionClicked(view)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SharingOptionViewHolder {
        val itemBinding = SharingOptionsRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val view = itemBinding.root
        return SharingOptionViewHolder(view)
    }

    private fun onOptionClicked(view : View) {
        val position = view.tag as Int
        val selectedOption = sharingOptions[position]
        onClickShareOption(selectedOption)
    }

    override fun getItemCount(): Int = sharingOptions.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the child jobs are cancelled, so the scope stays active and taps after reattaching
        // still launch.
        scope.coroutineContext.cancelChildren()
    }
}
