/*
 * Declares the one method through which a component injects a NewsletterActivity.
 */
package com.jd.vallario.ui.newsletter;

public interface NewsletterActivity_GeneratedInjector {
    void injectNewsletterActivity(NewsletterActivity newsletterActivity);
}
