/*
 * Extends the result callback with an error overload that takes a title string.
 */
package app.faq.callback;

public interface ErrorCallback<T> extends ResultCallback<T> {
  void onError(String title);
}
