/*
 * Subclasses Glide's RequestManager so that every request it builds through as, including the load
 * calls that go through it, is a GlideRequestBuilder.
 */
package app.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's RequestManager: Glide builds it through GeneratedAppGlideModuleImpl, and its requests
 * are GlideRequestBuilders.
 */
public class GlideRequestManager extends RequestManager {

    /**
     * Passes Glide's own lifecycle and request tree straight to the base class.
     */
    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the base class's glide and context fields, so each builder shares this manager's
        // Glide instance.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}
