/*
 * Declares the binding for one row of sharing options, exposing its image and title and holding a
 * ShareToStoryViewModel that the concrete subclass sets. The static inflate methods build the row
 * layout, optionally inside a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

public abstract class SharingOptionsRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView sharingOptionImage;
    @NonNull
    public final CustomTextView sharingOptionTitle;
    protected ShareToStoryViewModel viewModel;

    /**
     * The subclass passes the views by position: image first, then title.
     */
    protected SharingOptionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView sharingOptionImage2, CustomTextView sharingOptionTitle2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sharingOptionImage = sharingOptionImage2;
        this.sharingOptionTitle = sharingOptionTitle2;
    }

    @NonNull
    public static SharingOptionsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharingOptionsRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the row itself; with true, the row is added to root at once.
        return (SharingOptionsRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sharing_options_row, root, attachToRoot, _bindingComponent);
    }
}
