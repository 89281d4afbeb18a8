package app.banner;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import analytics.AnalyticsTracker;

/*
 * Image view that reports its stored load parameters to the analytics tracker once it is attached
 * to a window, and carries an analytics id used for click tracking.
 */
public class AnalyticsImageView extends AppCompatImageView {

    private boolean pendingLoad = false;
    private String imageUrl;
    private String cacheKey;
    private String source;
    private int size;
    /**
     * Null until setAnalyticsId is called. The adapter passes it as the click label.
     */
    private String analyticsId;

    public AnalyticsImageView(Context context) {
        super(context);
    }

    // Stores the parameters that are reported to the tracker when the view gets attached to a window.
    public void loadImage(String imageUrl, String cacheKey, String source, int size) {
        this.imageUrl = imageUrl;
        this.size = size;
        this.cacheKey = cacheKey;
        this.source = source;
        pendingLoad = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is reported unless loadImage ran before attach. pendingLoad is never cleared, so
        // each later attach reports again.
        if (pendingLoad) {
            AnalyticsTracker.getInstance().trackImage(this.imageUrl, this.cacheKey, this.source, this.size);
        }
    }

    public String getAnalyticsId() {
        return analyticsId;
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }
}
