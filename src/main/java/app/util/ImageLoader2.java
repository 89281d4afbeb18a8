package app.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a content-editor image at its aspect ratio ("width:height", such as "16:9") into a share
 * of the screen width: a row of n images gives each a width of screen / n.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadImage(ImageView view, String url, String aspectRatio, int imagesInRow) {
        String[] sides = aspectRatio.trim().split(":");
        int width = view.getResources().getDisplayMetrics().widthPixels / imagesInRow;
        int height = (int) (width * Double.parseDouble(sides[1]) / Double.parseDouble(sides[0]));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
        Glide.with(view).load(url).into(view);
    }
}
