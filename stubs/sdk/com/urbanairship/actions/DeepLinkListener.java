// Stand-in for Urban Airship's DeepLinkListener (not served).
package com.urbanairship.actions;

import androidx.annotation.NonNull;

public interface DeepLinkListener {
    boolean onDeepLink(@NonNull String deepLink);
}
