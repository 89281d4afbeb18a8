package listeners;

/**
 * The product page's answers to taps in its lists: another colour of the product, and the try-on
 * requests of in-store mode.
 */
public interface ProductDetailListener {
    void onVariantSelected(int position);

    void openTryOnRequests();
}
