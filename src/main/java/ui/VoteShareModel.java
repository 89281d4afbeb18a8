package ui;

import android.view.View;

/**
 * Publishes a vote from the vote share layout, whose share button binds to it.
 */
public interface VoteShareModel {
    void onPublishClick(View view);
}
