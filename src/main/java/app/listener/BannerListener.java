package app.listener;

/**
 * Told which banner of a row was tapped: its index, its analytics id and the row's source id.
 */
public interface BannerListener {
    void onBannerSelected(int position, String itemId, int row);
}
