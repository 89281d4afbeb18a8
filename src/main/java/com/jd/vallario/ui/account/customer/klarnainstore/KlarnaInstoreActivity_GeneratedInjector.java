/*
 * Hilt_KlarnaInstoreActivity casts its component to this to inject the activity.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public interface KlarnaInstoreActivity_GeneratedInjector {
    void injectKlarnaInstoreActivity(KlarnaInstoreActivity klarnaInstoreActivity);
}
