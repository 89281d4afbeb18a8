package content;

/**
 * A piece of content that a screen reports on, known by its name.
 */
public interface ContentItem {
    String getName();
}
