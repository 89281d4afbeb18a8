/*
 * Caches the latest splash description as JSON in private shared preferences and finds the video
 * file to play for it in the app's external files directory. loadContentNames stores newly
 * received content only when its first item has a different id from the stored one, is ACTIVE and
 * falls inside its start/end window. getContentFile and isContentStale then read that stored copy.
 * Video files are named by width and height, so buildVideoFile and getContentFile must use the
 * same name format. refreshContent clears the stored copy, so the next call to loadContentNames
 * treats any content as new.
 */
package com.jd.vallario.ui.splash

import android.content.Context
import android.content.SharedPreferences
import config.ApplicationInjector
import app.config.ContentItemList
import app.log.Diagnostics
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONException
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Instrumented
object SplashContentManager : SplashContentManagerContract {

    private const val KEY_SPLASH_CONTENT = "com.jd.vallario.PREF_KEY_SPLASH_CONTENT"
    private const val SESSION_SHARED_PREF_NAME = "com.jd.vallario.SESSION_PREFS"
    private const val LOW_RES_DEVICE_MAX_WIDTH_DP = 240.0f

    override fun refreshContent(context: Context) {
        with(getPreferences(context)!!.edit()) {
            remove(KEY_SPLASH_CONTENT)
            apply()
        }
    }

    /**
     * Returns the file path and URL as strings, or null when the content is not new. When the
     * first item is not a video, both strings are "null".
     */
    override fun loadContentNames(context: Context, splashContent: ContentItemList, currentTime: Long): List<String>? {
        var videoFile: File? = null
        var videoUrl: String? = null
        if (isNewSplashToShow(context, splashContent, currentTime)) {
            val splashItem = splashContent[0]
            if ("video" == splashItem.type) {
                val contentExtras = splashItem.items
                // Only the last extra's file and URL are kept after this loop.
                for (extra in contentExtras) {
                    videoFile = buildVideoFile(context, extra)
                    videoUrl = extra.url
                }
            }
            with(getPreferences(context)!!.edit()) {
                putString(KEY_SPLASH_CONTENT, GsonInstrumentation.toJson(Gson(), splashContent))
                apply()
            }
            return listOf(videoFile.toString(), videoUrl.toString())
        }
        return null
    }

    override fun getContentFile(context: Context, portrait: Boolean, screenWidthDps: Float): File? {
        try {
            var contentWidth = ""
            var contentHeight = ""
            val storedContent = loadSplashContent(context)?.getOrNull(0) ?: return null

            var bestFit: ApplicationInjector? = null
            var fallback: ApplicationInjector? = null

            val items = storedContent.items
            val preferredOrientation = if (portrait) "portrait" else "landscape"
            // The first item that matches the orientation becomes bestFit, the second becomes
            // fallback, and any later matches are ignored.
            for (extra in items) {
                if (extra.orientation == preferredOrientation) {
                    if (bestFit == null) {
                        bestFit = extra
                    } else {
                        fallback = extra
                        break
                    }
                }
            }
            if (bestFit != null) {
                contentWidth = bestFit.width.toString()
                contentHeight = bestFit.height.toString()

                fallback?.let {
                    val bestFitWidth = it.width.toString().toInt()
                    val bestFitHeight = it.height.toString().toInt()

                    val hasHigherResolution = (bestFitWidth > contentWidth.toInt()) && (bestFitHeight > contentHeight.toInt())
                    // the larger variant is used only on wide screens, the smaller one only on narrow screens
                    if (hasHigherResolution xor (screenWidthDps <= LOW_RES_DEVICE_MAX_WIDTH_DP)) {
                        contentWidth = it.width.toString()
                        contentHeight = it.height.toString()
                    }
                }
            }
            return File(context.getExternalFilesDir(null).toString() + "/" + contentWidth + "x" + contentHeight + "splash_video.mp4")
        } catch (e: Exception) {
            Diagnostics.recordException(e, true)
        }
        return null
    }

    override fun isContentStale(context: Context, currentTime: Long): Boolean? {
        val splashContent = loadSplashContent(context)
        return if (splashContent != null) {
            // True only when stored content exists, its first item is ACTIVE, and the current time
            // is strictly between its start and end dates.
            isActive(splashContent) && !isOutsideSchedule(splashContent, currentTime)
        } else {
            false
        }
    }

    override fun prepareContent(context: Context) {
        val fileDirs = File(context.getExternalFilesDir(null).toString())
        if (fileDirs.exists()) {
            val files = fileDirs.listFiles()
            if (files != null) {
                // Deletes only the directory's direct entries; File.delete fails on non-empty
                // subdirectories, so those stay in place.
                for (file in files) {
                    file.delete()
                }
            }
        }
    }

    fun loadSplashContent(context: Context): ContentItemList? =
        getPreferences(context)?.getString(KEY_SPLASH_CONTENT, null)?.let {
            GsonInstrumentation.fromJson(Gson(), it, ContentItemList::class.java)
        }

    private fun buildVideoFile(context: Context, content: ApplicationInjector): File {
        val width = content.width.toString()
        val height = content.height.toString()
        return File(context.getExternalFilesDir(null), "${width}x${height}splash_video.mp4")
    }

    private fun isNewSplashToShow(context: Context, splashArray: ContentItemList, currentTime: Long): Boolean {
        return try {
            // Content counts as new when its id differs from the stored copy (or nothing is
            // stored), its status is ACTIVE, and the current time is inside its schedule.
            !(isSameAsStored(context, splashArray) || !isActive(splashArray) || isOutsideSchedule(splashArray, currentTime))
        } catch (e: JSONException) {
            Diagnostics.recordException(e, true)
            // A JSONException from these checks is treated as new content.
            true
        }
    }

    /**
     * Every check in this object reads only the first item, so an empty list throws.
     */
    private fun isActive(splashArray: ContentItemList) = splashArray[0].status == "ACTIVE"

    private fun isSameAsStored(context: Context, splashContent: ContentItemList): Boolean {
        val storedSplashContent = loadSplashContent(context) ?: return false
        val storedId = storedSplashContent[0].id
        return splashContent[0].id == storedId
    }

    private fun isOutsideSchedule(splashArray: ContentItemList, currentTime: Long): Boolean {
        val splashItem = splashArray[0]
        val startTime = parseDate(splashItem.startDate)
        val endTime = parseDate(splashItem.endDate)
        val currentDate = Calendar.getInstance().apply { timeInMillis = currentTime }.time
        // A time equal to the start or the end counts as outside, so the window excludes both
        // endpoints.
        return !currentDate.after(startTime) || !currentDate.before(endTime)
    }

    private fun parseDate(dateStr: String): Date {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // Starts as the current clock time, which is what gets returned if parsing fails. The
        // pattern has no time zone, so the text is read in the device's default time zone.
        var date = Date()
        try {
            date = dateFormat.parse(dateStr)!!
        } catch (e: ParseException) {
            Diagnostics.recordException(e, true)
        }
        return date
    }

    private fun getPreferences(context: Context): SharedPreferences? =
        context.getSharedPreferences(SESSION_SHARED_PREF_NAME, Context.MODE_PRIVATE)
}
