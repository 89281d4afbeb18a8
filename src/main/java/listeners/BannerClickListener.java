package listeners;

import app.config.ContentBanner;

/**
 * Told of a tap on a banner that the screen handles itself, such as one that needs a login.
 */
public interface BannerClickListener {
    void onBannerClicked(ContentBanner banner);
}
