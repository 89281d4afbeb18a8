/*
 * Holds observable fields that the layout binds to: the raw colour scheme string and a light-theme
 * flag derived from it. setShareData stores the string first and then derives the flag.
 */
package com.jd.vallario.ui.banners.views.sharestory

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class ShareToStoryViewModel : ViewModel() {

    val colorScheme = ObservableField("")
    val isLightTheme = ObservableField(false)

    fun getShareOptions(): List<ShareToStory> {
        return listOf(
            FaceBookShareToStory(),
            InstagramShareToStory()
        )
    }

    /**
     * A string that matches neither scheme leaves isLightTheme as it was, which starts as false.
     */
    fun applyColorScheme(colourScheme: String) {
        when (colourScheme) {
            COLORSCHEME.LIGHT.color -> isLightTheme.set(true)
            COLORSCHEME.DARK.color -> isLightTheme.set(false)
        }
    }

    fun setShareData(shareToStoryData: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory) {
        colorScheme.set(shareToStoryData.colorScheme)
        applyColorScheme(shareToStoryData.colorScheme)
    }
}
