/*
 * Entry point through which the component injects the membership activity.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

public interface JDXUnlimitedActivity_GeneratedInjector {
    void injectActivity(JDXUnlimitedActivity jDXUnlimitedActivity);
}
