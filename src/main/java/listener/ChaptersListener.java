package listener;

import error.ApiError;

/**
 * Told when a page of the story's chapters has loaded, or why it failed.
 */
public interface ChaptersListener {
    void onChaptersLoaded(boolean success, ApiError error);
}
