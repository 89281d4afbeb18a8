/*
 * Gathers dialog options through chained setters, each of which returns the builder, and turns
 * them into an AlertDialog in create. Cancelable defaults to true and full screen to false. Each
 * call to create builds a new dialog from the current settings.
 */
package dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.size.R;

/**
 * Builds the app's modal dialogs around a view of their own; a full-screen modal fills the screen.
 */
public class Builder {
    private final Context context;
    /**
     * Defaults to true, so a dialog can be dismissed unless the caller turns this off.
     */
    private boolean cancelable = true;
    private boolean fullScreenModal;
    private View view;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Builder setFullScreenModal(boolean fullScreenModal) {
        this.fullScreenModal = fullScreenModal;
        return this;
    }

    public Builder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialog create() {
        // Theme 0 makes AlertDialog.Builder use the context's default alert dialog theme. Only a
        // full-screen modal gets the FullScreenDialog style.
        return new AlertDialog.Builder(context, fullScreenModal ? R.style.FullScreenDialog : 0)
                .setCancelable(cancelable)
                .setView(view)
                .create();
    }
}
