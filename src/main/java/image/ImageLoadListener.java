package image;

/**
 * Hears how an image load ends: shown (onIdle), or failed and left empty (onReset).
 */
public interface ImageLoadListener {
    void onIdle();

    void onReset();
}
