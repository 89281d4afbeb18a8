package app.banner;

import android.content.Context;

import com.size.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.media.ImageProperties;
import app.model.media.ImageResource;
import product.Product2;

import java.util.ArrayList;
import java.util.List;

/**
 * The size an image is shown at, and its URL at that size. A resizing URL holds "{width}" and
 * "{height}" where the size goes; a size of 0 keeps the image's proportions. The layout key is
 * "{width}x{height}=" followed by the image URL.
 */
public class TagLayoutSpec {
    static final int LARGE = 600;
    static final int SMALL = 300;

    private final String imageUrl;
    private final String layoutKey;
    private final List<String> images = new ArrayList<>();
    private final List<String> highResImages = new ArrayList<>();
    private String videoUrl;

    public TagLayoutSpec(String url, int width, int height) {
        this.imageUrl = buildUrl(url, null, width, height);
        this.layoutKey = width + "x" + height + "=" + imageUrl;
    }

    /**
     * List images: large on screens above 240 dpi, small otherwise.
     */
    public TagLayoutSpec(String url, boolean highDensity) {
        this(url, highDensity ? LARGE : SMALL, 0);
    }

    /**
     * Thumbnails take half the list width.
     */
    public TagLayoutSpec(String url, boolean highDensity, boolean thumbnail) {
        this(url, (highDensity ? LARGE : SMALL) / (thumbnail ? 2 : 1), 0);
    }

    /**
     * A search thumbnail: the resizing service's URL template.
     */
    public TagLayoutSpec(JSONObject thumbnail, boolean highDensity) throws JSONException {
        this(thumbnail.getJSONObject("resizingService").getString("href"), highDensity);
    }

    /**
     * The image of a product style in a colour, from the shop API's image store, at the screen
     * width times scale (half of it unless large).
     */
    public TagLayoutSpec(String styleCode, String colourCode, Context context, boolean large, float scale) {
        this(System.getProperty("shop.api.url", context.getString(R.string.shop_api_url)).replaceFirst("/?$", "/")
                        + "images/" + styleCode + "_" + colourCode + ".png?w={width}",
                (int) (context.getResources().getDisplayMetrics().widthPixels * scale / (large ? 1 : 2)), 0);
    }

    /**
     * A product's main image, and its video.
     */
    public TagLayoutSpec(Product2 product, boolean highDensity) {
        this(product.getImageUrl() != null ? product.getImageUrl() : "", highDensity);
        videoUrl = product.getVideoUrl();
    }

    /**
     * A product's gallery: each image at the list size and at its own size for zooming, the
     * fallback image when the product has none, and the product's video.
     */
    public TagLayoutSpec(Product2 product, List<ImageResource> media, Context context, boolean highDensity, String fallbackUrl) {
        this(fallbackUrl != null ? fallbackUrl : "", highDensity);
        for (ImageResource image : media) {
            if (image.getResizingService() != null) {
                images.add(new TagLayoutSpec(image.getResizingService().getHref(), highDensity).getImageUrl());
                highResImages.add(image.getResizingService().getOriginalURL());
            }
        }
        if (images.isEmpty() && fallbackUrl != null) {
            images.add(fallbackUrl);
            highResImages.add(fallbackUrl);
        }
        videoUrl = product.getVideoUrl();
    }

    /**
     * Height over width of the product's main image; 1 when its size is not known.
     */
    public static float getHeightRatio(Product2 product) {
        ImageResource image = product.getImageURL();
        String[] sizes = image != null && image.getResizingService() != null ? getSizes(image.getResizingService().getProperties(), null) : null;
        return sizes != null ? Float.parseFloat(sizes[1]) / Float.parseFloat(sizes[0]) : 1f;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getHighResImages() {
        return highResImages;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String toUrl() {
        return imageUrl;
    }

    public String getLayoutUrl() {
        return imageUrl;
    }

    public String getLayoutKey() {
        return layoutKey;
    }

    /**
     * The image's own width and height, as the resizing service describes them.
     */
    public static String[] getSizes(ImageProperties properties, String url) {
        return properties == null ? null : new String[]{properties.getWidth(), properties.getHeight()};
    }

    /**
     * Fills the size into the URL's placeholders. A 0 width or height follows from the other and
     * the image's own sizes, when they are known; otherwise its placeholder is dropped.
     */
    public static String buildUrl(String url, String[] sizes, int width, int height) {
        if (sizes != null && (width == 0) != (height == 0)) {
            double ratio = Double.parseDouble(sizes[1]) / Double.parseDouble(sizes[0]);
            if (width == 0) {
                width = (int) Math.round(height / ratio);
            } else {
                height = (int) Math.round(width * ratio);
            }
        }
        return url.replace("{width}", width == 0 ? "" : String.valueOf(width))
                .replace("{height}", height == 0 ? "" : String.valueOf(height));
    }
}
