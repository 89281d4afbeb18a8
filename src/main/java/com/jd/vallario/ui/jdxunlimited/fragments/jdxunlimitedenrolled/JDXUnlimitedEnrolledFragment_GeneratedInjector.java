package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

/**
 * Injection entry point; the Hilt base casts its component to this to fill the fragment's fields.
 */
public interface JDXUnlimitedEnrolledFragment_GeneratedInjector {
  void injectFragment(JDXUnlimitedEnrolledFragment jDXUnlimitedEnrolledFragment);
}
