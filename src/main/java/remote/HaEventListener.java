/*
 * Event capability implementation whose onEvent ignores every action and report message passed to
 * it.
 */
package remote;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

import report.ReportMessage;

public class HaEventListener implements HACapability {

  @Override
  public void onEvent(Context context, String action, ReportMessage security4an) {
    // do nothing
  }

}
