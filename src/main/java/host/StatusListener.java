package host;

import content.ContentItem;

/**
 * Status changes the screen may act on: flags, pairs of values, and messages about content.
 */
public interface StatusListener {
    void ignoreStatusFlag(String name, boolean flag);

    void ignoreStatusPair(String first, String second);

    void showContentMessage(ContentItem item, String message);
}
