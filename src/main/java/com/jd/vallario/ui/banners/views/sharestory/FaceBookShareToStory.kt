/*
 * Builds an intent that sends a background image or video, and optionally a sticker file, to
 * Facebook's add-to-story activity. Files are exposed as content URIs through FileProvider, and
 * read access is granted to the Facebook package. The intent is returned only if some activity can
 * handle it, and the share is tracked in that case. Otherwise a toast names the missing app and
 * null is returned.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory as ShareToStoryDevelopment
import com.size.R
import dk.ToastUtil
import analytics.AnalyticsTracker
import app.config2.FasciaConfig
import java.io.File

class FaceBookShareToStory : ShareToStory {

    override fun getTitle() = R.string.facebook_stories

    override fun getIcon() = R.drawable.ic_facebook

    override fun createShareIntent(
        context: Context,
        backgroundAssetFile: File,
        file: File?,
        shareToStory: ShareToStoryDevelopment,
    ): Intent? {
        // The Facebook app id from FasciaConfig goes in as an extra.
        val intent = Intent(FACEBOOK_STORY_ACTION).apply {
            val fasciaConfig: FasciaConfig = FasciaConfig.getInstance()
            putExtra(FACEBOOK_APPLICATION_ID, fasciaConfig.facebookAppId)
        }
        // Assigning flags replaces any earlier flags. The read grant lets the receiving activity
        // open the content URI set as the intent's data.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // getUriForFile throws IllegalArgumentException if the authority does not match a declared
        // FileProvider or the file lies outside its configured paths.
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

        // grantUriPermission is called for only one URI: the sticker when one is given, otherwise
        // the background. When a sticker is present, the background relies on the intent's read
        // flag alone.
        if (file != null) {
            val stickerAssetUri =
                FileProvider.getUriForFile(
                    context,
                    FILE_PROVIDER_AUTHORITY,
                    file,
                )
            intent.putExtra(INSTA_STICKER_ASSET, stickerAssetUri)
            context.grantUriPermission(
                FACEBOOK_PACKAGE,
                stickerAssetUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } else {
            context.grantUriPermission(
                FACEBOOK_PACKAGE,
                backgroundAssetUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        // A null packageManager is treated the same as no installed app resolving the action.
        // Either way the user sees a toast and the caller gets null.
        return if (context.packageManager?.resolveActivity(intent, 0) != null) {
            AnalyticsTracker.getInstance()
                .trackShare(appName = FACEBOOK_APP_NAME, shareAction = shareToStory.text)
            intent
        } else {
            ToastUtil.show(
                context,
                context.resources.getString(R.string.share_to_story_app_not_found_text, FACEBOOK_APP_NAME)
            )
            null
        }
    }

    private companion object {
        const val FACEBOOK_APPLICATION_ID = "com.facebook.platform.extra.APPLICATION_ID"
        const val INSTA_STICKER_ASSET = "interactive_asset_uri"
        const val INSTA_IMAGE_MIME_TYPE = "image/*"
        const val FACEBOOK_APP_NAME = "Facebook"
        const val INSTA_VIDEO_MIME_TYPE = "video/*"
        const val FACEBOOK_STORY_ACTION = "com.facebook.stories.ADD_TO_STORY"
        const val FACEBOOK_PACKAGE = "com.facebook.katana"
        const val MEDIA_TYPE_IMAGE = "image"
        const val FILE_PROVIDER_AUTHORITY = "com.size.provider"
    }
}
