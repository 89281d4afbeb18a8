// Stand-in for Google Pay's AutoResolveHelper (not served): shows the payment sheet for a task and hands its result to onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    /** The sheet returns RESULT_OK with the payment data of a task that completed with some, else RESULT_CANCELED. */
    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            Intent sheet = new Intent(activity, PaymentSheetActivity.class);
            if (done.isSuccessful() && done.getResult() != null) {
                sheet.putExtra(PaymentData.EXTRA_PAYMENT_DATA, done.getResult());
            }
            activity.startActivityForResult(sheet, requestCode);
        });
    }
}
