/*
 * Async outcome callback: success passes the typed response, failure passes an integer code.
 */
package app.faq.callback;

public interface ResultCallback<T> {
  void onSuccess(T response);
  void onError(int errorCode);

}
