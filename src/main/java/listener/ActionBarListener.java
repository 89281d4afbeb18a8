package listener;

import android.view.MotionEvent;

/**
 * The host of a look's picture: told once its tags are first drawn, and of every touch on it.
 */
public interface ActionBarListener {
    void onTagsDrawn();

    void onImageTouched(MotionEvent event);
}
