package listeners;

/**
 * Taps in the social wall list: on a post's picture, or on its chapter.
 */
public interface SocialWallItemListener {
    void onItemClicked(int position);

    void onChapterClicked(int position);
}
