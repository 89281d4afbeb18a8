package callback;

import android.view.View;

/**
 * Click listener that a binding sets on its views: it hands each click back to the binding with
 * the source id it was created with, so that one binding method serves several views.
 */
public final class BindingClickListener implements View.OnClickListener {

  public interface BindingClickCallback {
    void _internalCallbackOnClick(int sourceId, View view);
  }

  private final BindingClickCallback callback;

  private final int sourceId;

  public BindingClickListener(BindingClickCallback callback, int sourceId) {
    this.callback = callback;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    callback._internalCallbackOnClick(sourceId, view);
  }
}
