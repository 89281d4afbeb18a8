/*
 * Builds the Instagram version of the story-share intent. The background file becomes the intent's
 * data with an image or video MIME type, and an optional sticker file goes in as an extra. Read
 * access is granted to the Instagram package. The intent is returned, and the share tracked, only
 * when an activity resolves it; otherwise a toast is shown and null is returned.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory as ShareToStoryDevelopment
import com.size.R
import dk.ToastUtil
import analytics.AnalyticsTracker
import java.io.File

class InstagramShareToStory : ShareToStory {

    override fun getTitle() = R.string.instagram_stories

    override fun getIcon() = R.drawable.ic_insta

    override fun createShareIntent(
        context: Context,
        backgroundAssetFile: File,
        file: File?,
        shareToStory: ShareToStoryDevelopment,
    ): Intent? {
        // The sender is identified with the literal package string "com.size".
        val intent = Intent(INSTA_STORY_ACTION).apply {
            putExtra(INSTA_SOURCE_APPLICATION, "com.size")
        }
        // The authority must match a declared FileProvider, and the file must lie within its
        // configured paths, or getUriForFile throws IllegalArgumentException.
        val backgroundAssetUri =
            FileProvider.getUriForFile(
                context,
                FILE_PROVIDER_AUTHORITY,
                backgroundAssetFile,
            )
        if (shareToStory.contentType.equals(MEDIA_TYPE_IMAGE, ignoreCase = true))
            intent.setDataAndType(
                backgroundAssetUri,
                INSTA_IMAGE_MIME_TYPE
            )
        else
            intent.setDataAndType(
                backgroundAssetUri,
                INSTA_VIDEO_MIME_TYPE
            )
        // Here flags are set after setDataAndType. Both only modify the intent before it is
        // resolved, so the order makes no difference. Assigning flags still replaces any flags set
        // earlier.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Only one URI gets an explicit grant to the Instagram package: the sticker when present,
        // otherwise the background.
        if (file != null) {
            val stickerAssetUri =
                FileProvider.getUriForFile(
                    context,
                    FILE_PROVIDER_AUTHORITY,
                    file,
                )
            intent.putExtra(INSTA_STICKER_ASSET, stickerAssetUri)
            context.grantUriPermission(
                INSTAGRAM_PACKAGE,
                stickerAssetUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } else {
            context.grantUriPermission(
                INSTAGRAM_PACKAGE,
                backgroundAssetUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        // If packageManager is null or no activity handles the action, the toast path runs and
        // null is returned, with no analytics event.
        return if (context.packageManager?.resolveActivity(intent, 0) != null) {
            AnalyticsTracker.getInstance()
                .trackShare(appName = INSTA_APP_NAME, shareAction = shareToStory.text)
            intent
        } else {
            ToastUtil.show(
                context,
                context.resources.getString(R.string.share_to_story_app_not_found_text, INSTA_APP_NAME)
            )
            null
        }
    }


    private companion object {
        const val INSTA_IMAGE_MIME_TYPE = "image/*"
        const val INSTA_VIDEO_MIME_TYPE = "video/*"
        const val INSTA_SOURCE_APPLICATION = "source_application"
        const val INSTA_STORY_ACTION = "com.instagram.share.ADD_TO_STORY"
        const val INSTA_STICKER_ASSET = "interactive_asset_uri"
        const val INSTA_APP_NAME = "Instagram"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
        const val MEDIA_TYPE_IMAGE = "image"
        const val FILE_PROVIDER_AUTHORITY = "com.size.provider"
    }
}
