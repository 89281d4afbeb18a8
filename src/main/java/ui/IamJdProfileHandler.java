package ui;

import android.view.View;

/**
 * Handles the buttons of a competition profile (the iam_jd profile layouts bind it as their handler).
 */
public interface IamJdProfileHandler {
    void onVoteClick(View view);

    void onCastingClick(View view);

    void onSocialClick(View view);

    void onVideoClick(View view);

    void onShareClick(View view);

    void onLikeClick(View view);
}
