package adapters;

import android.widget.TextView;

/**
 * Binding adapters that the app's data bindings call from executeBindings.
 */
public final class BindingAdapters {

  private BindingAdapters() {
  }

  public static void setText(TextView view, CharSequence text) {
    view.setText(text);
  }
}
