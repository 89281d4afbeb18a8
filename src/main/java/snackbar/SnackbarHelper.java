package snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a message of a screen in a snackbar on the given view: the duration is a Snackbar length
 * (0 long, -1 short, -2 until dismissed), a multi-line message wraps, an error shows on red.
 * The helper keeps the snackbars it shows so that a screen can dismiss them all.
 */
public class SnackbarHelper {
    private static final int ERROR_COLOR = Color.rgb(0xB0, 0x00, 0x20);
    private final Context context;
    private final List<Snackbar> shown = new ArrayList<>();
    private final List<app.config.Identifiable> items = new ArrayList<>();

    public SnackbarHelper(Context context) {
        this.context = context;
    }

    public Snackbar show(String message, View view, boolean multiLine, int duration, boolean isError) {
        if (view == null || message == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, message, duration);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(multiLine ? 5 : 2);
        }
        if (isError) {
            snackbar.getView().setBackgroundColor(ERROR_COLOR);
        }
        shown.add(snackbar);
        snackbar.show();
        return snackbar;
    }

    public Snackbar show(String message, View view, boolean multiLine, int duration) {
        return show(message, view, multiLine, duration, false);
    }

    public Snackbar showSnackbar(String message, View view, boolean multiLine, int duration, boolean isError) {
        return show(message, view, multiLine, duration, isError);
    }

    public Snackbar showSnackbar(String message, View view, boolean multiLine, int duration) {
        return show(message, view, multiLine, duration, false);
    }

    public Snackbar showMessage(String message, View view, boolean multiLine, int duration, boolean isError) {
        return show(message, view, multiLine, duration, isError);
    }

    public Snackbar showMessage(String message, View view, boolean multiLine, int duration) {
        return show(message, view, multiLine, duration, false);
    }

    /** A snackbar whose action, labelled actionText, dismisses it. */
    public Snackbar showWithAction(String message, View view, boolean multiLine, String actionText, int duration) {
        final Snackbar snackbar = show(message, view, multiLine, duration, false);
        if (snackbar != null) {
            snackbar.setAction(actionText, v -> snackbar.dismiss());
        }
        return snackbar;
    }

    /** A snackbar with an action that runs the listener; without actionText the action reads OK. */
    public Snackbar showSnackbarWithAction(String message, View view, int duration, boolean isError, int maxLines,
                                           String actionText, View.OnClickListener listener) {
        Snackbar snackbar = show(message, view, true, duration, isError);
        if (snackbar != null) {
            TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (text != null) {
                text.setMaxLines(maxLines);
            }
            snackbar.setAction(actionText != null ? actionText : context.getString(android.R.string.ok), listener);
        }
        return snackbar;
    }

    /**
     * The text of the content item with the given id (a banner of the shop's selling points), if
     * the content has one; a dismissable banner stays until dismissed.
     */
    public Snackbar showUspBanner(String itemId, View view, boolean multiLine, boolean dismissable) {
        app.config.Identifiable item = app.util.ItemRegistry.getInstance().findById(itemId);
        if (item == null || item.getText() == null || item.getText().isEmpty()) {
            return null;
        }
        return dismissable ? showWithAction(item.getText(), view, multiLine, context.getString(android.R.string.ok), Snackbar.LENGTH_INDEFINITE)
                : show(item.getText(), view, multiLine, Snackbar.LENGTH_LONG);
    }

    /** Keeps a content item that show(itemId, ...) finds by its id. */
    public void addItem(app.config.Identifiable item) {
        items.add(item);
    }

    /** The text of the kept content item with the given id, shown as showUspBanner shows it. */
    public Snackbar show(String itemId, View view, boolean multiLine, boolean dismissable) {
        for (app.config.Identifiable item : items) {
            if (itemId.equals(item.getId()) && item.getText() != null && !item.getText().isEmpty()) {
                return dismissable ? showWithAction(item.getText(), view, multiLine, context.getString(android.R.string.ok), Snackbar.LENGTH_INDEFINITE)
                        : show(item.getText(), view, multiLine, Snackbar.LENGTH_LONG);
            }
        }
        return null;
    }

    public void dismissAll() {
        for (Snackbar snackbar : shown) {
            snackbar.dismiss();
        }
        shown.clear();
    }
}
