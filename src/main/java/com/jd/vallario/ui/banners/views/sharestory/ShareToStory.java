package com.jd.vallario.ui.banners.views.sharestory;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * A story app a banner can be shared to: its name and icon, and the intent that hands it the
 * downloaded background and sticker files.
 */
public interface ShareToStory {
    int getTitle();

    int getIcon();

    Intent createShareIntent(Context context, File backgroundAssetFile, File file,
                             com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory shareToStory);
}
