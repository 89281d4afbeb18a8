package banner;

/**
 * Told while a banner image loads: true when it starts, false once it is shown or failed.
 */
public interface BannerListener {
    void setNavigationVisible(boolean visible);
}
