/*
 * Downloads a URL into a local file and reports success as a Boolean. initiateDownload is the
 * entry point: it moves the work onto the IO dispatcher and waits for downloadFile. downloadFile
 * replaces any existing file at the path and streams the response into it in 8 KB chunks. It
 * records any IOException and returns false instead of throwing.
 */
package com.jd.vallario.ui.banners.util

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import app.log.Diagnostics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Instrumented
class DownloadShareFile {

    private fun downloadFile(imgUrl: String, outputFilePath: String): Boolean {
        val myOutput: FileOutputStream
        val url: URL?
        var bis: BufferedInputStream? = null
        // An IOException from parsing the URL, creating the file, connecting or copying lands in
        // the catch, so callers get false instead of an exception.
        return try {
            url = URL(imgUrl)
            val outputFile = File(outputFilePath)
            // The old file is deleted so createNewFile can succeed. If creation still fails, false
            // is returned before any network work, and finally has nothing to close because bis is
            // still null.
            if (outputFile.exists())
                outputFile.delete()

            if (!outputFile.createNewFile())
                return false

            val urlConnection = FirebasePerfUrlConnection.instrument(
                URLConnectionInstrumentation.openConnection(url.openConnection())
            ) as URLConnection

            // Both limits are 30000 ms, so 30 seconds for connecting and 30 seconds for each read.
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 30000
            bis = BufferedInputStream(urlConnection.getInputStream(), 1024 * 8)
            myOutput = FileOutputStream(outputFile)
            myOutput.use {
                val data = ByteArray(1024 * 8)
                var len: Int
                // read returns -1 at end of stream. Each chunk of up to 8192 bytes is written with
                // its real length len, so a short final read writes only the bytes it filled.
                while (bis.read(data).also { len = it } != -1) {
                    it.write(data, 0, len)
                }
                it.flush()
            }
            true
        } catch (e: IOException) {
            Diagnostics.recordException(e, true)
            false
        } finally {
            bis?.close()
        }
    }

    suspend fun initiateDownload(imgUrl: String, outputFilePath: String): Boolean =
        withContext(Dispatchers.IO) {
            // The async block is awaited at once, so the result is the same as calling
            // downloadFile directly inside the IO context.
            return@withContext async {
                downloadFile(imgUrl, outputFilePath)
            }.await()
        }

    companion object
}
