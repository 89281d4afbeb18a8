package listener;

import error.ApiError;

/**
 * Told of the campaign's terms text once it has loaded, or why it failed.
 */
public interface TermsListener {
    void onTermsLoaded(boolean success, String termsHtml, ApiError error);
}
