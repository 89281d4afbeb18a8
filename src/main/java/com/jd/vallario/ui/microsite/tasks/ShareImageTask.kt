/*
 * Shares a remote image from the microsite through the system share sheet. Glide downloads
 * imageUrl as a bitmap asynchronously. When it is ready, saveBitmap writes it as a PNG to
 * app-specific external storage and turns the file into a FileProvider content URI. That URI is
 * sent with the optional shareText in an ACTION_SEND chooser. No reply is ever posted.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import app.log.Diagnostics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareImageTask(
    val context: Context,
) : MicrositeTask {
    /**
     * Returns null when writing fails with an IOException, and the caller then shares nothing.
     * Each call creates a new file named with the current time, and older files are not removed
     * here. The authority string must match a FileProvider declared for the app, or getUriForFile
     * throws.
     */
    private fun saveBitmap(bitmap: Bitmap): Uri? {
        var uri: Uri? = null
        try {
            val cachePath =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File(cachePath, "share_image_" + System.currentTimeMillis() + ".png")
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            uri = FileProvider.getUriForFile(context, "com.size.provider", file)
        } catch (e: IOException) {
            Diagnostics.recordException(e, true)
        }
        return uri
    }

    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        val data = message.data
        if (data == null) return

        val imageUrl = data.imageUrl
        // Missing data or a missing imageUrl ends without downloading anything.
        if (imageUrl == null) return

        // Download the image, save it to the app's pictures folder, and then raise the share intent
        val target =
            Glide
                .with(context)
                .asBitmap()
                .load(imageUrl)
                .into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            val i = Intent(Intent.ACTION_SEND)
                            i.setType("image/*")
                            val uri = saveBitmap(resource)
                            // If saving failed, the share sheet is not opened and no error reaches
                            // the microsite.
                            if (uri != null) {
                                i.putExtra(Intent.EXTRA_TEXT, data.shareText)
                                i.putExtra(Intent.EXTRA_STREAM, uri)
                                context.startActivity(Intent.createChooser(i, "Share Image"))
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    },
                )
    }

    companion object
}
