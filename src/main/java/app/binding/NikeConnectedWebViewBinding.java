/*
 * Declares the web-view activity layout binding, exposing its toolbar, title container, logo and
 * fragment host. The static inflate methods build the layout through ViewDataBinding and cast the
 * binding they get back to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.size.R;

public abstract class NikeConnectedWebViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContent;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarTitleContainer;

    /**
     * The subclass passes the views by position; each field is set once and never changes.
     */
    protected NikeConnectedWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContent2, ImageView logo2, Toolbar toolbar2, RelativeLayout toolbarTitleContainer2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContent = fragmentContent2;
        this.logo = logo2;
        this.toolbar = toolbar2;
        this.toolbarTitleContainer = toolbarTitleContainer2;
    }

    @NonNull
    public static NikeConnectedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the app-wide default DataBindingComponent, which is null unless one has
        // been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NikeConnectedWebViewBinding inflate(@NonNull LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is not added to any view
        // group and the caller must attach it.
        return (NikeConnectedWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nike_connected_web_view, null, false, _bindingComponent);
    }
}
