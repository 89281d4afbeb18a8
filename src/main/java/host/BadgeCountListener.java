package host;

/**
 * Tells the screen of the basket's item count, and to show the mini basket after an add.
 */
public interface BadgeCountListener {
    void showItemCount(int count);

    void showMinibasket();
}
