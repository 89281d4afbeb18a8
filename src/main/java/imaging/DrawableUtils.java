package imaging;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps a loaded banner bitmap for an image view; null when there is no bitmap.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static BitmapDrawable toDrawable(Bitmap bitmap, Resources resources) {
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }
}
