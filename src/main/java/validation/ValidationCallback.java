/*
 * Form callback adding the three failure outcomes reported by input validation.
 */
package validation;

import form.FormCallback;

public interface ValidationCallback extends FormCallback {
  void onMismatch();

  void onEmptyInput();

  void onEmptyValue();
}
