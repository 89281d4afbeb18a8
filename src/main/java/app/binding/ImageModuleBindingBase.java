/*
 * Holds the two text views and the container located for an image module layout, plus a protected
 * ImageModuleViewModel slot for a subclass to assign. The constructor only stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ImageModuleBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView subtitleText;

    /**
     * Null until a subclass sets it; this class offers no getter.
     */
    protected ImageModuleViewModel viewModel;

    protected ImageModuleBindingBase(Object bindingComponent, View root, int localFieldCount, CustomTextView titleText, LinearLayout container, CustomTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }
}
