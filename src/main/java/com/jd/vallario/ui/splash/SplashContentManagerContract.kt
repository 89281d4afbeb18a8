package com.jd.vallario.ui.splash

import android.content.Context
import app.config.ContentItemList
import java.io.File

/**
 * The splash content that the app config names: stored when new, and its video file on disk.
 */
interface SplashContentManagerContract {
    fun refreshContent(context: Context)

    fun loadContentNames(context: Context, splashContent: ContentItemList, currentTime: Long): List<String>?

    fun getContentFile(context: Context, portrait: Boolean, screenWidthDps: Float): File?

    fun isContentStale(context: Context, currentTime: Long): Boolean?

    fun prepareContent(context: Context)
}
